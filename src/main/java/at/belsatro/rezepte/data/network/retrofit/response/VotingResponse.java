/*
 * Social response carrying a success flag and a Voting object as its data.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.activity.voting.Voting;

public class VotingResponse extends SocialAbstractResponse<Voting> {}
