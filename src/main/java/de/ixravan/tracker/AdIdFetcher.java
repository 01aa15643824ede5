/*
 * Looks up the advertising identifier off the constructing thread, stores it on the tracker and
 * then sets adIdReady, which the request and flush tasks poll before they build payloads.
 */
package de.ixravan.tracker;

import android.content.Context;
import android.util.Log;

final class AdIdFetcher implements Runnable {

  final SpringTracker tracker;
  final Context context;

  AdIdFetcher(SpringTracker tracker, Context context) {
    this.tracker = tracker;
    this.context = context;
  }

  @Override
  public final void run() {
    tracker.advertisingId = SpringTracker.fetchAdvertisingId(context);
    if (tracker.debug) {
      Log.i("SPRING", "spring (" + SpringTracker.VERSION + ")> googleAdvertisingId: "
          + tracker.advertisingId);
    }
    // Set even when the lookup returned null, so waiting tasks stop waiting.
    tracker.adIdReady = true;
  }

}
