/*
 * Feeds a RecyclerView with a category header at position 0, then the loaded themes, then one
 * trailing row that getItemViewType marks with -1 as the end-of-feed loading indicator. The
 * constructor builds the header holder once and fills it with the category's image and title.
 * onCreateItemViewHolder hands back that same holder whenever the header type is asked for. Theme
 * rows are inflated per holder and bound with the position shifted down by one, because
 * getItemCount adds one extra row for the header.
 */
package at.belsatro.rezepte.ui.category;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.LoadingIndicatorAdapter;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.category.Category;
import at.belsatro.rezepte.data.model.rest.theme.Theme;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.viewholders.ThemeViewHolder;
import at.belsatro.rezepte.utils.Utils;

import com.squareup.picasso.Picasso;

/**
 * Adapter class for themes in category.
 */
class CategoryThemesAdapter extends LoadingIndicatorAdapter<Theme> {

    /**
     * View type ids; the end-of-feed row uses -1, so neither constant may be changed to -1.
     */
    static final int VIEW_TYPE_HEADER = 0;
    static final int VIEW_TYPE_THEME = 1;

    private final HeaderViewHolder mHeaderViewHolder;

    public CategoryThemesAdapter(RecyclerView recyclerView, Category category) {
        super(recyclerView, BelsatroLoadDataEnum.GET_THEMES);

        // Only one header holder exists, created here against the RecyclerView as parent, because
        // the header is filled once here and never bound again.
        mHeaderViewHolder = Utils.createViewHolder(recyclerView, R.layout.fragment_category_header,
            view -> new HeaderViewHolder(view));
        Image image = category.getImage();
        // Rounded pixel size used for both width and height; with onlyScaleDown, images smaller
        // than this keep their size and larger ones shrink, then get cropped to a square.
        final int size = Math.round(recyclerView.getResources().getDimension(R.dimen.card_category_header_image_size));
        Picasso.with(BelsatroApp.getInstance())
            .load(image != null ? image.getStandardUrl() : null)
            .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER_CATEGORY))
            .resize(size, size)
            .onlyScaleDown()
            .centerCrop()
            .noFade()
            .into(mHeaderViewHolder.image);
        mHeaderViewHolder.title.setText(category.getTitle());

        mLoadingIndicatorViewHolder.enableEndOfFeedLayout();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 themes: position 0 is the header, positions 1 to 3 are themes, and position 4
        // (size + 1) returns -1.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == itemList.size() + 1) {
            // end-of-feed loading indicator
            return -1;
        } else {
            return VIEW_TYPE_THEME;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_HEADER) {
            // Returns the single prebuilt header rather than inflating, so this only works while
            // the header occupies exactly one position.
            viewHolder = mHeaderViewHolder;
        } else {
            viewHolder = Utils.createViewHolder(parent, R.layout.card_theme_small,
                view -> ThemeViewHolder.newSmallInstance(view));
        }
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only theme rows are bound; position 1 binds itemList index 0. The header was already
        // filled in the constructor.
        if (getItemViewType(position) == VIEW_TYPE_THEME) {
            ((ThemeViewHolder) holder).bindSmall(itemList, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, which is what shifts every theme position up by one.
        return super.getItemCount() + 1;
    }

}
