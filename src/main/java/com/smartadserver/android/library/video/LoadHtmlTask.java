package com.smartadserver.android.library.video;

/**
 * Runnable used to load fetched html content into the expand web view.
 */
final class LoadHtmlTask implements Runnable {
	final FetchContentThread fetchThread;

	final String baseUrl;

	final String html;

	LoadHtmlTask(FetchContentThread fetchThread, String baseUrl, String html) {
		this.fetchThread = fetchThread;
		this.baseUrl = baseUrl;
		this.html = html;
	}

	@Override
	public final void run() {
		// Runs on the UI thread; the base URL lets relative links in the fetched page resolve.
		fetchThread.layoutTask.adView.expandWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8");
	}
}
