/*
 * Binds ThemesFragment's three view fields by id from the given root view and sets them to null
 * again on unbind.
 */
package at.belsatro.rezepte.ui.theme;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThemesFragment_ViewBinding<T extends ThemesFragment> implements Unbinder {
    protected T target;

    public ThemesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or has another type, and names
        // the field in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPagesCardView = Utils.findRequiredViewAsType(source, R.id.pages_card_view, "field 'mPagesCardView'", CardView.class);
        target.mPagesTextView = Utils.findRequiredViewAsType(source, R.id.pages_text_view, "field 'mPagesTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mPagesCardView = null;
        target.mPagesTextView = null;

        this.target = null;
    }
}
