/*
 * Social response carrying a success flag and a Vote object as its data.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.activity.voting.Vote;

public class PostVoteResponse extends SocialAbstractResponse<Vote> {}
