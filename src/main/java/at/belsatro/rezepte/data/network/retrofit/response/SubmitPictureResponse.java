/*
 * Social response carrying a success flag and a VotingImage object as its data.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.activity.voting.VotingImage;

public class SubmitPictureResponse extends SocialAbstractResponse<VotingImage> {}
