/*
 * Fills one book row of a RecyclerView from a Book. The constructor binds the views through
 * ButterKnife and fixes the image height once. bind() loads the cover with Picasso, sets the
 * texts, shows the subtitle only when it has text, and opens the book's order link in a viewer
 * when the row is tapped.
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.recipe.Book;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class BookViewHolder extends RecyclerView.ViewHolder {

    // views
    @BindView(R.id.recipe_book_item_image)
    protected ImageView image;
    @BindView(R.id.recipe_book_item_title)
    protected TextView title;
    @BindView(R.id.recipe_book_item_subtitle)
    protected TextView subtitle;
    @BindView(R.id.recipe_book_item_auth)
    protected TextView author;

    protected View view;

    public BookViewHolder(View root) {
        super(root);
        this.view = root;
        ButterKnife.bind(this, this.view);

        // The height is set before any image arrives, so rows keep a stable size while the
        // placeholder shows; it matches the height that bind() resizes the bitmap to.
        this.image.getLayoutParams().height = Utils.Dimension.getBookImageHeight();
    }

    public void bind(final Book book) {
        Picasso.with(BelsatroApp.getInstance())
                .load(book.getImage() != null ? book.getImage().getOriginalUrl() : null)
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(Utils.Dimension.getBookImageWidth(), Utils.Dimension.getBookImageHeight())
                .onlyScaleDown()
                .centerCrop()
                .into(image);

        title.setText(book.getTitle());
        author.setText(book.getAuthor());

        String subTitle = book.getSubtitle();
        // Holders are recycled, so visibility is set in both branches; GONE collapses the space of
        // an empty subtitle.
        if (subTitle != null && !subTitle.isEmpty())  {
            subtitle.setText(book.getSubtitle());
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
        }

        if (book.getOrderLink() != null && !book.getOrderLink().isEmpty()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(book.getOrderLink())));
                }
            });
        } else {
            // Clearing the listener stops a recycled row from keeping the previous book's link.
            view.setOnClickListener(null);
        }
    }
}
