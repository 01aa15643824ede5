/*
 * Delivers a list of social feed entries together with a refresh flag. The list reference is
 * stored as passed, not copied, and is returned by getFeedList().
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.model.rest.feed.SocialFeed;

import java.util.List;

public class SocialFeedResponseEvent {
    private List<SocialFeed> socialFeedList;
    private boolean refresh;

    public SocialFeedResponseEvent(List<SocialFeed> socialFeeds, boolean refresh) {
        this.socialFeedList = socialFeeds;
        this.refresh = refresh;
    }

    public List<SocialFeed> getFeedList() {
        return socialFeedList;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
