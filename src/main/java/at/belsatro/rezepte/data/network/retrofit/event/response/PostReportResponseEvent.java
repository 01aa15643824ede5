/*
 * Holds a PostReportResponse in its own field rather than extending AbstractResponseEvent, and
 * returns it unchanged from the getter.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.PostReportResponse;

public class PostReportResponseEvent {
    private PostReportResponse postReportResponse;

    public PostReportResponseEvent(PostReportResponse postReportResponse) {
        this.postReportResponse = postReportResponse;
    }

    public PostReportResponse getPostReportResponse() {
        return postReportResponse;
    }
}
