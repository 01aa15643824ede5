/*
 * Attaches the five views of the add-planner layout to the fragment's fields and fails if a view
 * is missing or has the wrong type. unbind sets these fields back to null and forgets the target.
 * The fields are usable only between construction and unbind. Calling unbind a second time throws,
 * because the first call already cleared target.
 */
package at.belsatro.rezepte.ui.recipe.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddPlannerFragment_ViewBinding<T extends AddPlannerFragment> implements Unbinder {
    protected T target;

    public AddPlannerFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
        target.mServingsTextView = Utils.findRequiredViewAsType(source, R.id.servings, "field 'mServingsTextView'", TextView.class);
        target.mDayTextView = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayTextView'", TextView.class);
        target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeSpinner'", Spinner.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageView = null;
        target.mTitleTextView = null;
        target.mServingsTextView = null;
        target.mDayTextView = null;
        target.mTypeSpinner = null;

        this.target = null;
    }
}
