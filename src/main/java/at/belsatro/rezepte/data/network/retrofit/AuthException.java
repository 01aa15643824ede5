/*
 * Checked exception that carries an unsuccessful Retrofit response, so a catch block can report
 * it.
 */
package at.belsatro.rezepte.data.network.retrofit;

import retrofit2.Response;

class AuthException extends Exception {

    private Response response;

    public AuthException(Response response_) {
        response = response_;
    }

    public Response getResponse() {
        return response;
    }
}
