package com.smartadserver.android.library.video;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Runnable used to hide the ad and unload its web view.
 */
final class CloseWebViewTask implements Runnable {
	final AdView adView;

	CloseWebViewTask(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run() {
		// Hidden first, so the bounds tracker update below already sees the view as gone.
		adView.setVisibility(View.GONE);

		adView.layoutManager.boundsTracker.update();

		// pause the web view through reflection
		try {
			Class<?> webviewClass = Class.forName("android.webkit.WebView");
			Method pauseMethod = webviewClass.getMethod("onPause");
			// onPause is invoked on the first child; any exception, including a child that is not
			// a WebView, is ignored.
			pauseMethod.invoke(adView.adWebView.getChildAt(0));
		} catch (Exception e) {
		}

		// load a blank page
		adView.adWebView.loadUrl("about:blank");
	}
}
