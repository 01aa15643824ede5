/*
 * Request body whose only field is a new password, which Gson writes under the JSON key
 * "password".
 */
package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.annotations.SerializedName;

public class UserProfileRequestBody {

    @SerializedName("password")
    private final String password;

    public UserProfileRequestBody(String newPassword) {
        this.password = newPassword;
    }
}
