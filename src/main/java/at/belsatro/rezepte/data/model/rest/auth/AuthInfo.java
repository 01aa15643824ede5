/*
 * Gson target for the token answer, with SerializedName mapping the JSON's snake_case keys onto
 * the fields. A missing expires_in reads as 0, and a missing token reads as null.
 */
package at.belsatro.rezepte.data.model.rest.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth token answer; expiresIn is in seconds.
 */
public class AuthInfo {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("expires_in")
    private int expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
