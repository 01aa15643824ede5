/*
 * Standard response envelope whose data field Gson parses into a list of recipes;
 * ThemeRecipesResponse wraps it.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import java.util.ArrayList;

public class RecipesResponse extends BelsatroAbstractResponse<ArrayList<Recipe>> {}
