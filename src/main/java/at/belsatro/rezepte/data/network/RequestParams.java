package at.belsatro.rezepte.data.network;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Named parameters of one request. Serializable, as events and bundles carry it whole; a key
 * that was never put reads as null.
 */
public class RequestParams implements Serializable {

    private final HashMap<String, Object> params = new HashMap<>();

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public String getStringParam(String key) {
        return (String) params.get(key);
    }

    public Integer getIntegerParam(String key) {
        return (Integer) params.get(key);
    }

    public <T> T getParam(String key, Class<T> type) {
        return type.cast(params.get(key));
    }

    @Override
    public String toString() {
        return "RequestParams" + params;
    }
}
