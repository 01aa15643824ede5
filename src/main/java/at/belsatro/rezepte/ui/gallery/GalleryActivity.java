/*
 * Opens a gallery passed as a parceled intent extra and pages through its images. onCreate unwraps
 * the gallery, falls back to an empty list when it has no images, wires up the pager, and shows
 * the counter for the first page; each later page change updates the counter through the listener.
 * The adapter builds each page on demand from mImageList and the gallery title, loading the image
 * with Picasso and swapping the progress bar for the image once it arrives.
 */
package at.belsatro.rezepte.ui.gallery;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.gallery.Gallery;
import at.belsatro.rezepte.ui.core.BaseActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

/**
 * Shows the images of the gallery in the intent extra "gallery" one by one under the gallery's title,
 * in a pager with a page counter like the theme pager. Each page is laid out like the image
 * dialog; its close button closes the gallery.
 */
public class GalleryActivity extends BaseActivity {

    public static final String EXTRA_GALLERY = "gallery";

    Gallery mGallery;
    List<Image> mImageList;

    ViewPager mViewPager;
    View mPagesCardView;
    TextView mPagesTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the themes screen layout, which holds the pager and the page counter card.
        setContentView(R.layout.fragment_themes);

        mGallery = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_GALLERY));
        // With a null image list the pager simply has no pages, and the counter stays hidden.
        mImageList = mGallery.getImages() != null ? mGallery.getImages() : Collections.<Image>emptyList();
        setTitle(mGallery.getTitle());

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mPagesCardView = findViewById(R.id.pages_card_view);
        mPagesTextView = (TextView) findViewById(R.id.pages_text_view);

        mViewPager.setAdapter(new GalleryPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageText(position);
            }
        });
        updatePageText(0);
    }

    final void updatePageText(int position) {
        // The counter is hidden for zero or one image. Example: page index 2 of 5 images shows 3
        // and 5 through the main_pages format.
        if (mImageList.size() <= 1) {
            mPagesCardView.setVisibility(View.GONE);
        } else {
            mPagesCardView.setVisibility(View.VISIBLE);
            mPagesTextView.setText(String.format(getString(R.string.main_pages), position + 1, mImageList.size()));
        }
    }

    class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh in instantiateItem and removed again in destroyItem; no
            // page views are reused.
            final View page = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_image, container, false);
            final ImageView imageView = (ImageView) page.findViewById(R.id.imageDialogImgView);
            final View progressBar = page.findViewById(R.id.imageDialogProgressBar);
            Image image = mImageList.get(position);

            ((TextView) page.findViewById(R.id.imageDialogTitleView)).setText(mGallery.getTitle());
            // Closing from any page ends the whole activity.
            page.findViewById(R.id.imageCloseBtn).setOnClickListener(v -> finish());

            // The image view is revealed only on success; on error the progress bar goes away and
            // the image view keeps the visibility the layout gives it.
            Picasso.with(BelsatroApp.getInstance())
                    .load(image.getStandardUrl())
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });

            // The page view itself is the key object that isViewFromObject compares by identity
            // and that destroyItem removes.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
