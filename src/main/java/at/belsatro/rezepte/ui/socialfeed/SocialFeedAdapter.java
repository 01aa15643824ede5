/*
 * Shows social feed entries in a RecyclerView, on top of a base adapter that also handles a
 * loading indicator row. The adapter displays the list that the fragment hands it. Positions
 * inside the item list get one view type and inflate the feed card layout into a
 * SocialFeedViewHolder. Binding casts the holder back and passes it the entry at that position.
 */
package at.belsatro.rezepte.ui.socialfeed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import at.belsatro.rezepte.LoadingIndicatorAdapter;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.feed.SocialFeed;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;
import at.belsatro.rezepte.utils.Utils;

public class SocialFeedAdapter extends LoadingIndicatorAdapter<SocialFeed> {

    /**
     * Reported for every position below itemList.size(). Any other position reports -1.
     */
    static final int VIEW_TYPE_SOCIAL_FEED = 1;

    public SocialFeedAdapter(ViewGroup recyclerView) {
        super(recyclerView, SocialLoadDataEnum.GET_SOCIAL_FEED_ENTRIES);
    }


    @Override
    public int getItemViewType(int position) {
        // positions past the feed items belong to the loading indicator row
        return (position < itemList.size()) ? VIEW_TYPE_SOCIAL_FEED : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return Utils.createViewHolder(parent, R.layout.adapter_item_socialfeed, new Utils.Func1() {
            @Override
            public Object call(Object itemView) {
                return new SocialFeedViewHolder((View) itemView);
            }
        });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SocialFeedViewHolder socialFeedViewHolder = (SocialFeedViewHolder) holder;
        // Indexes itemList directly, so position must lie inside the item list.
        socialFeedViewHolder.bind(itemList.get(position));
    }
}
