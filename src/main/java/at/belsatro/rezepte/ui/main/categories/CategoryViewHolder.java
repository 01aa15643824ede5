/*
 * Holds one cell of the category grid: an image sized to the category-image dimension, clipped to
 * an oval on Lollipop and later, and a title. bind stores the category and loads its picture with
 * Picasso. The click listener is set once in the constructor and reads the category field when
 * clicked, so a recycled holder always opens the category it was last bound to.
 */
package at.belsatro.rezepte.ui.main.categories;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.category.Category;
import at.belsatro.rezepte.ui.category.CategoryFragment;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.ui.main.OvalViewOutlineProvider;
import at.belsatro.rezepte.utils.Utils.Dimension;

import com.squareup.picasso.Picasso;

/**
 * Category Fragment View Holder
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {
    private ImageView image;
    private TextView title;
    /**
     * Set by bind and read by the click listener. It is null until the first bind.
     */
    Category category;

    public CategoryViewHolder(View itemView) {
        super(itemView);

        image = (ImageView) itemView.findViewById(R.id.imageView);
        title = (TextView) itemView.findViewById(R.id.textView);

        android.view.ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // Only the height is forced to the shared dimension; the width comes from the item layout
        // and grid.
        layoutParams.height = Dimension.getCategoryImageWidthHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The oval outline uses the same size as the image height, so clipping matches the
            // square image.
            image.setOutlineProvider(new OvalViewOutlineProvider(Dimension.getCategoryImageWidthHeight()));
            image.setClipToOutline(true);
        }

        // The item's context must be an AppCompatActivity, or this cast throws a
        // ClassCastException.
        final AppCompatActivity activity = ((AppCompatActivity) itemView.getContext());
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        itemView.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(View view) {
                // The four animations are, in order, enter, exit, pop-enter and pop-exit. The
                // back-stack entry lets Back reverse the replace and play the pop pair.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.fragment_slide_up_enter, R.anim.fragment_slide_up_exit, R.anim.detail_item_appearing, R.anim.fragment_slide_down_exit)
                        .replace(R.id.content_drawer_replacement, CategoryFragment.newInstance(category))
                        .addToBackStack(null)
                        .commit();
                // Runs the committed transaction at once instead of on a later pass of the main
                // loop.
                fragmentManager.executePendingTransactions();
            }
        });
    }

    public void bind(Category category) {
        this.category = category;
        // A category without an image passes null to Picasso, which only shows the placeholder.
        Image categoryImage = category.getImage();
        // onlyScaleDown keeps images smaller than the target from being enlarged, and centerCrop
        // fills the square by cropping the overflow.
        Picasso.with(image.getContext())
                .load(categoryImage != null ? categoryImage.getStandardUrl() : null)
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER_CATEGORY))
                .resize(Dimension.getCategoryImageWidthHeight(), Dimension.getCategoryImageWidthHeight()).onlyScaleDown()
                .centerCrop()
                .noFade()
                .into(image);
        title.setText(category.getTitle());
    }
}
