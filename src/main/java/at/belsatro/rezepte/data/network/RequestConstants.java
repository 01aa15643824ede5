/*
 * String keys used as query, form-field and multipart names in requests to the recipe and social
 * backends. Endpoint annotations that reference a constant pick up a change here, but several
 * endpoints in the API interfaces write their parameter names as literals and would not. Keys are
 * grouped by the request family that sends them.
 */
package at.belsatro.rezepte.data.network;

public class RequestConstants {

    // Post parameter
    public static final String IMAGE_FILE = "image_file";
    public static final String EMAIL = "email";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String GENDER = "gender";
    public static final String CURRENT_PASSWORD = "current_password";
    public static final String IMAGE_ID = "image_id";
    public static final String VOTE_ID = "vote_id";
    public static final String TEST_DEVICE = "test_device";
    public static final String FACEBOOK_TOKEN = "facebook_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String GRANT_TYPE = "grant_type";
    /**
     * Despite its constant name, the wire key is just "id". The notification subscribe and
     * unsubscribe calls both send their token under it.
     */
    public static final String GCM_ID = "id";
    public static final String ANY_ID = "any_id";
    public static final String DEVICE = "device";
    public static final String ARTICLE_ID = "article_id";

    //Theme & Category & Recipe parameter
    public static final String API_CATEGORY_ID = "api_category_id";
    public static final String RECIPE_ID = "recipe_id";
    public static final String THEME_ID = "theme_id";

    //UserAction
    public static final String USER_ACTION = "user_action";
    public static final String ACTIVITY_ID = "activity_id";

    //Search Parameter
    public static final String QUERY = "query";
    public static final String LIMIT = "limit"; // Limited requests
    public static final String OFFSET = "offset"; // Pagination

    //Report Parameter
    public static final String ANSWER_LIST = "answer_list";
    public static final String REPORT_REASON = "report_reason";

    //Username & category generiration
    public static final String NAME = "name";
    /**
     * The social activity listing uses this as an Integer query filter.
     */
    public static final String CATEGORY = "category";
    public static final String ORDER = "order";

    //Pagination
    public static final String PAGE = "page";
}
