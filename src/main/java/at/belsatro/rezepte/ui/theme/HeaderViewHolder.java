/*
 * Shows a theme's header row: an image sized to the device width, the title, and the description
 * rendered from HTML with clickable links. The constructor finds the views and fixes the image
 * height once. bind loads the image at that same size and fills in the text, so it can be called
 * again with another theme.
 */
package at.belsatro.rezepte.ui.theme;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.theme.Theme;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.utils.Utils;

import com.squareup.picasso.Picasso;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    protected View view;
    protected ImageView image;
    protected TextView title;
    protected TextView description;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        view = itemView;

        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        description = (TextView) itemView.findViewById(R.id.description);
        description.setMovementMethod(LinkMovementMethod.getInstance());

        // The height is the device width times a fixed factor. For example, 1080 px wide gives
        // round(836.13) = 836 px. It is set here so the row already has its final height before
        // any image arrives.
        int pictureHeight = Math.round(Utils.Dimension.getDeviceWidth() * 0.7741935F);
        image.getLayoutParams().height = pictureHeight;
    }

    public void bind(Theme theme) {
        int pictureHeight = Math.round(Utils.Dimension.getDeviceWidth() * 0.7741935F);
        // Picasso resizes to the same width and height as the view, never scales up, and crops to
        // fill. A theme without a detail image passes null, for which Picasso shows the
        // placeholder.
        Picasso.with(BelsatroApp.getInstance())
                .load(theme.getDetailImage() != null ? theme.getDetailImage().getStandardUrl() : null)
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(Utils.Dimension.getDeviceWidth(), pictureHeight)
                .onlyScaleDown()
                .centerCrop()
                .noFade()
                .into(image);
        title.setText(theme.getTitle());
        CharSequence description = Html.fromHtml(theme.getDescription());
        // Keeps only the first trimmed-length characters, dropping the trailing whitespace left by
        // the HTML conversion.
        description = description.subSequence(0, TextUtils.getTrimmedLength(description));
        this.description.setText(description);
    }
}
