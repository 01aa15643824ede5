/*
 * A typed wrapper that passes a GetUserProfileResponse to the AbstractResponseEvent constructor
 * and adds no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.GetUserProfileResponse;

public class GetUserProfileResponseEvent extends AbstractResponseEvent<GetUserProfileResponse> {
    public GetUserProfileResponseEvent(GetUserProfileResponse response) {
        super(response);
    }
}
