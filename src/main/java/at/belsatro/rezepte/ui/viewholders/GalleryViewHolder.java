/*
 * Binds a gallery card in a RecyclerView. The constructor sets the title font, fixes the image
 * height from the gallery card width and installs a click listener that opens GalleryActivity with
 * the bound gallery wrapped as a parcel under the "gallery" extra. bind stores the gallery, loads
 * its front image with Picasso at the precomputed size and sets the title.
 */
package at.belsatro.rezepte.ui.viewholders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.gallery.Gallery;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.TypefacesHelper;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.ui.gallery.GalleryActivity;
import at.belsatro.rezepte.utils.Utils;

import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

    // used if item is clicked
    Gallery gallery;

    private View view;

    private ImageView image;
    private TextView title;

    public GalleryViewHolder(View view) {

        super(view);

        this.view = view;

        image = (ImageView) view.findViewById(R.id.image);
        title = (TextView) view.findViewById(R.id.title);

        // Apply fonts
        title.setTypeface(TypefacesHelper.getTypeface(BelsatroApp.getInstance(), "fonts/volkhov_bold.ttf"));

        // Add click handling
        this.view.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(View v) {
                // The gallery field is read at click time, so a recycled holder opens whichever
                // gallery was bound last; before any bind, it wraps null.
                Intent startIntent = new Intent(v.getContext(), GalleryActivity.class);
                startIntent.putExtra("gallery", Parcels.wrap(gallery));
                v.getContext().startActivity(startIntent);
            }
        });

        // Calculate height for image from width
        image.getLayoutParams().height = (int) ((float) Utils.Dimension.getGalleryCardImageWidth() * 0.7741935483870967f);

    }

    /**
     * The image is center-cropped to the card width and to the height set in the constructor (a
     * width of 100 gives a height of 77); onlyScaleDown keeps small images from being enlarged,
     * and the shared scroll-listener tag lets Picasso pause or cancel these requests as a group.
     */
    public void bind(Gallery gallery) {
        this.gallery = gallery;

        // Without a front image a null path is passed, and Picasso then shows only the
        // placeholder.
        Image frontImage = gallery.getFrontImage();

        // Load image
        // use height from the layout
        Picasso.with(BelsatroApp.getInstance())
                .load(frontImage != null ? frontImage.getStandardUrl() : null)
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(Utils.Dimension.getGalleryCardImageWidth(), image.getLayoutParams().height)
                .centerCrop()
                .onlyScaleDown()
                .noFade()
                .tag(PicassoOnScrollListener.getTag())
                .into(image);

        // Set the title
        title.setText(gallery.getTitle());

    }

}
