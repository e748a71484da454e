/*
 * Drives the main-line packet screens under Robolectric against the shared fake server that
 * AppRunner exposes. Each test enters through a NativeBridge call, as the web page would, then
 * takes each started activity with Screens.open in the order the app starts them. After the taps,
 * the tests check both the requests the server recorded and the server's own tables, so a test
 * passes only when the screen and the stored data agree. The server's rows outlive a single test,
 * so setStatus resets a sub-task before a test that depends on its status. Dialog pickers go
 * through searchAndPick, which searches, waits, checks touchability and then picks.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DetailScreenBinding;
import app.ui.binding.ItemRowBinding3;
import app.ui.binding.RecyclerPageBinding3;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.mainline.ui.MainLineTaskAssignDriverActivity;
import com.sytavio.admin.components.mainline.ui.MainLineTaskDetailActivity;
import com.sytavio.admin.components.mainline.ui.MainLineTaskRecallActivity;
import com.sytavio.admin.components.task.ui.activity.DriverMultipleSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** Main-line ("GroundB") packets: detail, assign a driver, batch recall. */
@RunWith(RobolectricTestRunner.class)
public class MainLineTaskTest {

    /**
     * Runs before every test here, so each test starts logged in as the same admin user.
     */
    @Before
    public void logIn() {
        AppRunner.logIn("13800000001", "admin123");
        AppRunner.pauseBeforeTap();
    }

    /**
     * Asks the bridge for packet 5002, opens the detail screen it starts, and waits up to ten
     * seconds for sub-task ML240610001-1; the failure message lists the texts on screen so an
     * empty detail is easy to diagnose.
     */
    private static MainLineTaskDetailActivity openDetail() {
        new NativeBridge(Screens.host()).mainlineTaskDetail("{\"packet_id\":\"5002\"}");
        MainLineTaskDetailActivity detail = Screens.open(MainLineTaskDetailActivity.class);
        assertTrue("the detail stayed empty: " + AppRunner.texts(Screens.root(detail)),
                AppRunner.waitFor(() -> Screens.shows(Screens.root(detail), "ML240610001-1"), 10000));
        AppRunner.assertTouchable("MainLineTaskDetailActivity", detail);
        return detail;
    }

    /**
     * Scans ct_tasks linearly; orElseThrow throws when no row has this id, so a missing seed row
     * fails the test at once.
     */
    private static JsonObject task(String id) {
        return AppRunner.server().table("ct_tasks").stream()
                .filter(t -> t.get("id").getAsString().equals(id)).findFirst().orElseThrow();
    }

    /** Puts a seeded sub-task back in the given status, as the tests share one server. */
    private static void setStatus(String id, int status) {
        task(id).addProperty("status", status);
    }

    /** Types into the latest picker dialog, audits it once the item shows, and picks the item. */
    private static void searchAndPick(String keyword, String item) {
        Screens.search(keyword);
        // The wait's result is not asserted: if the item never shows, pick still runs and raises
        // its own error listing the dialog's texts and the last request.
        AppRunner.waitFor(() -> AppRunner.latestDialog() != null
                && Screens.showsPart(AppRunner.latestDialog().getWindow().getDecorView(), item), 10000);
        AppRunner.assertTouchable("picker " + keyword, AppRunner.latestDialog());
        Screens.pick(item);
    }

    @Test
    public void detailLoadsThePacketFromTheServerAndShowsItsTasks() {
        MainLineTaskDetailActivity detail = openDetail();
        assertNotNull(Screens.lastReceived("GET /v1/feeder/get_packet_detail"));
        // The recorded GET line must carry packet id 5002, proving the detail asked for the packet
        // the bridge named.
        assertTrue(Screens.lastReceived("GET /v1/feeder/get_packet_detail").contains("5002"));
        assertTrue(Screens.shows(Screens.root(detail), detail.getString(R.string.main_line_detail_second_no, "ML240610001")));
        // The header formats a task count of 2 for this packet.
        assertTrue(Screens.shows(Screens.root(detail), detail.getString(R.string.main_line_detail_task_format, 2)));
    }

    @Test
    public void assigningADriverFromTheTaskRowReachesTheServerAndTheDetailShowsIt() {
        setStatus("51003", 10);
        MainLineTaskDetailActivity detail = openDetail();
        DetailScreenBinding screen = DetailScreenBinding.bind(Screens.root(detail));
        AppRunner.tap(ItemRowBinding3.bind(screen.buttonRow.getChildAt(0)).textView1);

        MainLineTaskAssignDriverActivity assign = Screens.open(MainLineTaskAssignDriverActivity.class);
        // The screen is used only after its charge-rules request was recorded.
        AppRunner.waitFor(() -> Screens.lastReceived("POST /v1/task/packet/get_charge_rules_new") != null, 10000);
        AppRunner.assertTouchable("MainLineTaskAssignDriverActivity", assign);
        AppRunner.pauseBeforeTap();
        // summary_text opens the carrier picker handled by searchAndPick; info_text then starts
        // the driver selection screen.
        AppRunner.tap(assign.findViewById(R.id.summary_text));
        searchAndPick("南方", "南方快线运输");
        AppRunner.tap(assign.findViewById(R.id.info_text));

        DriverMultipleSelectActivity drivers = Screens.open(DriverMultipleSelectActivity.class);
        RecyclerView list = RecyclerPageBinding3.bind(Screens.root(drivers)).recyclerView;
        AppRunner.waitFor(() -> Screens.scrollTo(list, "陈刚"), 10000);
        AppRunner.assertTouchable("DriverMultipleSelectActivity", drivers);
        Screens.tapRow(list, "陈刚");
        AppRunner.assertNoIdWords(Screens.root(drivers));
        AppRunner.pauseBeforeTap();
        AppRunner.clickText(AppRunner.content(drivers), drivers.getString(R.string.action_ok));
        assertTrue(drivers.isFinishing());
        // Robolectric does not pass results between separately built activities, so the driver
        // screen's result code and intent are handed to the assign screen by hand.
        shadowOf(assign).receiveResult(drivers.getIntent(), shadowOf(drivers).getResultCode(), shadowOf(drivers).getResultIntent());
        // 陈刚's rule on this line is a temporary price (type 30): it is prefilled, and the user types another
        TextView price = assign.findViewById(R.id.search_field);
        assertTrue(AppRunner.waitFor(() -> price.isShown() && "2500.00".contentEquals(price.getText()), 10000));
        // an emptied price is asked for, and the screen stays
        AppRunner.type(price, "");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(assign.findViewById(R.id.submit_button));
        // The toast must match hint_no_price, which shows the submit with an empty price was
        // refused.
        assertTrue(AppRunner.waitFor(() -> assign.getString(R.string.hint_no_price).equals(AppRunner.toastText()), 5000));
        AppRunner.type(price, "2666.5");
        AppRunner.assertTouchable("MainLineTaskAssignDriverActivity with a driver", assign);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(assign.findViewById(R.id.submit_button));

        assertTrue(AppRunner.waitFor(assign::isFinishing, 10000));
        String sent = Screens.lastReceived("POST /v1/main_line/assign_driver");
        assertNotNull(AppRunner.server().received().toString(), sent);
        // The typed price 2666.5 is expected in the request body as 2666500, next to the task id
        // 51003 and driver code TP4006.
        assertTrue(sent, sent.contains("51003") && sent.contains("TP4006") && sent.contains("2666500"));
        // The server row itself must now show status 20 and driver 4006, not just the request.
        assertEquals(20, task("51003").get("status").getAsInt());
        assertEquals(4006, task("51003").get("driver_id").getAsInt());
        // the screen sends the work time alone; the task keeps its date
        assertTrue(task("51003").get("work_begin_time").getAsString().startsWith("2024-06-10 "));
        assertEquals(Activity.RESULT_OK, shadowOf(assign).getResultCode());

        // The same manual hand-off returns RESULT_OK to the detail screen, which must then show
        // the chosen driver's name.
        shadowOf(detail).receiveResult(new Intent(assign, MainLineTaskAssignDriverActivity.class), Activity.RESULT_OK, null);
        assertTrue(AppRunner.texts(Screens.root(detail)).toString(),
                AppRunner.waitFor(() -> Screens.showsPart(Screens.root(detail), "陈刚"), 10000));
    }

    @Test
    public void editingTheLineStoresTheChosenLineWithItsTasksAndTheNextAssignUsesIt() {
        // Uses packet 5006, so this test does not touch the rows the assign test changes.
        new NativeBridge(Screens.host()).mainlineTaskDetail("{\"packet_id\":\"5006\"}");
        MainLineTaskDetailActivity detail = Screens.open(MainLineTaskDetailActivity.class);
        DetailScreenBinding screen = DetailScreenBinding.bind(Screens.root(detail));
        // The wait also needs ratingText to be enabled before it is tapped.
        assertTrue(AppRunner.waitFor(() -> Screens.shows(Screens.root(detail), "ML240612001-1") && screen.ratingText.isEnabled(), 10000));
        AppRunner.assertTouchable("MainLineTaskDetailActivity", detail);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.ratingText);
        // Two pickers run back to back: the first chooses the project, the second the line within
        // it.
        searchAndPick("干线", "苏沪干线班车");
        searchAndPick("南京", "南京-苏州干线");

        assertTrue(AppRunner.waitFor(() -> screen.dateText.getText().toString().contains("南京-苏州干线"), 10000));
        JsonObject packet = AppRunner.server().table("packets").stream()
                .filter(p -> p.get("id").getAsInt() == 5006).findFirst().orElseThrow();
        assertEquals(1005, packet.get("project_id").getAsInt());
        assertEquals(2006, packet.get("line_id").getAsInt());
        // the task row shows the new line's code, and the assign screen asks the charge rules for it
        String lineCode = detail.getString(R.string.feeder_task_line, "NJ-ML-02");
        assertTrue(AppRunner.texts(screen.buttonRow).toString(), AppRunner.waitFor(() -> Screens.shows(screen.buttonRow, lineCode), 10000));
        AppRunner.server().clearReceived();
        AppRunner.tap(ItemRowBinding3.bind(screen.buttonRow.getChildAt(0)).textView1);
        MainLineTaskAssignDriverActivity assign = Screens.open(MainLineTaskAssignDriverActivity.class);
        assertTrue(AppRunner.waitFor(() -> Screens.lastReceived("GET /v1/task/packet/get_line_for_task_create") != null, 10000));
        AppRunner.pauseBeforeTap();
        AppRunner.tap(assign.findViewById(R.id.summary_text));
        searchAndPick("南方", "南方快线运输");
        // the line's rules for this carrier let it dispatch to its own drivers
        AppRunner.waitFor(() -> String.valueOf(Screens.lastReceived("POST /v1/task/packet/get_charge_rules_new")).contains("3003"), 10000);
        String rules = Screens.lastReceived("POST /v1/task/packet/get_charge_rules_new");
        // The rules request must carry both the line code chosen above and the carrier id 3003.
        assertTrue(rules, rules.contains("\"ground_line_code\":\"NJ-ML-02\"") && rules.contains("\"carrier_id\":\"3003\""));
        // A condition that is always false makes this a fixed one-second pause.
        AppRunner.waitFor(() -> false, 1000); // the rules' answer reaches the screen
        assertTrue(assign.findViewById(R.id.info_text).isEnabled());
        AppRunner.tap(assign.findViewById(R.id.info_text));
        DriverMultipleSelectActivity drivers = Screens.open(DriverMultipleSelectActivity.class);
        RecyclerView list = RecyclerPageBinding3.bind(Screens.root(drivers)).recyclerView;
        assertTrue(AppRunner.waitFor(() -> Screens.scrollTo(list, "陈刚"), 10000));
    }

    @Test
    public void batchRecallSendsTheTaskPickedAtTheListsEndToTheRecallEndpoint() {
        new NativeBridge(Screens.host()).mainlineTaskBatchRecall("{\"packet_id\":\"5010\"}");
        MainLineTaskRecallActivity recall = Screens.open(MainLineTaskRecallActivity.class);
        // recallLastRow takes the recall screen, the confirm button text, the endpoint and the two
        // expected task ids, and returns the last row.
        View last = AppRunner.recallLastRow(recall, R.string.dialog_confirm, "/v1/feeder/recall", "51019", "51021");
        // The last row must belong to the third sub-task, ML240615001-3.
        assertTrue(Screens.showsPart(last, "ML240615001-3"));
    }
}
