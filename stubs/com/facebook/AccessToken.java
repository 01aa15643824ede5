// Stand-in for the Facebook SDK's AccessToken (sign-in service, not rebuilt): the token string only.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
