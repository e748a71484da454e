/*
 * Robolectric tests drive the three handover assign screens against the fake server that AppRunner
 * provides. Each test opens a screen through its own launcher with Screens.open and waits for
 * lists that load from the server. It then taps through the flow, calling pause before each tap so
 * the click throttle lets it through. Last, it checks the request lines the server recorded and
 * the server's handovers rows, whose changes are visible to later tests.
 */
package handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.components.handover.ui.AssignDriverActivity;
import com.sytavio.admin.components.handover.ui.DJAssignDriverActivity;
import com.sytavio.admin.components.handover.ui.DSAssignDriverActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

import static handover.Screens.clickRow;
import static handover.Screens.hasRows;
import static handover.Screens.open;
import static handover.Screens.pause;

/** External (handover) tasks: the three assign screens the web list opens through NativeBridge. */
@RunWith(RobolectricTestRunner.class)
public class HandoverAssignTest {

    /**
     * Logging in sends its own requests, so the log is cleared afterwards and sent() then sees
     * only the requests this test makes.
     */
    @Before
    public void login() {
        AppRunner.logIn("13800000001", "admin123");
        AppRunner.server().clearReceived();
    }

    /**
     * True when any recorded request line starts with the prefix and contains every part as a
     * plain substring; with no parts the prefix alone decides, and a part such as
     * "waybill_id=[900" matches any id that begins with those digits.
     */
    private static boolean sent(String prefix, String... parts) {
        return AppRunner.server().received().stream()
                .anyMatch(s -> s.startsWith(prefix) && java.util.Arrays.stream(parts).allMatch(s::contains));
    }

    /**
     * Returns the server's live row rather than a copy, so addProperty on it changes what the
     * server serves; get() throws NoSuchElementException when no row has the id.
     */
    private static JsonObject handover(int id) {
        return AppRunner.server().table("handovers").stream()
                .filter(h -> h.get("id").getAsInt() == id).findFirst().get();
    }

    /** Types into the open search dialog and picks the first suggestion. */
    static void searchAndPick(String keyword) {
        // Assumes the tap just made opened the search dialog, so the latest dialog is that one.
        Dialog dialog = AppRunner.latestDialog();
        ((EditText) dialog.findViewById(R.id.search_view)).setText(keyword);
        RecyclerView rows = dialog.findViewById(R.id.listView);
        // Suggestions arrive from the server after the text changes, so this polls for up to 15 s
        // before tapping the first row.
        assertTrue("no suggestion for " + keyword, AppRunner.waitFor(() -> hasRows(rows), 15000));
        AppRunner.assertTouchable("SearchDialog", dialog);
        clickRow(rows, 0);
    }

    @Test
    public void assignDriverLoadsTheBatchAndAssignsTheRecommendedDriver() {
        // The second launcher argument is the batch text, which the screen must then show.
        Activity screen = open(AssignDriverActivity.class, a -> AssignDriverActivity.Navigator.start(a, "8001", "B20240610A"));
        RecyclerView drivers = screen.findViewById(R.id.item_list_196);
        assertTrue("no recommended drivers", AppRunner.waitFor(() -> hasRows(drivers), 15000));
        assertTrue(AppRunner.texts(AppRunner.content(screen)).toString(),
                AppRunner.texts(AppRunner.content(screen)).contains("B20240610A"));
        assertTrue(AppRunner.texts(drivers).contains("张伟"));
        AppRunner.assertTouchable("AssignDriverActivity", screen);

        // Without the pause, the throttle would swallow the tap if it came within 500 ms of the
        // last one.
        pause();
        AppRunner.tap(screen.findViewById(R.id.action_button));
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(screen::isFinishing, 15000));
        // Handover 8001 is posted together with driver 4001, the first recommended row; the server
        // then sets the row's status to 2.
        assertTrue(sent("POST /v1/handover/update_handover", "8001", "4001"));
        assertEquals(2, handover(8001).get("status").getAsInt());
    }

    @Test
    public void assignDriverRefusesASearchedDriverWithoutAWaybillAndNeedsAVehicleTypeForExternalSources() {
        // Source platform 400 makes the screen demand a vehicle type, and the finally block puts
        // back 2 so later tests see the usual row.
        handover(8001).addProperty("source_platform", 400);
        try {
            Activity screen = open(AssignDriverActivity.class, a -> AssignDriverActivity.Navigator.start(a, "8001", null));
            RecyclerView drivers = screen.findViewById(R.id.item_list_196);
            assertTrue(AppRunner.waitFor(() -> hasRows(drivers), 15000));

            // the recommended driver is chosen, but the vehicle type is not
            AppRunner.assertTouchable("AssignDriverActivity", screen);
            pause();
            AppRunner.tap(screen.findViewById(R.id.action_button));
            String vehicleType = screen.getString(R.string.assign_vehicle_type);
            assertTrue(String.valueOf(AppRunner.toastText()), AppRunner.waitFor(() -> vehicleType.equals(AppRunner.toastText()), 5000));
            // A missing vehicle type is caught on the device, so no POST of any kind may reach the
            // server.
            assertTrue(AppRunner.server().received().stream().noneMatch(s -> s.startsWith("POST")));

            // another driver from search: the line is not a routing-30 line, so he is refused
            pause();
            // footer_2dc opens the driver search dialog that searchAndPick fills in.
            AppRunner.tap(screen.findViewById(R.id.footer_2dc));
            searchAndPick("李娜");
            String noWaybill = screen.getString(R.string.handover_driver_no_waybill);
            assertTrue(String.valueOf(AppRunner.toastText()), AppRunner.waitFor(() -> noWaybill.equals(AppRunner.toastText()), 5000));
            // The search request carries the handover id and a driver_name parameter, which shows
            // the refusal came after the server answered.
            assertTrue(sent("GET /v1/handover/search_drivers", "8001", "driver_name"));

            // with the recommended driver and the semi-trailer chosen, the handover is assigned
            clickRow(drivers, 0);
            pause();
            // option_one is the vehicle type choice; with it, the post carries type=[2].
            AppRunner.tap(screen.findViewById(R.id.option_one));
            pause();
            AppRunner.tap(screen.findViewById(R.id.action_button));
            assertTrue(String.valueOf(AppRunner.toastText()), AppRunner.waitFor(screen::isFinishing, 15000));
            // The prefix "update_" accepts any update path, and the leading space in " type=[2]"
            // keeps the part from matching a longer parameter name that ends in type.
            assertTrue(AppRunner.server().received().toString(), sent("POST /v1/handover/update_", "id=[8001]", "driver_id=[4001]", " type=[2]"));
        } finally {
            handover(8001).addProperty("source_platform", 2);
        }
    }

    @Test
    public void largeTaskPicksADriverAndMergesIntoHisWaybill() {
        Activity screen = open(DJAssignDriverActivity.class, a -> DJAssignDriverActivity.Launcher.start(a, "8003"));
        View driver = screen.findViewById(R.id.driver_tv);
        // The driver picker stays disabled until the task has loaded, so being enabled signals the
        // load finished.
        assertTrue("driver picker stays locked", AppRunner.waitFor(driver::isEnabled, 15000));
        assertTrue(AppRunner.texts(AppRunner.content(screen)).contains("KY240610003"));
        AppRunner.assertTouchable("DJAssignDriverActivity", screen);

        pause();
        AppRunner.tap(driver);
        searchAndPick("王磊");
        RecyclerView waybills = screen.findViewById(R.id.waybill_rv);
        assertTrue("no waybills of the driver", AppRunner.waitFor(() -> hasRows(waybills), 15000));
        // Picking a driver fetches his waybills, and the request carries 4003 and 2003.
        assertTrue(sent("GET /v1/handover/waybill_list", "4003", "2003"));

        clickRow(waybills, 0);
        AppRunner.assertTouchable("DJAssignDriverActivity", screen);
        pause();
        AppRunner.tap(screen.findViewById(R.id.confirm_btn));
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(screen::isFinishing, 15000));
        // The confirmation carries 8003, 9005 and 4003, and the row's status becomes 2.
        assertTrue(sent("POST /v1/handover/confirm_task", "8003", "9005", "4003"));
        assertEquals(2, handover(8003).get("status").getAsInt());

        // opened again, the assigned task shows its assignment and is merged anew
        AppRunner.server().clearReceived();
        Activity again = open(DJAssignDriverActivity.class, a -> DJAssignDriverActivity.Launcher.start(a, "8003"));
        RecyclerView merged = again.findViewById(R.id.waybill_rv);
        assertTrue("no waybills of the assigned driver", AppRunner.waitFor(() -> hasRows(merged), 15000));
        // Once the task is assigned, the reopened screen loads assign_info and fills the waybill
        // list without a driver pick.
        assertTrue(sent("GET /v1/handover/assign_info", "8003"));
        clickRow(merged, 0);
        pause();
        AppRunner.tap(again.findViewById(R.id.confirm_btn));
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(again::isFinishing, 15000));
        assertTrue(sent("POST /v1/handover/confirm_task", "8003", "4003"));
    }

    @Test
    public void eCommerceTaskListsTheLineWaybillsOfTheLoadingDayAndSubmitsThePickedOne() {
        // 8002 is already assigned: the line's waybills of its loading day list, and the picked one takes it over
        Activity screen = open(DSAssignDriverActivity.class, a -> DSAssignDriverActivity.Companion.start(a, "8002"));
        RecyclerView waybills = screen.findViewById(R.id.list_view);
        assertTrue("no waybills", AppRunner.waitFor(() -> hasRows(waybills), 15000));
        assertTrue(AppRunner.server().received().toString(),
                sent("GET /v1/handover/waybill_list", "1003", "2004", "2024-06-10 00:00:00", "status[]=[10, 20, 50]"));

        // The button is found by its label text, since no view id is used here.
        View submit = AppRunner.find(AppRunner.content(screen), screen.getString(R.string.submit));
        assertNotNull("no button says 提交", submit);
        // Submit stays disabled until a waybill row has been picked.
        assertTrue(!submit.isEnabled());
        clickRow(waybills, 0);
        assertTrue(submit.isEnabled());
        AppRunner.assertTouchable("DSAssignDriverActivity", screen);
        pause();
        AppRunner.tap(submit);
        // The post goes out asynchronously, so this polls for it; the waybill part accepts any id
        // that begins with 900.
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(
                () -> sent("POST /v1/handover/submit_task", "task_id=[8002]", "driver_id=[4004]", "waybill_id=[900"), 15000));
    }

    @Test
    public void eCommerceFailedLoadShowsTheServersMessageAndClosesTheScreen() {
        // Task 8999 has no row, so the load fails, the server's message is shown as a toast, and
        // the screen must then finish within 5 s.
        Activity unknown = open(DSAssignDriverActivity.class, a -> DSAssignDriverActivity.Companion.start(a, "8999"));
        assertTrue(String.valueOf(AppRunner.toastText()),
                AppRunner.waitFor(() -> "任务不存在".equals(AppRunner.toastText()), 15000));
        assertTrue("the screen stays open", AppRunner.waitFor(unknown::isFinishing, 5000));
    }
}
