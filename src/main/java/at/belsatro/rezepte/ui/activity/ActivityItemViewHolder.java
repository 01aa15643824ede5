/*
 * Fills one list card with an activity item and decides where a tap on the card leads. The
 * constructor finds the header, sub-header, icon and image views, fixes the image height, and
 * installs a click listener that reads the activityItem field, so the listener acts on whichever
 * item bind stored last. On a tap, a logged-in user gets a choice or voting screen for that item
 * and anyone else gets a login screen; either way the screen replaces the content container and
 * goes onto the back stack. The sub-header text depends on the item's answered, active, closed and
 * open flags and its category.
 */
package at.belsatro.rezepte.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.activity.activities.choice.ChoiceFragment;
import at.belsatro.rezepte.ui.activity.activities.voting.VotingFragment;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.ui.profile.login.LoginFragment;

import com.squareup.picasso.Picasso;

import static at.belsatro.rezepte.utils.Utils.Dimension.getCardImageWidth;
import static at.belsatro.rezepte.utils.Utils.Dimension.getBelsatroImageHeight;
import static at.belsatro.rezepte.utils.Utils.UI.setImageResource;

class ActivityItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView headerText;
    public final TextView subHeaderText;
    public final ImageView iconImageView;
    public final ImageView activityImage;

    /**
     * Written by bind and read at click time, so a recycled holder opens the item it currently
     * shows, not the one it was created for.
     */
    ActivityItem activityItem = null;

    public ActivityItemViewHolder(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(R.id.item_header_text);
        subHeaderText = (TextView) itemView.findViewById(R.id.item_sub_header_text);
        iconImageView = (ImageView) itemView.findViewById(R.id.item_icon_image_view);
        activityImage = (ImageView) itemView.findViewById(R.id.item_image_view);

        // The existing params object is changed rather than replaced, so the image view gets the
        // same height that bind later passes to the resize call.
        final ViewGroup.LayoutParams layoutParams = activityImage.getLayoutParams();
        layoutParams.height = getBelsatroImageHeight();
        // The cast requires the item view to be inflated with an AppCompatActivity as its context;
        // its fragment manager is captured once here and reused on every click.
        final AppCompatActivity activity = (AppCompatActivity) itemView.getContext();
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        itemView.setOnClickListener(new StateOnClickListener() {

            @Override
            public void onViewClick(View v) {
                // The login flag is read from stored preferences at tap time, so logging in or out
                // takes effect on the next tap without rebinding.
                if (SPManager.loadBoolean("OAUTH_LOGGED_IN")) {
                    // category 1 is a choice, everything else a voting
                    BaseFragment fragment =
                                    Integer.valueOf(1).equals(activityItem.getCategory())
                                    ? ChoiceFragment.newInstance(activityItem)
                                    : VotingFragment.newInstance(activityItem);
                    // Adding to the back stack lets the back button return to the list.
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_shrink_fade_out_from_bottom)
                            .replace(R.id.content_drawer_replacement, fragment)
                            .addToBackStack(null)
                            .commit();
                } else {
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.abc_shrink_fade_out_from_bottom, R.anim.abc_fade_in, R.anim.slide_out_down)
                            .replace(R.id.content_drawer_replacement, LoginFragment.newInstance())
                            .addToBackStack(null)
                            .commit();
                }
                // Runs the committed transaction now instead of on a later pass, so the new
                // fragment is in place when the handler returns.
                fragmentManager.executePendingTransactions();
            }
        });
    }

    /**
     * Called every time the holder is reused; it overwrites each view so nothing from the previous
     * item remains. The image is loaded by Picasso at card width by the fixed image height,
     * center-cropped, never scaled up, without fade, and tagged with the scroll listener's tag,
     * the key Picasso uses to pause and resume grouped requests.
     */
    public void bind(final ActivityItem activityItem) {
        this.activityItem = activityItem;
        headerText.setText(activityItem.getTitle());
        setSubHeaderText(activityItem);
        setImageResource(iconImageView, activityItem.getCategoryDrawableRes());
        Picasso.with(BelsatroApp.getInstance())
                .load(activityItem.getImageUrl())
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(getCardImageWidth(), getBelsatroImageHeight())
                .centerCrop()
                .onlyScaleDown()
                .noFade()
                .tag(PicassoOnScrollListener.getTag())
                .into(activityImage);
    }

    /**
     * Holders are recycled, so every branch either sets a text or hides the view. The first branch
     * makes the view visible again when it sets a text.
     */
    private void setSubHeaderText(ActivityItem activityItem) {
        // Unanswered and still active: only a closed category-0 item shows a text. Example:
        // category 0 with isClosed true shows the now-closed string, while category 1 hides the
        // line.
        if (!activityItem.isAnswered() && activityItem.isStillActive()) {
            if (Integer.valueOf(0).equals(activityItem.getCategory()) && activityItem.isClosed()) {
                subHeaderText.setVisibility(View.VISIBLE);
                subHeaderText.setText(R.string.activities_still_active_now_closed);
            } else {
                subHeaderText.setVisibility(View.GONE);
            }
        } else {
            // Answered, or no longer active: made visible first, then hidden again only in the one
            // case below.
            subHeaderText.setVisibility(View.VISIBLE);
            if (activityItem.isAnswered()) {
                if (Integer.valueOf(0).equals(activityItem.getCategory())) {
                    if (activityItem.isClosed()) {
                        subHeaderText.setText(R.string.activities_still_active_now_closed);
                    } else if (activityItem.isOpen()) {
                        subHeaderText.setText(R.string.activities_still_active_now_open);
                    } else {
                        // An answered category-0 item that is neither closed nor open hides the
                        // line.
                        subHeaderText.setVisibility(View.GONE);
                    }
                } else {
                    // Answered items of any other category always show the now-open text.
                    subHeaderText.setText(R.string.activities_still_active_now_open);
                }
            } else {
                // This branch means unanswered and no longer active, so the isAnswered check here
                // is always true.
                if (Integer.valueOf(0).equals(activityItem.getCategory())
                        && !activityItem.isAnswered()
                        && activityItem.isClosed()) {
                    subHeaderText.setText(R.string.activities_still_active_now_closed);
                } else {
                    // Any other unanswered, inactive item shows the still-open text.
                    subHeaderText.setText(R.string.activities_still_active_still_open);
                }
            }
        }
    }
}
