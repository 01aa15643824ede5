/*
 * Shows one activity card in a RecyclerView list. bind loads the item's image and title and stores
 * the item, and the click listener set up in the constructor reads that item when the card is
 * tapped. A logged-in user gets a choice or voting fragment for the activity id; anyone else gets
 * the login fragment. The image height is fixed once, from the card width.
 */
package at.belsatro.rezepte.ui.viewholders;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.ActivityItemShort;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.activity.activities.choice.ChoiceFragment;
import at.belsatro.rezepte.ui.activity.activities.voting.VotingFragment;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.TypefacesHelper;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.ui.profile.login.LoginFragment;
import at.belsatro.rezepte.utils.Utils;

import com.squareup.picasso.Picasso;

public class ActivityViewHolder extends RecyclerView.ViewHolder {
    private ImageView image;
    private TextView title;
    private View view;

    /**
     * Set by bind and read by the click handler, so a tap acts on the item currently bound to this
     * recycled holder.
     */
    ActivityItemShort activityItemShort;


    public ActivityViewHolder(View v) {
        super(v);
        view = v;
        image = (ImageView) v.findViewById(R.id.activity_image);
        title = (TextView) v.findViewById(R.id.activity_title);
        title.setTypeface(TypefacesHelper.getTypeface(BelsatroApp.getInstance(), "fonts/volkhov_bold.ttf"));

        view.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(View view) {
                // The cast requires the view's context to be an AppCompatActivity.
                FragmentManager fragmentManager = ((AppCompatActivity) view.getContext()).getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                BaseFragment fragment;
                // The login state comes from the stored "OAUTH_LOGGED_IN" flag.
                if (SPManager.loadBoolean("OAUTH_LOGGED_IN")) {
                    // Calling equals on the literal also handles a null type; any type other than
                    // "choice" opens voting.
                    if ("choice".equals(activityItemShort.getType()))
                        fragment = ChoiceFragment.newInstance(activityItemShort.getActivityId());
                    else
                        fragment = VotingFragment.newInstance(activityItemShort.getActivityId());

                    // The four animations apply to enter, exit, pop enter and pop exit, in that
                    // order.
                    ft.setCustomAnimations(R.anim.pull_from_right, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.push_to_right);
                } else {
                    fragment = LoginFragment.newInstance();
                    ft.setCustomAnimations(R.anim.slide_in_up, R.anim.push_to_right, R.anim.abc_fade_in, R.anim.slide_out_down);
                }
                // The back stack entry lets Back return to the list; executePendingTransactions
                // then runs the replace at once instead of on a later pass.
                ft.replace(R.id.content_drawer_replacement, fragment)
                        .addToBackStack(null)
                        .commit();
                fragmentManager.executePendingTransactions();
            }
        });
        handleSize();
    }

    /**
     * image view height is 24/31 of the card image width
     */
    private void handleSize() {
        // A 310-pixel-wide card image gives 310 × 24/31 = 240 pixels of height, truncated to an
        // int.
        image.getLayoutParams().height = (int) (Utils.Dimension.getCardImageWidth() * 0.7741935483870968f);
    }

    public void bind(ActivityItemShort activityItemShort) {
        this.activityItemShort = activityItemShort;
        // A missing image loads a null path, which leaves the placeholder in place. The request is
        // resized to the holder's own height, center-cropped, only ever scaled down, and grouped
        // under PicassoOnScrollListener's tag.
        Picasso.with(BelsatroApp.getInstance())
                .load((activityItemShort.getImage() != null ? activityItemShort.getImage().getStandardUrl() : (String) null))
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(Utils.Dimension.getCardImageWidth(), image.getLayoutParams().height)
                .centerCrop()
                .onlyScaleDown()
                .noFade()
                .tag(PicassoOnScrollListener.getTag())
                .into(image);

        title.setText(activityItemShort.getTitle());
    }

}
