/*
 * Opens the drawer's activity screen in a started MainActivity and checks both tabs of its pager.
 * The first tab's list, read once it has paged to its end, gives the entry titles in order and
 * each entry's status line. The second tab's feed, read the same way, gives the users who posted.
 * Each test's activity is closed afterwards so nothing of it stays on the bus for the next test.
 */
package at.belsatro.rezepte.ui.activity;

import static at.belsatro.rezepte.ui.Screens.waitFor;
import static at.belsatro.rezepte.ui.Screens.rowTexts;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.Screens;
import at.belsatro.rezepte.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's Aktivität screen: the Mach mit and Pinnwand tabs from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    /**
     * Runs after each test, so the next test's start finds no open activity; close also waits for
     * a running token request to end.
     */
    @After
    public void closeActivity() {
        Screens.close();
    }

    @Test
    public void machMitListsTheActivitiesAndPinnwandTheFeed() {
        MainActivity activity = Screens.start();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_activity, 0);

        // both lists page on to their end, and each entry stands once
        String end = activity.getString(R.string.feed_end);
        // The recycler_view may not exist until the screen's view is created, so the null check
        // comes first. rowTexts lays the list out tall enough that every loaded row is a child.
        // The feed_end row shows only after the list has paged to its end, so reading earlier
        // could miss entries.
        waitFor(() -> activity.findViewById(R.id.recycler_view) != null
                && rowTexts((RecyclerView) activity.findViewById(R.id.recycler_view), R.id.text).contains(end));
        assertEquals("[Fotovoting: Dein Schnitzel, Umfrage: Lieblingsdessert, Küchenquiz, Herbstquiz]",
                rowTexts((RecyclerView) activity.findViewById(R.id.recycler_view), R.id.item_header_text).toString());
        // a visitor has answered none: only the quiz that has ended says so
        RecyclerView activities = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // A row without item_sub_header_text, such as the end row, adds nothing. A hidden status
        // line is recorded as "-", so the list keeps one place per entry and lines up with the
        // titles above.
        List<String> status = new ArrayList<>();
        for (int i = 0; i < activities.getChildCount(); i++) {
            View line = activities.getChildAt(i).findViewById(R.id.item_sub_header_text);
            if (line != null) status.add(line.getVisibility() == View.VISIBLE ? ((TextView) line).getText().toString() : "-");
        }
        assertEquals("[-, -, -, Beendet]", status.toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The pager was switched to its second page without a smooth scroll, so this feed's view
        // can be looked up straight away.
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.fragment_socialfeed_recyclerview);
        waitFor(() -> rowTexts(feed, R.id.text).contains(end));
        List<String> users = rowTexts(feed, R.id.adapter_item_socialfeed_header);
        // Sorting makes the check independent of the feed's order. Duplicates stay, so two posts
        // by Anna show as two entries.
        Collections.sort(users);
        assertEquals("[Anna, Anna, Bernd, Clara]", users.toString());
    }
}
