/*
 * Standard response envelope whose data field holds an AuthInfo object.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.auth.AuthInfo;

public class AuthenticationResponse extends BelsatroAbstractResponse<AuthInfo> {}
