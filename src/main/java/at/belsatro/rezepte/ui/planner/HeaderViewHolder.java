/*
 * Holds the row view for a planner section header and looks up its title text view once, so
 * binding a header only sets the text.
 */
package at.belsatro.rezepte.ui.planner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    protected View view;
    protected TextView title;

    public HeaderViewHolder(final View view) {
        super(view);
        this.view = view;
        this.title = (TextView) view.findViewById(R.id.header_planner_title);
    }
}
