/*
 * Standard response envelope whose data field Gson parses into a list of Autosuggest entries.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.autosuggest.Autosuggest;

import java.util.ArrayList;

public class AutosuggestResponse extends BelsatroAbstractResponse<ArrayList<Autosuggest>> {}
