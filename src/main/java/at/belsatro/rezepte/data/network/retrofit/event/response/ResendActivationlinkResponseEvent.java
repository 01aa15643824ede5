/*
 * A typed wrapper that passes a ResendActivationlinkResponse to the AbstractResponseEvent
 * constructor and adds no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.ResendActivationlinkResponse;

public class ResendActivationlinkResponseEvent extends AbstractResponseEvent<ResendActivationlinkResponse> {
    public ResendActivationlinkResponseEvent(ResendActivationlinkResponse response) {
        super(response);
    }
}
