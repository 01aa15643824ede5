/*
 * Shows one voting image full size. The image travels in the arguments, is unwrapped in onCreate,
 * and is loaded into the bound view in onActivityCreated, once the view exists.
 */
package at.belsatro.rezepte.ui.activity.activities.voting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.voting.VotingImage;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

/**
 * One page of the VotingPicturesFragment pager: the picture in its high resolution. Voting and
 * reporting are done by the pager's menu.
 */
public class VotingPictureFragment extends BaseFragment {

    @BindView(R.id.voting_picture_fragment_image)
    ImageView mImageView;
    /**
     * Set from the arguments in onCreate, which runs before onActivityCreated reads it.
     */
    VotingImage mVotingImage;

    public static Fragment newInstance(final VotingImage votingImage) {
        VotingPictureFragment fragment = new VotingPictureFragment();
        Bundle args = new Bundle();
        args.putParcelable("votingImage", Parcels.wrap(votingImage));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVotingImage = Parcels.unwrap(getArguments().getParcelable("votingImage"));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.voting_picture_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The high-resolution url is preferred, with the plain url as fallback; unlike the grid
        // cell, Picasso's fade-in is kept.
        Picasso.with(BelsatroApp.getInstance())
                .load(mVotingImage.getUrlHigh() != null ? mVotingImage.getUrlHigh() : mVotingImage.getUrl())
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .into(mImageView);
    }
}
