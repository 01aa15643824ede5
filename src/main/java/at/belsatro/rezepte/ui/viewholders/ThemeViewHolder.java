/*
 * Binds a theme card and, on tap, opens a ThemesFragment that starts at the tapped theme. The two
 * factories set up two variants. The small one reads the list given to bindSmall, shrinks the
 * image to the small theme height and pushes the title down by that amount. The regular one reads
 * the daily entries given to bind and keeps only those with a theme. Both bind paths share one
 * routine that loads the image at the variant's size and shows the description when the layout has
 * one.
 */
package at.belsatro.rezepte.ui.viewholders;

import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.Today;
import at.belsatro.rezepte.data.model.rest.theme.Theme;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.TypefacesHelper;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.ui.theme.ThemesFragment;
import at.belsatro.rezepte.utils.Utils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ThemeViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView description;
    private ImageView image;
    private View view;
    /**
     * Filled by bind and bindSmall respectively; each click listener reads only its own list, so
     * the holder must be bound the matching way before a tap.
     */
    List<Today> todayList;
    List<Theme> themeList;

    public static ThemeViewHolder newSmallInstance(final View itemView) {
        final ThemeViewHolder holder = new ThemeViewHolder(itemView);
        final FragmentManager supportFragmentManager =
                ((AppCompatActivity) itemView.getContext()).getSupportFragmentManager();
        holder.view.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(final View v) {
                // Only the pop animations are set, so the forward replace does not animate but
                // returning slides in; the adapter position minus one is passed as the theme
                // index, so the card at position 1 opens theme 0.
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(0, 0, R.anim.slide_left_in, R.anim.no_animation)
                        .replace(R.id.content_drawer_replacement, ThemesFragment.newInstance(holder.themeList,
                                holder.getLayoutPosition() - 1))
                        .addToBackStack(null)
                        .commit();
                // Applies the committed transaction at once instead of leaving it scheduled.
                supportFragmentManager.executePendingTransactions();
            }
        });
        // The title's top margin grows by the small image height, which places it that far lower;
        // this runs once per holder, not per bind.
        holder.image.getLayoutParams().height = Utils.Dimension.getThemeImageSmallHeight();
        ((FrameLayout.LayoutParams) holder.title.getLayoutParams()).topMargin += Utils.Dimension.getThemeImageSmallHeight();
        return holder;
    }

    public static ThemeViewHolder newInstance(final View itemView) {
        final ThemeViewHolder holder = new ThemeViewHolder(itemView);
        final FragmentManager supportFragmentManager =
                ((AppCompatActivity) itemView.getContext()).getSupportFragmentManager();
        holder.view.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(final View v) {
                // Entries may be null or have no theme, so a list holding only the themes is built
                // and the start index is recomputed within it.
                final List<Today> todays = holder.todayList;
                final List<Theme> themes = new ArrayList<>();
                int currentPosition = 0;
                final Theme currentTheme = todays.get(holder.getLayoutPosition()).getTheme();
                for (int i = 0; i < todays.size(); i++) {
                    final Today today = todays.get(i);
                    if (today != null && today.getTheme() != null) {
                        themes.add(today.getTheme());
                        // Matching uses equals, so a theme that appears twice starts at its last
                        // occurrence.
                        if (currentTheme.equals(today.getTheme())) {
                            currentPosition = themes.size() - 1;
                        }
                    }
                }
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(0, 0, R.anim.slide_left_in, R.anim.no_animation)
                        .replace(R.id.content_drawer_replacement, ThemesFragment.newInstance(themes, currentPosition))
                        .addToBackStack(null)
                        .commit();
                supportFragmentManager.executePendingTransactions();
            }
        });
        // Sets the height the regular variant's Picasso resize also uses.
        holder.image.getLayoutParams().height = Utils.Dimension.getBelsatroImageHeight();
        return holder;
    }

    private ThemeViewHolder(final View itemView) {
        super(itemView);
        view = itemView;
        image = (ImageView) itemView.findViewById(R.id.card_image);
        description = (TextView) itemView.findViewById(R.id.card_image_api_description);
        title = (TextView) itemView.findViewById(R.id.card_image_title);

        // Set Font
        final Typeface robotoBlack = TypefacesHelper
                .getTypeface(BelsatroApp.getInstance(), "fonts/volkhov_bold.ttf");
        // The font is set once per holder here, so bind does not need to reapply it.
        title.setTypeface(robotoBlack);
    }

    /**
     * Keeps the full daily list for the regular click listener; the entry at position must be
     * non-null.
     */
    public void bind(final List<Today> todays, int position) {
        todayList = todays;
        final Today today = todays.get(position);
        bind(today.getTheme());
    }

    public void bindSmall(final List<Theme> themes, int position) {
        themeList = themes;
        final Theme theme = themes.get(position);
        bindSmall(theme);
    }

    private void bind(final Theme theme) {
        bind(theme, false);
    }

    private void bindSmall(final Theme theme) {
        bind(theme, true);
    }

    /**
     * isSmall picks both resize dimensions: the small theme width and height, or the card width
     * and the shared image height.
     */
    private void bind(final Theme theme, final boolean isSmall) {
        final Image listImage = theme.getListImage();
        final String imageUrl = listImage != null ? listImage.getStandardUrl() : null;
        // Get Picasso Object, request image and resize into given values without fading
        Picasso.with(BelsatroApp.getInstance())
                .load(imageUrl)
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(isSmall ? Utils.Dimension.getThemeImageSmallWidth() :
                                Utils.Dimension.getCardImageWidth(),
                        isSmall ? Utils.Dimension.getThemeImageSmallHeight() :
                                Utils.Dimension.getBelsatroImageHeight())
                .centerCrop()
                .onlyScaleDown()
                .noFade()
                .tag(PicassoOnScrollListener.getTag()) // for the OnScrollListener
                .into(image);

        // Set Title
        title.setText(theme.getTitle());

        // Show Description if available
        if (description != null) {
            // TextUtils.isEmpty treats null and empty alike, so either one hides the description
            // and gives the title spacing_small top padding.
            boolean isDescriptionPresent = !TextUtils.isEmpty(theme.getApiDescription());
            description.setVisibility(isDescriptionPresent ? View.VISIBLE : View.GONE);
            // The text is set even when the view is hidden, so a recycled card does not keep an
            // older theme's description.
            description.setText(theme.getApiDescription());
            title.setPadding(title.getPaddingLeft(), isDescriptionPresent ? 0 : (int) BelsatroApp
                            .getInstance().getResources().getDimension(R.dimen.spacing_small),
                    title.getPaddingRight(), title.getPaddingBottom());
        }
    }
}
