package at.belsatro.rezepte.ui.planner;

import android.support.v4.view.ViewPager;
import android.view.View;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the day pager by id. The menu's action views are looked up by the fragment itself.
 */
public class PlannerFragment_ViewBinding<T extends PlannerFragment> implements Unbinder {
	protected T target;

	public PlannerFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.FRAGMENT_PLANNER_PAGER, "field 'mViewPager'", ViewPager.class);
	}

	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mViewPager = null;

		this.target = null;
	}
}
