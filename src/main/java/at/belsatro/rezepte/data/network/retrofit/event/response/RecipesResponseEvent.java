/*
 * A typed wrapper that hands a RecipesResponse to the AbstractResponseEvent constructor and adds
 * no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.RecipesResponse;

public class RecipesResponseEvent extends AbstractResponseEvent<RecipesResponse> {
    public RecipesResponseEvent(RecipesResponse recipesResponse) {
        super(recipesResponse);
    }
}
