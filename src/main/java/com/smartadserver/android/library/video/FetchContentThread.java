package com.smartadserver.android.library.video;

import com.smartadserver.android.library.controller.mraid.MraidScript;
import com.smartadserver.android.library.util.AdLog;
import com.smartadserver.android.library.util.HttpFetcher;

import java.net.URL;

/**
 * Thread used to fetch the content of an URL defining ad content,
 * then display it in the expand web view.
 */
final class FetchContentThread extends Thread {
	final URL url;

	final LayoutAdTask layoutTask;

	FetchContentThread(LayoutAdTask layoutTask, URL url) {
		this.layoutTask = layoutTask;
		this.url = url;
	}

	@Override
	public final void run() {
		String baseUrl = "";
		String htmlContent = null;
		// A one-element array lets getContent return a second value, the final URL, used below as
		// the base.
		String[] newUrl = new String[1];
		// Fetch the url content rather
		// than pass it to the webview
		htmlContent = HttpFetcher.getContent(url, newUrl);

		if (newUrl[0] != null) {
			// use the final URL if one was returned
			baseUrl = AdLog.getBaseUrl(newUrl[0]);
			} else {
			baseUrl = AdLog.getBaseUrl(layoutTask.url);
		}

		// inject mraid script URL
		String jsModifiedHtmlContent = htmlContent;
		// Null content is passed on as null HTML.
		if (htmlContent != null) {
			// Only the double-quoted "mraid.js" token is replaced, every occurrence of it; paths
			// such as "js/mraid.js" are left alone.
			if (htmlContent.contains("\"mraid.js\"")) {
				jsModifiedHtmlContent = htmlContent.replace("\"mraid.js\"", "\"" + MraidScript.scriptUrl + "\"");
				}
			}

		// Call the load html on the ui thread
		layoutTask.adView.executeOnUIThread(new LoadHtmlTask(this, baseUrl, jsModifiedHtmlContent), false);
	}
}
