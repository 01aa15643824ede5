/*
 * Shows one remote image with a title and a close button in a dialog. newInstance stores the URL
 * and title in the fragment arguments, and onCreateView reads them, binds the views with
 * ButterKnife, sets the title and starts a Picasso load. When the load succeeds, the progress bar
 * is hidden, the image is shown and a PhotoViewAttacher adds zoom and pan to it. onDestroyView
 * cleans up the attacher, and both it and the fragment are handed to the leak watcher.
 */
package at.belsatro.rezepte.ui.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Fragment to show a image dialog.
 */
public class ImageDialogFragment extends DialogFragment {

    private static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    private static final String KEY_TITLE = "KEY_TITLE";

    @BindView(R.id.imageDialogImgView)
    ImageView mImgView;

    @BindView(R.id.imageDialogTitleView)
    TextView mTitleTextView;

    @BindView(R.id.imageDialogProgressBar)
    CircleProgressBar mProgressBar;

    private String mImageUrl;
    private String mTitle;
    PhotoViewAttacher mAttacher;

    /**
     * Builds a new {@link ImageDialogFragment} with a given image url and title.
     * <p/>
     * Warning: Only use this method to create a {@link ImageDialogFragment}
     *
     * @param imageUrl of image to display
     * @param title    to set
     * @return {@link ImageDialogFragment}
     */
    public static ImageDialogFragment newInstance(String imageUrl, String title) {
        // Values go into the arguments Bundle, which Android restores when it recreates the
        // fragment through its no-arg constructor; fields set any other way would be lost.
        ImageDialogFragment f = new ImageDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_URL, imageUrl);
        args.putString(KEY_TITLE, title);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content, which
        // happens only after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // Set no window title
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_image, container, false);
        mImageUrl = getArguments().getString(KEY_IMAGE_URL);
        mTitle = getArguments().getString(KEY_TITLE);
        // Binding runs right after inflation, so the view fields are set before the title and the
        // image load below use them.
        ButterKnife.bind(this, view);

        mTitleTextView.setText(mTitle);

        Picasso.with(BelsatroApp.getInstance())
            .load(mImageUrl).into(mImgView, new Callback() {
            @Override
            public void onSuccess() {
                mProgressBar.setVisibility(View.GONE);
                mImgView.setVisibility(View.VISIBLE);

                // The MAGIC happens here!
                if (mAttacher != null) {
                    mAttacher.update();
                } else {
                    mAttacher = new PhotoViewAttacher(mImgView);
                }
            }

            @Override
            public void onError() {

            }
        });
        return view;
    }

    @OnClick
    void onCloseButtonClick() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BelsatroApp.getAppComponent().refWatcher().watch(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The attacher is null when no image load ever succeeded, so cleanup and leak watching
        // happen only after a successful load.
        if (mAttacher != null) {
            mAttacher.cleanup();
            BelsatroApp.getAppComponent().refWatcher().watch(mAttacher);
        }
    }
}
