/*
 * Delivers a list of activity items together with a refresh flag, which the receiver reads through
 * isRefresh(). The list reference is stored exactly as passed, not copied.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;

import java.util.List;

public class ActivitiesResponseEvent {
    private List<ActivityItem> activityList;
    private boolean refresh;

    public ActivitiesResponseEvent(List<ActivityItem> activityItems, boolean refresh) {
        this.activityList = activityItems;
        this.refresh = refresh;
    }

    public List<ActivityItem> getActivityList() {
        return activityList;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
