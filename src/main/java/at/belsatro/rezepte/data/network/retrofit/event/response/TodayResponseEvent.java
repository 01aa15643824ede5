/*
 * A typed wrapper that hands a TodayResponse to the AbstractResponseEvent constructor and adds
 * nothing else.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.TodayResponse;

public class TodayResponseEvent extends AbstractResponseEvent<TodayResponse> {
    public TodayResponseEvent(TodayResponse todayResponse) {
        super(todayResponse);
    }
}
