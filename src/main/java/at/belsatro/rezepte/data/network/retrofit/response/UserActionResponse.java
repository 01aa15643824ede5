/*
 * Standard response envelope whose data field Gson parses into a Points object.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.action.Points;

public class UserActionResponse extends BelsatroAbstractResponse<Points> {}
