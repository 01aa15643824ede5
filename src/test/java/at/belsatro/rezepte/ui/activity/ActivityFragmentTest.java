package at.belsatro.rezepte.ui.activity;

import static at.belsatro.rezepte.ui.activity.ActivityScreens.idleUntil;
import static at.belsatro.rezepte.ui.activity.ActivityScreens.rowTexts;
import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.main.MainActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's Aktivität screen (J20, J25): the Mach mit and Pinnwand tabs from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    @Test
    public void machMitListsTheActivitiesAndPinnwandTheFeed() {
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_activity, 0);

        idleUntil("activities", () -> activity.findViewById(R.id.recycler_view) != null
                && rowTexts((RecyclerView) activity.findViewById(R.id.recycler_view), R.id.item_header_text).size() == 4);
        assertEquals("[Fotovoting: Dein Schnitzel, Umfrage: Lieblingsdessert, Küchenquiz, Herbstquiz]",
                rowTexts((RecyclerView) activity.findViewById(R.id.recycler_view), R.id.item_header_text).toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.fragment_socialfeed_recyclerview);
        idleUntil("feed", () -> rowTexts(feed, R.id.adapter_item_socialfeed_header).size() == 4);
        List<String> users = rowTexts(feed, R.id.adapter_item_socialfeed_header);
        Collections.sort(users);
        assertEquals("[Anna, Anna, Bernd, Clara]", users.toString());
    }
}
