/*
 * Request body that Gson turns into a JSON object holding one string under the key "id".
 */
package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.annotations.SerializedName;

public class NotificationsUnsubscribeRequestBody {

    @SerializedName("id")
    private final String id;

    public NotificationsUnsubscribeRequestBody(String id) {
        this.id = id;
    }
}
