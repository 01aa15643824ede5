package d.gesture;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step of the detector's scale gesture on to its listener as onScale(factor, focusX,
 * focusY). Steps without a finite factor are dropped.
 */
final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

	final FroyoGestureDetector detector;

	ScaleListener(FroyoGestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector scaleDetector) {
		final float scaleFactor = scaleDetector.getScaleFactor();
		if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
			return false;
		}
		detector.listener.onScale(scaleFactor, scaleDetector.getFocusX(), scaleDetector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleDetector) {
	}
}
