/*
 * Shows a swipeable pager of voting images, with one child VotingPictureFragment per image, and
 * drives a heart vote action and a report option in the toolbar menu for whichever image is on
 * screen. The image list comes in through the arguments built by newInstance. onCreate fills
 * mImageVoteIdMap from that list or from saved state and picks the start position,
 * onViewStateRestored wires up the pager, and onCreateOptionsMenu binds the vote views. Tapping
 * the heart posts a vote or delete-vote request on the event bus and disables the heart until a
 * response or error subscriber turns it back on and redraws the heart and count from the map.
 * After each page change, a fading "x of y" card shows the current page.
 */
package at.belsatro.rezepte.ui.activity.activities.voting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.voting.Vote;
import at.belsatro.rezepte.data.model.rest.activity.voting.VotingImage;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RequestUnsuccessfulEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericSocialLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.DeleteVoteResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.PostVoteResponseEvent;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.pageradapter.ChildFragmentStatePagerAdapter;
import at.belsatro.rezepte.ui.core.transformer.ZoomOutPageTransformer;
import at.belsatro.rezepte.ui.events.ActivityActivateBackLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcels;

/**
 * Container fragment that pages through the voting pictures.
 * For current picture fragment check {@link at.belsatro.rezepte.ui.activity.activities.voting.VotingPictureFragment}
 * and {@link MyPagerAdapter#getItem(int)}
 */
public class VotingPicturesFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.pages_card_view)
    CardView mPagesCardView;
    @BindView(R.id.pages_text_view)
    TextView mPagesTextView;
    /**
     * Images to page through, unwrapped from the arguments in onCreate; list order defines the
     * pager positions, and this class does not change the list after onCreate.
     */
    ArrayList<VotingImage> mImageList;
    /**
     * Contains vote_id of image, key = image id, value = vote id
     */
    HashMap<Integer, Integer> mImageVoteIdMap = new HashMap<>();
    /**
     * Id of current displayed image
     */
    int mCurrentImageId;
    /**
     * Position of current displayed image
     */
    int mCurrentPosition;
    /**
     * Current fragment of current displayed image
     */
    VotingPictureFragment mCurrentFragment;
    Menu mMenu;
    /* Vote image on overflow action bar*/
    TextView mVoteTextView;
    /**
     * Bound from the menu's action view in onCreateOptionsMenu, so these are null until the
     * options menu has been created.
     */
    ImageView mVoteImageView;
    CircleProgressBar mVoteProgressBar;
    /* Used for fade in animation of mPagesCardView */
    private Animation mFadeInAnimation;
    /* Used for fade out animation of mPagesCardView */
    private Animation mFadeOutAnimation;
    /**
     * Pending delayed fade-out of the page card, kept so that updatePageText can cancel it before
     * scheduling a new one.
     */
    private Runnable mFadeOutRunnable;
    /**
     * Set once the fade-out has run; because both animations fill after, the card stays faded
     * until a fade-in is started, and this flag is the only record of that.
     */
    private boolean mIsFadedOut = false;
    /**
     * Chooses the request by whether the current image already has a vote id in the map: with one
     * it deletes that vote, without one it posts a new vote; the results come back through the
     * response subscribers further down.
     */
    private View.OnClickListener mVoteImageOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            mVoteProgressBar.setVisibility(View.VISIBLE);
            if (mImageVoteIdMap.containsKey(mCurrentImageId)) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("image_id", mCurrentImageId);
                requestParams.put("vote_id", mImageVoteIdMap.get(mCurrentImageId));
                bus.post(new GenericSocialLoadDataEvent<>(
                        SocialLoadDataEnum.DELETE_VOTE, requestParams));
            } else {
                RequestParams requestParams = new RequestParams();
                requestParams.put("image_id", mCurrentImageId);
                bus.post(new GenericSocialLoadDataEvent<>(
                        SocialLoadDataEnum.POST_VOTE, requestParams));
            }
            // Unhooks itself so that further taps send nothing while this request is pending;
            // every response and error subscriber below sets the listener back.
            mVoteImageView.setOnClickListener(null);
        }
    };

    /**
     * Wraps the list with Parceler into the arguments so it survives recreation; position must be
     * a valid index into imageList, because onCreate reads that element directly.
     */
    public static VotingPicturesFragment newInstance(final ArrayList<VotingImage> imageList, final int position) {
        VotingPicturesFragment fragment = new VotingPicturesFragment();
        Bundle args = new Bundle();
        args.putParcelable("imageList", Parcels.wrap(imageList));
        args.putInt("initialImage", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map as well, so a recreated fragment keeps votes made or removed in this
        // session instead of re-deriving them from the list's original isVoted flags.
        outState.putSerializable("imageVoteIdMap", mImageVoteIdMap);
        outState.putInt("currentPosition", mCurrentPosition);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageList = Parcels.unwrap(getArguments().getParcelable("imageList"));
        if (savedInstanceState != null) {
            // Restore state of user voted iamges
            //noinspection unchecked
            mImageVoteIdMap = (HashMap<Integer, Integer>) savedInstanceState.getSerializable("imageVoteIdMap");
            mCurrentPosition = savedInstanceState.getInt("currentPosition", mCurrentPosition);
        } else {
            // Load user voted images from imageList
            for (VotingImage image : mImageList) {
                if (image.isVoted()) {
                    // Only images already marked as voted get an entry; having a key in this map
                    // is what every UI check in this class treats as voted.
                    mImageVoteIdMap.put(image.getImageId(), image.getVoteId());
                }
            }
            // Set initial image and first mCurrentImageId
            mCurrentPosition = getArguments().getInt("initialImage");
        }
        // Requires a non-empty list and a position inside it; for example, an initialImage of 3
        // with two images throws IndexOutOfBoundsException here.
        mCurrentImageId = mImageList.get(mCurrentPosition).getImageId();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voting_pictures_fragment, null);
        ButterKnife.bind(this, view);
        // Needed so that onCreateOptionsMenu runs and the vote action view gets bound.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bus.post(new ActivityActivateBackLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.voting_picture_fragment_title)));
        // Both animations are loaded once; fill-after keeps the card at the end state of the last
        // animation that ran, which is why mIsFadedOut can stand for its visibility.
        mFadeInAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.card_fade_in);
        mFadeInAnimation.setFillAfter(true);
        mFadeOutAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.card_fade_out);
        mFadeOutAnimation.setFillAfter(true);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A new adapter is attached each time the view state is restored; onDestroyView detaches
        // it again, so the two calls pair up over each view lifecycle.
        mViewPager.setAdapter(new MyPagerAdapter(this));
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps two pages on each side of the current one alive, so neighbouring fragments are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(2);
        // The page listener is only added below, so this jump fires no onPageSelected for it,
        // which is why the current fragment is fetched by hand on the next line.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // On a state pager adapter, instantiateItem returns the fragment already held for that
        // position or creates it, so this reference matches the page that is shown.
        mCurrentFragment = (VotingPictureFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mCurrentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Retrieve current fragment
                mCurrentFragment = (VotingPictureFragment) mViewPager.getAdapter().instantiateItem(mViewPager, position);
                // Position and image id are updated before the UI refresh because both update
                // methods read them.
                mCurrentPosition = position;
                mCurrentImageId = mImageList.get(position).getImageId();
                // Update UI on overflow menu, that a user can see the state of the current shown image
                // (= shows if user already voted or not for current image)
                updateVoteActionLayout();
                updatePageText();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Shows the page card for the initial page, for which onPageSelected has not fired.
        updatePageText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what onViewStateRestored attached to this pager and drops the child fragment
        // reference that belonged to it.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.setAdapter(null);
        mCurrentFragment = null;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items already in the menu so that only this resource's items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_card_detail, menu);
        mMenu = menu;
        // Bind the vote action view of the menu
        MenuItem menuVoteItem = menu.findItem(R.id.menu_vote);
        View view = menuVoteItem.getActionView();
        mVoteTextView = (TextView) view.findViewById(R.id.textView_menu_vote);
        mVoteImageView = (ImageView) view.findViewById(R.id.imageView_menu_vote);
        mVoteProgressBar = (CircleProgressBar) view.findViewById(R.id.progress_bar_menu_vote);
        // Hooks up voting and then shows the heart state and count for the current image straight
        // away.
        mVoteImageView.setOnClickListener(mVoteImageOnClickListener);

        updateVoteActionLayout();
    }

    @Subscribe
    public void onRequestUnsuccessfulEvent(RequestUnsuccessfulEvent event) {
        // Failed responses and transport errors both end in the same handler.
        onNetworkError();
    }

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event) {
        onNetworkError();
    }

    /**
     * Re-enables the heart and hides the spinner without touching the map, so the heart and count
     * keep showing the state from before the tap.
     */
    private void onNetworkError() {
        mVoteImageView.setOnClickListener(mVoteImageOnClickListener);
        mVoteProgressBar.setVisibility(View.GONE);
    }

    @Subscribe
    public void onPostVoteResponseEvent(PostVoteResponseEvent event) {
        mVoteImageView.setOnClickListener(mVoteImageOnClickListener);
        mVoteProgressBar.setVisibility(View.GONE);
        // The image id from the response, not mCurrentImageId, decides which image is marked,
        // since the user may have swiped away since tapping.
        Vote vote = event.getPostVoteResponse().getData();
        mImageVoteIdMap.put(vote.imageId, vote.voteId);
        animatedIncreaseVoteActionLayout(vote.imageId);
        // Post user action after voting
        RequestParams requestParams = new RequestParams();
        // Reports the vote as a user action, with the image id sent as a string; no subscriber in
        // this class handles the reply to this request.
        requestParams.put("user_action", "app_picture_vote");
        requestParams.put("any_id", Integer.toString(event.getPostVoteResponse().getData().imageId));
        bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_USER_ACTION, requestParams));
    }

    @Subscribe
    public void onDeleteVoteResponseEvent(DeleteVoteResponseEvent event) {
        mVoteImageView.setOnClickListener(mVoteImageOnClickListener);
        mVoteProgressBar.setVisibility(View.GONE);
        // Removes by the image id from the response; updateVoteActionLayout then redraws for
        // whichever image is current, which may be a different one.
        mImageVoteIdMap.remove(event.getDeleteVoteResponse().getImageId());
        updateVoteActionLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the report item is handled here; every item, handled or not, is still passed to the
        // superclass afterwards.
        switch (item.getItemId()) {
            case R.id.menu_item_report:
                // Report picture to server
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
                builder.setTitle(getString(R.string.alert_dialog_report_user_action_map_alert));
                final String[] reportReasons = getResources().getStringArray(R.array.report_reason_array);
                // The adapter lists the reason strings as single-choice rows; the chosen text is
                // later sent unchanged as the report reason.
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(BelsatroApp.getInstance(),
                        R.layout.single_choice_item, android.R.id.text1);
                adapter.addAll(reportReasons);
                builder.setNegativeButton(getString(R.string.alert_dialog_cancel), null);
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // A second dialog asks the user to confirm the chosen reason before
                        // anything is sent.
                        final String reason = adapter.getItem(which);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(reason);
                        builder.setTitle(getString(R.string.report_for_issues));
                        builder.setNegativeButton(getString(R.string.alert_dialog_cancel), null);
                        builder.setPositiveButton(getString(R.string.alert_dialog_report), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {
                                // Post POST_REPORT request to server
                                RequestParams requestParams = new RequestParams();
                                // Reads mCurrentImageId at the moment of confirmation, not when
                                // the menu item was tapped.
                                requestParams.put("image_id", mCurrentImageId);
                                requestParams.put("report_reason", reason);
                                bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.POST_REPORT, requestParams));
                                // Inform user again
                                bus.post(new ShowSnackbarEvent(getString(R.string.alert_dialog_report_reported), 0));
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }

                });
                builder.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * HELPER METHODS
     */

    private int getVoteCount(boolean increase) {
        // Derives the displayed count from the loaded count, which already includes the user's
        // vote when isVoted was true at load time. With votes 10: isVoted false and increase true
        // gives 11, isVoted true and increase false gives 9, and the other two cases keep 10.
        VotingImage image = mImageList.get(mCurrentPosition);
        int newCount = image.getVotes();
        if (increase) {
            if (!image.isVoted()) {
                newCount++;
            }
        } else {
            if (image.isVoted()) {
                newCount--;
            }
        }
        return newCount;
    }

    /**
     * This method updates the UI on overflow menu.
     * If mImageVoteIdMap contains current Id (mCurrentImageId), show image view as filled heart and the vote count
     * including the user's vote. Else not filled heart and the vote count without the user's vote.
     */
    final void updateVoteActionLayout() {
        // Icon and count both follow the map alone, so callers must update the map first; a map
        // entry means the filled heart and a count that includes the user's vote.
        mVoteImageView.setImageResource(mImageVoteIdMap.containsKey(mCurrentImageId) ?
                R.drawable.ic_action_heart : R.drawable.ic_action_heart_unfilled);
        mVoteTextView.setText(Integer.toString(getVoteCount(mImageVoteIdMap.containsKey(mCurrentImageId))));
    }

    /**
     * Animate ImageView on overflow action bar. Also updates TextView with vote count:
     * - Shows the vote count including the user's vote
     * - Sets animation that we increase the vote count of a user
     *
     * @param imageId id of the voted image; nothing happens if it is not the current image
     */
    private void animatedIncreaseVoteActionLayout(final Integer imageId) {
        // The response may arrive after the user has moved on to another image
        if (imageId == mCurrentImageId) {
            // Reached only while the voted image is still shown; the Integer parameter is unboxed
            // in that check, so the ids are compared by value.
            Animation zoomAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.heart_zoom);
            zoomAnimation.setInterpolator(Utils.Anim.HEART_BEAT_INTERPOLATOR);
            // Sets the filled heart directly rather than reading the map, because the only caller
            // runs right after storing the new vote in it.
            mVoteImageView.setImageResource(R.drawable.ic_action_heart);

            mVoteImageView.startAnimation(zoomAnimation);
            // The map already holds the new entry, so this shows the count including the user's
            // vote, for example 11 for an image loaded unvoted with 10 votes.
            mVoteTextView.setText(Integer.toString(getVoteCount(mImageVoteIdMap.containsKey(mCurrentImageId))));
        }
    }

    /**
     * This method updates the text within a fragment.
     * It also starts the fade in and fade out animation for it.
     */
    final void updatePageText() {
        // Dont show current page text if there is only one image
        if (mImageList.size() <= 1) {
            // Hidden outright, and no fade timer is started when there is a single image or none.
            mPagesCardView.setVisibility(View.GONE);
        } else {
            // Remove already active fade out callback
            if (mFadeOutRunnable != null) {
                // Cancelling the pending fade-out restarts the timer on every page change, so the
                // card fades only after the user has stayed on a page for the full delay.
                mPagesCardView.removeCallbacks(mFadeOutRunnable);
            }
            // If card wasn't showed
            if (mIsFadedOut) {
                // Fade in
                mPagesCardView.startAnimation(mFadeInAnimation);
                mIsFadedOut = false;
            }
            // A new runnable each time; the field keeps only the latest one so that the next call
            // can cancel it.
            mFadeOutRunnable = new Runnable() {
                @Override
                public void run() {
                    // Fade out
                    mPagesCardView.startAnimation(mFadeOutAnimation);
                    mIsFadedOut = true;
                }
            };
            // Start fade out animation after N milliseconds (delay)
            mPagesCardView.postDelayed(mFadeOutRunnable, getResources().getInteger(R.integer.card_animation_time));
            // The position is zero-based, so index 0 of five images is shown as 1 of 5 through the
            // text_x_of_y format.
            mPagesTextView.setText(String.format(getString(R.string.text_x_of_y), mCurrentPosition + 1, mImageList.size()));
        }
    }

    /**
     * Builds one VotingPictureFragment per image through this fragment's child fragment manager,
     * so the pages belong to this fragment rather than to the activity.
     */
    public static class MyPagerAdapter extends ChildFragmentStatePagerAdapter {
        /**
         * Holds the parent only weakly; if it is gone, getCount reports zero pages and getItem
         * returns null.
         */
        private WeakReference<VotingPicturesFragment> mVotingPicturesFragmentWeakRef;

        public MyPagerAdapter(final VotingPicturesFragment votingPicturesFragment) {
            super(votingPicturesFragment.getChildFragmentManager());
            mVotingPicturesFragmentWeakRef = new WeakReference<VotingPicturesFragment>(votingPicturesFragment);
        }

        @Override
        public int getCount() {
            VotingPicturesFragment votingPicturesFragment = Utils.getWeakRef(mVotingPicturesFragmentWeakRef);
            return votingPicturesFragment != null ? votingPicturesFragment.mImageList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            VotingPicturesFragment votingPicturesFragment = Utils.getWeakRef(mVotingPicturesFragmentWeakRef);
            // Each page receives only its own VotingImage; the vote state shown in the menu stays
            // in the parent's map.
            return votingPicturesFragment != null ? VotingPictureFragment.newInstance(votingPicturesFragment.mImageList.get(position)) : null;
        }
    }

}
