package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.a.c_2;

/**
 * Holds only the email string; no format or null check happens here.
 */
public class ResetPasswordRequestBody {

    @c_2(a = "email")
    private final String email;

    public ResetPasswordRequestBody(String email) {
        this.email = email;
    }
}
