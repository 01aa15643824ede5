/*
 * A typed wrapper that passes a UserActionResponse to the AbstractResponseEvent constructor and
 * adds no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.UserActionResponse;

public class UserActionResponseEvent extends AbstractResponseEvent<UserActionResponse> {
    public UserActionResponseEvent(UserActionResponse response) {
        super(response);
    }
}
