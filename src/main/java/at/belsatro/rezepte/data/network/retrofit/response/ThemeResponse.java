/*
 * Standard response envelope whose data field Gson parses into a list of Theme entries.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.theme.Theme;

import java.util.ArrayList;

public class ThemeResponse extends BelsatroAbstractResponse<ArrayList<Theme>> {}
