package com.smartadserver.android.library.video;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.smartadserver.android.library.util.AdLog;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Runnable used to update the current AdView position and size, and display the current ad content (HTML code or URL).
 */
final class LayoutAdTask implements Runnable {
	final AdView adView;

	final String url;

	final int width;

	final int height;

	final int offsetX;

	final int offsetY;

	final boolean allowOffscreen;

	final boolean forceCrop;

	final boolean show;

	LayoutAdTask(AdView adView, String url, int width, int height, int offsetX, int offsetY, boolean allowOffscreen, boolean forceCrop, boolean show) {
		this.adView = adView;
		this.url = url;
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.allowOffscreen = allowOffscreen;
		this.forceCrop = forceCrop;
		this.show = show;
	}

	@Override
	public final void run() {

		// mOpenClickInApp is used as the HTML5 flag; it stays false without an ad element.
		boolean isHTML5Ad = false;
		if (adView.adElement != null) {
			isHTML5Ad = adView.adElement.mOpenClickInApp;
		}

		// Resets when a URL arrives while collapsed but still in in-app browser mode, or when an
		// expanded HTML5 ad is laid out again.
		if ((url != null && !adView.expanded && adView.expandWebView.isInAppBrowserMode()) || (adView.expanded && isHTML5Ad)) {
			adView.resetExpandState();
		}

		// set params (-1 means the size is not specified)
		int adWidth = width;
		int adHeight = height;

		if (width == -1) {
			adWidth = ViewGroup.LayoutParams.MATCH_PARENT; // when not specified, the ad is always full width
		}

		if (height == -1) {
			adHeight = ViewGroup.LayoutParams.MATCH_PARENT; // when not specified, the ad is always full height
	}

		FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(adWidth, adHeight);

		// Read before the expand web view is made visible below, since that changes the answer.
		boolean isFirstExpand = (adView.expandWebView.getVisibility() == View.GONE); // first expand if webview is hidden

		// position the ad relatively to the expand parent view, using the default ad view bounds
		View expandParentView = adView.getExpandParentView();
		// Padding order is left, top, right, bottom.
		int[] neededPadding = adView.getNeededPadding();
		int paddingLeft = neededPadding[0];
		int paddingTop = neededPadding[1];
		int paddingRight = neededPadding[2];
		int paddingBottom = neededPadding[3];

		// Positioning only runs if at least one dimension was given; with both -1, fparams stays
		// match parent with no margins or gravity.
		if (width != -1 || height != -1) {
			Rect frame = new Rect();
			frame = adView.getExpandParentViewRect();
			int[] contentLocationOnScreen = new int[2];
			expandParentView.getLocationOnScreen(contentLocationOnScreen);
			AdLog.debug(AdView.TAG, "content locationOnScreen: " + contentLocationOnScreen[0] + "," + contentLocationOnScreen[1]);
			Rect defaultBounds = adView.getDefaultBounds();
			// final bounds: add parent view position to default bounds, because default bounds are parent view relative
			defaultBounds.top += frame.top;
			defaultBounds.left += frame.left;
			// make the content location relative to the parent view
			contentLocationOnScreen[0] -= frame.left;
			contentLocationOnScreen[1] -= frame.top;

			// init params with position/offsets
			int left = offsetX;
			int top = offsetY;
			// Without offscreen permission the anchor is 5: bit 2 is clear, so top; bit 4 is set,
			// so left.
			int anchorPosition = allowOffscreen ? adView.resizeAnchor : 5;

			// crop if needed
			if (!forceCrop) {
				// Scale is capped at 1, so ads are only shrunk, never enlarged, and both sides use
				// the same factor. Example: an 800x300 ad with 400 px of width gives 0.5 and
				// 400x150.
				double scale = 1;
				// compute scale if we want to resize into a size larger than maximum allowed using current position as anchor point
				if (adWidth > 0) {
					int maxWidth = frame.width() - (paddingLeft + paddingRight); // use content width
					scale = Math.min(scale, (double)maxWidth/adWidth);
				}
				if (adHeight > 0) {
					int maxHeight = frame.height() - (paddingTop + paddingBottom); // use content height
					scale = Math.min(scale, (double)maxHeight/adHeight);
				}

				if (scale < 1) {
					if (adWidth > 0) {
						// The cast truncates toward zero.
						adWidth = (int)(adWidth * scale);
					}
					if (adHeight > 0) {
						adHeight = (int)(adHeight * scale);
					}
					adView.getMRAIDController().fireErrorEvent(
										  "Resize properties are wider than max size but offscreen is not allowed => cropping", null);
				}

				// check ad position => it has to be fully within screen
				if (adWidth > 0) {
					// Clamps the horizontal offset between the left and right padding of the
					// frame; if the ad is wider than that space, the upper bound wins.
					left = Math.min(Math.max(left, -(defaultBounds.left - contentLocationOnScreen[0]) + paddingLeft), frame.width() - paddingRight - adWidth - (defaultBounds.left - contentLocationOnScreen[0]));
				}
				if (adHeight > 0) {
					// Same clamp vertically, between top and bottom padding.
					top = Math.min(Math.max(top, -(defaultBounds.top - (frame.top + contentLocationOnScreen[1] + paddingTop))), frame.height() - paddingBottom + (frame.top + contentLocationOnScreen[1]) - adHeight - defaultBounds.top);
				}
			}

			// add width and height
			fparams.width = adWidth;
			fparams.height = adHeight;

			// set position params
			int position = 0;
			// Anchor bits: 2 selects bottom, 4 left and 0x10 right; with neither 4 nor 0x10 the ad
			// is centred on the default bounds.
			if ((anchorPosition & 2) > 0) {
				// bottom
				fparams.bottomMargin = top + (frame.bottom - defaultBounds.bottom);
				position |= android.view.Gravity.BOTTOM;
			} else {
				// top
				fparams.topMargin = top + (defaultBounds.top - frame.top) - contentLocationOnScreen[1];
				position |= android.view.Gravity.TOP;
			}
			// A negative width, meaning match parent, always anchors left.
			if ((anchorPosition & 4) > 0 || adWidth < 0) {
				// left
				fparams.leftMargin = left + (defaultBounds.left - frame.left) - contentLocationOnScreen[0];
				position |= android.view.Gravity.LEFT;
			} else {
				if ((anchorPosition & 0x10) > 0) {
					// right
					fparams.rightMargin = left + (frame.right - defaultBounds.right);
					position |= android.view.Gravity.RIGHT;
				} else {
					// centered on the default bounds
					position |= android.view.Gravity.LEFT;
					fparams.leftMargin = left + (defaultBounds.centerX() - adWidth / 2 - frame.left) - contentLocationOnScreen[0];
				}
			}
			fparams.gravity = position;

			// save new expand params into member variable (used for next transformation)
			if (isFirstExpand) {
				// The first expand keeps this whole object; later calls copy only width and
				// height, so the first margins and gravity remain.
				adView.expandParams = fparams;
				} else {
				// update height and width, which may have changed
				adView.expandParams.height = fparams.height;
				adView.expandParams.width = fparams.width;
				}

		}

		if (!adView.expanded) {
			// If initExpandedMode returns false, nothing below is laid out and no size event is
			// sent.
			adView.expanded = adView.initExpandedMode();
		}

		if (adView.expanded) {

			// make sure the root view is visible before manipulating adView
			if (show) {
				adView.expandRootView.setVisibility(View.VISIBLE);
			}

			// On first expand the content view gets the same object stored in expandParams, so
			// later width and height changes to expandParams apply to that object.
			if (isFirstExpand) {
				// if expanding for the first time
				adView.expandContentView.setLayoutParams(fparams);
			}

			adView.updateLayout();

			// set params for webview
			android.view.ViewGroup.LayoutParams webviewParams = adView.getLayoutParams();
			// The web view takes the AdView's own width and height.
			RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(webviewParams.width, webviewParams.height);

			if (url != null) {
				if (isFirstExpand) {
					// reposition the original webview
					adView.adWebView.setLayoutParams(rparams);

					// show the expanded webview
					adView.expandWebView.setVisibility(View.VISIBLE);

					// then display close button according to in app browser mode and custom close
					adView.expandWebView.setCloseButtonVisibility(!adView.expandWebView.isInAppBrowserMode() ? (adView.getMRAIDController().expandProperties.useCustomClose ? View.GONE : View.VISIBLE) : View.GONE);
				}

				// Outside in-app browser mode the page is fetched on a background thread so
				// mraid.js can be rewritten before display; a malformed URL is loaded directly
				// instead.
				if (!adView.expandWebView.isInAppBrowserMode()) {
					try {
						URL contentFetchUrl = new URL(url);
						(new FetchContentThread(this, contentFetchUrl)).start();
					} catch (MalformedURLException e) {
						// display URL directly
						adView.expandWebView.loadUrl(url);
					}
				} else {
					// don't fetch content for in app mode and display URL directly
					adView.expandWebView.loadUrl(url);
			}

			}

			// The size event is posted, so the width and height are read later rather than right
			// after these layout changes.
			adView.requestFocus();

			// notify new size!
			adView.post(new NotifySizeTask(this));

		}
	}
}
