package com.smartadserver.android.library.video;

import android.view.View;

/**
 * Runnable used to leave the expanded mode.
 */
final class HideAdTask implements Runnable {
	final AdView adView;

	HideAdTask(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run() {
		// The collapse steps run only when expanded; the bounds update and the size event happen
		// either way.
		if (adView.expanded) {
			adView.collapseExpandedView();

			adView.restoreDefaultView();

			adView.expandRootView.setVisibility(View.GONE);

			// end of expanded mode
			adView.expanded = false;

			adView.expandParams = null; // this will reset the position
			adView.restoreLayout(); // and size of the AdView
	}

		adView.layoutManager.boundsTracker.update();

		// notify new size!
		adView.post(new NotifyHiddenSizeTask(this));
	}
}
