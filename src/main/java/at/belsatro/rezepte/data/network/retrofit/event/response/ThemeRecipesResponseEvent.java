/*
 * A typed wrapper that passes a ThemeRecipesResponse to the AbstractResponseEvent constructor and
 * adds no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.ThemeRecipesResponse;

public class ThemeRecipesResponseEvent extends AbstractResponseEvent<ThemeRecipesResponse> {
    public ThemeRecipesResponseEvent(ThemeRecipesResponse response) {
        super(response);
    }
}
