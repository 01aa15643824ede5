/*
 * A typed wrapper that hands a NotificationsUnsubscribeResponse to the AbstractResponseEvent
 * constructor. Unlike the subscribe event, it carries no token.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.NotificationsUnsubscribeResponse;

public class NotificationsUnsubscribeResponseEvent extends AbstractResponseEvent<NotificationsUnsubscribeResponse> {
    public NotificationsUnsubscribeResponseEvent(NotificationsUnsubscribeResponse response) {
        super(response);
    }
}
