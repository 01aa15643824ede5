/*
 * Holds a PostVoteResponse in its own field rather than extending AbstractResponseEvent, and
 * returns it unchanged.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.PostVoteResponse;

public class PostVoteResponseEvent {
    private PostVoteResponse postVoteResponse;

    public PostVoteResponseEvent(PostVoteResponse postVoteResponse) {
        this.postVoteResponse = postVoteResponse;
    }

    public PostVoteResponse getPostVoteResponse() {
        return postVoteResponse;
    }
}
