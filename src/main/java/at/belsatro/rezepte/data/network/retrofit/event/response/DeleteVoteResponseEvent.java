/*
 * Holds a DeleteVoteResponse in its own field rather than extending AbstractResponseEvent, and
 * returns it unchanged from the getter.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.DeleteVoteResponse;

public class DeleteVoteResponseEvent {
    private DeleteVoteResponse deleteVoteResponse;

    public DeleteVoteResponseEvent(DeleteVoteResponse deleteVoteResponse) {
        this.deleteVoteResponse = deleteVoteResponse;
    }

    public DeleteVoteResponse getDeleteVoteResponse() {
        return deleteVoteResponse;
    }
}
