/*
 * Sends one tracked event from an AsyncTask worker thread. It waits up to 300 ms for the
 * advertising id. It then sends the payload at once, or, when the tracker is in offline mode,
 * passes the parameters to dispatch to be buffered.
 */
package de.ixravan.tracker;

import android.os.AsyncTask;

import java.util.Map;

public final class RequestTask extends AsyncTask<Map<String, Object>, Object, Void> {

  final SpringTracker tracker;

  protected RequestTask(SpringTracker tracker) {
    super();
    this.tracker = tracker;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected final Void doInBackground(Map... tagParameter) {
    return sendInBackground(tagParameter);
  }

  @SuppressWarnings("unchecked")
  private Void sendInBackground(Map... tagParameter) {
    if (!tracker.adIdReady) {
      for (int i = 0; !tracker.adIdReady && i < 30; i++) {
        try {
          Thread.sleep(10);
        } catch (Exception e) {
          SpringTracker.logError("asynchron wait: " + e.getMessage(), e);
        }
      }
    }
    // Exactly one map is expected per execute call; any other count throws on the worker thread.
    if (tagParameter.length != 1) {
      throw new IllegalArgumentException("one parameter expected");
    }
    {
      if (!tracker.offlineMode) {
        try {
          // The boolean result is ignored, so an event whose send fails here is not buffered for a
          // retry.
          tracker.sendRequest(tracker.buildUrl(new Object[] {tracker.buildPayload(tagParameter[0]) }));
        } catch (Exception e) {
          SpringTracker.logError("asynchron request: " + e.getMessage(), e);
        }
      } else {
        // dispatch sends again through a new RequestTask if it finds the buffer unavailable and
        // switches offline mode off.
        tracker.dispatch(tagParameter[0]);
      }
    }
    return null;
  }

}
