/*
 * Shows a banner ad inside a RecyclerView row. Constructing the holder immediately requests an ad
 * from the ad SDK, and the load callbacks resize or hide the banner on the UI thread. On success,
 * the ad's portrait size is scaled to the card width and written into the banner's FrameLayout
 * params along with a margin; on failure, the banner is hidden. The recipe-detail variant uses a
 * different card width and repeats the bottom margin at the top. onDestroy forwards teardown to
 * the banner view.
 */
package at.belsatro.rezepte.ui.viewholders;

import android.content.ComponentCallbacks2;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.utils.Utils;

import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.video.AdLoadingListener;
import com.smartadserver.android.library.video.AdView;
import com.smartadserver.android.library.model.SASAdElement;

public class BannerAdViewHolder extends RecyclerView.ViewHolder {

    private static final String TARGET = "os=android";
    private static final int[] FORMAT_IDS = new int[]{23060, 24013};
    private static final int SITE_ID = 54503;

    private boolean isRecipeDetail = false;

    public SASBannerView bannerView;

    private BannerAdViewHolder(View view, String networkType, boolean isPortrait) {
        super(view);
        bannerView = (SASBannerView) view.findViewById(R.id.ad_view_native);

        // If loading runs out of memory, the app is asked to trim memory and the collector is
        // hinted before one retry; a second failure hides the banner so the row takes no space,
        // and a NullPointerException during loading is swallowed.
        try {
            loadAd(networkType, isPortrait);
        } catch (OutOfMemoryError e) {

            // Free memory and try again, otherwise just hide it
            BelsatroApp.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
            System.gc();

            try {
                loadAd(networkType, isPortrait);
            } catch (OutOfMemoryError e1) {
                BelsatroApp.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
                System.gc();
                bannerView.setVisibility(View.GONE);
            }

        } catch (NullPointerException ignore) {

            // Ignore null pointer exceptions

        }
    }

    public static BannerAdViewHolder newInstance(View view, String networkType, boolean isPortrait) {
        return new BannerAdViewHolder(view, networkType, isPortrait);
    }

    public static BannerAdViewHolder newRecipeDetailInstance(View view, String networkType, boolean isPortrait) {
        BannerAdViewHolder holder = new BannerAdViewHolder(view, networkType, isPortrait);
        holder.isRecipeDetail = true;
        return holder;
    }

    private void loadAd(String networkType, boolean isPortrait) {
        // The network type is wrapped in parentheses, so "abc" becomes "(abc)"; portrait selects
        // the first format id and landscape the second.
        String networkParam = "(" + networkType + ")";
        int formatId = FORMAT_IDS[(isPortrait) ? 0 : 1];

        bannerView.loadAd(SITE_ID, networkParam, formatId, isPortrait, TARGET, new AdLoadingListener() {
            @Override
            public void adLoadingCompleted(SASAdElement sasAdElement) {
                bannerView.executeOnUIThread(() -> {

                    int imageHeight = sasAdElement.mPortraitHeight;
                    double aspectRatio = (double) sasAdElement.mPortraitWidth / (double) imageHeight;
                    // Despite its name this value is the target height, bannerWidth / (adWidth /
                    // adHeight): a 320x50 ad in a 640 px card gives ratio 6.4 and height 100,
                    // while an ad height of 0 with a nonzero width gives an infinite ratio and
                    // height 0.
                    int imageWidthForAspectRatio = (int) Math.round((double) getBannerWidth() / aspectRatio);

                    resizeBannerCell(imageWidthForAspectRatio);
                    bannerView.setVisibility(View.VISIBLE);

                }, false);

            }

            @Override
            public void adLoadingFailed(Exception e) {
                bannerView.executeOnUIThread(() -> {
                    bannerView.setVisibility(View.GONE);
                }, false);
            }
        }, AdView.DEFAULT_TIMEOUT, false, false);
    }

    final int getBannerWidth() {
        return isRecipeDetail ? Utils.Dimension.getRecipeDetailCardImageWidth() : Utils.Dimension.getCardImageWidth();
    }

    /**
     * Applies the card width and the given height; a height of 0 gets no bottom margin, otherwise
     * the margin is card_content_padding minus card_ad_padding, rounded to whole pixels.
     */
    final void resizeBannerCell(int height) {
        Resources res = BelsatroApp.getRes();

        // Get existing layout params for the container
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerView.getLayoutParams();

        // Set new width and height
        layoutParams.width = getBannerWidth();
        layoutParams.height = height;

        // Margin only if we have an ad, otherwise 0
        layoutParams.bottomMargin = (height == 0) ? 0 : Math.round(res.getDimension(R.dimen.card_content_padding) - res.getDimension(R.dimen.card_ad_padding));

        // In recipe detail the ad is spaced equally above and below.
        if (isRecipeDetail) {
            layoutParams.topMargin = layoutParams.bottomMargin;
        }

        bannerView.setLayoutParams(layoutParams);

    }

    public void onDestroy() {
        bannerView.onDestroy();
    }

}
