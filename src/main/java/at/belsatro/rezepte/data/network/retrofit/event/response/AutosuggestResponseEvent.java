/*
 * A typed wrapper that passes an AutosuggestResponse to the AbstractResponseEvent constructor and
 * adds no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.AutosuggestResponse;

public class AutosuggestResponseEvent extends AbstractResponseEvent<AutosuggestResponse> {
    public AutosuggestResponseEvent(AutosuggestResponse autosuggestResponse) {
        super(autosuggestResponse);
    }
}
