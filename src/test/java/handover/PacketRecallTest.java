package handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.components.cyvevio.ui.CyveVioRecallActivity;
import com.sytavio.admin.components.handover2.ui.Handover2RecallActivity;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** Batch recall of a packet's assigned sub-tasks (handover2 and feeder), as the web list opens it. */
@RunWith(RobolectricTestRunner.class)
public class PacketRecallTest {

    @Before
    public void login() {
        AppRunner.logIn("13800000001", "admin123");
        AppRunner.server().clearReceived();
    }

    private static String taskStatus(int id) {
        return AppRunner.server().table("ct_tasks").stream().filter(t -> t.get("id").getAsInt() == id)
                .findFirst().get().get("status").getAsString();
    }

    /**
     * Waits for the preselected list, clears it, picks its last row (dragged in by finger), confirms the recall
     * and checks that only that row's sub-task reached the server.
     */
    private static void recallLast(Activity screen, int confirmText, String recallPath, String firstId, String lastId) {
        RecyclerView list = screen.findViewById(R.id.item_list);
        assertTrue("no recallable sub-tasks", AppRunner.waitFor(() -> Screens.hasRows(list), 15000));
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue("recall not enabled for the preselected tasks", screen.findViewById(R.id.confirm_button).isEnabled());
        AppRunner.assertTouchable(screen.getClass().getSimpleName(), screen);

        AppRunner.tap(screen.findViewById(R.id.check));
        assertFalse(screen.findViewById(R.id.confirm_button).isEnabled());
        AppRunner.tapLastRow(list);
        Screens.pause();
        AppRunner.tap(screen.findViewById(R.id.confirm_button));
        AppRunner.assertTouchable("recall confirm", AppRunner.latestDialog());
        AppRunner.clickText(AppRunner.latestDialog().getWindow().getDecorView(), screen.getString(confirmText));
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(screen::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(AppRunner.server().received().toString(), AppRunner.server().received().stream()
                .anyMatch(s -> s.startsWith("POST " + recallPath) && s.contains(lastId) && !s.contains(firstId)));
        assertEquals("10", taskStatus(Integer.parseInt(lastId)));
        assertEquals("20", taskStatus(Integer.parseInt(firstId)));
    }

    @Test
    public void handover2RecallSendsTheSubTaskPickedAtTheListsEnd() {
        Activity screen = Screens.open(Handover2RecallActivity.class, a -> Handover2RecallActivity.RecallLauncher.start(a, "5009", 3));
        recallLast(screen, R.string.action_yes, "/v1/handover2/recall", "51016", "51018");
    }

    @Test
    public void feederRecallSendsTheSubTaskPickedAtTheListsEnd() {
        Activity screen = Screens.open(CyveVioRecallActivity.class, a -> CyveVioRecallActivity.Launcher.start(a, "5008", 3));
        recallLast(screen, R.string.dialog_confirm, "/v1/feeder/recall", "51013", "51015");
    }
}
