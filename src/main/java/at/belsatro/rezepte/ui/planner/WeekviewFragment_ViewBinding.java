/*
 * The constructor fills the fragment's mCustomWeekView from the given source view, and unbind sets
 * it back to null and drops the target.
 */
package at.belsatro.rezepte.ui.planner;

import android.view.View;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the week strip of one page by id.
 */
public class WeekviewFragment_ViewBinding<T extends WeekviewFragment> implements Unbinder {
	protected T target;

	public WeekviewFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mCustomWeekView = Utils.findRequiredViewAsType(source, R.id.custom_week_view, "field 'mCustomWeekView'", CustomWeekView.class);
	}

	public void unbind() {
		T target = this.target;
		// The target is null only after a first unbind, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mCustomWeekView = null;

		this.target = null;
	}
}
