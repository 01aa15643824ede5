/*
 * Social response carrying a success flag and a list of SocialFeed entries as its data.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.feed.SocialFeed;

import java.util.ArrayList;

public class SocialFeedResponse extends SocialAbstractResponse<ArrayList<SocialFeed>> {}
