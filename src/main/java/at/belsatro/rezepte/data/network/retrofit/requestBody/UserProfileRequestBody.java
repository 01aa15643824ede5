package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.a.c_2;

public class UserProfileRequestBody {

    @c_2(a = "password")
    private final String password;

    /**
     * The parameter is newPassword, but it is stored under the password key.
     */
    public UserProfileRequestBody(String newPassword) {
        this.password = newPassword;
    }
}
