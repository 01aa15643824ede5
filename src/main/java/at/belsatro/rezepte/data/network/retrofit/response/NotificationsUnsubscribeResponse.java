/*
 * Standard response envelope whose data field is typed as a list of EmptyModel objects.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.EmptyModel;

import java.util.ArrayList;

public class NotificationsUnsubscribeResponse extends BelsatroAbstractResponse<ArrayList<EmptyModel>> {}
