/*
 * Connects the header row's six views to the holder's fields by looking each one up by id in the
 * inflated layout, and unbind() clears them again. The constructor does all the binding at once.
 * unbind() can run only once: a second call finds the target already null and throws.
 */
package at.belsatro.rezepte.ui.activity.activities.choice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChoiceFragment$ChoiceAdapter$HeaderViewHolder_ViewBinding<T extends ChoiceFragment.ChoiceAdapter.HeaderViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type. The quoted field
     * name only appears in that error message.
     */
    public ChoiceFragment$ChoiceAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.titleImage = Utils.findRequiredViewAsType(source, R.id.choice_header_image, "field 'titleImage'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.choice_header_title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.choice_header_description, "field 'description'", TextView.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.choice_header_link, "field 'link'", TextView.class);
        target.timeImage = Utils.findRequiredViewAsType(source, R.id.choice_header_time_image, "field 'timeImage'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.choice_header_time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleImage = null;
        target.title = null;
        target.description = null;
        target.link = null;
        target.timeImage = null;
        target.time = null;

        this.target = null;
    }
}
