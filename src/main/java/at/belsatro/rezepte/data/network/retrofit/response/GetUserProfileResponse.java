/*
 * Standard response envelope whose data field Gson parses into a user Profile.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.user.Profile;

public class GetUserProfileResponse extends BelsatroAbstractResponse<Profile> {}
