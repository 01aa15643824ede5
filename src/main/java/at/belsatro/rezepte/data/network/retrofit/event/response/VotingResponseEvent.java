/*
 * Holds the Voting it is given and returns it unchanged from getVoting(). Nothing is checked, so
 * the value may be null.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.model.rest.activity.voting.Voting;

public class VotingResponseEvent {
    private Voting voting;

    public VotingResponseEvent(Voting voting) {
        this.voting = voting;
    }

    public Voting getVoting() {
        return voting;
    }
}
