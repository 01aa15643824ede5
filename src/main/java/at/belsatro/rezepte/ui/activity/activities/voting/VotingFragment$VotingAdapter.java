package at.belsatro.rezepte.ui.activity.activities.voting;

import android.support.v7.widget.ew;
import android.support.v7.widget.fr;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.belsatro.rezepte.data.model.rest.activity.voting.VotingImage;
import at.belsatro.rezepte.utils.Utils;

import java.lang.ref.WeakReference;

/**
 * Adapter with a fixed header row, a fixed add-picture row, then one row per voting image; the
 * fragment is reached only through a weak reference, so the adapter does not keep it reachable.
 */
public class VotingFragment$VotingAdapter extends ew<fr> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ADD_PICTURE = 1;
    private static final int VIEW_TYPE_PICTURE = 2;
    private WeakReference<VotingFragment> mVotingFragmentWeakRef;
    private VotingFragment$VotingAdapter$HeaderViewHolder mHeaderViewHolder;
    private VotingFragment$VotingAdapter$AddPictureViewHolder mAddPictureViewHolder;

    public VotingFragment$VotingAdapter(VotingFragment votingFragment) {
        mVotingFragmentWeakRef = new WeakReference<VotingFragment>(votingFragment);
        // Both fixed rows are inflated once here, so each exists as a single instance for the
        // adapter's lifetime.
        View headerView = LayoutInflater.from(votingFragment.mRecyclerView.getContext()).inflate(2130968697, votingFragment.mRecyclerView, false);
        mHeaderViewHolder = new VotingFragment$VotingAdapter$HeaderViewHolder(headerView);
        View addPictureView = LayoutInflater.from(votingFragment.mRecyclerView.getContext()).inflate(2130968698, votingFragment.mRecyclerView, false);
        mAddPictureViewHolder = new VotingFragment$VotingAdapter$AddPictureViewHolder(addPictureView, mVotingFragmentWeakRef);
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
    public fr onCreateViewHolder(ViewGroup parent, int viewType) {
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
                    View pictureView = LayoutInflater.from(parent.getContext()).inflate(2130968699, parent, false);
                    return new VotingFragment$VotingAdapter$PictureViewHolder(pictureView, mVotingFragmentWeakRef);
            }
        }

        // Reached once the fragment has been collected, so no holder is returned then.
        return null;
    }

    @Override
    public void onBindViewHolder(fr holder, int position) {
        VotingFragment votingFragment = Utils.getWeakRef(mVotingFragmentWeakRef);
        if (votingFragment != null) {
            switch (getItemViewType(position)) {
                case VIEW_TYPE_HEADER:
                    ((VotingFragment$VotingAdapter$HeaderViewHolder) holder).bind(votingFragment.mActivityItem);
                    break;
                case VIEW_TYPE_ADD_PICTURE:
                    ((VotingFragment$VotingAdapter$AddPictureViewHolder) holder).bind(votingFragment.mVoting);
                    break;
                case VIEW_TYPE_PICTURE:
                    // Images start after the two fixed rows: position 2 maps to image 0, position
                    // 4 to image 2.
                    VotingImage image = votingFragment.mVoting.getImages().get(position - 2);
                    ((VotingFragment$VotingAdapter$PictureViewHolder) holder).bind(image);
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
            count += votingFragment.mVoting.getImages().size();
        }

        return count;
    }
}
