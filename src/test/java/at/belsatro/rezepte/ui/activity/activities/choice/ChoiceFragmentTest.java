/*
 * Registers a fresh user for each test, opens ChoiceFragment for an activity id on the started
 * MainActivity and drives its question list. answer picks one radio button per question and
 * presses send once every question has an answer. It then waits for the snackbar that reports the
 * result. The tests cover a quiz answered right, an ended quiz that shows its right answer and
 * takes none, and a poll whose answer reveals the vote shares. The activity and list fields are
 * set by answer, or by the test itself, and are read afterwards by the assertions.
 */
package at.belsatro.rezepte.ui.activity.activities.choice;

import static at.belsatro.rezepte.ui.Screens.waitFor;
import static at.belsatro.rezepte.ui.Screens.rowTexts;
import static at.belsatro.rezepte.ui.Screens.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.Screens;
import at.belsatro.rezepte.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quiz and poll against the stand-in, each test as a new user. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceFragmentTest {

    /**
     * Closing after each test takes the previous user's activity and screens off the bus.
     * startLoggedIn in the next test then registers a new user.
     */
    @After
    public void closeActivity() {
        Screens.close();
    }
    private MainActivity activity;
    private RecyclerView list;

    /** Opens the activity by id, as the Today card and pushes do, and answers its questions. */
    private void answer(int activityId, int... picks) {
        activity = Screens.startLoggedIn();
        activity.goToFragment(ChoiceFragment.newInstance(activityId));
        list = (RecyclerView) activity.findViewById(R.id.list_recycler_view);
        // The count of question titles shows when all questions have loaded. rowTexts lays the
        // list out first, so every question row is a child.
        waitFor(() -> rowTexts(list, R.id.choice_question_title).size() == picks.length);
        View send = activity.findViewById(R.id.dialog_positive_button);
        for (int q = 0; q < picks.length; q++) {
            // sending stays off until every question has an answer
            assertFalse(send.isClickable());
            // Question rows start at child 1, so question q is child q + 1. With picks 1, 0,
            // question 0 (child 1) gets its answer at index 1 and question 1 (child 2) gets its
            // answer at index 0.
            RadioGroup answers = (RadioGroup) list.getChildAt(q + 1).findViewById(R.id.choice_question_answers);
            answers.getChildAt(picks[q]).performClick();
        }
        assertTrue(send.isClickable());
        send.performClick();
        // snackbarText stays null until a snackbar view exists, so this wait ends when the sent
        // answers have produced the result message.
        waitFor(() -> snackbarText(activity) != null);
    }

    @Test
    public void rightQuizAnswersShowAllCorrect() {
        // Activity 1 has two questions; picks 1 and 0 must be its right answers, because the
        // expected text ends with the all-correct message.
        answer(1, 1, 0);
        assertEquals(activity.getString(R.string.msg_choice_result) + activity.getString(R.string.msg_quiz_result_all_correct),
                snackbarText(activity));
    }

    @Test
    public void anExpiredQuizShowsItsRightAnswerAndTakesNoAnswer() {
        // Nothing is answered here, so answer() is not used: the ended quiz 4 is only opened and
        // inspected.
        activity = Screens.startLoggedIn();
        activity.goToFragment(ChoiceFragment.newInstance(4));
        list = (RecyclerView) activity.findViewById(R.id.list_recycler_view);
        waitFor(() -> rowTexts(list, R.id.choice_question_title).size() == 1);
        RadioGroup answers = (RadioGroup) list.getChildAt(1).findViewById(R.id.choice_question_answers);
        RadioButton right = (RadioButton) answers.getChildAt(0);
        assertEquals("Herbst", right.getText().toString());
        // The right answer of an ended quiz is marked by the choice_correct_answer colour and
        // cannot be clicked. Sending stays off as well, since no answer can be given.
        assertEquals(activity.getResources().getColor(R.color.choice_correct_answer), right.getCurrentTextColor());
        assertFalse(right.isClickable());
        assertFalse(activity.findViewById(R.id.dialog_positive_button).isClickable());
    }

    @Test
    public void pollAnswerShowsThePollsShares() {
        answer(2, 0);
        assertEquals(activity.getString(R.string.title_poll), activity.getSupportActionBar().getTitle().toString());
        // Each pass lays the list out again with rowTexts, so child 1 is the bound question row.
        // The chart turns visible once the poll's results have arrived.
        waitFor(() -> {
            rowTexts(list, R.id.choice_question_title);
            return list.getChildAt(1).findViewById(R.id.result_chart).getVisibility() == View.VISIBLE;
        });
        LinearLayout chart = (LinearLayout) list.getChildAt(1).findViewById(R.id.result_chart);
        List<String> shares = new ArrayList<>();
        for (int i = 0; i < chart.getChildCount(); i++) {
            if (chart.getChildAt(i) instanceof TextView) shares.add(((TextView) chart.getChildAt(i)).getText().toString());
        }
        // Shares are read in the order the chart holds its TextViews, here by falling vote count.
        assertEquals("[Sachertorte (15 Votes), Apfelstrudel (13 Votes), Kaiserschmarrn (9 Votes)]", shares.toString());
    }
}
