/*
 * Adds pinch-scale detection on top of multi-pointer dragging. Each event goes first to a
 * ScaleGestureDetector, whose callbacks go to a ScaleListener built with this detector, and then
 * to the drag and fling logic. isScaling reports whether a scale gesture is in progress.
 */
package d.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public final class FroyoGestureDetector extends EclairGestureDetector {

	protected final ScaleGestureDetector scaleDetector;

	public FroyoGestureDetector(Context context) {
		super(context);

		ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleListener(
				this);
		scaleDetector = new ScaleGestureDetector(context, mScaleListener);
	}

	@Override
	public final boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		boolean result;
		try{
			// An IllegalArgumentException from either detector is swallowed, and the event still
			// counts as consumed.
			scaleDetector.onTouchEvent(ev);
			result = super.onTouchEvent(ev);
		}
		catch (IllegalArgumentException e){
			result = true;
		}
		return result;
	}
}
