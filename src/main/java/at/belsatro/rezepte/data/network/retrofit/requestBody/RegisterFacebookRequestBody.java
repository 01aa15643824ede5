package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.a.c_2;

/**
 * Holds only the token string, stored as given without any checks.
 */
public class RegisterFacebookRequestBody {

    @c_2(a = "facebook_token")
    private final String facebookToken;

    public RegisterFacebookRequestBody(String facebookToken) {
        this.facebookToken = facebookToken;
    }
}
