package com.smartadserver.android.library.video;

import com.smartadserver.android.library.model.SASAdElement;

/**
 * Listener used to be called when an ad is completely loaded or when an error occurred during the loading sequence.
 */
public interface AdLoadingListener {
	/**
	 * Called when ad loading fails.
	 * @param exception the exception that occurred during loading
	 */
	void adLoadingFailed(Exception exception);
	
	/**
	 * Called when ad loading completes
	 * @param ad the SASAdElement that has been loaded
	 */
	void adLoadingCompleted(SASAdElement ad);
}
