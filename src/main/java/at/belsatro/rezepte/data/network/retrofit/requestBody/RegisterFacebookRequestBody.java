/*
 * Request body wrapping a single Facebook access token, which Gson sends under the JSON key
 * "facebook_token".
 */
package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.annotations.SerializedName;

public class RegisterFacebookRequestBody {

    @SerializedName("facebook_token")
    private final String facebookToken;

    public RegisterFacebookRequestBody(String facebookToken) {
        this.facebookToken = facebookToken;
    }
}
