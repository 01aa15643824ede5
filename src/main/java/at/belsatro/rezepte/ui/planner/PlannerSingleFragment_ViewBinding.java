/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind.
 * findRequiredViewAsType fails when a view id is missing or has the wrong type. Calling unbind a
 * second time throws because target is already null.
 */
package at.belsatro.rezepte.ui.planner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlannerSingleFragment_ViewBinding<T extends PlannerSingleFragment> implements Unbinder {
	protected T target;

	public PlannerSingleFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mNoContentTextView = Utils.findRequiredViewAsType(source, R.id.fragment_planner_single_no_content, "field 'mNoContentTextView'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_planner_single_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mNoContentTextView = null;
		target.mRecyclerView = null;

		this.target = null;
	}
}
