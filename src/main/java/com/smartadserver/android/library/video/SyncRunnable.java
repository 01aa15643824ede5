package com.smartadserver.android.library.video;

/**
 * Runnable used to synchronously run code on the UI Thread.
 * Use it with the {@link AdView#executeOnUIThread(Runnable, boolean)} method.
 */
final class SyncRunnable implements Runnable {
	final AdView adView;
	final Runnable runnable;
	
	SyncRunnable(AdView adView, Runnable runnable) {
		this.adView = adView;
		this.runnable = runnable;
	}
	
	@Override
	public final void run() {
		runnable.run();
		// Notifies on this instance only after the wrapped code ran, so a thread waiting on it
		// resumes once the work is done.
		synchronized(this) {
			notify();
		}
	}
}
