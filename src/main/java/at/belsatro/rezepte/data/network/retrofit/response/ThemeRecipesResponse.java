/*
 * Built in code rather than by Gson: it copies meta, pagination and errors from a RecipesResponse
 * and replaces data with a Response that pairs that recipe list with a theme id. The list
 * reference is shared with the source response, not copied.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import java.util.ArrayList;

public class ThemeRecipesResponse extends BelsatroAbstractResponse<ThemeRecipesResponse.Response> {

    /**
     * The response must be non-null; a null data list from it passes through as a null recipe
     * list.
     */
    public ThemeRecipesResponse(RecipesResponse response, int themeId) {
        this.data = new Response(this, response.getData(), themeId);
        this.meta = response.getMeta();
        this.pagination = response.getPagination();
        this.errors = response.getErrors();
    }

    public static class Response {

        /**
         * Back-reference to the enclosing response, so code holding only the data can still reach
         * its meta, errors and pagination.
         */
        final ThemeRecipesResponse outer;

        private ArrayList<Recipe> recipeList;
        private int themeId;

        public Response(ThemeRecipesResponse outer, ArrayList<Recipe> recipeList, int themeId) {
            this.outer = outer;
            this.recipeList = recipeList;
            this.themeId = themeId;
        }

        public ArrayList<Recipe> getRecipeList() {
            return recipeList;
        }


        public int getThemeId() {
            return themeId;
        }
    }
}
