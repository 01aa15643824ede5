/*
 * A typed wrapper that hands a ThemeResponse to the AbstractResponseEvent constructor and adds
 * nothing else.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.ThemeResponse;

public class ThemeResponseEvent extends AbstractResponseEvent<ThemeResponse> {
    public ThemeResponseEvent(ThemeResponse response) {
        super(response);
    }
}
