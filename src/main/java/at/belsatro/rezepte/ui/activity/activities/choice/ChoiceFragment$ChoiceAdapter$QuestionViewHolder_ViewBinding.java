/*
 * Connects the question row's title, description and answer group to the holder's fields by id.
 * unbind() nulls those fields and drops the target, and throws if it is called a second time.
 */
package at.belsatro.rezepte.ui.activity.activities.choice;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChoiceFragment$ChoiceAdapter$QuestionViewHolder_ViewBinding<T extends ChoiceFragment.ChoiceAdapter.QuestionViewHolder>
        implements Unbinder {
    protected T target;

    public ChoiceFragment$ChoiceAdapter$QuestionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.choice_question_title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.choice_question_description, "field 'description'", TextView.class);
        // The layout must give this id to a RadioGroup, or the typed lookup throws and the
        // question row cannot be created.
        target.answersGroup = Utils.findRequiredViewAsType(source, R.id.choice_question_answers, "field 'answersGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.description = null;
        target.answersGroup = null;

        this.target = null;
    }
}
