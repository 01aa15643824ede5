/*
 * Drives MainActivity's shopping list through the drawer and checks what it shows against the
 * entries in Datastore. Entries are added through the input row, checked, removed or cleared, and
 * each undo is taken through the snackbar. After every step, idle() runs the pending work, a fixed
 * layout builds the rows, and titles() and stored() read the screen and the store.
 */
package at.belsatro.rezepte.ui.shoppinglist;

import static at.belsatro.rezepte.ui.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;
import at.belsatro.rezepte.ui.Screens;
import at.belsatro.rezepte.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's shopping list on MainActivity, with the store behind it. */
@RunWith(RobolectricTestRunner.class)
public class ShoppinglistFragmentTest {

    /**
     * Runs after each test, even a failing one, so the activity opened by Screens.start does not
     * carry over into the next test.
     */
    @After
    public void closeActivity() {
        Screens.close();
    }


    /**
     * Starts at child 1 because child 0 holds the add field. Each row gives "+" if checked or "-"
     * if not, then its title, so a checked Milch row reads "+Milch". Only rows the RecyclerView
     * has laid out are counted.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String title = ((EditText) row.findViewById(R.id.shopping_list_item_edittext)).getText().toString();
            titles.add((((CheckBox) row.findViewById(R.id.shopping_list_item_checkbox)).isChecked() ? "+" : "-") + title);
        }
        return titles;
    }

    /**
     * Returns the titles of the stored entries whose done flag equals done, in the order
     * findAllWithDone returns them.
     */
    private static List<String> stored(boolean done) {
        List<String> titles = new ArrayList<>();
        for (RealmShoppingEntry entry : Datastore.Shoppinglist.findAllWithDone(done)) titles.add(entry.getTitle());
        return titles;
    }

    @Test
    public void addedEntriesOpenFirstCheckedOnesDoneRemovedAndClearedWithUndo() {
        // Stored as done before the activity starts, so the first list already shows a checked row
        // from the store.
        RealmShoppingEntry salt = new RealmShoppingEntry();
        salt.setTitle("Salz");
        salt.setIsDone(true);
        Datastore.Shoppinglist.add(salt);

        MainActivity activity = Screens.start();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_shoppinglist, 0);
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        EditText add = (EditText) list.getChildAt(0).findViewById(R.id.shoppinglist_add_edittext);
        // Each title is submitted with the keyboard's done action. The expected [-Eier, -Milch,
        // +Salz] puts open entries before done ones, with the newest open entry first.
        for (String title : new String[]{"Milch", "Eier"}) {
            add.setText(title);
            add.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idle();
        }
        // A fixed measure and layout make the RecyclerView create its child rows. The layout is
        // repeated after each change so titles() sees the new rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("[-Eier, -Milch, +Salz]", titles(list).toString());

        ((CheckBox) list.getChildAt(2).findViewById(R.id.shopping_list_item_checkbox)).performClick();
        // Child 2 is the Milch row, so the click marks Milch done both on screen and in the store.
        idle();
        list.layout(0, 0, 1000, 2000);
        assertEquals("[-Eier, +Milch, +Salz]", titles(list).toString());
        assertEquals("[Milch, Salz]", stored(true).toString());

        // Removes both done entries, leaving only Eier on screen and nothing done in the store.
        shadowOf(activity).clickMenuItem(R.id.action_shoppinglist_remove_done);
        idle();
        list.layout(0, 0, 1000, 2000);
        assertEquals("[-Eier]", titles(list).toString());
        assertTrue(stored(true).isEmpty());

        // The snackbar's undo brings back Milch and Salz, both still marked done.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        list.layout(0, 0, 1000, 2000);
        assertEquals("[-Eier, +Milch, +Salz]", titles(list).toString());
        assertEquals("[Milch, Salz]", stored(true).toString());

        // Child 1 is Eier, the only open entry, so after this remove the store holds no open
        // entries.
        list.getChildAt(1).findViewById(R.id.shopping_list_item_remove).performClick();
        idle();
        list.layout(0, 0, 1000, 2000);
        assertEquals("[+Milch, +Salz]", titles(list).toString());
        assertTrue(stored(false).isEmpty());

        // A second undo brings back Eier as an open entry.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        list.layout(0, 0, 1000, 2000);
        assertEquals("[-Eier, +Milch, +Salz]", titles(list).toString());
        assertEquals("[Eier]", stored(false).toString());
    }
}
