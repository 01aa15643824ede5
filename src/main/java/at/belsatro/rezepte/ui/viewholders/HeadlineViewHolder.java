/*
 * Holds a single headline TextView, looked up once in the constructor, and sets its text on each
 * bind.
 */
package at.belsatro.rezepte.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

public class HeadlineViewHolder extends RecyclerView.ViewHolder {

    private TextView title;

    public HeadlineViewHolder(View view) {
        super(view);

        title = (TextView) view.findViewById(R.id.headline_title);

    }

    public void bind(String title) {
        this.title.setText(title);
    }

}
