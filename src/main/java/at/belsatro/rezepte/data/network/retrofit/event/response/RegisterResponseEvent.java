/*
 * A typed wrapper that hands a RegisterResponse to the AbstractResponseEvent constructor and adds
 * no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.RegisterResponse;

public class RegisterResponseEvent extends AbstractResponseEvent<RegisterResponse> {
    public RegisterResponseEvent(RegisterResponse response) {
        super(response);
    }
}
