/*
 * Wraps a NotificationsSubscribeResponse through AbstractResponseEvent, and additionally carries
 * the token string the caller supplied, which is readable through getToken().
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.NotificationsSubscribeResponse;

public class NotificationsSubscribeResponseEvent extends AbstractResponseEvent<NotificationsSubscribeResponse> {

    private String token;

    public NotificationsSubscribeResponseEvent(NotificationsSubscribeResponse response, String token) {
        super(response);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
