/*
 * Watches a RecyclerView's scrolling and, once the visible window reaches the last or
 * second-to-last item, calls a callback once to ask for the next page. The owner arms and disarms
 * loading through setShouldLoadOnScrollEnd. Each trigger disarms it, so the owner must re-arm it
 * after a page arrives. Each trigger also sets showLoadingIndicator, which the owner clears
 * itself.
 */
package at.belsatro.rezepte.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class PagingOnScrollListener extends RecyclerView.OnScrollListener {

    private final OnSendNextRequestListener listener;
    private final RecyclerView.LayoutManager layoutManager;
    private final LinearLayoutManager linearLayoutManager;
    private final StaggeredGridLayoutManager staggeredGridLayoutManager;
    private boolean shouldLoadOnScrollEnd, showLoadingIndicator;

    public PagingOnScrollListener(RecyclerView.LayoutManager layoutManager, OnSendNextRequestListener listener) {
        super();
        this.listener = listener;
        this.layoutManager = layoutManager;

        // GridLayoutManager extends LinearLayoutManager, so a grid takes this branch; afterwards
        // exactly one of the two typed fields is non-null.
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
            staggeredGridLayoutManager = null;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            linearLayoutManager = null;
        } else
            throw new UnsupportedOperationException(layoutManager.getClass().getSimpleName() +
                    " not supported");
    }

    /**
     * A listener for a recreated view, which goes on paging where the previous one (if any) stood.
     */
    public PagingOnScrollListener(RecyclerView.LayoutManager layoutManager, OnSendNextRequestListener listener,
            PagingOnScrollListener previous) {
        this(layoutManager, listener);
        // Only the armed flag is carried over; showLoadingIndicator starts false in the new
        // listener.
        if (previous != null) {
            shouldLoadOnScrollEnd = previous.shouldLoadOnScrollEnd;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (shouldLoadOnScrollEnd) {

            // getChildCount counts the attached child views, partly visible ones included, so this
            // is the size of the visible window.
            final int visibleItemCount = layoutManager.getChildCount();
            final int totalItemCount = layoutManager.getItemCount();

            final int firstVisibleItem;
            // For a staggered grid only the first span's position is used; passing null lets the
            // manager allocate the result array.
            if (linearLayoutManager != null)
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            else
                firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];

            // Near the end of the list: request the next page once
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount - 1) {
                // Example: with 20 items, the first visible at 12 and 7 children, 12 + 7 = 19 >=
                // 19, so the request fires. Disarming first keeps later scroll events from sending
                // it again before the page arrives.
                shouldLoadOnScrollEnd = false;
                showLoadingIndicator = true;
                listener.onSendNextRequest();
            }
        }
    }

    public boolean isShouldLoadOnScrollEnd() {
        return shouldLoadOnScrollEnd;
    }

    public void setShouldLoadOnScrollEnd(boolean shouldLoadOnScrollEnd) {
        this.shouldLoadOnScrollEnd = shouldLoadOnScrollEnd;
    }

    public boolean isShowLoadingIndicator() {
        return showLoadingIndicator;
    }

    public void setShowLoadingIndicator(boolean showLoadingIndicator) {
        this.showLoadingIndicator = showLoadingIndicator;
    }

    public interface OnSendNextRequestListener {
        void onSendNextRequest();
    }
}
