/*
 * A typed wrapper that passes a ResetPasswordResponse to the AbstractResponseEvent constructor and
 * adds no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.ResetPasswordResponse;

public class ResetPasswordResponseEvent extends AbstractResponseEvent<ResetPasswordResponse> {
    public ResetPasswordResponseEvent(ResetPasswordResponse response) {
        super(response);
    }
}
