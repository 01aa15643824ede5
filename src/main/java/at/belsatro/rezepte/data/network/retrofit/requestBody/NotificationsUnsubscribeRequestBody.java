package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.a.c_2;

/**
 * Carries a single id string, stored as given with no null check.
 */
public class NotificationsUnsubscribeRequestBody {

    @c_2(a = "id")
    private final String id;

    public NotificationsUnsubscribeRequestBody(String id) {
        this.id = id;
    }
}
