/*
 * Runs a photo-voting screen through the event bus. Each load or upload is posted as a request
 * event, and its outcome comes back to one of the @Subscribe handlers, which update the fragment's
 * fields and views. The fields mActivityItem, mVoting and mTakenPictureUri are the shared state;
 * they survive recreation through the saved instance state and decide what a retry or an error
 * does. The item must be known before the Voting is requested, and the Voting must exist before
 * the adapter is created, because the nested adapter and its holders read those fields through a
 * weak reference to the fragment.
 */
package at.belsatro.rezepte.ui.activity.activities.voting;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;
import at.belsatro.rezepte.data.model.rest.activity.voting.Voting;
import at.belsatro.rezepte.data.model.rest.activity.voting.VotingImage;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.TypedMedia;
import at.belsatro.rezepte.data.network.retrofit.event.RequestUnsuccessfulEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericSocialLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.ActivitiesResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.SubmitPictureResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.VotingResponseEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.activity.activities.choice.ChoiceFragment;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.ui.events.ActivityActivateBackLayout;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import org.parceler.Parcels;

/**
 * Screen for one photo voting. It either gets the ActivityItem up front or only its id; with only
 * the id, the item is fetched first. The Voting (its pictures) is loaded once the item is known.
 * The user may upload one picture from the gallery or the camera; a tapped picture opens the
 * pictures pager, where the user votes and reports.
 */
public class VotingFragment extends BaseFragment {
    /**
     * Bundle keys for the two ways of creating the fragment; the item key is also reused for the
     * saved state.
     */
    private static final String KEY_ACTIVITY_ITEM_ID = "activityItemId";
    private static final String KEY_ACTIVITY_ITEM = "activityItem";
    /**
     * Request codes that tell results apart in onActivityResult and onRequestPermissionsResult;
     * they only need to differ from each other within this fragment.
     */
    private static final int REQUEST_CODE_PICK_PICTURE = 1;
    private static final int REQUEST_CODE_TAKE_PICTURE = 2;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSIONS = 3;

    /**
     * Null until it is given as an argument, restored from saved state, or taken from the first
     * activity of an ActivitiesResponseEvent; init and uploadPicture dereference it.
     */
    ActivityItem mActivityItem = null;
    /**
     * Null until the first VotingResponseEvent or restored state; the adapter counts and binds
     * from its image list, and a successful upload appends to that list in place.
     */
    Voting mVoting = null;
    /**
     * Where the camera writes the taken picture. Removed again after the upload unless the user
     * keeps taken pictures (SAVE_TAKEN_PICTURES).
     */
    Uri mTakenPictureUri = null;

    /**
     * Only one of the no-connection image, the progress bar and the list is meant to be visible at
     * a time; showVoting, onNetworkError and onNetworkRetryEvent switch between them.
     */
    @BindView(R.id.empty_no_connection)
    ImageView mNoConnectionImageView;
    @BindView(R.id.list_progressbar)
    CircleProgressBar mProgressBar;
    @BindView(R.id.list_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created lazily by showVoting and reset to null in onActivityCreated, so a recreated view
     * gets a fresh adapter attached to the new RecyclerView.
     */
    private VotingAdapter mAdapter;

    /**
     * Used when the caller already has the item; onActivityCreated then goes straight to init.
     */
    public static VotingFragment newInstance(final ActivityItem activityItem) {
        final VotingFragment fragment = new VotingFragment();
        final Bundle args = new Bundle();
        args.putParcelable(KEY_ACTIVITY_ITEM, Parcels.wrap(activityItem));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when only the id is known; requestActivityItem fetches the item before anything else
     * loads.
     */
    public static VotingFragment newInstance(final int activityItemId) {
        final VotingFragment fragment = new VotingFragment();
        final Bundle args = new Bundle();
        args.putInt(KEY_ACTIVITY_ITEM_ID, activityItemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The item is saved because one fetched by id is not in the arguments. mVoting and the
        // camera uri are saved even when null, so that a camera result delivered after recreation
        // still finds its uri.
        if (mActivityItem != null) outState.putParcelable(KEY_ACTIVITY_ITEM, Parcels.wrap(mActivityItem));
        outState.putParcelable("voting", Parcels.wrap(mVoting));
        outState.putParcelable("takenPictureUri", mTakenPictureUri);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the item argument; the id-only factory sets none, and the null check in
        // onActivityCreated then chooses the fetch path.
        mActivityItem = Parcels.unwrap(getArguments().getParcelable(KEY_ACTIVITY_ITEM));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The choice screen's layout is reused; it provides the list, progress bar and
        // no-connection image bound below.
        View rootView = inflater.inflate(R.layout.fragment_choice, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both requests reach the hosting activity over the bus: one for the back layout and one
        // for this screen's toolbar title.
        bus.post(new ActivityActivateBackLayout());
        bus.post(new SetToolbarTitleEvent(R.string.toolbar_title_voting));

        // Saved state overrides the argument. The item key is checked first because the item is
        // only saved once it is known, so a fragment restored before its fetch finished stays null
        // and fetches again.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_ACTIVITY_ITEM)) {
                mActivityItem = Parcels.unwrap(savedInstanceState.getParcelable(KEY_ACTIVITY_ITEM));
            }
            mVoting = Parcels.unwrap(savedInstanceState.getParcelable("voting"));
            mTakenPictureUri = savedInstanceState.getParcelable("takenPictureUri");
        }

        // Header and add-picture rows span both columns, pictures take one each.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 1 are the header and add-picture rows; from position 2 on, two
                // pictures share each grid row.
                return position < 2 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = null;

        // With the item known, the Voting is loaded now; otherwise the item is fetched first, and
        // on(ActivitiesResponseEvent) calls init when it arrives.
        if (mActivityItem != null) {
            init();
        } else {
            requestActivityItem();
        }
    }

    private void requestActivityItem() {
        RequestParams r = new RequestParams();
        // Asks for exactly one activity, the one whose id came from the arguments;
        // on(ActivitiesResponseEvent) takes the first entry of the answer.
        r.put("limit", "1");
        r.put("offset", "0");
        r.put("activity_id", getArguments().getInt(KEY_ACTIVITY_ITEM_ID));
        bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_ACTIVITIES, r));
    }

    /**
     * Requires mActivityItem. A Voting kept from before is shown at once; the Voting is requested
     * again in any case, so vote counts changed in the pictures pager show up.
     */
    private void init() {
        if (mVoting != null) {
            showVoting();
        }
        final RequestParams r = new RequestParams();
        r.put("activity_id", mActivityItem.getActivityId());
        // The answer arrives as a VotingResponseEvent, or as a GET_VOTING error that only matters
        // while mVoting is still null.
        bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_VOTING, r));
    }

    /**
     * The adapter reads mVoting, so it is set only once a Voting is there.
     */
    private void showVoting() {
        // The first call attaches a new adapter to the list; later calls, such as the reload after
        // returning from the pager, only redraw from the updated mVoting.
        if (mAdapter == null) {
            mAdapter = new VotingAdapter(this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mNoConnectionImageView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The position is an index into the image list, not an adapter position. The pager replaces
     * this fragment on the back stack, so going back recreates this view and init reloads the
     * Voting.
     */
    void openPictures(final int position) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.content_drawer_replacement, VotingPicturesFragment.newInstance(mVoting.getImages(), position))
                .addToBackStack((String) null)
                .commit();
        // Executes the transaction at once, so the pager is in place when this method returns.
        getActivity().getSupportFragmentManager().executePendingTransactions();
    }

    void pickPicture() {
        // ACTION_GET_CONTENT with an image type lets any content provider hand back an image uri,
        // which arrives in onActivityResult.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_PICTURE);
    }

    /**
     * The camera writes into a new media store entry. Up to Android 9 that needs the storage
     * permission, which is asked for first.
     */
    void takePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSIONS);
            return;
        }
        // The media store entry is created before the camera starts, so its uri must be kept in
        // mTakenPictureUri to upload or delete it later; the title is built from the current time
        // in milliseconds.
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "voting_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mTakenPictureUri = getActivity().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakenPictureUri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request is handled here. On grant, takePicture runs again and now
        // passes the permission check; an empty result array, as after a cancelled dialog, counts
        // as denied.
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                // On denial no media store entry is created; only a snackbar tells the user.
                bus.post(new ShowSnackbarEvent(R.string.voting_permission_request_denied, 0));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera result deletes the empty media store entry; a cancelled
        // gallery pick needs no cleanup.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                removeTakenPicture(true);
            }
            return;
        }
        // A gallery result carries the picture's uri in the intent, whereas a camera result uses
        // the uri chosen in takePicture, because the camera writes to EXTRA_OUTPUT.
        if (requestCode == REQUEST_CODE_PICK_PICTURE && data != null && data.getData() != null) {
            uploadPicture(data.getData());
        } else if (requestCode == REQUEST_CODE_TAKE_PICTURE && mTakenPictureUri != null) {
            uploadPicture(mTakenPictureUri);
        }
    }

    /**
     * Sends the picture behind the uri as multipart upload; its file name is the picture's name.
     */
    void uploadPicture(final Uri uri) {
        // The result arrives as a SubmitPictureResponseEvent, or as a network error for
        // POST_UPLOAD_VOTING_IMAGE; both paths pass through removeTakenPicture.
        final TypedMedia typedMedia = new TypedMedia(BelsatroApp.getInstance(), uri);
        final RequestParams r = new RequestParams();
        r.put("activity_id", mActivityItem.getActivityId());
        r.put("name", typedMedia.fileName());
        r.put("image_file", typedMedia);
        bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.POST_UPLOAD_VOTING_IMAGE, r));
    }

    /**
     * A taken picture is deleted after its upload unless the user keeps taken pictures; a cancelled
     * one is always deleted.
     */
    private void removeTakenPicture(final boolean cancelled) {
        // Example: with SAVE_TAKEN_PICTURES false, both a cancel and a finished upload delete the
        // entry; with it true, only a cancel does. The field is cleared either way, so a second
        // call does nothing.
        if (mTakenPictureUri != null && (cancelled || !SPManager.loadBoolean("SAVE_TAKEN_PICTURES", false))) {
            getActivity().getContentResolver().delete(mTakenPictureUri, null, null);
        }
        mTakenPictureUri = null;
    }

    @Subscribe
    public void onRequestUnsuccessfulEvent(final RequestUnsuccessfulEvent event) {
        // Both failure kinds share the same handling; the enum tells which request failed.
        onNetworkError(event.getSocialLoadDataEnum());
    }

    @Subscribe
    public void onRetrofitErrorEvent(final RetrofitErrorEvent event) {
        onNetworkError(event.getSocialLoadDataEnum());
    }

    /**
     * Reacts only to this screen's own requests: a failed load shows the no-connection image when
     * nothing is shown yet, a failed upload tells the user.
     */
    private void onNetworkError(final SocialLoadDataEnum socialLoadDataEnum) {
        // An error on a load that has already produced data, such as the reload in init, is
        // ignored, so the list already shown stays.
        if ((socialLoadDataEnum == SocialLoadDataEnum.GET_VOTING && mVoting == null)
                || (socialLoadDataEnum == SocialLoadDataEnum.GET_ACTIVITIES && mActivityItem == null)) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            // The fade-in runs only on the first failure; repeated errors leave the visible image
            // as it is.
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache
                        .getDrawable(Alpha8DrawableCache.NO_CONNECTION));
                final Animation fadeIn = AnimationUtils.loadAnimation(
                        BelsatroApp.getInstance(), R.anim.fade_in);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(fadeIn);
            }
        } else if (socialLoadDataEnum == SocialLoadDataEnum.POST_UPLOAD_VOTING_IMAGE) {
            // A failed upload also drops the taken picture, under the same keep rule as a
            // successful one.
            removeTakenPicture(false);
            bus.post(new ShowSnackbarEvent(R.string.snackbar_voting_upload_error, 0));
        }
    }

    @Subscribe
    public void onNetworkRetryEvent(final NetworkRetryEvent event) {
        // Retries the first step still missing: the item fetch, or, once the item is known, the
        // Voting load. With both present, a retry does nothing.
        if (mActivityItem == null) {
            mNoConnectionImageView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            requestActivityItem();
        } else if (mVoting == null) {
            mNoConnectionImageView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            init();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(final ActivitiesResponseEvent event) {
        // Accepted only while no item is known, and from any activities answer on the bus, not
        // only the one requested here; an empty list leaves the screen waiting.
        if (mActivityItem == null && !event.getActivityList().isEmpty()) {
            mActivityItem = event.getActivityList().get(0);
            init();
        }
    }

    @Subscribe
    public void onVotingResponseEvent(final VotingResponseEvent event) {
        // A null Voting is ignored, and any Voting shown earlier stays.
        if (event.getVoting() != null) {
            mVoting = event.getVoting();
            showVoting();
        }
    }

    /**
     * The uploaded picture joins the list, and the user counts as having uploaded.
     */
    @Subscribe
    public void onSubmitPictureResponseEvent(final SubmitPictureResponseEvent event) {
        // The taken picture is deleted or kept first, whatever the response holds.
        removeTakenPicture(false);
        final VotingImage votingImage = event.getVotingImage();
        // With no Voting loaded yet, the image list and the answered flag are left untouched.
        if (mVoting != null) {
            if (votingImage != null) {
                mVoting.getImages().add(votingImage);
            }
            // Marking the Voting answered makes the add-picture row show the already-uploaded text
            // instead of the buttons on the redraw below.
            mVoting.setAnswered(true);
            mAdapter.notifyDataSetChanged();
        }

        final RequestParams r = new RequestParams();
        // Reports the upload as a user action; any_id is the new image's id, or null when the
        // response carried no image.
        r.put("user_action", "app_picture_upload");
        r.put("any_id", votingImage != null ? Integer.toString(votingImage.getImageId()) : null);
        bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_USER_ACTION, r));

        bus.post(new ShowSnackbarEvent(R.string.snackbar_voting_upload_success, 0));
    }

    /**
     * Adapter with a fixed header row, a fixed add-picture row, then one row per voting image; the
     * fragment is reached only through a weak reference, so the adapter does not keep it reachable.
     */
    public static class VotingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_ADD_PICTURE = 1;
        private static final int VIEW_TYPE_PICTURE = 2;
        /**
         * Shared with the add-picture and picture holders, so their clicks can reach the fragment
         * without holding it.
         */
        private WeakReference<VotingFragment> mVotingFragmentWeakRef;
        /**
         * The header holder type comes from the choice screen's adapter and binds from the
         * ActivityItem.
         */
        private ChoiceFragment.ChoiceAdapter.HeaderViewHolder mHeaderViewHolder;
        private AddPictureViewHolder mAddPictureViewHolder;

        public VotingAdapter(VotingFragment votingFragment) {
            mVotingFragmentWeakRef = new WeakReference<VotingFragment>(votingFragment);
            // Both fixed rows are inflated once here, so each exists as a single instance for the
            // adapter's lifetime.
            View headerView = LayoutInflater.from(votingFragment.mRecyclerView.getContext()).inflate(R.layout.voting_header, votingFragment.mRecyclerView, false);
            mHeaderViewHolder = new ChoiceFragment.ChoiceAdapter.HeaderViewHolder(headerView);
            View addPictureView = LayoutInflater.from(votingFragment.mRecyclerView.getContext()).inflate(R.layout.voting_item_add_picture, votingFragment.mRecyclerView, false);
            mAddPictureViewHolder = new AddPictureViewHolder(addPictureView, mVotingFragmentWeakRef);
        }

        // Header at position 0, add-picture item at position 1, voting images after that
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else if (position == 1) {
                return VIEW_TYPE_ADD_PICTURE;
            } else {
                return VIEW_TYPE_PICTURE;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            VotingFragment votingFragment = Utils.getWeakRef(mVotingFragmentWeakRef);
            if (votingFragment != null) {
                switch (viewType) {
                    case VIEW_TYPE_HEADER:
                        // Hands back the same prebuilt holder every time, which holds up only while a
                        // single position has this view type.
                        return mHeaderViewHolder;
                    case VIEW_TYPE_ADD_PICTURE:
                        return mAddPictureViewHolder;
                    case VIEW_TYPE_PICTURE:
                        // Picture cells get a new holder each time one is requested, and the
                        // RecyclerView recycles them as usual.
                        View pictureView = LayoutInflater.from(parent.getContext()).inflate(R.layout.voting_item_picture, parent, false);
                        return new PictureViewHolder(pictureView, mVotingFragmentWeakRef);
                }
            }

            // Reached once the fragment has been collected, so no holder is returned then.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VotingFragment votingFragment = Utils.getWeakRef(mVotingFragmentWeakRef);
            if (votingFragment != null) {
                switch (getItemViewType(position)) {
                    case VIEW_TYPE_HEADER:
                        ((ChoiceFragment.ChoiceAdapter.HeaderViewHolder) holder).bind(votingFragment.mActivityItem);
                        break;
                    case VIEW_TYPE_ADD_PICTURE:
                        ((AddPictureViewHolder) holder).bind(votingFragment.mVoting);
                        break;
                    case VIEW_TYPE_PICTURE:
                        // Images start after the two fixed rows: position 2 maps to image 0, position
                        // 4 to image 2.
                        VotingImage image = votingFragment.mVoting.getImages().get(position - 2);
                        ((PictureViewHolder) holder).bind(image);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // The two fixed rows are counted even after the fragment is gone; with 3 images the count
            // is 5.
            int count = 2;

            VotingFragment votingFragment = Utils.getWeakRef(mVotingFragmentWeakRef);
            if (votingFragment != null) {
                // Reads mVoting directly, so the adapter must only be attached once a Voting is
                // set, as showVoting does.
                count += votingFragment.mVoting.getImages().size();
            }

            return count;
        }

        /**
         * The add-picture row: a gallery and a camera button while the user may still upload, the
         * already-uploaded text once the user has uploaded a picture.
         */
        public static class AddPictureViewHolder extends RecyclerView.ViewHolder {
            protected TextView alreadyUploadedText;
            protected Button galleryButton;
            protected Button cameraButton;

            public AddPictureViewHolder(View v, final WeakReference<VotingFragment> votingFragmentWeakRef) {
                super(v);
                alreadyUploadedText = (TextView) v.findViewById(R.id.voting_add_picture_already_uploaded);
                galleryButton = (Button) v.findViewById(R.id.voting_add_picture_gallery_button);
                cameraButton = (Button) v.findViewById(R.id.voting_add_picture_camera_button);

                // Each click looks up the fragment at click time; once the fragment is gone, the
                // click does nothing.
                galleryButton.setOnClickListener(view -> {
                    VotingFragment votingFragment = Utils.getWeakRef(votingFragmentWeakRef);
                    if (votingFragment != null) {
                        votingFragment.pickPicture();
                    }
                });
                cameraButton.setOnClickListener(view -> {
                    VotingFragment votingFragment = Utils.getWeakRef(votingFragmentWeakRef);
                    if (votingFragment != null) {
                        votingFragment.takePicture();
                    }
                });
            }

            public void bind(Voting voting) {
                // Example: answered and open shows only the text; unanswered and closed shows
                // nothing; unanswered and open shows both buttons.
                final boolean canUpload = !voting.isAnswered() && !voting.isClosed();
                alreadyUploadedText.setVisibility(voting.isAnswered() ? View.VISIBLE : View.GONE);
                galleryButton.setVisibility(canUpload ? View.VISIBLE : View.GONE);
                cameraButton.setVisibility(canUpload ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * One picture of the voting with its vote count. A tap opens the pictures pager at it.
         */
        public static class PictureViewHolder extends RecyclerView.ViewHolder {
            protected ImageView image;
            protected TextView likes;

            public PictureViewHolder(View v, final WeakReference<VotingFragment> votingFragmentWeakRef) {
                super(v);
                image = (ImageView) v.findViewById(R.id.voting_picture_image);
                likes = (TextView) v.findViewById(R.id.voting_picture_likes);

                v.setOnClickListener(new StateOnClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        VotingFragment votingFragment = Utils.getWeakRef(votingFragmentWeakRef);
                        if (votingFragment != null) {
                            // The two fixed rows come before the pictures.
                            votingFragment.openPictures(getLayoutPosition() - 2);
                        }
                    }
                });
            }

            public void bind(VotingImage votingImage) {
                likes.setText(String.valueOf(votingImage.getVotes()));
                // The small rendition is preferred for the grid, with the full url as fallback;
                // noFade shows the loaded image without Picasso's fade-in.
                Picasso.with(BelsatroApp.getInstance())
                        .load(votingImage.getUrlSmall() != null ? votingImage.getUrlSmall() : votingImage.getUrl())
                        .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                        .noFade()
                        .into(image);
            }
        }
    }}
