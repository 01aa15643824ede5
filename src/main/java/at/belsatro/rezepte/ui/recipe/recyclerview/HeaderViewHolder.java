/*
 * Fills the recipe header row: a large image, title, duration, servings, rating, difficulty and a
 * segmented tab group. The constructor sizes the image from the device width. bind() loads the
 * image with Picasso, sets the transition name and reports the finished load through the shared
 * SharedElementTransitionInfo. It shows the image credit, sliding it in during a shared-element
 * transition, and restores the checked tab before attaching the adapter's listener. The
 * SharedElementTransitionInfo is shared with the caller; bind() reads its transition flag and
 * clears it after the first animated credit.
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.Enums;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.recipe.CustomDifficultyView;
import at.belsatro.rezepte.ui.recipe.CustomRatingView;
import at.belsatro.rezepte.ui.recipe.SharedElementTransitionInfo;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import info.hoang8f.android.segmented.SegmentedGroup;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    // views
    @BindView(R.id.recipe_header_image)
    protected ImageView image;
    @BindView(R.id.recipe_header_title)
    protected TextView title;
    @BindView(R.id.recipe_header_duration_ic)
    protected ImageView durationImage;
    @BindView(R.id.recipe_header_duration)
    protected TextView duration;
    @BindView(R.id.recipe_header_people_ic)
    protected ImageView peopleImage;
    @BindView(R.id.recipe_header_people)
    protected TextView people;
    @BindView(R.id.recipe_header_imagecredits)
    protected TextView imageCredits;
    @BindView(R.id.recipe_header_segmented)
    protected SegmentedGroup segmentedGroup;
    @BindView(R.id.recipe_header_difficulty)
    protected CustomDifficultyView customDifficultyView;
    @BindView(R.id.recipe_header_rating)
    protected CustomRatingView customRatingView;

    protected View view;

    /**
     * Shared with the caller; the image callback sets it to loaded, and bind() reads and clears
     * its transition flag.
     */
    final SharedElementTransitionInfo sharedElementTransitionInfo;

    /**
     * Supplied by the adapter and attached at the end of bind(), after any saved tab has been
     * restored.
     */
    private final RecipeAdapter.RecipeSegmentedGroupCheckedChangeListener checkedChangeListener;

    public HeaderViewHolder(
            View root,
            SharedElementTransitionInfo sharedElementTransitionInfo,
            RecipeAdapter.RecipeSegmentedGroupCheckedChangeListener checkedChangeListener
    ) {
        super(root);

        this.view = root;
        this.sharedElementTransitionInfo = sharedElementTransitionInfo;
        this.checkedChangeListener = checkedChangeListener;

        ButterKnife.bind(this, this.view);

        // The height follows the width by a fixed ratio; for example a 1080 px wide device gives
        // round(1080 × 0.7741935) = round(836.13) = 836 px.
        int imageHeight = Math.round(Utils.Dimension.getDeviceWidth() * 0.7741935f);
        this.image.getLayoutParams().height = imageHeight;
    }

    /**
     * Lets the adapter read the selected tab so that it can hand it back to bind() when the header
     * is bound again.
     */
    public int getSegmentedCheckedRadioButtonId() {
        return segmentedGroup.getCheckedRadioButtonId();
    }

    public void bind(final Recipe recipe, String transitionName, Integer segmentedCheckedRadioButtonId) {
        final Image recipeImage = recipe.getImage();
        // This is the same height as in the constructor, so the bitmap is cropped to exactly the
        // view's box.
        int imageHeight = Math.round(Utils.Dimension.getDeviceWidth() * 0.7741935f);

        // The name is set before loading so that the transition can match this view to the one on
        // the previous screen.
        ViewCompat.setTransitionName(this.image, transitionName);

        Picasso.with(BelsatroApp.getInstance())
                .load(recipeImage != null ? recipeImage.getStandardUrl() : null)
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(Utils.Dimension.getDeviceWidth(), imageHeight)
                .onlyScaleDown()
                .centerCrop()
                .noFade()
                .into(this.image, new Callback() {
                    @Override
                    public void onSuccess() {
                        // On success the background is dropped and the shared info is marked
                        // loaded; onError changes nothing, so the loaded flag keeps its previous
                        // value.
                        HeaderViewHolder.this.image.setBackground(null);
                        sharedElementTransitionInfo.setImageLoaded(true);
                    }

                    @Override
                    public void onError() { }
                });

        final String author = recipeImage != null ? recipeImage.getAuthor() : null;
        // With no author, the credit's visibility is left as the layout or an earlier bind set it.
        if (!TextUtils.isEmpty(author)) {
            imageCredits.setText("\u00a9 " + author);

            // for the shared element transition animation (android lollipop and above only)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sharedElementTransitionInfo.isSharedElementTransition()) {
                // The delay is half the resource value in integer division; for example 500 ms
                // gives 250 ms, and 501 ms also gives 250 ms.
                imageCredits.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation = AnimationUtils.loadAnimation(
                                BelsatroApp.getInstance(),
                                R.anim.slide_in_left
                        );
                        imageCredits.setVisibility(View.VISIBLE);
                        imageCredits.startAnimation(animation);
                    }
                }, BelsatroApp.getRes().getInteger(R.integer.recipeactivity_sharedelement_delay_ms) / 2);

                // The flag is cleared so that later rebinds, for example after scrolling back,
                // show the credit at once without animating again.
                sharedElementTransitionInfo.setIsSharedElementTransition(false);
            } else {
                // no shared element transition: show immediately
                imageCredits.setVisibility(View.VISIBLE);
            }
        }

        title.setText(recipe.getTitle());

        Utils.UI.setImageResource(durationImage, R.drawable.ic_action_time);
        duration.setText(Enums.durationAsString(recipe.getDuration()));

        Utils.UI.setImageResource(peopleImage, R.drawable.ic_action_people);
        // For example 4 servings gives "4 " followed by the people string; 0 or less shows the
        // unknown text instead.
        people.setText(
                recipe.getServings() > 0
                        ? recipe.getServings() + " " + BelsatroApp.getRes().getString(R.string.recipes_people_have)
                        : BelsatroApp.getRes().getString(R.string.recipes_people_unknown)
        );

        // The rating is rounded to a whole number for the view; for example 3.5 becomes 4 and 3.4
        // becomes 3.
        customRatingView.setRating(Math.round(recipe.getRating()));

        customDifficultyView.setDifficulty(recipe.getDifficultyLevel());

        // A null id keeps the group's current selection. On a first bind no listener is attached
        // yet, so restoring the tab does not reach the adapter.
        if (segmentedCheckedRadioButtonId != null) {
            segmentedGroup.check(segmentedCheckedRadioButtonId);
        }
        segmentedGroup.setOnCheckedChangeListener(checkedChangeListener);
    }
}
