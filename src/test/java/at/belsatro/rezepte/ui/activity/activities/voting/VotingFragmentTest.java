/*
 * Registers a fresh user for each test, opens VotingFragment for voting 3 and checks three flows.
 * A picture picked from the gallery is uploaded and joins the list. A vote on the first picture
 * raises its count, and a second tap takes it back. A report with a reason is sent and answered
 * with success. open and openFirstPicture set the activity and list fields the tests use. The
 * report test puts the test itself on the bus to collect responses and takes it off in a finally
 * block.
 */
package at.belsatro.rezepte.ui.activity.activities.voting;

import static at.belsatro.rezepte.ui.Screens.waitFor;
import static at.belsatro.rezepte.ui.Screens.rowTexts;
import static at.belsatro.rezepte.ui.Screens.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.MimeTypeMap;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.retrofit.event.response.PostReportResponseEvent;
import at.belsatro.rezepte.ui.Screens;
import at.belsatro.rezepte.ui.main.MainActivity;

import com.squareup.otto.Subscribe;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The photo voting against the stand-in, each test as a new user. */
@RunWith(RobolectricTestRunner.class)
public class VotingFragmentTest {
    private MainActivity activity;
    private RecyclerView list;
    /**
     * Filled by on() only while the report test has this instance registered on the bus.
     */
    private final List<PostReportResponseEvent> reports = new ArrayList<>();

    @After
    public void closeActivity() {
        Screens.close();
    }

    @Subscribe
    public void on(PostReportResponseEvent event) {
        reports.add(event);
    }

    /** Opens the voting by id, as the Today card and pushes do. */
    private void open() {
        activity = Screens.startLoggedIn();
        activity.goToFragment(VotingFragment.newInstance(3));
        list = (RecyclerView) activity.findViewById(R.id.list_recycler_view);
        // Waits until the pictures are listed; the tests tap and count rows only after at least
        // two rows with a likes count are laid out.
        waitFor(() -> rowTexts(list, R.id.voting_picture_likes).size() >= 2);
    }

    /** Taps the first picture; the pager's vote action shows once its menu is there. */
    private VotingPicturesFragment openFirstPicture() {
        // Child 2 is the first picture's row; child 1 holds the add-picture buttons the upload
        // test uses.
        list.getChildAt(2).performClick();
        VotingPicturesFragment pictures = (VotingPicturesFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_drawer_replacement);
        // mVoteTextView stays null until the pager's menu has set up the vote action, so every
        // vote or report step waits for it.
        waitFor(() -> pictures.mVoteTextView != null);
        return pictures;
    }

    @Test
    public void uploadedPictureFromTheGalleryJoinsTheVoting() throws Exception {
        open();
        int before = rowTexts(list, R.id.voting_picture_likes).size();
        // Registers the jpg to image/jpeg mapping on the shadow MimeTypeMap, so the picked file's
        // type can be looked up.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        File picture = new File(activity.getFilesDir(), "schnitzel.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});

        list.getChildAt(1).findViewById(R.id.voting_add_picture_gallery_button).performClick();
        // The gallery button starts an activity for a result, which must be ACTION_GET_CONTENT.
        // The shadow records it, and receiveResult hands back the file's Uri as if a picture had
        // been picked.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // One more likes row than before shows the upload has joined the list. After that the
        // add-picture row shows its already-uploaded marker.
        waitFor(() -> rowTexts(list, R.id.voting_picture_likes).size() == before + 1);
        assertEquals(activity.getString(R.string.snackbar_voting_upload_success), snackbarText(activity));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.voting_add_picture_already_uploaded).getVisibility());
    }

    @Test
    public void voteCountsThePictureAndTakingItBackUncountsIt() {
        open();
        VotingPicturesFragment pictures = openFirstPicture();
        // The starting count is read from the view, so the test holds whatever votes the picture
        // already has.
        int votes = Integer.parseInt(pictures.mVoteTextView.getText().toString());

        pictures.mVoteImageView.performClick();
        // mImageVoteIdMap gains the current image's id once the vote is stored and loses it once
        // the vote is taken back, so each wait ends when the answer has been applied.
        waitFor(() -> pictures.mImageVoteIdMap.containsKey(pictures.mCurrentImageId));
        assertEquals(Integer.toString(votes + 1), pictures.mVoteTextView.getText().toString());

        pictures.mVoteImageView.performClick();
        waitFor(() -> !pictures.mImageVoteIdMap.containsKey(pictures.mCurrentImageId));
        assertEquals(Integer.toString(votes), pictures.mVoteTextView.getText().toString());
    }

    @Test
    public void reportWithAReasonIsStored() {
        open();
        openFirstPicture();
        // Registered only after the picture is open, and unregistered in finally even when a wait
        // times out, so this instance never stays on the bus.
        BelsatroApp.getBus().register(this);
        try {
            shadowOf(activity).clickMenuItem(R.id.menu_item_report);
            AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
            // Clicks the first reason in the list dialog. That opens the confirm dialog, which
            // then becomes the latest dialog.
            reasons.getListView().performItemClick(null, 0, 0);
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> !reports.isEmpty());
        } finally {
            BelsatroApp.getBus().unregister(this);
        }
        assertEquals(true, reports.get(0).getPostReportResponse().isSuccess());
        assertEquals(activity.getString(R.string.alert_dialog_report_reported), snackbarText(activity));
    }
}
