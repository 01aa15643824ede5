package at.belsatro.rezepte.ui.core.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that ignores an {@link IllegalStateException} thrown by the touch handler.
 */
public abstract class StateOnTouchListener implements View.OnTouchListener {
    /**
     * Return true to consume the event. Unlike the click listener, onTouch is not final, so an
     * override would skip the catch.
     */
    public abstract boolean onViewTouch(View v, MotionEvent event);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            return onViewTouch(v, event);
        } catch (IllegalStateException ex) {
            // Ignored; the event counts as not consumed.
        }
        return false;
    }

}
