/*
 * A typed wrapper that passes a PatchUserProfileResponse to the AbstractResponseEvent constructor
 * and adds no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.PatchUserProfileResponse;

public class PatchUserProfileResponseEvent extends AbstractResponseEvent<PatchUserProfileResponse> {
    public PatchUserProfileResponseEvent(PatchUserProfileResponse response) {
        super(response);
    }
}
