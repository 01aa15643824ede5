/*
 * Base for paged RecyclerView lists whose last row reports load state. Subclasses supply item rows
 * through onCreateItemViewHolder and onBindItemViewHolder and never handle the extra row. The
 * count is the list size plus one, and positions past the items map to the single indicator holder
 * built in the constructor. The three paging callbacks switch that holder between its loading,
 * retry and end-of-feed layouts.
 */
package at.belsatro.rezepte;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;
import at.belsatro.rezepte.ui.viewholders.LoadingIndicatorViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one row after the items (view type -1) that shows loading, tap-to-retry or
 * end of feed. Its retry posts a NetworkRetryEvent for the given load enum.
 */
public abstract class LoadingIndicatorAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Subclasses must not return -1 for their own rows, or those rows would be handed the
     * indicator holder.
     */
    protected static final int VIEW_TYPE_LOADING_INDICATOR = -1;

    /**
     * setItemList replaces this by reference, so later edits to the caller's list show here.
     * Nothing in this class calls notify, so refreshing the view is the caller's job.
     */
    protected List<T> itemList = new ArrayList<>();
    protected LoadingIndicatorViewHolder mLoadingIndicatorViewHolder;

    public LoadingIndicatorAdapter(ViewGroup parent, BelsatroLoadDataEnum belsatroLoadDataEnum) {
        this(parent, belsatroLoadDataEnum, null);
    }

    public LoadingIndicatorAdapter(ViewGroup parent, SocialLoadDataEnum socialLoadDataEnum) {
        this(parent, null, socialLoadDataEnum);
    }

    private LoadingIndicatorAdapter(ViewGroup parent, BelsatroLoadDataEnum belsatroLoadDataEnum,
            SocialLoadDataEnum socialLoadDataEnum) {
        // Inflated once, without attaching, using the parent's context. One of the two enums is
        // always passed as null by the public constructors.
        mLoadingIndicatorViewHolder = new LoadingIndicatorViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_loading_indicator, parent, false),
                belsatroLoadDataEnum, socialLoadDataEnum);
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns the one indicator holder each time instead of inflating a new one.
        return viewType == VIEW_TYPE_LOADING_INDICATOR ? mLoadingIndicatorViewHolder
                : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Compares by identity, which works because only one indicator holder exists.
        if (holder == mLoadingIndicatorViewHolder) {
            mLoadingIndicatorViewHolder.bind();
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, positions 0 to 2 give type 0 and position 3 gives -1. An empty list
        // shows only the indicator, at position 0.
        return position < itemList.size() ? 0 : VIEW_TYPE_LOADING_INDICATOR;
    }

    @Override
    public int getItemCount() {
        return itemList.size() + 1;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
    }

    public void onPagingEndOfFeed() {
        // Passes whether any items were loaded, so the holder can tell an empty feed from one that
        // simply ended.
        mLoadingIndicatorViewHolder.enableEndOfFeedLayout(!itemList.isEmpty());
    }

    public void onPagingNetworkRetry() {
        mLoadingIndicatorViewHolder.enableLoadingLayout();
    }

    public void onPagingRetrofitError() {
        mLoadingIndicatorViewHolder.enableRetryLayout();
    }
}
