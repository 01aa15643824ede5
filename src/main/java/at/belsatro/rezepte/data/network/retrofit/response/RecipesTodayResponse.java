/*
 * Standard envelope with a recipe list as data, the same shape as RecipesResponse but declared as
 * a separate type.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import java.util.ArrayList;

public class RecipesTodayResponse extends BelsatroAbstractResponse<ArrayList<Recipe>> {}
