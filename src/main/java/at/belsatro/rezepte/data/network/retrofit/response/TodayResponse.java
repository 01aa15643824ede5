/*
 * Standard response envelope whose data field Gson parses into a list of Today entries.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.Today;

import java.util.ArrayList;

public class TodayResponse extends BelsatroAbstractResponse<ArrayList<Today>> {}
