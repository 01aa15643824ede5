/*
 * Turns a list of ActivityItem into cards, built on LoadingIndicatorAdapter, which receives the
 * list's RecyclerView and the GET_ACTIVITIES load type.
 */
package at.belsatro.rezepte.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import at.belsatro.rezepte.LoadingIndicatorAdapter;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;
import at.belsatro.rezepte.utils.Utils;

/**
 * Adapter for activity items.
 */
class ActivityItemsAdapter extends LoadingIndicatorAdapter<ActivityItem> {

    static final int VIEW_TYPE_ACTIVITY_ITEM = 1;

    public ActivityItemsAdapter(RecyclerView recyclerView) {
        super(recyclerView, SocialLoadDataEnum.GET_ACTIVITIES);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates view_activity_item and wraps it in a new holder, which takes its fragment
        // manager from the inflated view's context.
        return Utils.createViewHolder(
                parent, R.layout.view_activity_item, itemView -> new ActivityItemViewHolder(itemView));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the data get -1 so they can be told apart from items; with 3 items,
        // position 3 returns -1.
        return position < itemList.size() ? VIEW_TYPE_ACTIVITY_ITEM : -1;
    }

    /**
     * Casts and reads the list without a position check, so it must only receive positions below
     * itemList.size().
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ActivityItemViewHolder) holder).bind(itemList.get(position));
    }
}
