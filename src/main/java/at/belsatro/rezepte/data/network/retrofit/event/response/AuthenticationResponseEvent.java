/*
 * A typed wrapper that passes an AuthenticationResponse to the AbstractResponseEvent constructor
 * and adds no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.AuthenticationResponse;

public class AuthenticationResponseEvent extends AbstractResponseEvent<AuthenticationResponse> {
    public AuthenticationResponseEvent(AuthenticationResponse response) {
        super(response);
    }
}
