/*
 * Routes data requests posted on the Otto bus to the REST API, and posts each parsed result back
 * on the bus as a response event. Every request except the version check is queued in sEventList.
 * When no valid access token is stored and no auth is running, an implicit AuthTask is started and
 * the queue is drained from its onPostExecute; otherwise processEventList sends the queue at once.
 * The static authInProgress flag, shared with AuthTask and LogoutTask, holds the queue back while
 * tokens change. User actions are kept in a retry cache.
 */
package at.belsatro.rezepte.data.network.retrofit;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.VersionInfo;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.ArticleResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.AutosuggestResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.CategoryResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.GetUserProfileResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.NotificationsSubscribeResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.NotificationsUnsubscribeResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.PatchUserProfileResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.RecipesResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.RegisterResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.ResendActivationlinkResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.ResetPasswordResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.ThemeRecipesResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.ThemeResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.TodayResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.UserActionResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.VersionInfoResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.response.ArticleResponse;
import at.belsatro.rezepte.data.network.retrofit.response.AutosuggestResponse;
import at.belsatro.rezepte.data.network.retrofit.response.CategoryResponse;
import at.belsatro.rezepte.data.network.retrofit.response.GetUserProfileResponse;
import at.belsatro.rezepte.data.network.retrofit.response.BelsatroAbstractResponse;
import at.belsatro.rezepte.data.network.retrofit.response.NotificationsSubscribeResponse;
import at.belsatro.rezepte.data.network.retrofit.response.NotificationsUnsubscribeResponse;
import at.belsatro.rezepte.data.network.retrofit.response.PatchUserProfileResponse;
import at.belsatro.rezepte.data.network.retrofit.response.RecipesResponse;
import at.belsatro.rezepte.data.network.retrofit.response.RegisterResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ResendActivationlinkResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ResetPasswordResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ThemeRecipesResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ThemeResponse;
import at.belsatro.rezepte.data.network.retrofit.response.TodayResponse;
import at.belsatro.rezepte.data.network.retrofit.response.UserActionResponse;
import at.belsatro.rezepte.data.preferences.SPManager;

import timber.log.Timber;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bus subscriber reached through getInstance; the request state below is static and shared with
 * AuthTask and LogoutTask in this package.
 */
public class BelsaTroApiService {

    static final IBelsatroApi API = BelsatroApp.getAppComponent().belsatroApi();
    private static final IVersionApi VERSION_API = BelsatroApp.getAppComponent().versionApi();

    static final Bus BUS = BelsatroApp.getBus();
    /**
     * Set to true before each AuthTask or LogoutTask starts, and reset in their onPostExecute;
     * LogoutTask resets it only when the server answered.
     */
    static boolean authInProgress = false;
    /**
     * Requests waiting to be sent, filled by onGenericDataLoad and emptied in arrival order by
     * processEventList.
     */
    private static Queue<GenericBelsatroLoadDataEvent> sEventList = new ConcurrentLinkedQueue<>();
    /**
     * User actions not yet acknowledged by the server; failed sends are appended again, so the
     * next POST_USER_ACTION resends them.
     */
    static Queue<RequestParams> sUserActionCache = new ConcurrentLinkedQueue<>();
    private static BelsaTroApiService sInstance = null;

    private BelsaTroApiService(){
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static BelsaTroApiService getInstance() {
        if (null == sInstance) {
            sInstance = new BelsaTroApiService();
        }
        return sInstance;
    }

    public static boolean isAuthInProgress() {
        return authInProgress;
    }

    @Subscribe
    public void onGenericDataLoad(GenericBelsatroLoadDataEvent event) {

        // The version check uses its own API, skips the auth check and the queue, and ignores both
        // failures and error statuses.
        if (event.getDataEnum() == BelsatroLoadDataEnum.GET_VERSION_INFO) {
            VERSION_API.getVersionInfo().enqueue(new Callback<VersionInfo>() {
                @Override
                public void onResponse(Call<VersionInfo> call, Response<VersionInfo> response) {
                    if (response.isSuccessful()) {
                        BUS.post(new VersionInfoResponseEvent(response.body()));
                    }
                }

                @Override
                public void onFailure(Call<VersionInfo> call, Throwable t) {
                    //do nothing
                }
            });

        } else {
            // Queued first, so the request is sent after any auth that starts below.
            sEventList.add(event);

            // Auth starts only when none is running and the token is missing or its stored expiry,
            // already one minute early, has passed. Example: an expiry of 10:00 with the time now
            // 10:01 starts an AuthTask, while 09:58 with a token sends the request at once. During
            // auth the else branch runs but sends nothing.
            if (!authInProgress && (SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN") == null || SPManager.loadLong("OAUTH_EXPIRES") < DateTime.now().getMillis())) {
                SPManager.remove("OAUTH_ACCESS_TOKEN");
                authInProgress = true;
                // An empty array selects AuthTask's implicit refresh or client-credentials path.
                new AuthTask().execute(new RequestParams[]{});
            } else {
                processEventList();
            }
        }
    }

    /**
     * Sends queued requests until the queue is empty or a dequeued request sets authInProgress
     * (login, Facebook registration, logout); the rest stay queued until that task's onPostExecute
     * calls this again.
     */
    static void processEventList() {
        //processes the events that were queued during auth!
        while (!authInProgress) {
            GenericBelsatroLoadDataEvent event = sEventList.poll();
            if (event == null) {
                break;
            } else {
                genericDataLoad(event);
            }
        }
    }

    /**
     * Dispatches on the data enum: each branch reads its RequestParams, enqueues the matching
     * asynchronous Retrofit call and posts the typed response event on success. Calls using
     * AbstractCallback override only its success hook here.
     */
    private static void genericDataLoad(GenericBelsatroLoadDataEvent event_) {
        switch (event_.getDataEnum()) {
            // Setting the flag before the task starts stops processEventList after this event, so
            // later requests wait for the new tokens.
            case POST_AUTHENTICATE:
                authInProgress = true;
                RequestParams requestData = (RequestParams) event_.getRequestData();
                new AuthTask().execute(new RequestParams[]{requestData});

                break;
            // Facebook registration shares AuthTask; the facebook_token parameter selects its
            // Facebook branch.
            case POST_REGISTER_FACEBOOK:
                authInProgress = true;
                requestData = (RequestParams) event_.getRequestData();
                new AuthTask().execute(new RequestParams[]{requestData});
                break;

            case POST_NOTIFICATIONS_SUBSCRIBE:
                final RequestParams requestData2 = (RequestParams) event_.getRequestData();
                API.postNotificationsSubscribe(
                        requestData2.getStringParam("device"),
                        requestData2.getStringParam("id"),
                        requestData2.getStringParam("test_device"))
                        .enqueue(new AbstractCallback<NotificationsSubscribeResponse>(event_.getDataEnum(), null) {
                            @Override
                            public void success(NotificationsSubscribeResponse notificationsSubscribeResponse, Response<NotificationsSubscribeResponse> response) {
                                // The id from the request travels with the response, so
                                // subscribers know which registration it answers.
                                BUS.post(new NotificationsSubscribeResponseEvent(notificationsSubscribeResponse, requestData2.getStringParam("id")));
                            }
                        });
                break;

            case POST_NOTIFICATIONS_UNSUBSCRIBE:
                RequestParams unsubscribeParams = (RequestParams) event_.getRequestData();
                API.postNotificationsUnsubscribe(unsubscribeParams.getStringParam("id"))
                        .enqueue(new AbstractCallback<NotificationsUnsubscribeResponse>(event_.getDataEnum(), null) {
                            @Override
                            public void success(NotificationsUnsubscribeResponse notificationsUnsubscribeResponse, Response<NotificationsUnsubscribeResponse> response) {
                                BUS.post(new NotificationsUnsubscribeResponseEvent(notificationsUnsubscribeResponse));
                            }
                        });
                break;

            case POST_REGISTER:
                RequestParams requestData1 = (RequestParams) event_.getRequestData();
                API.postRegister(requestData1.getStringParam("email"),
                        requestData1.getStringParam("username"),
                        requestData1.getStringParam("password"),
                        requestData1.getIntegerParam("gender"))
                        .enqueue(new AbstractCallback<RegisterResponse>(event_.getDataEnum(), null) {
                            @Override
                            public void success(final RegisterResponse responseRegister, final Response response) {
                                BUS.post(new RegisterResponseEvent(responseRegister));
                            }
                        });
                break;
            case POST_RESET_PASSWORD_REQUEST:
                RequestParams requestData3 = (RequestParams) event_.getRequestData();
                API.postResetPasswordRequest(requestData3.getStringParam("email")).enqueue(new AbstractCallback<ResetPasswordResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(final ResetPasswordResponse responseResetPw, final Response response) {
                        BUS.post(new ResetPasswordResponseEvent(responseResetPw));
                    }
                });
                break;

            case POST_RESEND_ACTIVATIONLINK:
                RequestParams requestData4 = (RequestParams) event_.getRequestData();
                API.postResendActivationlink(requestData4.getStringParam("email")).enqueue(new AbstractCallback<ResendActivationlinkResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(final ResendActivationlinkResponse res, final Response response) {
                        BUS.post(new ResendActivationlinkResponseEvent(res));
                    }
                });
                break;
            // The flag stays set until LogoutTask finishes, or, if the logout call fails, until
            // the follow-up AuthTask does.
            case GET_USER_LOGOUT:
                authInProgress = true;
                new LogoutTask().execute();
                break;
            case GET_USER_PROFILE:
                API.getUserProfile().enqueue(new AbstractCallback<GetUserProfileResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(final GetUserProfileResponse responseUserProfile, final Response response) {
                        BUS.post(new GetUserProfileResponseEvent(responseUserProfile));
                    }
                });
                break;
            case PATCH_USER_PROFILE:
                requestData1 = (RequestParams) event_.getRequestData();
                // Without parameters the patch is skipped with a warning and no event is posted.
                if (requestData1 == null) {
                    Timber.w("PATCH_USER_PROFILE: required parameters missing");
                    break;
                }

                API.patchUserProfile( requestData1.getStringParam("current_password"),
                        requestData1.getStringParam("password")).enqueue(new AbstractCallback<PatchUserProfileResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(final PatchUserProfileResponse response, final Response response2) {
                        BUS.post(new PatchUserProfileResponseEvent(response));
                    }
                });
                break;

            case POST_USER_ACTION:
                requestData1 = (RequestParams) event_.getRequestData();
                // An action without parameters or without user_action is not cached, but the loop
                // below still resends whatever is cached.
                if (requestData1 == null || requestData1.getStringParam("user_action") == null) {
                    Timber.w("POST_USER_ACTION: required parameters missing");
                } else {
                    sUserActionCache.add(requestData1);
                }
                RequestParams params;
                // failed user actions are put back into the cache and resent with the next one
                while ((params = sUserActionCache.poll()) != null) {
                    final RequestParams finalParams = params;
                    // any_id is optional and may be null.
                    API.postUserAction(params.getStringParam("user_action"), params.getStringParam("any_id")).enqueue(new Callback<UserActionResponse>() {
                        @Override
                        public void onResponse(Call<UserActionResponse> call, Response<UserActionResponse> response) {
                            if (response.isSuccessful())
                                BUS.post(new UserActionResponseEvent(response.body()));
                            else
                                sUserActionCache.add(finalParams);
                        }

                        @Override
                        public void onFailure(Call<UserActionResponse> call, Throwable t) {
                            sUserActionCache.add(finalParams);
                        }
                    });
                }

                break;

            case GET_USER_ACTION:
                API.getUserAction().enqueue(new AbstractCallback<UserActionResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(final UserActionResponse response, final Response response2) {
                        BUS.post(new UserActionResponseEvent(response));
                    }
                });
                break;

            case GET_AUTOSUGGEST:
                requestData3 = (RequestParams) event_.getRequestData();
                String requestParamValue = requestData3.getStringParam("query");
                if (requestParamValue != null) {
                    // Lower-casing first lets upper-case umlauts be replaced too. Example: " Größe
                    // " is trimmed and lower-cased to "größe", then becomes "groesse".
                    requestParamValue = requestParamValue.trim().toLowerCase()
                            .replaceAll("\u00e4", "ae")
                            .replaceAll("\u00f6", "oe")
                            .replaceAll("\u00fc", "ue")
                            .replace("\u00df", "ss");
                }
                // A null query is passed to the API unchanged.
                API.getAutosuggest(requestParamValue).enqueue(new AbstractCallback<AutosuggestResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(AutosuggestResponse autosuggestResponse, Response response) {
                        BUS.post(new AutosuggestResponseEvent(autosuggestResponse));
                    }
                });
                break;

            case GET_TODAY:
                requestData1 = (RequestParams) event_.getRequestData();
                // GET_TODAY also works without parameters; page is then null.
                requestParamValue = requestData1 != null ? requestData1.getStringParam("page") : null;
                API.getToday(requestParamValue).enqueue(new AbstractCallback<TodayResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(final TodayResponse response, final Response response2) {
                        BUS.post(new TodayResponseEvent(response));
                    }
                });
                break;

            case GET_RECIPES:
                final RequestParams requestData5 = (RequestParams) event_.getRequestData();
                API.getRecipes(
                        requestData5.getStringParam("query"),
                        requestData5.getIntegerParam("recipe_id"),
                        requestData5.getIntegerParam("theme_id"),
                        requestData5.getStringParam("page")).enqueue(new AbstractCallback<RecipesResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(final RecipesResponse response, final Response response2) {
                        // A theme_id in the request decides the event: theme recipe lists are
                        // wrapped together with their theme id, and other results go out as
                        // RecipesResponseEvent.
                        Integer themeId = requestData5.getIntegerParam("theme_id");
                        if (themeId != null) {
                            BUS.post(new ThemeRecipesResponseEvent(new ThemeRecipesResponse(response, themeId)));
                        } else {
                            BUS.post(new RecipesResponseEvent(response));
                        }
                    }
                });
                break;

            case GET_ARTICLE:
                RequestParams articleParams = (RequestParams) event_.getRequestData();
                API.getArticle(articleParams.getIntegerParam("article_id")).enqueue(new AbstractCallback<ArticleResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(ArticleResponse articleResponse, Response<ArticleResponse> response) {
                        BUS.post(new ArticleResponseEvent(articleResponse));
                    }
                });

                break;
            case GET_THEMES:
                requestData3 = (RequestParams) event_.getRequestData();
                String id = null;
                Integer themeId = null;
                // Both filters are optional; without parameters the call gets two nulls.
                if (requestData3 != null) {
                    id = requestData3.getStringParam("api_category_id");
                    themeId = requestData3.getIntegerParam("theme_id");
                }
                API.getThemes(id, themeId).enqueue(new AbstractCallback<ThemeResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(ThemeResponse response, Response response2) {
                        BUS.post(new ThemeResponseEvent(response));
                    }
                });
                break;

            case GET_CATEGORIES:
                API.getCategories().enqueue(new AbstractCallback<CategoryResponse>(event_.getDataEnum(), null) {
                    @Override
                    public void success(final CategoryResponse response, final Response response2) {
                        BUS.post(new CategoryResponseEvent(response));
                    }
                });
                break;

            default:
                // Any enum value without a case only logs a warning; nothing is sent or posted.
                Timber.w("Unsupported LoadDataEnum value " + event_.getDataEnum().name());
        }
    }

    /**
     * Returns the message for the first error whose code maps to a string. A null list, an empty
     * list or only unknown codes give the generic 1030 message. Example: codes 1000, 1032, 1031
     * yield the 1032 text.
     */
    public static String getErrorMessageFromErrorList(List<BelsatroAbstractResponse.Error> errors) {
        if(errors != null) {
            String errorMessage = null;
            for (BelsatroAbstractResponse.Error error : errors) {
                errorMessage = getErrorMessageFromCode(error.getErrorCode());
                if (errorMessage != null) {
                    break;
                }
            }
            if (errorMessage == null) {
                return BelsatroApp.getInstance().getString(R.string.rest_api_error_1030);
            } else {
                return errorMessage;
            }

        } else {
            return BelsatroApp.getInstance().getString(R.string.rest_api_error_1030);
        }
    }

    /**
     * Maps the five known codes to their string resources; any other code returns null, so the
     * caller keeps looking.
     */
    private static String getErrorMessageFromCode(int errorCode) {
        switch (errorCode) {
            case 1031:
                return BelsatroApp.getInstance().getString(R.string.rest_api_error_1031);

            case 1032:
                return BelsatroApp.getInstance().getString(R.string.rest_api_error_1032);

            case 1033:
                return BelsatroApp.getInstance().getString(R.string.rest_api_error_1033);

            case 1035:
                return BelsatroApp.getInstance().getString(R.string.rest_api_error_1035);

            case 1021:
                return BelsatroApp.getInstance().getString(R.string.rest_api_error_1021);

            default:
                break;
        }
            return null;
    }

}
