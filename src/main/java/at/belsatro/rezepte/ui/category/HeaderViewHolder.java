/*
 * Holds the category header's root view and looks up its image and title views once at
 * construction, so the adapter can set them directly through these fields.
 */
package at.belsatro.rezepte.ui.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.R;

/**
 * A RecyclerView ViewHolder for the Header.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    protected View view;

    protected ImageView image;

    protected TextView title;

    public HeaderViewHolder(View view) {
        super(view);
        this.view = view;
        image = (ImageView) view.findViewById(R.id.header_image);
        title = (TextView) view.findViewById(R.id.header_title);
    }

}
