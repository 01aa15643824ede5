/*
 * Simpler generic envelope than BelsatroAbstractResponse: Gson fills a success flag and a payload
 * typed by the subclass, with no meta, errors or pagination; a missing "success" key reads as
 * false.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import com.google.gson.annotations.SerializedName;

public abstract class SocialAbstractResponse<T> {

    @SerializedName("success")
    protected boolean success;

    @SerializedName("data")
    protected T data;

    public SocialAbstractResponse() {
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
