/*
 * Binds the three layout views of VotingPicturesFragment by id when constructed and sets them back
 * to null on unbind; each lookup fails with a message naming the field if its view is missing or
 * of another type.
 */
package at.belsatro.rezepte.ui.activity.activities.voting;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VotingPicturesFragment_ViewBinding<T extends VotingPicturesFragment> implements Unbinder {
    protected T target;

    public VotingPicturesFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPagesCardView = Utils.findRequiredViewAsType(source, R.id.pages_card_view, "field 'mPagesCardView'", CardView.class);
        target.mPagesTextView = Utils.findRequiredViewAsType(source, R.id.pages_text_view, "field 'mPagesTextView'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        // unbind works once; a second call throws, because the first one cleared target at its
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mPagesCardView = null;
        target.mPagesTextView = null;

        this.target = null;
    }
}
