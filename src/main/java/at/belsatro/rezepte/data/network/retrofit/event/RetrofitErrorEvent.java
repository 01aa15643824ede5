/*
 * Describes a failed Retrofit call in one of two forms. One constructor stores a Throwable and the
 * other stores a Response, and whichever was not passed stays null, so callers should check
 * hasResponse() before using getResponse(). Both load-type enums are stored, and either may be
 * null, so one event type can report errors for requests of both enum kinds.
 */
package at.belsatro.rezepte.data.network.retrofit.event;

import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;

import retrofit2.Response;

public class RetrofitErrorEvent {
    Throwable mThrowable = null;
    Response mResponse = null;
    BelsatroLoadDataEnum mBelsatroLoadDataEnum = null;
    SocialLoadDataEnum mSocialLoadDataEnum = null;

    public RetrofitErrorEvent(Throwable throwable, BelsatroLoadDataEnum loadDataEnum,
            SocialLoadDataEnum socialLoadDataEnum) {
        this.mThrowable = throwable;
        this.mBelsatroLoadDataEnum = loadDataEnum;
        this.mSocialLoadDataEnum = socialLoadDataEnum;
    }

    public RetrofitErrorEvent(Response response, BelsatroLoadDataEnum loadData,
            SocialLoadDataEnum socialLoadDataEnum) {
        this.mResponse = response;
        this.mBelsatroLoadDataEnum = loadData;
        this.mSocialLoadDataEnum = socialLoadDataEnum;
    }

    public Throwable getError() {
        return mThrowable;
    }

    public boolean hasResponse() {
        return mResponse != null;
    }

    public Response getResponse() {
        return mResponse;
    }

    /**
     * Reads the URL from the raw OkHttp request behind the Retrofit response, and returns null for
     * events built from a Throwable.
     */
    public String getRequestUrl() {
        return mResponse != null ? mResponse.raw().request().url().toString() : null;
    }

    public BelsatroLoadDataEnum getBelsatroLoadDataEnum() {
        return mBelsatroLoadDataEnum;
    }

    public SocialLoadDataEnum getSocialLoadDataEnum() {
        return mSocialLoadDataEnum;
    }
}
