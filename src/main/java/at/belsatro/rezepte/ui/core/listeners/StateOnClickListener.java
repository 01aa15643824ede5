package at.belsatro.rezepte.ui.core.listeners;

import android.view.View;

/**
 * Click listener that ignores an {@link IllegalStateException} thrown by the click handler.
 */
public abstract class StateOnClickListener implements View.OnClickListener {
    public abstract void onViewClick(View v);

    /**
     * The method is final, so subclasses cannot bypass the catch.
     */
    @Override
    public final void onClick(View v) {
        try {
            onViewClick(v);
        } catch (IllegalStateException ex) {
            // Ignored.
        }
    }
}
