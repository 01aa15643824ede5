/*
 * Extends the single-pointer detector to multi-touch by following one active pointer id. Before
 * delegating to the base handler, it updates that id on down, up, cancel and pointer-up, then
 * resolves it to an index that getActiveX and getActiveY read. An IllegalArgumentException thrown
 * by the base handler is swallowed, and the event is still reported as consumed.
 */
package d.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class EclairGestureDetector extends CupcakeGestureDetector {

	/**
	 * -1 means no pointer is being followed.
	 */
	private int activePointerId = -1;
	private int activePointerIndex = 0;

	public EclairGestureDetector(Context context) {
		super(context);
	}

	final float getActiveX(MotionEvent ev) {
		// If the stored index is not valid for this event, for example -1 from findPointerIndex,
		// this falls back to the first pointer.
		try {
			return ev.getX(activePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	final float getActiveY(MotionEvent ev) {
		try {
			return ev.getY(activePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = ev.getPointerId(0);
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = -1;
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// Shift binds tighter than &, so this is (action >> shift) & 0xff, which is the index
			// of the pointer being lifted.
			final int pointerIndex = ev.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT
					& 0xff;
					final int pointerId = ev.getPointerId(pointerIndex);

					if (pointerId == activePointerId) {
						// When the followed pointer lifts, tracking moves to pointer 0, or to
						// pointer 1 if pointer 0 is leaving. lastX/lastY are reset to the new
						// pointer so the next move does not report a jump.
						final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						activePointerId = ev.getPointerId(newPointerIndex);
						lastX = ev.getX(newPointerIndex);
						lastY = ev.getY(newPointerIndex);
					}
					break;
		}

		// With no active pointer, pointer id 0 is looked up instead.
		activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);

		boolean result;
		try{
			result = super.onTouchEvent(ev);
		}
		catch (IllegalArgumentException e){
			result = true;
		}
		return result; 
	}

}
