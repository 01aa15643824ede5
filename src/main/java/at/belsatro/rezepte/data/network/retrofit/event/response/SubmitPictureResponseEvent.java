/*
 * Holds the VotingImage it is given and returns it unchanged. Nothing is checked, so the value may
 * be null.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.model.rest.activity.voting.VotingImage;

public class SubmitPictureResponseEvent {
    private VotingImage votingImage;

    public SubmitPictureResponseEvent(VotingImage votingImage) {
        this.votingImage = votingImage;
    }

    public VotingImage getVotingImage() {
        return votingImage;
    }
}
