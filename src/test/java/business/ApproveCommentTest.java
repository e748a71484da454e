/*
 * Drives the approval comment screen opened for flow 1 and relate 7103 and checks what it sends.
 * The attachment test writes a small file into the cache, shares it through the app's
 * FileProvider, answers the document-picker request with its Uri, and waits for the attachment
 * list to hold one item before sending a comment. The add_comments request must then carry both
 * the comment and the file name. The refusal test checks the two toast rules and that no comment
 * request leaves.
 */
package business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static business.Session.tap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.components.approve.ApproveCommentActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.AppRunner;

/** Approval: a comment with an attachment reaches the flow. */
@RunWith(RobolectricTestRunner.class)
public class ApproveCommentTest {

    @Before
    public void login() {
        Session.loginAdmin();
        AppRunner.server().clearReceived();
    }

    private Activity open() {
        // The screen is built from the Intent its own start method made, with "1" and "7103" as
        // arguments.
        Intent intent = Session.launch(host -> ApproveCommentActivity.Companion.start(host, "1", "7103"));
        Activity screen = Robolectric.buildActivity(ApproveCommentActivity.class, intent).setup().get();
        AppRunner.assertTouchable("ApproveCommentActivity", screen);
        return screen;
    }

    @Test
    public void commentWithAttachmentIsSent() throws Exception {
        Activity screen = open();
        File file = new File(screen.getCacheDir(), "contract.pdf");
        Files.write(file.toPath(), "%PDF-1.4 stand-in".getBytes(StandardCharsets.UTF_8));
        // The authority must match the provider the app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(screen, "com.sytavio.admin.fileProvider", file);

        tap(screen.findViewById(R.id.title_view));
        // Tapping the title view must start an ACTION_OPEN_DOCUMENT picker for a result; the
        // result is fed back with the file's Uri as its data, as a user's pick would be.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        RecyclerView list = screen.findViewById(R.id.item_list);
        // The upload counts as done when the list holds exactly one item; the last toast goes into
        // the failure message.
        assertTrue("attachment not uploaded: " + Session.lastToast(),
                AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 1, 15000));

        AppRunner.assertTouchable("ApproveCommentActivity with attachment", screen);
        ((EditText) screen.findViewById(R.id.search_input)).setText("同意，按合同执行");
        tap(screen.findViewById(R.id.action_button_3cc));
        // The screen finishes once the comment is accepted; the request is then looked up by its
        // path prefix, or an empty string when none was sent.
        assertTrue("comment not sent", AppRunner.waitFor(screen::isFinishing, 15000));
        String sent = AppRunner.server().received().stream()
                .filter(s -> s.startsWith("POST /v1/customer/approve_flow_cycles_new/add_comments")).findFirst().orElse("");
        assertTrue(sent, sent.contains("同意，按合同执行") && sent.contains("contract.pdf"));
    }

    @Test
    public void tooShortOrColonCommentIsRefused() {
        Activity screen = open();
        EditText input = screen.findViewById(R.id.search_input);
        // A single character padded with spaces gets the first hint toast; a comment containing a
        // full-width colon gets the second.
        input.setText(" 好 ");
        tap(screen.findViewById(R.id.action_button_3cc));
        assertEquals(screen.getString(R.string.approve_hint_comment), Session.lastToast());
        input.setText("意见：同意");
        tap(screen.findViewById(R.id.action_button_3cc));
        assertEquals(screen.getString(R.string.approve_hint_comment2), Session.lastToast());
        // Neither refused comment may reach the server.
        assertTrue(AppRunner.server().received().stream().noneMatch(s -> s.contains("add_comments")));
    }
}
