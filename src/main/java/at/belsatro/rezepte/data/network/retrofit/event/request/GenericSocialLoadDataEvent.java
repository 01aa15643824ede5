/*
 * Pairs a SocialLoadDataEnum request kind with an optional Serializable payload. Because both
 * parts are serializable, the whole event can be Java-serialized as long as the payload
 * serializes.
 */
package at.belsatro.rezepte.data.network.retrofit.event.request;

import java.io.Serializable;

/**
 * Generic event to load data from the social api.
 */
public class GenericSocialLoadDataEvent<T extends Serializable> implements Serializable {
    private SocialLoadDataEnum mDataEnum;
    /**
     * Package-private and not final, so code in the same package can replace the payload after
     * construction.
     */
    T mRequestData;

    public GenericSocialLoadDataEvent(SocialLoadDataEnum enm, T requestData) {
        mDataEnum = enm;
        mRequestData = requestData;
    }

    /**
     * For request kinds that need no payload. getRequestData() then returns null.
     */
    public GenericSocialLoadDataEvent(SocialLoadDataEnum enm) {
        mDataEnum = enm;
        mRequestData = null;
    }

    public T getRequestData() {
        return mRequestData;
    }

    public SocialLoadDataEnum getDataEnum() {
        return mDataEnum;
    }

    @Override
    public String toString() {
        return "GenericSocialLoadDataEvent{" +
                "mDataEnum=" + mDataEnum +
                ", mRequestData=" + mRequestData +
                '}';
    }
}
