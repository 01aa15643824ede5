/*
 * Two integer ids sent as a Gson JSON request body; both values are set once in the constructor
 * and never change.
 */
package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.annotations.SerializedName;

public class DummyRequestBody {

    @SerializedName("app_user_id")
    private final Integer appUserId;

    @SerializedName("another_id")
    private final Integer anotherId;

    public DummyRequestBody(Integer appUserId, Integer anotherId) {
        this.appUserId = appUserId;
        this.anotherId = anotherId;
    }
}
