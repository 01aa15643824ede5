/*
 * Declares the recipe backend's Retrofit endpoints, resolved against the base URL given when the
 * interface is built. Reads pass their options as query parameters, and writes send
 * form-url-encoded POST or PATCH fields. Each method returns an unexecuted Call that the caller
 * executes or enqueues, for example with an AbstractCallback. Retrofit omits null query and field
 * values, so nullable arguments act as optional filters.
 */
package at.belsatro.rezepte.data.network.retrofit;

import at.belsatro.rezepte.data.network.RequestConstants;
import at.belsatro.rezepte.data.network.retrofit.response.ArticleResponse;
import at.belsatro.rezepte.data.network.retrofit.response.AuthenticationResponse;
import at.belsatro.rezepte.data.network.retrofit.response.AutosuggestResponse;
import at.belsatro.rezepte.data.network.retrofit.response.CategoryResponse;
import at.belsatro.rezepte.data.network.retrofit.response.GetUserProfileResponse;
import at.belsatro.rezepte.data.network.retrofit.response.NotificationsSubscribeResponse;
import at.belsatro.rezepte.data.network.retrofit.response.NotificationsUnsubscribeResponse;
import at.belsatro.rezepte.data.network.retrofit.response.PatchUserProfileResponse;
import at.belsatro.rezepte.data.network.retrofit.response.RecipesResponse;
import at.belsatro.rezepte.data.network.retrofit.response.RegisterResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ResendActivationlinkResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ResetPasswordResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ThemeResponse;
import at.belsatro.rezepte.data.network.retrofit.response.TodayResponse;
import at.belsatro.rezepte.data.network.retrofit.response.UserActionResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IBelsatroApi {

    /**
     * Both filters are optional. getThemes(null, 7) requests theme?theme_id=7, and getThemes(null,
     * null) requests plain "theme".
     */
    @GET("theme")
    Call<ThemeResponse> getThemes(@Query(RequestConstants.API_CATEGORY_ID) String category,
                                  @Query(RequestConstants.THEME_ID) Integer themeId);

    @GET("category")
    Call<CategoryResponse> getCategories();

    /**
     * Page goes under the short key "p" as a string rather than under the PAGE constant.
     * getRecipes(null, 5, null, "2") requests recipe?id=5&p=2.
     */
    @GET("recipe")
    Call<RecipesResponse> getRecipes(@Query("query") String query,
                                     @Query("id") Integer id, @Query("theme_id") Integer themeId,
                                     @Query("p") String page);

    @GET("today")
    Call<TodayResponse> getToday(@Query("p") String page);

    @GET("autosuggest")
    Call<AutosuggestResponse> getAutosuggest(@Query("query") String query);

    @GET("article")
    Call<ArticleResponse> getArticle(@Query("id") Integer id);

    /**
     * One endpoint serves several grant types. Fields a grant does not use can be passed as null
     * and are left out of the body. The third argument is sent as the password field whatever its
     * parameter name says.
     */
    @FormUrlEncoded
    @POST("authenticate")
    Call<AuthenticationResponse> postAuthenticate(@Field("grant_type") String grantType, @Field("username") String user, @Field("password") String name, @Field("refresh_token") String refreshToken);

    @FormUrlEncoded
    @POST("register/facebook")
    Call<AuthenticationResponse> postRegisterFacebook(@Field("facebook_token") String fbToken);

    /**
     * Sends the device value, the token under "id", and a flag under the literal key "testdevice".
     */
    @FormUrlEncoded
    @POST("device/notifications/subscribe")
    Call<NotificationsSubscribeResponse> postNotificationsSubscribe(@Field("device") String device, @Field(RequestConstants.GCM_ID) String gcmId, @Field("testdevice") String on);

    /**
     * The token parameter is called anyId but is sent under the same "id" key as in subscribe.
     */
    @FormUrlEncoded
    @POST("device/notifications/unsubscribe")
    Call<NotificationsUnsubscribeResponse> postNotificationsUnsubscribe(@Field(RequestConstants.GCM_ID) String anyId);

    /**
     * The second argument is sent under the field name "id".
     */
    @FormUrlEncoded
    @POST("user/action")
    Call<UserActionResponse> postUserAction(@Field("user_action") String userAction, @Field("id") String uppercaseId);

    @GET("user/action")
    Call<UserActionResponse> getUserAction();

    @GET("user/profile")
    Call<GetUserProfileResponse> getUserProfile();

    /**
     * A form-encoded PATCH that carries both the current and the new password in one body.
     */
    @PATCH("user/profile")
    @FormUrlEncoded
    Call<PatchUserProfileResponse> patchUserProfile(@Field(RequestConstants.CURRENT_PASSWORD) String currentPassword, @Field(RequestConstants.PASSWORD) String password);

    /**
     * Gender is a primitive int, so unlike the String fields it is always sent and cannot be
     * omitted.
     */
    @FormUrlEncoded
    @POST("register")
    Call<RegisterResponse> postRegister(@Field(RequestConstants.EMAIL) String email, @Field(RequestConstants.USERNAME) String username, @Field(RequestConstants.PASSWORD) String password, @Field(RequestConstants.GENDER) int gender);

    /**
     * Logout is a GET, and its reply is parsed with the same response type as authentication.
     */
    @GET("user/logout")
    Call<AuthenticationResponse> getUserLogout();

    @FormUrlEncoded
    @POST("register/resend-activation")
    Call<ResendActivationlinkResponse> postResendActivationlink(@Field(RequestConstants.EMAIL) String email);

    @FormUrlEncoded
    @POST("reset-password/request")
    Call<ResetPasswordResponse> postResetPasswordRequest(@Field(RequestConstants.EMAIL) String email);
}
