/*
 * Pairs a BelsatroLoadDataEnum request kind with an optional payload. The payload type is bounded
 * to Serializable, and enums serialize by default, so the whole event can be Java-serialized as
 * long as the payload serializes.
 */
package at.belsatro.rezepte.data.network.retrofit.event.request;

import java.io.Serializable;

/**
 * Generic event to load data from the server api.
 */
public class GenericBelsatroLoadDataEvent<T extends Serializable> implements Serializable {
    private BelsatroLoadDataEnum mDataEnum;
    /**
     * Package-private and not final, so code in the same package can replace the payload after
     * construction.
     */
    T mRequestData;

    public GenericBelsatroLoadDataEvent(BelsatroLoadDataEnum enm, T requestData) {
        mDataEnum = enm;
        mRequestData = requestData;
    }

    /**
     * For request kinds that need no payload. getRequestData() then returns null.
     */
    public GenericBelsatroLoadDataEvent(BelsatroLoadDataEnum enm) {
        mDataEnum = enm;
        mRequestData = null;
    }

    public T getRequestData() {
        return mRequestData;
    }

    public BelsatroLoadDataEnum getDataEnum() {
        return mDataEnum;
    }

    @Override
    public String toString() {
        return "GenericBelsatroLoadDataEvent{" +
                "mDataEnum=" + mDataEnum +
                ", mRequestData=" + mRequestData +
                '}';
    }
}
