/*
 * Adapts Retrofit's callback so that subclasses only handle successful responses. A 2xx response
 * is passed to success. An HTTP error status, or a failure before any response, is posted as a
 * RetrofitErrorEvent on the app-wide bus, tagged with the two enums given at construction.
 */
package at.belsatro.rezepte.data.network.retrofit;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractCallback<T> implements Callback<T> {

    /**
     * Either enum may be null. Both are handed unchanged to every error event so listeners can
     * tell which load failed.
     */
    BelsatroLoadDataEnum mBelsatroLoadDataEnum = null;
    SocialLoadDataEnum mSocialLoadDataEnum = null;

    public AbstractCallback(BelsatroLoadDataEnum loadDataEnum, SocialLoadDataEnum socialloadDataEnum) {
        mBelsatroLoadDataEnum = loadDataEnum;
        mSocialLoadDataEnum = socialloadDataEnum;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // For responses without content, such as 204, Retrofit gives a null body, so success
            // must tolerate null.
            success(response.body(), response);
        } else {
            BelsatroApp.getBus().post(new RetrofitErrorEvent(response, mBelsatroLoadDataEnum, mSocialLoadDataEnum));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Retrofit calls this for network errors, timeouts and response conversion failures.
        BelsatroApp.getBus().post(new RetrofitErrorEvent(t, mBelsatroLoadDataEnum, mSocialLoadDataEnum));
    }

    public abstract void success(T body, Response<T> response);
}
