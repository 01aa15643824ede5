/*
 * Drains the tracker's offline buffer on each timer tick. It first waits briefly for the
 * advertising id, then repeatedly sends the item at the head of the buffer. Each item is removed
 * only after its request succeeds, and at most offlineSendCount items go per run. A failed send
 * ends the run and leaves the item for the next tick.
 */
package de.ixravan.tracker;

import de.ixravan.util.android.BufferObject;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TimerTask;

final class FlushTask extends TimerTask {

  final SpringTracker tracker;

  FlushTask(SpringTracker tracker) {
    super();
    this.tracker = tracker;
  }


  @Override
  public final void run() {
    // Waits at most 30 × 10 ms = 300 ms; after that, payloads are built without the advertising
    // id.
    if (!tracker.adIdReady) {
      for (int i = 0; !tracker.adIdReady && i < 30; i++) {
        try {
          Thread.sleep(10);
        } catch (Exception e) {
          SpringTracker.logError("asynchron wait: " + e.getMessage(), e);
        }
      }
    }
    int count = 0;

    while (count < tracker.offlineSendCount) {
      // The lock is held across the network request, so dispatch calls that add to the buffer wait
      // until this send finishes.
      synchronized (tracker.offlineBuffer) {
        final BufferObject peek;
        try {
          // An empty buffer ends the run.
          peek = tracker.offlineBuffer.peek();
        } catch (NoSuchElementException e) {
          break;
        }
        Map<String, Object> tagParameter = (Map<String, Object>) peek.object;
        Object request = tracker.buildPayload(tagParameter);
        // Sends a one-element list holding [creation time in seconds, payload]. For example, it
        // encodes as ",,<seconds>+<payload>;;".
        Object entry =
            new Object[] {new Object[] {peek.createTime, request}};

        final String uri = tracker.buildUrl(entry);
        boolean ok = false;
        try {
          ok = tracker.sendRequest(uri);
        } catch (Exception e1) {
          SpringTracker.logError("error sending request", e1);
        }
        if (ok) {
          tracker.offlineBuffer.remove(peek);
          count++;
        } else {
          break;
        }
      }
    }

  }
}
