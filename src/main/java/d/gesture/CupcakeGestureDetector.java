/*
 * Turns a stream of single-pointer touch events into drag and fling callbacks on the attached
 * listener. A down event resets the drag state and records the start point. Moves are ignored
 * until their distance from that point reaches the touch slop; from then on each move reports its
 * delta and becomes the new reference point. On up, a drag whose tracked speed reaches the minimum
 * fling velocity is also reported as a fling, and the velocity tracker is released on both up and
 * cancel.
 */
package d.gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import uk.co.senab.photoview.gestures.GestureDetector;
import uk.co.senab.photoview.gestures.OnGestureListener;
import uk.co.senab.photoview.log.LogManager;

public class CupcakeGestureDetector implements GestureDetector {

	@Override
	public final void setOnGestureListener(OnGestureListener listener) {
		this.listener = listener;
	}

	private VelocityTracker velocityTracker;
	private boolean dragging;

	float lastX;

	float lastY;

	final float touchSlop;
	final float minimumFlingVelocity;
	/**
	 * Must be set before a drag begins, because ACTION_MOVE calls onDrag on it without a null
	 * check.
	 */
	protected OnGestureListener listener;

	/**
	 * Reads the first pointer's position; subclasses override these two methods to follow a chosen
	 * pointer instead.
	 */
	float getActiveX(MotionEvent ev) {
		return ev.getX(); 
	}

	float getActiveY(MotionEvent ev) {
		return ev.getY();
	}

	/**
	 * Always false here; a subclass that detects scaling overrides it.
	 */
	public boolean isScaling() {
		return false;
	}

	public final boolean isDragging() {
		return dragging;
	}

	/**
	 * Both thresholds come from ViewConfiguration, which scales them to the device's display
	 * density.
	 */
	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration
				.get(context);
		minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A fresh tracker is obtained for each gesture. A null tracker only disables fling
			// detection; dragging still works.
			velocityTracker = VelocityTracker.obtain();
			if (null != velocityTracker) {
				velocityTracker.addMovement(ev);
			} else {
				LogManager.getLogger();
				Log.i("CupcakeGestureDetector",
						"Velocity tracker is null");
			}

			lastX = getActiveX(ev);
			lastY = getActiveY(ev);
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			final float x = getActiveX(ev);
			final float y = getActiveY(ev);
			// Once dragging, lastX/lastY move with every reported move, so the listener receives
			// incremental deltas rather than distance from the start point.
			final float dx = x - lastX, dy = y - lastY;

			// Worked example with a slop of 8: a move of dx=6, dy=6 gives sqrt(72) ≈ 8.49, which
			// is at least 8, so the drag starts and this same move is reported.
			if (!dragging) {
				// Use Pythagoras to see if drag length is larger than
				// touch slop
				dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (dragging) {
				listener.onDrag(dx, dy);

				lastX = x;
				lastY = y;

				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
				}
			}
			break;
		}

		case MotionEvent.ACTION_CANCEL:
			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (null != velocityTracker) {
					lastX = getActiveX(ev);
					lastY = getActiveY(ev);

					// Velocity Tracker
					velocityTracker.addMovement(ev);
					// 1000 makes the tracker report velocity in pixels per second, the same unit
					// as minimumFlingVelocity.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
							.getYVelocity();

					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
						// The velocities are negated, so the listener receives them with the
						// opposite sign to the finger's movement.
						listener.onFling(lastX, lastY,
								-vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}        
			break;
		}

		// Every event is reported as consumed, including action types the switch does not handle.
		return true;
	}


}
