/*
 * Generic JSON envelope that Gson fills when it deserializes a response: the payload goes into
 * data, which each subclass types through its type argument, alongside meta, a list of errors and
 * pagination. A subclass fixes T, for example a list of recipes, so Gson knows what to build for
 * "data". The fields are protected so a subclass constructor can fill them by hand, as
 * ThemeRecipesResponse does. A key missing from the JSON leaves its field null, or 0 or false for
 * a primitive.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public abstract class BelsatroAbstractResponse<T> {

    @SerializedName("data")
    protected T data;

    @SerializedName("meta")
    protected Meta meta;

    /**
     * Null rather than empty when the JSON has no "errors" key, so callers must check for null
     * before iterating.
     */
    @SerializedName("errors")
    protected ArrayList<Error> errors;

    @SerializedName("pagination")
    protected Pagination pagination;

    /**
     * No-arg constructor that Gson uses to create the instance before it fills the fields; it sets
     * nothing itself.
     */
    public BelsatroAbstractResponse() {
    }

    public T getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<Error> getErrors() {
        return errors;
    }

    public Pagination getPagination() {
        return pagination;
    }

    //
    // Errors
    //

    public static class Error {
        /**
         * Primitive int, so the value reads 0 when the JSON omits "code".
         */
        @SerializedName("code")
        protected int errorCode;

        @SerializedName("message")
        protected String errorMessage;

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    //
    // Meta
    //

    public static class Meta {

        /**
         * Kept as the raw number the server sends; this class does no unit conversion.
         */
        @SerializedName("timestamp")
        protected long timestamp;

        /**
         * Gson expects a number under "user" and stores it as a long id, not as a user object.
         */
        @SerializedName("user")
        protected long user;

        public long getTimestamp() {
            return timestamp;
        }

        public long getUser() {
            return user;
        }
    }

    //
    // Pagination
    //

    public static class Pagination {
        @SerializedName("totalPages")
        protected long totalPages;

        /**
         * Both link fields are null when the server sends no previous or next page URL.
         */
        @SerializedName("prevUrl")
        protected String prevUrl;

        @SerializedName("nextUrl")
        protected String nextUrl;

        /**
         * Defaults to false when the JSON omits "hasMore".
         */
        @SerializedName("hasMore")
        protected boolean hasMore;

        public long getTotalPages() {
            return totalPages;
        }

        public String getPrevUrl() {
            return prevUrl;
        }

        public String getNextUrl() {
            return nextUrl;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
