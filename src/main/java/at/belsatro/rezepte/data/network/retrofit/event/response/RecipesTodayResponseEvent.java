/*
 * A typed wrapper that passes a RecipesTodayResponse to the AbstractResponseEvent constructor and
 * adds no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.RecipesTodayResponse;

public class RecipesTodayResponseEvent extends AbstractResponseEvent<RecipesTodayResponse> {
    public RecipesTodayResponseEvent(RecipesTodayResponse response) {
        super(response);
    }
}
