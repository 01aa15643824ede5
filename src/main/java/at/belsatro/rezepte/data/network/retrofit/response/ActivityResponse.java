/*
 * Social-style response with a success flag, whose data field Gson parses into a list of activity
 * items.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;

import java.util.List;

public class ActivityResponse extends SocialAbstractResponse<List<ActivityItem>> {}
