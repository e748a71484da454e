/*
 * Opens three task-point list screens through their own launchers with a sub-task id, and checks
 * that each lists the expected number of points with the expected first address. The login before
 * each test also empties the replacement server's received-request log, which the failure test
 * depends on when it counts requests. The shared check showsPoints waits for rows, lays the list
 * out, then compares the adapter total and the rendered texts. The failure test opens an id the
 * server rejects, confirms its message in a dialog, taps OK and expects one retry while the screen
 * stays open.
 */
package handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.components.cyvevio.ui.CyveVioPointListActivity;
import com.sytavio.admin.components.elreRa.ui.ElreRaTaskPointListActivity;
import com.sytavio.admin.components.handover2.ui.Handover2PointListActivity;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** The task-point lists of a sub-task (handover2, feeder, feeder B), opened from a sub-task row. */
@RunWith(RobolectricTestRunner.class)
public class TaskPointListTest {

    @Before
    public void login() {
        AppRunner.logIn("13800000001", "admin123");
        // Without this reset, requests from the login or an earlier test would be counted, and the
        // failure test's count of exactly two point requests would not hold.
        AppRunner.server().clearReceived();
    }

    /**
     * The count is checked against the adapter total, not against visible rows, while the address
     * is looked for among the texts of the laid-out list, so the first address must be in a row
     * that gets bound.
     */
    private static void showsPoints(Activity screen, int count, String firstAddress) {
        RecyclerView list = screen.findViewById(R.id.list_view);
        assertTrue("no points", AppRunner.waitFor(() -> Screens.hasRows(list), 15000));
        // Rows are laid out before their texts are read, because a list that has not been laid out
        // has no bound rows to read from.
        Screens.layOut(list);
        assertEquals(count, list.getAdapter().getItemCount());
        assertTrue(AppRunner.texts(list).toString(), AppRunner.texts(list).contains(firstAddress));
        AppRunner.assertTouchable(screen.getClass().getSimpleName(), screen);
    }

    @Test
    public void handover2PointsAreListed() {
        showsPoints(Screens.open(Handover2PointListActivity.class, a -> Handover2PointListActivity.PointListLauncher.start(a, "51009")),
                1, "广州市白云区电商仓");
    }

    @Test
    public void feederPointsAreListed() {
        showsPoints(Screens.open(CyveVioPointListActivity.class, a -> CyveVioPointListActivity.Launcher.start(a, "51001")),
                2, "上海市浦东新区川沙路100号");
    }

    @Test
    public void feederBPointsAreListed() {
        showsPoints(Screens.open(ElreRaTaskPointListActivity.class, a -> ElreRaTaskPointListActivity.Companion.start(a, "51008")),
                1, "上海市浦东新区川沙路100号");
    }

    @Test
    public void aFailedLoadShowsTheServersMessageAndRetries() {
        // This sub-task id makes the server answer with a failure, so the screen shows a dialog
        // instead of rows.
        Activity screen = Screens.open(Handover2PointListActivity.class, a -> Handover2PointListActivity.PointListLauncher.start(a, "59999"));
        assertTrue("no failure dialog", AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing(), 15000));
        Dialog dialog = AppRunner.latestDialog();
        java.util.List<String> shown = AppRunner.texts(dialog.getWindow().getDecorView());
        // Only part of the server's message is matched, so a longer wording still passes as long
        // as it contains this phrase.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("不存在")));
        AppRunner.assertTouchable("point list failure", dialog);
        AppRunner.clickText(dialog.getWindow().getDecorView(), screen.getString(R.string.ok));
        // Two requests means the first load plus exactly one retry from tapping OK; no retry, or a
        // retry that repeats itself, would leave the count at one or push it past two.
        assertTrue(AppRunner.waitFor(() -> AppRunner.server().received().stream()
                .filter(s -> s.startsWith("GET /v1/handover2/get_task_points")).count() == 2, 15000));
        // After a failed load and a retry, the screen is still open rather than closing.
        assertEquals(false, screen.isFinishing());
    }
}
