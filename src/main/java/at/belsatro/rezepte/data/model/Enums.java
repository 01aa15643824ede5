/*
 * Holds shared constant codes as static finals. Gender, duration, difficulty and notification type
 * use small int codes, while grant types and user actions use string codes. Of these groups, only
 * the duration codes get a text form here, through durationAsString, which maps them to strings
 * from the app's resources.
 */
package at.belsatro.rezepte.data.model;

import android.content.Context;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;

import timber.log.Timber;

public class Enums {

    /**
     * Gender codes start at 1, so an int left at its default 0 matches none of them.
     */
    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_MALE = 2;

    /**
     * Duration codes run 1 to 5. durationAsString handles exactly these five, so 0 or 6 falls to
     * its default branch.
     */
    public static final int DURATION_LESS5MIN = 1;
    public static final int DURATION_5TO15MIN = 2;
    public static final int DURATION_15TO30MIN = 3;
    public static final int DURATION_30TO60MIN = 4;
    public static final int DURATION_MORE60MIN = 5;

    public static final int DIFFICULTY_EGG = 1;
    public static final int DIFFICULTY_HOBBY = 2;
    public static final int DIFFICULTY_PROFI = 3;

    /**
     * Notification type codes 1 to 5 reuse the same numbers as other groups, so an int alone
     * doesn't tell which group it comes from.
     */
    public static final int NOTIFICATION_TYPE_RECIPE = 1;
    public static final int NOTIFICATION_TYPE_THEME = 2;
    public static final int NOTIFICATION_TYPE_ARTICLE = 3;
    public static final int NOTIFICATION_TYPE_CHOICE = 4;
    public static final int NOTIFICATION_TYPE_VOTING = 5;

    /**
     * Grant type codes match the standard OAuth 2.0 grant_type values, so they must keep this
     * exact spelling.
     */
    public static final String GRANT_TYPE_PASSWORD = "password";
    public static final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";

    public static final String APP_LOGIN = "app_login";
    public static final String APP_OPEN = "app_open";
    public static final String APP_QUIZ = "app_quiz";
    public static final String APP_SHARE = "app_share";
    public static final String APP_RECIPE_OPEN = "app_recipe_open";
    public static final String APP_RECIPE_SAVE = "app_recipe_save";
    public static final String APP_RECIPE_SHARE = "app_recipe_share";
    public static final String APP_WEEKLY_PLANNER = "app_weekly_planner";
    public static final String APP_PICTURE_UPLOAD = "app_picture_upload";
    public static final String APP_PICTURE_VOTE = "app_picture_vote";

    /**
     * Returns the localized label for a DURATION_ value. Any other value is logged and yields the
     * R.string.empty text instead of throwing. The call depends on BelsatroApp.getInstance()
     * returning the running application.
     */
    static public String durationAsString(int duration) {

        // The application context is looked up on every call rather than held in a field.
        Context context = BelsatroApp.getInstance().getApplicationContext();

        // Example: durationAsString(3), which is DURATION_15TO30MIN, returns the
        // R.string.min15to30 text.
        switch (duration) {
            case DURATION_LESS5MIN:
                return context.getString(R.string.less5Min);
            case DURATION_5TO15MIN:
                return context.getString(R.string.min5to15);
            case DURATION_15TO30MIN:
                return context.getString(R.string.min15to30);
            case DURATION_30TO60MIN:
                return context.getString(R.string.min30to60);
            case DURATION_MORE60MIN:
                return context.getString(R.string.more60min);
            default:
                // The default branch only logs a warning and then leaves the switch, reaching the
                // return below.
                Timber.w("duration parameter must be one of the values defined in DurationEnum");
        }

        return context.getString(R.string.empty);
    }
}
