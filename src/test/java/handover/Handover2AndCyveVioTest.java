/*
 * Exercises the handover2 and feeder packet screens that web pages open through NativeBridge: the
 * assign and reassign screens, the packet detail screens with their sub-task lists, and the two
 * web lists' filter drawers in MainActivity. A screen is opened by calling the bridge method a
 * page button calls, child screens are built from the Intents their parents started for a result,
 * and results are handed back by hand, since Robolectric launches nothing itself. Assertions read
 * the requests the test server received and the rows of its ct_tasks and packets tables. Those two
 * tables are snapshotted before each test and restored after it, because every test shares one
 * server.
 */
package handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ButtonListBinding;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.DrawerWebBinding4;
import app.ui.binding.Handover2FilterBinding;
import app.ui.binding.ItemRowBinding3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.cyvevio.ui.CyveVioAssignDriverActivity;
import com.sytavio.admin.components.cyvevio.ui.CyveVioDetailActivity;
import com.sytavio.admin.components.cyvevio.ui.CyveVioListFragment;
import com.sytavio.admin.components.cyvevio.ui.FeederSubTaskListActivity;
import com.sytavio.admin.components.handover2.ui.Handover2AssignDriverActivity;
import com.sytavio.admin.components.handover2.ui.Handover2DetailActivity;
import com.sytavio.admin.components.handover2.ui.Handover2ListFragment;
import com.sytavio.admin.components.handover2.ui.Handover2SubTaskListActivity;
import com.sytavio.admin.components.main.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/**
 * Handover2 ("交接单(新)", packet 5005) and feeder ("接驳任务", packet 5001) packets: their web lists'
 * filter drawers, the assign/reassign screens the lists open, the packet details and sub-task lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Handover2AndCyveVioTest {

    /**
     * Snapshot of every ct_tasks and packets row, keyed by table name plus row id (for example
     * "ct_tasks51009"), so rows of the two tables with the same id do not overwrite each other.
     */
    private final Map<String, JsonObject> saved = new HashMap<>();

    @Before
    public void logIn() {
        AppRunner.logIn("13800000001", "admin123");
        AppRunner.forgetActivities();
        // Clearing the request log lets sent() and submit() find only requests made by the current
        // test.
        AppRunner.server().clearReceived();
        for (String table : List.of("ct_tasks", "packets")) {
            for (JsonObject row : AppRunner.server().table(table)) {
                // deepCopy keeps the snapshot unchanged when the app or the test later edits the
                // live row.
                saved.put(table + row.get("id").getAsString(), row.deepCopy());
            }
        }
    }

    /** Puts the sub-tasks and packets back as seeded, as the tests share one server. */
    @After
    public void restore() {
        for (String table : List.of("ct_tasks", "packets")) {
            for (JsonObject row : AppRunner.server().table(table)) {
                JsonObject was = saved.get(table + row.get("id").getAsString());
                // A row with no snapshot was added during the test and is left as it is; a row
                // removed during the test is not put back, since only rows still in the table are
                // visited.
                if (was == null) {
                    continue;
                }
                // The keys are copied first, because removing from the row while walking its live
                // key set would break the iteration.
                for (String key : List.copyOf(row.keySet())) {
                    row.remove(key);
                }
                // The row is emptied and refilled in place rather than swapped out, so the
                // server's table keeps holding the same object.
                for (Map.Entry<String, JsonElement> e : was.entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    private static JsonObject task(String id) {
        // An id missing from the table fails the test here with NoSuchElementException.
        return AppRunner.server().table("ct_tasks").stream()
                .filter(t -> t.get("id").getAsString().equals(id)).findFirst().orElseThrow();
    }

    /** Taps the assign screen's 提交, waits for it to close and returns what it sent to the path. */
    private static String submit(Activity screen, String path) {
        // The screen finishing is taken as the sign the submit went through; a refused submit
        // (such as a missing price) never finishes and fails the 15-second wait.
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.findViewById(R.id.submit_button));
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(screen::isFinishing, 15000));
        String post = sent("POST " + path);
        assertNotNull(AppRunner.server().received().toString(), post);
        return post;
    }

    private static String sent(String prefix) {
        List<String> got = AppRunner.server().received();
        // Walks the log from the newest entry back, so with repeated calls the latest matching
        // request is returned; null when no entry starts with the prefix.
        for (int i = got.size() - 1; i >= 0; i--) {
            if (got.get(i).startsWith(prefix)) {
                return got.get(i);
            }
        }
        return null;
    }

    /** Opens a screen the web page starts through NativeBridge, as the page's button does. */
    private static <T extends Activity> T fromPage(Class<T> type, Consumer<NativeBridge> call) {
        // The bridge is built on the host screen Screens.open supplies, and the pause comes first
        // as it does before every simulated tap.
        T screen = Screens.open(type, host -> {
            AppRunner.pauseBeforeTap();
            call.accept(new NativeBridge(host));
        });
        // what was started so far (this screen too) is no concern of the screen's own taps
        while (shadowOf(screen).getNextStartedActivityForResult() != null || shadowOf(screen).getNextStartedActivity() != null) {
            continue;
        }
        return screen;
    }

    /** The screen the given screen started for a result, built and shown. */
    private static <T extends Activity> T child(Activity parent, Class<T> type) {
        // Takes the oldest pending for-result start; when the parent started nothing for a result,
        // the null it gets makes this line throw.
        Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View rootOf(Activity activity) {
        // The first child of android.R.id.content is the layout the screen set as its content,
        // which the binding classes bind to.
        return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void tap(View view) {
        AppRunner.pauseBeforeTap();
        AppRunner.tap(view);
    }

    /** Hands the finished child's result back to the parent, as Android does. */
    private static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Passing the child's own Intent lets Robolectric match it to the parent's
        // startActivityForResult call and its request code before onActivityResult runs.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Waits for a shown dialog offering this button and taps it. */
    private static void confirmDialog(String button) {
        // contains on the list of texts asks for a text exactly equal to the button label, not one
        // that merely includes it.
        assertTrue("no dialog with " + button, AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing()
                && AppRunner.texts(AppRunner.latestDialog().getWindow().getDecorView()).contains(button), 15000));
        AppRunner.assertTouchable("Dialog " + button, AppRunner.latestDialog());
        AppRunner.pauseBeforeTap();
        AppRunner.clickText(AppRunner.latestDialog().getWindow().getDecorView(), button);
    }

    private static ItemRowBinding3 row(RecyclerView list, int position) {
        // Layout runs before and after the scroll, because findViewHolderForAdapterPosition
        // returns null for a position that has not yet been laid out and bound.
        Screens.layOut(list);
        list.scrollToPosition(position);
        Screens.layOut(list);
        return ItemRowBinding3.bind(list.findViewHolderForAdapterPosition(position).itemView);
    }

    // ------------------------------------------------------------------ handover2

    /** Taps the assign screen's driver field and picks the recommended driver from the list it offers. */
    private static void pickRecommendedDriver(Activity screen, int field, String name) {
        // Waits up to 5 seconds for a showing dialog with a text that includes the name, taps the
        // first tappable text holding it, then checks the dialog closed and the field now shows
        // the name.
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.findViewById(field));
        assertTrue(AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing()
                && AppRunner.texts(AppRunner.latestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains(name)), 5000));
        android.app.Dialog drivers = AppRunner.latestDialog();
        AppRunner.assertTouchable("recommended drivers", drivers);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(shownWith(drivers.findViewById(R.id.list_view), name));
        assertFalse(drivers.isShowing());
        assertTrue(((TextView) screen.findViewById(field)).getText().toString().contains(name));
    }

    /** Waits for the driver's temporary price (rule type 30) to show prefilled in the field, and types another. */
    private static void typeTemporaryPrice(Activity screen, int field, String prefilled, String typed) {
        TextView price = screen.findViewById(field);
        // The condition is never true, so this is a fixed one-second wait and its result is
        // ignored.
        AppRunner.waitFor(() -> false, 1000); // the rules' answer for the picked driver reaches the screen
        // The price must be visible and equal to the prefilled value exactly, such as "280.00" for
        // the handover2 driver.
        assertTrue(AppRunner.waitFor(() -> price.isShown() && prefilled.contentEquals(price.getText()), 10000));
        AppRunner.type(price, typed);
        AppRunner.assertTouchable("temporary price", screen);
    }

    /** The tappable view below root whose text holds the part, or null. */
    private static View shownWith(View root, String part) {
        // A hidden view ends the search for its whole subtree, so a matching text inside a hidden
        // row is never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only a clickable TextView matches, and its text need only include the part, so a row
        // such as a name followed by more details still matches the name.
        if (root instanceof TextView && root.hasOnClickListeners() && ((TextView) root).getText().toString().contains(part)) {
            return root;
        }
        // Children are searched depth first in their order, so the first match in layout order
        // wins.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = shownWith(((android.view.ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void handover2AssignFromTheListAssignsTheRecommendedDriverToTheAssignableSubTask() {
        // Batch assign of packet 5005: the server's recommended driver 4004 is expected in the
        // driver field's tag, and sub-task HO240610001-1 on the screen.
        Activity screen = fromPage(Handover2AssignDriverActivity.class, b -> b.handover2BatchAssign("{\"packet_id\":\"5005\"}"));
        TextView driver = screen.findViewById(R.id.info_text);
        assertTrue("the recommended driver is not prefilled", AppRunner.waitFor(() -> "4004".equals(driver.getTag()), 15000));
        assertTrue(AppRunner.texts(AppRunner.content(screen)).toString(),
                AppRunner.texts(AppRunner.content(screen)).stream().anyMatch(t -> t.contains("HO240610001-1")));
        AppRunner.assertTouchable("Handover2AssignDriverActivity", screen);
        pickRecommendedDriver(screen, R.id.info_text, "张芳");
        assertEquals("4004", driver.getTag());
        typeTemporaryPrice(screen, R.id.search_field, "280.00", "298.5");
        // an emptied price is asked for, and the screen stays
        TextView price = screen.findViewById(R.id.search_field);
        // With the price emptied, submit must show the hint_no_price toast and leave the screen
        // open before the real price goes back in.
        AppRunner.type(price, "");
        tap(screen.findViewById(R.id.submit_button));
        assertTrue(AppRunner.waitFor(() -> screen.getString(R.string.hint_no_price).equals(AppRunner.toastText()), 5000));
        AppRunner.type(price, "298.5");

        String post = submit(screen, "/v1/handover2/assign_driver");
        // Only 51009 is sent and 51010 is not. The typed 298.5 goes out as 298500, a thousand
        // times the entered price, the same scale as 433.25 becoming 433250 below.
        assertTrue(post, post.contains("51009") && !post.contains("51010") && post.contains("4004"));
        assertTrue(post, post.contains("TP4004") && post.contains("298500"));
        // The server's row now shows status 20 and driver 4004, so the assignment reached the
        // stored sub-task, not only the request.
        assertEquals(20, task("51009").get("status").getAsInt());
        assertEquals(4004, task("51009").get("driver_id").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void handover2ReassignPicksSubTasksAtBothEndsOfTheSelectScreenAndSendsAReassign() {
        // Reassign of packet 5009 starts with no sub-task selected, which the disabled submit
        // button shows.
        Activity screen = fromPage(Handover2AssignDriverActivity.class, b -> b.handover2BatchReassign("{\"packet_id\":\"5009\"}"));
        TextView driver = screen.findViewById(R.id.info_text);
        assertTrue(AppRunner.waitFor(() -> "4004".equals(driver.getTag()), 15000));
        assertFalse("reassign preselects nothing", screen.findViewById(R.id.submit_button).isEnabled());
        AppRunner.assertTouchable("Handover2AssignDriverActivity reassign", screen);

        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.findViewById(R.id.bottom_text_b));
        // The select screen is the one the assign screen started for a result; it lists three
        // sub-tasks.
        Activity select = child(screen, com.sytavio.admin.components.handover2.ui.SubTaskSelectActivity.class);
        ButtonListBinding picker = ButtonListBinding.bind(rootOf(select));
        assertEquals(3, picker.itemList.getAdapter().getItemCount());
        AppRunner.assertTouchable("handover2 SubTaskSelectActivity", select);
        AppRunner.tapLastRow(picker.itemList);
        // the assign form reads the first selected of the two rows it shows, so one of them goes along
        AppRunner.tapRow(picker.itemList, 0);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(picker.rightButton);
        // The submit button is enabled only once the select screen's result is handed back, so
        // this step has to come before the isEnabled check.
        returnResult(screen, select);

        assertTrue(screen.findViewById(R.id.submit_button).isEnabled());
        String post = submit(screen, "/v1/handover2/reassign_driver");
        assertTrue(post, post.contains("51018") && post.contains("51016") && post.contains("4004"));
    }

    private static Handover2DetailActivity handover2Detail() {
        // Shared by the handover2 detail tests: opens packet 5005's detail and waits up to 15
        // seconds for a text equal to its sub-task number HO240610001-1.
        Handover2DetailActivity detail = fromPage(Handover2DetailActivity.class, b -> b.handover2Detail("{\"packet_id\":\"5005\"}"));
        DetailScreenBinding screen = DetailScreenBinding.bind(rootOf(detail));
        assertTrue(AppRunner.texts(screen.getRoot()).toString(),
                AppRunner.waitFor(() -> AppRunner.texts(screen.getRoot()).contains("HO240610001-1"), 15000));
        AppRunner.assertTouchable("Handover2DetailActivity", detail);
        return detail;
    }

    @Test
    public void handover2DetailShowsThePacketAndOpensAssignForItsFirstSubTask() {
        Handover2DetailActivity detail = handover2Detail();
        View root = AppRunner.content(detail);
        // The receive-info and sub-task-count texts are formatted with the same resources the
        // screen uses, with packet HO240610001 and 2 sub-tasks.
        assertTrue(AppRunner.texts(root).toString(), AppRunner.texts(root).contains(detail.getString(R.string.text_receive_info, "HO240610001")));
        assertTrue(AppRunner.texts(root).contains(detail.getString(R.string.text_subtask_count, 2)));

        DetailScreenBinding screen = DetailScreenBinding.bind(rootOf(detail));
        tap(ItemRowBinding3.bind(screen.buttonRow.getChildAt(0)).assignView);
        // The assign screen is only inspected through its Intent, not built: it must name sub-task
        // 51009, operation 指派 and packet 5005.
        Intent assign = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Handover2AssignDriverActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals("51009", assign.getStringExtra("sub_task_id"));
        assertEquals("指派", assign.getStringExtra("operation"));
        assertEquals("5005", assign.getStringExtra("packet_id"));
    }

    @Test
    public void handover2SubTaskListRecallsARelayedSubTaskAfterTheWarningAndHandsBackTheFreshPacket() {
        Handover2DetailActivity detail = handover2Detail();
        DetailScreenBinding screen = DetailScreenBinding.bind(rootOf(detail));
        // The footer opens the sub-task list for a result, which carries the refreshed packet back
        // to the detail.
        tap(screen.footerText);
        Handover2SubTaskListActivity list = child(detail, Handover2SubTaskListActivity.class);
        RecyclerView rows = list.findViewById(R.id.item_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        AppRunner.assertTouchable("Handover2SubTaskListActivity", list);

        // Recall on the second row (51010) runs as: confirm dialog, relay-waybill check request,
        // warning dialog, second confirmation, then POST /v1/handover2/recall.
        tap(row(rows, 1).recallView);
        confirmDialog(list.getString(R.string.action_yes));
        // 51010's waybill has a relay waybill: the app warns first
        assertTrue(AppRunner.waitFor(() -> sent("GET /v1/dispatch/waybill/check_relay_waybill") != null, 15000));
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(AppRunner.latestDialog().getWindow().getDecorView())
                .contains(list.getString(R.string.handover2_warn_sub_task_modification_without_notification)), 15000));
        confirmDialog(list.getString(R.string.confirm_sub_task_operation));

        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(() -> sent("POST /v1/handover2/recall") != null
                && shadowOf(list).getResultIntent() != null, 15000));
        assertTrue(sent("POST /v1/handover2/recall").contains("51010"));
        // Status 10 on the server's row shows the recall took effect on the stored sub-task.
        assertEquals(10, task("51010").get("status").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Screens.layOut(rows);
        // After the recall the list is laid out again and row 1 no longer offers recall.
        assertEquals(View.GONE, row(rows, 1).recallView.getVisibility());
    }

    @Test
    public void handover2DetailOffersRetryOnAFailedLoadAndRefusesToAssignWithoutALine() {
        // Packet 5999 is not on the server, so loading fails with a dialog whose text includes
        // 不存在, and the screen stays open for a retry.
        Handover2DetailActivity missing = fromPage(Handover2DetailActivity.class, b -> b.handover2Detail("{\"packet_id\":\"5999\"}"));
        assertTrue("no failure dialog", AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing()
                && AppRunner.texts(AppRunner.latestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("不存在")), 15000));
        assertFalse(missing.isFinishing());
        AppRunner.assertTouchable("Handover2DetailActivity failure", AppRunner.latestDialog());

        // line_id 0 is written into the live packet row; restore() puts the seeded value back
        // after the test.
        AppRunner.server().table("packets").stream().filter(p -> p.get("id").getAsInt() == 5005).findFirst().get().addProperty("line_id", 0);
        Handover2DetailActivity detail = handover2Detail();
        DetailScreenBinding screen = DetailScreenBinding.bind(rootOf(detail));
        tap(screen.actionButton);
        String noLine = detail.getString(R.string.text_empty_line);
        assertTrue(String.valueOf(AppRunner.toastText()), AppRunner.waitFor(() -> noLine.equals(AppRunner.toastText()), 5000));
        // The action button shows the text_empty_line toast and starts no screen for a result.
        assertEquals(null, shadowOf(detail).getNextStartedActivityForResult());
    }

    // ------------------------------------------------------------------ feeder (cyvevio)

    @Test
    public void feederAssignFromTheListAssignsTheRecommendedDriver() {
        // Feeder batch assign of packet 5001: driver 4002 is prefilled, and picking 王磊 must switch
        // the tag to 4003.
        Activity screen = fromPage(CyveVioAssignDriverActivity.class, b -> b.cyveVioBatchAssign("{\"packet_id\":\"5001\"}"));
        TextView driver = screen.findViewById(R.id.driver_text);
        assertTrue("the recommended driver is not prefilled", AppRunner.waitFor(() -> "4002".equals(driver.getTag()), 15000));
        AppRunner.assertTouchable("CyveVioAssignDriverActivity", screen);
        pickRecommendedDriver(screen, R.id.driver_text, "王磊");
        assertEquals("4003", driver.getTag());
        // The prefilled 410.00 is replaced with nothing, so the first submit must be refused with
        // the hint_no_price toast.
        typeTemporaryPrice(screen, R.id.base_price_text, "410.00", "");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.findViewById(R.id.submit_button));
        String askPrice = screen.getString(R.string.hint_no_price);
        assertTrue(String.valueOf(AppRunner.toastText()), AppRunner.waitFor(() -> askPrice.equals(AppRunner.toastText()), 3000));
        AppRunner.type(screen.findViewById(R.id.base_price_text), "433.25");

        String post = submit(screen, "/v1/feeder/assign_driver");
        // Only 51001 is sent, not 51002; the typed 433.25 goes out as 433250.
        assertTrue(post, post.contains("51001") && !post.contains("51002") && post.contains("4003"));
        assertTrue(post, post.contains("TP4003") && post.contains("433250"));
        assertEquals(20, task("51001").get("status").getAsInt());
        assertEquals(4003, task("51001").get("driver_id").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void feederReassignPicksSubTasksAtBothEndsOfTheSelectScreenAndSendsAReassign() {
        // Reassign of packet 5008 starts with nothing selected and driver 4002 prefilled, which is
        // kept for the submit.
        Activity screen = fromPage(CyveVioAssignDriverActivity.class, b -> b.cyveVioBatchReassign("{\"packet_id\":\"5008\"}"));
        TextView driver = screen.findViewById(R.id.driver_text);
        assertTrue(AppRunner.waitFor(() -> "4002".equals(driver.getTag()), 15000));
        assertFalse("reassign preselects nothing", screen.findViewById(R.id.submit_button).isEnabled());
        AppRunner.assertTouchable("CyveVioAssignDriverActivity reassign", screen);

        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.findViewById(R.id.sub_task_select));
        Activity select = child(screen, com.sytavio.admin.components.cyvevio.ui.SubTaskSelectActivity.class);
        ButtonListBinding picker = ButtonListBinding.bind(rootOf(select));
        assertEquals(3, picker.itemList.getAdapter().getItemCount());
        AppRunner.assertTouchable("feeder SubTaskSelectActivity", select);
        // The last row and the first row are both selected, so the request must carry 51015 and
        // 51013.
        AppRunner.tapLastRow(picker.itemList);
        // the assign form reads the first selected of the two rows it shows, so one of them goes along
        AppRunner.tapRow(picker.itemList, 0);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(picker.rightButton);
        returnResult(screen, select);

        assertTrue(screen.findViewById(R.id.submit_button).isEnabled());
        String post = submit(screen, "/v1/feeder/reassign_driver");
        assertTrue(post, post.contains("51015") && post.contains("51013") && post.contains("4002"));
        assertEquals(4002, task("51015").get("driver_id").getAsInt());
        String assigned = screen.getString(R.string.room_assign_driver_success);
        // The success toast is checked as well as the server row, since the reassign screen's
        // result code is not checked here.
        assertTrue(String.valueOf(AppRunner.toastText()), AppRunner.waitFor(() -> assigned.equals(AppRunner.toastText()), 3000));
    }

    private static CyveVioDetailActivity feederDetail() {
        // Opens packet 5001's feeder detail and waits up to 15 seconds for a text equal to
        // sub-task FD240610001-1.
        CyveVioDetailActivity detail = fromPage(CyveVioDetailActivity.class, b -> b.cyveVioDetail("{\"packet_id\":\"5001\"}"));
        assertTrue(AppRunner.texts(AppRunner.content(detail)).toString(),
                AppRunner.waitFor(() -> AppRunner.texts(AppRunner.content(detail)).contains("FD240610001-1"), 15000));
        AppRunner.assertTouchable("CyveVioDetailActivity", detail);
        return detail;
    }

    @Test
    public void feederDetailShowsThePacketAndOpensAssignForItsFirstSubTask() {
        CyveVioDetailActivity detail = feederDetail();
        assertTrue(AppRunner.texts(AppRunner.content(detail)).contains(detail.getString(R.string.feeder_packet_number, "FD240610001")));

        DetailScreenBinding screen = DetailScreenBinding.bind(rootOf(detail));
        tap(ItemRowBinding3.bind(screen.buttonRow.getChildAt(0)).textView1);
        Intent assign = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CyveVioAssignDriverActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals("51001", assign.getStringExtra("sub_task_id"));
        assertEquals("指派", assign.getStringExtra("operation"));
    }

    @Test
    public void feederDetailChangesProjectAndLineOfAWaitingPacketAndItsTasks() {
        // Setting 51002 to status 10 makes the test's condition, a waiting packet whose project
        // and line may change; restore() resets it afterwards.
        task("51002").addProperty("status", 10);
        CyveVioDetailActivity detail = feederDetail();
        DetailScreenBinding screen = DetailScreenBinding.bind(rootOf(detail));
        assertTrue(screen.ratingText.isEnabled());
        // the projects offered are of the packet's type (source 1: overall_project_type 50), then their lines
        tap(screen.ratingText);
        HandoverAssignTest.searchAndPick("接驳");
        // The project suggestions must be asked for with overall_project_type=[50], the type of
        // this packet.
        assertTrue(sent("GET /v1/customer/project/suggest").contains("overall_project_type=[50]"));
        HandoverAssignTest.searchAndPick("川沙");
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(() ->
                screen.dateText.getText().toString().contains("浦东机场-川沙仓"), 15000));
        assertTrue(screen.ratingText.getText().toString().contains("浦东机场接驳"));
        String lineCode = detail.getString(R.string.feeder_task_line, "SH-FD-01");
        assertTrue(AppRunner.texts(screen.buttonRow).toString(), AppRunner.texts(screen.buttonRow).contains(lineCode));
        // The server's sub-task 51002 now holds ground line G2011, so the change reached the
        // packet's tasks as well.
        assertEquals("G2011", task("51002").get("grd_line_id").getAsString());
    }

    @Test
    public void feederSubTaskListRecallsASubTaskAndHandsBackTheFreshPacket() {
        CyveVioDetailActivity detail = feederDetail();
        DetailScreenBinding screen = DetailScreenBinding.bind(rootOf(detail));
        tap(screen.footerText);
        FeederSubTaskListActivity list = child(detail, FeederSubTaskListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        AppRunner.assertTouchable("FeederSubTaskListActivity", list);

        // Unlike handover2, one confirmation leads straight to POST /v1/feeder/recall for 51002,
        // with no relay-waybill warning in between.
        tap(row(rows, 1).textView11);
        confirmDialog(list.getString(R.string.dialog_confirm));
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(() -> sent("POST /v1/feeder/recall") != null
                && shadowOf(list).getResultIntent() != null, 15000));
        assertTrue(sent("POST /v1/feeder/recall").contains("51002"));
        assertEquals(10, task("51002").get("status").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    // ------------------------------------------------------------------ the web lists' filter drawers

    private static DrawerWebBinding4 openList(int menuCode, Class<? extends Fragment> type, Consumer<NativeBridge> openDrawer) {
        // MainActivity is built with no Intent, opens the list by its menu code and must show a
        // fragment of the given type within 5 seconds before the page's drawer call is made.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openMenuByCode(menuCode);
        AppRunner.waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)), 5000);
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(String.valueOf(fragment), type.isInstance(fragment));
        AppRunner.pauseBeforeTap();
        openDrawer.accept(new NativeBridge(main));
        // The condition is never true, so this is a fixed 300 ms wait for the page's drawer
        // request to reach the layout.
        AppRunner.waitFor(() -> false, 300);
        // The binding is taken from the fragment's view, so the filter drawer and WebView used are
        // the list's own.
        DrawerWebBinding4 list = DrawerWebBinding4.bind(fragment.requireView());
        settleDrawer(list);
        return list;
    }

    /** Opens the filter drawer again from the page, as a user does after a search closed it. */
    private static void reopen(DrawerWebBinding4 list, Consumer<NativeBridge> openDrawer) {
        AppRunner.pauseBeforeTap();
        // The bridge is built on the screen that owns the binding's root; the cast fails if that
        // context is not an Activity.
        openDrawer.accept(new NativeBridge((Activity) list.getRoot().getContext()));
        AppRunner.waitFor(() -> false, 300);
        settleDrawer(list);
    }

    /** The page asked the drawer open; Robolectric draws no frames, so its slide is finished here. */
    private static void settleDrawer(DrawerWebBinding4 list) {
        View drawer = list.filterView.getRoot();
        try {
            // openState is private in DrawerLayout.LayoutParams, so it is read by reflection; a
            // nonzero value proves the page's call began opening the drawer before the test opens
            // it fully.
            java.lang.reflect.Field state = androidx.drawerlayout.widget.DrawerLayout.LayoutParams.class.getDeclaredField("openState");
            state.setAccessible(true);
            assertTrue("the page did not open the filter", state.getInt(drawer.getLayoutParams()) != 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Opening without animation lands the drawer fully open at once, since no frames are drawn
        // to finish the slide.
        list.drawerLayout.openDrawer(drawer, false);
    }

    private static String lastPageCall(DrawerWebBinding4 list) {
        String js = shadowOf(list.webView).getLastEvaluatedJavascript();
        // Uri.decode turns the script into plain text for matching; null means the WebView has
        // evaluated no script.
        return js == null ? null : Uri.decode(js);
    }

    @Test
    public void handover2FilterSendsOnlyTheChosenFiltersAndNeedsADate() {
        // 109000 is the menu code that opens the handover2 list.
        DrawerWebBinding4 list = openList(109000, Handover2ListFragment.class, b -> b.handover2Params("{}"));
        Handover2FilterBinding filter = list.filterView;
        ((android.widget.EditText) filter.thirdPacketNo).setText("HO240610001");
        filter.workTimeStart.setText("2024-06-10");
        AppRunner.assertTouchable("Handover2Filter", list.getRoot().getRootView());
        tap(filter.bottomLayout.confirmBtn);
        String js = lastPageCall(list);
        assertNotNull(js);
        // last_assign_time_start is sent although the test typed no assignment date, while the
        // fields left empty must be missing from the call.
        assertTrue(js, js.contains("refreshPage") && js.contains("\"third_packet_no\":\"HO240610001\"")
                && js.contains("\"work_begin_time_start\":\"2024-06-10\"") && js.contains("\"last_assign_time_start\""));
        assertFalse("a filter the user left empty was sent: " + js, js.contains("line_code") || js.contains("waybill_id")
                || js.contains("dept_code") || js.contains("start_date_start") || js.contains("third_task_no"));

        // with every date cleared the search is refused
        reopen(list, b -> b.handover2Params("{}"));
        filter.startDateStart.setText("2024-06-09");
        filter.startDateEnd.setText("2024-06-10");
        // a filled field keeps room at its right for its clear button; an empty one gives its hint the whole width
        int clearRoom = (int) (24 * filter.getRoot().getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(View.VISIBLE, filter.clearStartDateStart.getVisibility());
        assertEquals(clearRoom, filter.startDateStart.getPaddingRight());
        tap(filter.clearStartDateStart);
        // Clearing the field removes its right padding, so the hint regains the full width.
        assertEquals(0, filter.startDateStart.getPaddingRight());
        tap(filter.clearStartDateEnd);
        tap(filter.clearWorkTimeStart);
        tap(filter.clearAssignTimeStart);
        // Both start dates are empty after clearing, and the work and assignment dates were
        // cleared too, so no date filter is left.
        assertEquals("", filter.startDateStart.getText().toString() + filter.startDateEnd.getText());
        tap(filter.bottomLayout.confirmBtn);
        String needDate = filter.getRoot().getContext().getString(R.string.handover2_params_none);
        assertTrue(String.valueOf(AppRunner.toastText()), AppRunner.waitFor(() -> needDate.equals(AppRunner.toastText()), 5000));
        // A refused search evaluates no new script, so the last page call is still the first
        // search's.
        assertEquals(js, lastPageCall(list));
    }

    @Test
    public void feederFilterSendsOnlyTheChosenFiltersAndNeedsADate() {
        // 107000 is the menu code that opens the feeder list; its filter uses a different search
        // button than the handover2 filter.
        DrawerWebBinding4 list = openList(107000, CyveVioListFragment.class, b -> b.cyveVioParams("{}"));
        Handover2FilterBinding filter = list.filterView;
        ((android.widget.EditText) filter.thirdTaskNo).setText("FD240610001-1");
        AppRunner.assertTouchable("FeederFilter", list.getRoot().getRootView());
        tap(filter.buttons.search);
        String js = lastPageCall(list);
        assertNotNull(js);
        assertTrue(js, js.contains("refreshPage") && js.contains("\"third_task_no\":\"FD240610001-1\"")
                && js.contains("\"last_assign_time_start\""));
        assertFalse("a filter the user left empty was sent: " + js, js.contains("line_code") || js.contains("waybill_id")
                || js.contains("dept_code") || js.contains("start_date_start") || js.contains("third_packet_no"));

        reopen(list, b -> b.cyveVioParams("{}"));
        filter.startDateStart.setText("2024-06-09");
        filter.startDateEnd.setText("2024-06-10");
        tap(filter.clearStartDateStart);
        tap(filter.clearStartDateEnd);
        // The feeder drawer's date fields are emptied in turn, and search is then refused with
        // at_min_one_date_filter instead of handover2_params_none.
        tap(filter.clearAssignTimeStart);
        assertEquals("", filter.startDateStart.getText().toString() + filter.startDateEnd.getText());
        tap(filter.buttons.search);
        String needDate = filter.getRoot().getContext().getString(R.string.at_min_one_date_filter);
        assertTrue(String.valueOf(AppRunner.toastText()), AppRunner.waitFor(() -> needDate.equals(AppRunner.toastText()), 5000));
        assertEquals(js, lastPageCall(list));
    }
}
