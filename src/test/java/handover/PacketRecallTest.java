/*
 * Robolectric tests check the batch recall of a packet's sub-tasks on the handover2 and feeder
 * screens. Each launcher gets a packet id and the count 3. AppRunner.recallLastRow receives the
 * confirm label's resource, the recall path and two sub-task ids.
 */
package handover;

import android.app.Activity;

import com.sytavio.admin.R;
import com.sytavio.admin.components.cyvevio.ui.CyveVioRecallActivity;
import com.sytavio.admin.components.handover2.ui.Handover2RecallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** Batch recall of a packet's assigned sub-tasks (handover2 and feeder), as the web list opens it. */
@RunWith(RobolectricTestRunner.class)
public class PacketRecallTest {

    /**
     * The log is cleared after login, so only the recall's own requests are matched.
     */
    @Before
    public void login() {
        AppRunner.logIn("13800000001", "admin123");
        AppRunner.server().clearReceived();
    }

    @Test
    public void handover2RecallSendsTheSubTaskPickedAtTheListsEnd() {
        Activity screen = Screens.open(Handover2RecallActivity.class, a -> Handover2RecallActivity.RecallLauncher.start(a, "5009", 3));
        // The handover2 screen confirms with action_yes, while the feeder screen uses
        // dialog_confirm.
        AppRunner.recallLastRow(screen, R.string.action_yes, "/v1/handover2/recall", "51016", "51018");
    }

    @Test
    public void feederRecallSendsTheSubTaskPickedAtTheListsEnd() {
        Activity screen = Screens.open(CyveVioRecallActivity.class, a -> CyveVioRecallActivity.Launcher.start(a, "5008", 3));
        AppRunner.recallLastRow(screen, R.string.dialog_confirm, "/v1/feeder/recall", "51013", "51015");
    }
}
