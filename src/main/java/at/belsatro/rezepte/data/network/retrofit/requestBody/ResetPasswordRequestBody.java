/*
 * Request body carrying only an email address, sent as a JSON object with the key "email".
 */
package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequestBody {

    @SerializedName("email")
    private final String email;

    public ResetPasswordRequestBody(String email) {
        this.email = email;
    }
}
