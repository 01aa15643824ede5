/*
 * Pauses Picasso requests tagged with getTag() while a RecyclerView is dragged, and resumes them
 * when scrolling stops. If enabled, a settling fling resumes them after SETTLING_DELAY ms instead
 * of waiting for idle. The Picasso instance and tag are static, so all listeners pause and resume
 * the same requests.
 */
package at.belsatro.rezepte.ui.core.listeners;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.Picasso;

/**
 * Handles pausing of loading all images while scrolling and resuming on not scrolling mode
 */
public class PicassoOnScrollListener extends RecyclerView.OnScrollListener {
    private static Object sTag = new Object();
    private static Picasso sPicasso = null;
    private static final int SETTLING_DELAY = 500;
    private Handler handler = new Handler();
    /**
     * Posted on settling. Going idle or dragging again within 500 ms removes it before it runs.
     */
    private Runnable settlingResumeRunnable = () -> sPicasso.resumeTag(sTag);
    private boolean mResumeOnStateSettling;

    public PicassoOnScrollListener(final Context context, boolean resumeOnStateSettling) {
        if (sPicasso == null) {
            sPicasso = Picasso.with(context);
        }
        mResumeOnStateSettling = resumeOnStateSettling;
    }

    public PicassoOnScrollListener(final Context context) {
        this(context, true);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // Suspend loading when scrolling
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            handler.removeCallbacks(settlingResumeRunnable);
            sPicasso.resumeTag(sTag);
        } else {
            if (mResumeOnStateSettling && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                // Nothing is paused here; a pause from an earlier drag stays until this delayed
                // resume or until idle.
                handler.postDelayed(settlingResumeRunnable, SETTLING_DELAY);
            } else {
                handler.removeCallbacks(settlingResumeRunnable);
                sPicasso.pauseTag(sTag);
            }
        }
    }

    public static Object getTag() {
        return sTag;
    }

}
