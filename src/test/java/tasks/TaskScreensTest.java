/*
 * Robolectric tests drive the task screens against a fake server whose tables (ct_tasks, packets,
 * charge_rules) are read and edited directly through AppRunner.server(). Each test logs in afresh,
 * then opens a screen either from the main menu or by calling a NativeBridge method the way the
 * web page would. It taps views found through generated bindings, then checks the JavaScript
 * handed back to a WebView, the requests the server logged, rows of its tables, toasts, or the
 * result an activity returns. The private helpers find list rows by scrolling position by
 * position, and wait by polling.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityBillingRulesBinding;
import app.ui.binding.ActivityHandover2SubTaskListBinding;
import app.ui.binding.ButtonListBinding;
import app.ui.binding.ConstraintFormBinding;
import app.ui.binding.ContentPageBinding;
import app.ui.binding.CustomerTaskListBinding;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.DrawerBinding3;
import app.ui.binding.ItemRowBinding3;
import app.ui.binding.MainContentBinding;
import app.ui.binding.RecyclerPanelBinding2;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.customertask.ui.CustomerSubTaskListActivity;
import com.sytavio.admin.components.customertask.ui.CustomerTaskAssignDriverActivity;
import com.sytavio.admin.components.customertask.ui.CustomerTaskDetailActivity;
import com.sytavio.admin.components.customertask.ui.CustomerTaskListFragment;
import com.sytavio.admin.components.customertask.ui.HandlingPointListActivity;
import com.sytavio.admin.components.customertask.ui.SubTaskSelectActivity;
import com.sytavio.admin.components.dispatch.DispatchListFragment;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.components.mainline.ui.MainLineBillingRulesActivity;
import com.sytavio.admin.components.mainline.ui.MainLineSubTaskListActivity;
import com.sytavio.admin.components.mainline.ui.MainLineSubTaskSelectActivity;
import com.sytavio.admin.components.mainline.ui.MainLineTaskAssignDriverActivity;
import com.sytavio.admin.components.mainline.ui.MainLineTaskDetailActivity;
import com.sytavio.admin.components.mainline.ui.MainLineTaskPointListActivity;
import com.sytavio.admin.components.otherfee.OtherFeeListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** The task lists' filter drawers and the sub-task, task-point, selection and billing-rule screens. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

    /**
     * Runs before each test, so every test starts logged in, with the activity record forgotten;
     * pauseBeforeTap is called here and again before most taps in the file.
     */
    @Before
    public void logIn() {
        AppRunner.logIn("13800000001", "admin123");
        AppRunner.forgetActivities();
        AppRunner.pauseBeforeTap();
    }

    /**
     * Finds the ct_tasks row whose "id" string equals the argument; orElseThrow fails the test
     * with NoSuchElementException when no row has that id.
     */
    private static JsonObject task(String id) {
        return AppRunner.server().table("ct_tasks").stream()
                .filter(t -> t.get("id").getAsString().equals(id)).findFirst().orElseThrow();
    }

    /**
     * Writes the integer onto the object task() returns; the recall tests set 20 on the task they
     * recall, then wait for the server to put 10 back.
     */
    private static void setStatus(String id, int status) {
        task(id).addProperty("status", status);
    }

    /** Opens a menu of the main screen and returns the fragment it shows. */
    private static Fragment openMenu(MainActivity[] out, String title) {
        // setup() takes the activity through create, start and resume; the out array is how the
        // activity reaches the caller next to the returned fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        out[0] = main;
        RecyclerView menu = main.findViewById(R.id.message_list);
        // The menu only has rows once its adapter is set and filled, so the tap waits up to 15 s
        // for that, failing the test otherwise.
        assertTrue(AppRunner.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 15000));
        AppRunner.pauseBeforeTap();
        // row() scrolls to the entry showing the title, or throws an AssertionError listing every
        // text it saw.
        Screens.tapRow(row(menu, title), title);
        // The condition is never true, so this simply waits the full 300 ms before the fragment in
        // content_frame is read.
        AppRunner.waitFor(() -> false, 300);
        AppRunner.pauseBeforeTap();
        // The caller checks the type of this fragment, so a menu entry that opens the wrong screen
        // fails with the fragment's description as its message.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }


    /** The last script the web view ran, decoded. */
    private static String lastScript(WebView web) {
        // The shadow keeps the last script the view was asked to evaluate; null means none has run
        // yet, which callers turn into a failure with assertNotNull.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Uri.decode undoes percent-encoding, so assertions can match plain JSON fragments such as
        // "status":3 in the decoded text.
        return js == null ? null : Uri.decode(js);
    }

    /** The list row (item view) that shows this text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        // Collects the texts of every row checked, only to build the failure message when no row
        // matches.
        List<String> seen = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Scrolling alone does not place the row, so the list is measured and laid out again
            // at its current size; without this the holder for an off-screen position can stay
            // null.
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // A position that is still not laid out yields null; it is skipped and adds nothing to
            // seen.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            // Positions are tried in order, so when two rows show the text the one with the lower
            // position is returned.
            if (holder != null && Screens.showsPart(holder.itemView, text)) {
                return holder.itemView;
            }
            seen.addAll(holder == null ? List.of() : AppRunner.texts(holder.itemView));
        }
        // With an empty adapter the loop never runs and the message lists an empty [].
        throw new AssertionError("no row \"" + text + "\" in " + seen);
    }

    /** Waits for the list to hold a row showing this text. */
    private static boolean waitForRow(RecyclerView list, String text) {
        // row() reports a missing row by throwing, so the AssertionError is turned into false and
        // waitFor keeps polling for up to 15 s.
        return AppRunner.waitFor(() -> {
            try {
                // The adapter is checked first because row() calls getItemCount on it, and the
                // NullPointerException that a null adapter would cause is not caught here.
                return list.getAdapter() != null && row(list, text) != null;
            } catch (AssertionError e) {
                return false;
            }
        }, 15000);
    }

    /** Waits for the latest toast to show this text. */
    private static void assertToast(String text) {
        // The wait's result is ignored; the assertEquals after it reports the expected and actual
        // toast text once the 3 s have run out.
        AppRunner.waitFor(() -> text.equals(AppRunner.toastText()), 3000);
        assertEquals(text, AppRunner.toastText());
    }

    /**
     * Today minus seven days in yyyy-MM-dd; Calendar.add rolls across month and year, so the 3rd
     * of a month gives a day in the previous month.
     */
    private static String weekAgo() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -7);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    // ------------------------------------------------------------------ list filters

    @Test
    public void customerTaskFilterSendsPacketNoStatusAndDefaultStartToThePage() {
        MainActivity[] main = new MainActivity[1];
        Fragment fragment = openMenu(main, "客户任务");
        assertTrue(String.valueOf(fragment), fragment instanceof CustomerTaskListFragment);
        // Passes an empty JSON object as the page's parameters, then pauses 300 ms so the screen
        // can react before the drawer is opened.
        new NativeBridge(main[0]).customerTaskParams("{}");
        AppRunner.waitFor(() -> false, 300);

        CustomerTaskListBinding screen = CustomerTaskListBinding.bind(fragment.requireView());
        AppRunner.openEndDrawer(fragment.requireView());
        AppRunner.assertTouchable("CustomerTaskFilterDrawer", main[0]);
        // secondInput is the field whose value the page receives as third_packet_no.
        screen.filterView.secondInput.setText("CT240610001");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.filterView.labelThree);
        AppRunner.assertTouchable("CustomerTaskStatusDialog", AppRunner.latestDialog());
        // The two arrays are read in parallel: picking names[2] must send codes[2], so the test
        // checks the name-to-code mapping rather than a fixed number.
        String[] names = main[0].getResources().getStringArray(R.array.customer_task_status_names);
        int[] codes = main[0].getResources().getIntArray(R.array.customer_task_status_codes);
        Screens.pick(names[2]);
        assertEquals(names[2], screen.filterView.labelThree.getText().toString());
        AppRunner.tap(screen.filterView.toolbarBinding.confirmButton);

        // Confirm is expected to call refreshPage with the filter as JSON: the status as a bare
        // number and created_at_start as the quoted default from weekAgo, which the test never
        // touches.
        String js = lastScript(screen.webView);
        assertNotNull(js);
        assertTrue(js, js.startsWith("javascript:JsBridge.refreshPage("));
        assertTrue(js, js.contains("\"third_packet_no\":\"CT240610001\""));
        assertTrue(js, js.contains("\"status\":" + codes[2]));
        assertTrue(js, js.contains("\"created_at_start\":\"" + weekAgo() + "\""));
    }

    @Test
    public void dispatchFilterSendsReceiptStatusAndStartOfDayToThePage() {
        MainActivity[] main = new MainActivity[1];
        Fragment fragment = openMenu(main, "调度管理");
        assertTrue(String.valueOf(fragment), fragment instanceof DispatchListFragment);
        // As in the customer task test, the page first hands the screen its parameters, here an
        // empty object.
        new NativeBridge(main[0]).waybillParams("{}");
        AppRunner.waitFor(() -> false, 300);

        // the screen has renamed its header's views, so they are found by their new ids
        View screen = fragment.requireView();
        AppRunner.assertNoIdWords(screen);
        // its header shows only the two it wires
        assertEquals(List.of("搜索", "重置"), AppRunner.texts(screen.findViewById(R.id.row_header)));
        // a picker field opens its search on the first tap
        AppRunner.openEndDrawer(fragment.requireView());
        AppRunner.assertTouchable("DispatchFilterDrawer", main[0]);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.findViewById(R.id.driver_name));
        assertTrue(AppRunner.latestDialog().isShowing());
        AppRunner.assertTouchable("DriverSearchDialog", AppRunner.latestDialog());
        AppRunner.latestDialog().dismiss();
        // The view with id action is the receipt status picker; its text must change to the picked
        // name.
        TextView receipt = screen.findViewById(R.id.action);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(receipt);
        AppRunner.assertTouchable("ReceiptStatusDialog", AppRunner.latestDialog());
        String[] names = main[0].getResources().getStringArray(R.array.receipt_status);
        // Unlike the customer status, the receipt value is expected as a quoted string, e.g.
        // "receipt_status":"X" for value X.
        int[] values = main[0].getResources().getIntArray(R.array.receipt_status_value);
        Screens.pick(names[2]);
        assertEquals(names[2], receipt.getText().toString());
        // The search is found by its text inside the header rather than by id.
        AppRunner.clickText(screen.findViewById(R.id.row_header), "搜索");

        String js = lastScript(screen.findViewById(R.id.web_view));
        assertNotNull(js);
        assertTrue(js, js.startsWith("javascript:JsBridge.getWaybillList("));
        assertTrue(js, js.contains("\"receipt_status\":\"" + values[2] + "\""));
        // The default start date is sent with the start of the day appended.
        assertTrue(js, js.contains("\"work_begin_time_gte\":\"" + weekAgo() + " 00:00:00\""));
    }

    @Test
    public void otherFeeFilterSendsFeeNoAndTypeToThePage() {
        MainActivity[] main = new MainActivity[1];
        Fragment fragment = openMenu(main, "其他费用");
        assertTrue(String.valueOf(fragment), fragment instanceof OtherFeeListFragment);
        new NativeBridge(main[0]).otherFeeParams("{}");
        AppRunner.waitFor(() -> false, 300);

        DrawerBinding3 screen = DrawerBinding3.bind(fragment.requireView());
        AppRunner.openEndDrawer(fragment.requireView());
        AppRunner.assertTouchable("OtherFeeFilterDrawer", main[0]);
        ((android.widget.EditText) screen.filterView.feeNo).setText("7001");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.filterView.feeType);
        AppRunner.assertTouchable("FeeTypeDialog", AppRunner.latestDialog());
        String[] names = main[0].getResources().getStringArray(R.array.other_fee_type_names);
        int[] codes = main[0].getResources().getIntArray(R.array.other_fee_type_codes);
        Screens.pick(names[2]);
        // its header shows only the buttons it wires, no blank field shows, and each clear icon clears its picker
        assertEquals(List.of("确定", "重置"), AppRunner.texts(screen.filterView.header.getRoot()));
        assertTrue(!screen.filterView.input.isShown());
        screen.filterView.carrierName.setText("顺丰速运");
        screen.filterView.driverName.setText("张伟");
        // avatar and icon are the two clear icons; each must have a drawable and a non-zero
        // measured height before it is tapped.
        for (ImageView clear : new ImageView[] {screen.filterView.avatar, screen.filterView.icon}) {
            // measure(0, 0) asks for the unspecified size, so the height comes from the icon's own
            // content; an icon with no drawable can measure 0 high.
            clear.measure(0, 0);
            assertTrue("a clear icon shows nothing to tap", clear.getDrawable() != null && clear.getMeasuredHeight() > 0);
            AppRunner.tap(clear);
            AppRunner.pauseBeforeTap();
        }
        // Joining both texts gives "" only when each picker field was cleared.
        assertEquals("", screen.filterView.carrierName.getText().toString() + screen.filterView.driverName.getText());
        AppRunner.tap(screen.filterView.header.confirmButton);

        String js = lastScript(screen.webView);
        assertNotNull(js);
        assertTrue(js, js.startsWith("javascript:JsBridge.getOtherFeeList("));
        // The fee number goes as a quoted string, while fee_type goes as a bare number from the
        // parallel codes array.
        assertTrue(js, js.contains("\"id\":\"7001\""));
        assertTrue(js, js.contains("\"fee_type\":" + codes[2]));
    }

    // ------------------------------------------------------------------ customer tasks

    private static CustomerTaskDetailActivity openCustomerDetail() {
        // Opens the detail of packet 5003 the way the web page would, then waits until its first
        // sub-task number shows; a timeout fails with every text on the screen.
        new NativeBridge(Screens.host()).customerTaskDetail("{\"taskId\":\"5003\"}");
        CustomerTaskDetailActivity detail = Screens.open(CustomerTaskDetailActivity.class);
        assertTrue(AppRunner.texts(Screens.root(detail)).toString(),
                AppRunner.waitFor(() -> Screens.shows(Screens.root(detail), "CT240610001-1"), 15000));
        AppRunner.assertTouchable("CustomerTaskDetailActivity", detail);
        AppRunner.pauseBeforeTap();
        return detail;
    }

    private static CustomerSubTaskListActivity openCustomerSubTasks() {
        CustomerTaskDetailActivity detail = openCustomerDetail();
        // badgeText opens the sub-task list; the list is ready once its third row shows.
        AppRunner.tap(MainContentBinding.bind(Screens.root(detail)).badgeText);
        CustomerSubTaskListActivity list = Screens.open(CustomerSubTaskListActivity.class);
        RecyclerView rows = RecyclerPanelBinding2.bind(Screens.root(list)).itemList;
        assertTrue(AppRunner.texts(rows).toString(), waitForRow(rows, "CT240610001-3"));
        AppRunner.assertTouchable("CustomerSubTaskListActivity", list);
        AppRunner.pauseBeforeTap();
        return list;
    }

    @Test
    public void customerSubTaskListRecallsATaskAndShowsTheReloadedPacket() {
        // 51005 is set to 10 and 51006 to 20; only the row of the task at 20, CT240610001-2, is
        // expected to offer the recall action in priorityText.
        setStatus("51005", 10);
        setStatus("51006", 20);
        CustomerSubTaskListActivity list = openCustomerSubTasks();
        RecyclerView rows = RecyclerPanelBinding2.bind(Screens.root(list)).itemList;
        ConstraintFormBinding row = ConstraintFormBinding.bind(row(rows, "CT240610001-2"));
        assertEquals(View.VISIBLE, row.priorityText.getVisibility());
        AppRunner.tap(row.priorityText);
        AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing(), 5000);
        AppRunner.assertTouchable("RecallConfirmDialog", AppRunner.latestDialog());
        Screens.confirm(list.getString(R.string.dialog_confirm));

        // The recall is confirmed by the server row going back to 10, and the logged request
        // carries both the task id and the packet id 5003.
        assertTrue(AppRunner.waitFor(() -> task("51006").get("status").getAsInt() == 10, 15000));
        String sent = Screens.lastReceived("POST /v1/ct_task/recall");
        assertTrue(sent, sent.contains("51006") && sent.contains("5003"));
        // the packet is reloaded: the recalled task now offers assigning, and the caller gets the new packet
        assertTrue(AppRunner.waitFor(() -> shadowOf(list).getResultCode() == Activity.RESULT_OK, 15000));
        assertEquals(View.VISIBLE, ConstraintFormBinding.bind(row(rows, "CT240610001-2")).tagText.getVisibility());
    }

    @Test
    public void handlingPointsOfASubTaskComeFromTheServerAndAFailureOffersRetry() {
        setStatus("51005", 10);
        CustomerSubTaskListActivity list = openCustomerSubTasks();
        RecyclerView rows = RecyclerPanelBinding2.bind(Screens.root(list)).itemList;
        // dueText on the row of 51005 opens its handling points, which are expected to be fetched
        // with that id.
        AppRunner.tap(ConstraintFormBinding.bind(row(rows, "CT240610001-1")).dueText);

        HandlingPointListActivity points = Screens.open(HandlingPointListActivity.class);
        assertTrue(AppRunner.texts(Screens.root(points)).toString(),
                AppRunner.waitFor(() -> Screens.showsPart(Screens.root(points), "SH-JD-01"), 15000));
        assertTrue(Screens.lastReceived("GET /v1/ct_task/get_task_points").contains("51005"));
        assertTrue(Screens.showsPart(Screens.root(points), "上海市嘉定区家电仓"));
        AppRunner.assertTouchable("HandlingPointListActivity", points);

        // an unknown sub-task: the server's message is shown, and retry asks again
        HandlingPointListActivity.Companion.start(list, "59999");
        HandlingPointListActivity missing = Screens.open(HandlingPointListActivity.class);
        assertTrue(AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing()
                && Screens.showsPart(AppRunner.latestDialog().getWindow().getDecorView(), "子任务不存在"), 15000));
        AppRunner.assertTouchable("HandlingPointRetryDialog", AppRunner.latestDialog());
        // The log is cleared before confirming, so a non-null request afterwards can only come
        // from the retry.
        AppRunner.server().clearReceived();
        Screens.confirm(missing.getString(R.string.ok));
        assertTrue(AppRunner.waitFor(() -> Screens.lastReceived("GET /v1/ct_task/get_task_points") != null, 15000));
        assertTrue(Screens.lastReceived("GET /v1/ct_task/get_task_points").contains("59999"));
    }

    @Test
    public void customerSubTaskSelectKeepsOneCarTypeAndReturnsTheChosenIds() {
        // packet CT240615001: three assigned sub-tasks, the last of another car type (依维柯)
        new NativeBridge(Screens.host()).customerTaskReDispatch("{\"taskId\":\"5011\"}");
        CustomerTaskAssignDriverActivity assign = Screens.open(CustomerTaskAssignDriverActivity.class);
        assertTrue(AppRunner.waitFor(() -> Screens.showsPart(Screens.root(assign), "CT240615001-1"), 15000));
        AppRunner.assertTouchable("CustomerTaskAssignDriverActivity reassign", assign);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(app.ui.binding.DetailPageBinding.bind(Screens.root(assign)).textView24);

        SubTaskSelectActivity select = Screens.open(SubTaskSelectActivity.class);
        ButtonListBinding screen = ButtonListBinding.bind(Screens.root(select));
        AppRunner.assertTouchable("SubTaskSelectActivity", select);
        // The header reads the action, the number of sub-tasks (3) and how many are picked (0).
        assertEquals(select.getString(R.string.format_task_select_packet, "改派", 3, 0), screen.messageText.getText().toString());
        // the last row is picked; the first, of another car type, is then refused
        assertTrue(Screens.showsPart(AppRunner.tapLastRow(screen.itemList), "CT240615001-3"));
        AppRunner.tapRow(screen.itemList, 0);
        assertToast(select.getString(R.string.error_packet_all_task_select));
        assertEquals(select.getString(R.string.format_task_select_packet, "改派", 3, 1), screen.messageText.getText().toString());

        // rightButton finishes the screen with RESULT_OK and a "data" list holding only the id of
        // the last row, 51024.
        AppRunner.tap(screen.rightButton);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(List.of("51024"), shadowOf(select).getResultIntent().getStringArrayListExtra("data"));
    }

    // ------------------------------------------------------------------ main line

    private static MainLineTaskDetailActivity openMainLineDetail() {
        // Opens main-line packet 5002 as the page would and waits for its first sub-task number.
        new NativeBridge(Screens.host()).mainlineTaskDetail("{\"packet_id\":\"5002\"}");
        MainLineTaskDetailActivity detail = Screens.open(MainLineTaskDetailActivity.class);
        assertTrue(AppRunner.texts(Screens.root(detail)).toString(),
                AppRunner.waitFor(() -> Screens.shows(Screens.root(detail), "ML240610001-1"), 15000));
        AppRunner.assertTouchable("MainLineTaskDetailActivity", detail);
        AppRunner.pauseBeforeTap();
        return detail;
    }

    private static MainLineSubTaskListActivity openMainLineSubTasks() {
        MainLineTaskDetailActivity detail = openMainLineDetail();
        // footerText opens the sub-task list, which counts as loaded once ML240610001-2 shows.
        AppRunner.tap(DetailScreenBinding.bind(Screens.root(detail)).footerText);
        MainLineSubTaskListActivity list = Screens.open(MainLineSubTaskListActivity.class);
        RecyclerView rows = ActivityHandover2SubTaskListBinding.bind(Screens.root(list)).rvSubTasks;
        assertTrue(AppRunner.texts(Screens.root(list)).toString(), waitForRow(rows, "ML240610001-2"));
        AppRunner.assertTouchable("MainLineSubTaskListActivity", list);
        AppRunner.pauseBeforeTap();
        return list;
    }

    @Test
    public void mainLineSubTaskListRecallsATaskAndReloadsThePacket() {
        // 51003 at 10 and 51004 at 20: the row of 51004 must offer recall in textView11.
        setStatus("51003", 10);
        setStatus("51004", 20);
        MainLineSubTaskListActivity list = openMainLineSubTasks();
        RecyclerView rows = ActivityHandover2SubTaskListBinding.bind(Screens.root(list)).rvSubTasks;
        ItemRowBinding3 row = ItemRowBinding3.bind(row(rows, "ML240610001-2"));
        assertEquals(View.VISIBLE, row.textView11.getVisibility());
        AppRunner.tap(row.textView11);
        AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing(), 5000);
        AppRunner.assertTouchable("RecallConfirmDialog", AppRunner.latestDialog());
        Screens.confirm(list.getString(R.string.dialog_confirm));

        // The server sets 51004 back to 10; the recall request must name the task and packet 5002.
        assertTrue(AppRunner.waitFor(() -> task("51004").get("status").getAsInt() == 10, 15000));
        String sent = Screens.lastReceived("POST /v1/feeder/recall");
        assertTrue(sent, sent.contains("51004") && sent.contains("5002"));
        assertTrue(AppRunner.waitFor(() -> shadowOf(list).getResultCode() == Activity.RESULT_OK, 15000));
        // After the reload the same row offers assigning in textView1 instead.
        assertEquals(View.VISIBLE, ItemRowBinding3.bind(row(rows, "ML240610001-2")).textView1.getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h800dp") // both points' rows below the title bar
    public void mainLineTaskPointsOfASubTaskComeFromTheServer() {
        // No statuses are set here; editButton on the first row opens the points of 51003, and
        // both points and the 301.2 figure must be shown.
        MainLineSubTaskListActivity list = openMainLineSubTasks();
        RecyclerView rows = ActivityHandover2SubTaskListBinding.bind(Screens.root(list)).rvSubTasks;
        AppRunner.tap(ItemRowBinding3.bind(row(rows, "ML240610001-1")).editButton);

        MainLineTaskPointListActivity points = Screens.open(MainLineTaskPointListActivity.class);
        assertTrue(AppRunner.texts(Screens.root(points)).toString(),
                AppRunner.waitFor(() -> Screens.showsPart(Screens.root(points), "SH-MH-01"), 15000));
        assertTrue(Screens.lastReceived("GET /v1/feeder/get_task_points").contains("51003"));
        assertTrue(Screens.showsPart(Screens.root(points), "NJ-JN-01"));
        assertTrue(Screens.showsPart(Screens.root(points), "301.2"));
        AppRunner.assertTouchable("MainLineTaskPointListActivity", points);
    }

    private static MainLineTaskAssignDriverActivity openMainLineAssign() {
        MainLineTaskDetailActivity detail = openMainLineDetail();
        // Clearing the log first means the recommendation request found below was sent by the
        // screen this tap opens.
        AppRunner.server().clearReceived();
        AppRunner.tap(DetailScreenBinding.bind(Screens.root(detail)).actionButton);
        MainLineTaskAssignDriverActivity assign = Screens.open(MainLineTaskAssignDriverActivity.class);
        // the line is loaded once the recommendations for it are asked for
        assertTrue(AppRunner.waitFor(() -> Screens.lastReceived("POST /v1/task/packet/get_recommend_transport_by_line_ids") != null
                && Screens.showsPart(Screens.root(assign), "ML240610001-1"), 15000));
        AppRunner.assertTouchable("MainLineTaskAssignDriverActivity", assign);
        AppRunner.pauseBeforeTap();
        return assign;
    }

    @Test
    public void mainLineSubTaskSelectKeepsOneCarTypeAndReturnsTheChosenIds() {
        // packet ML240615001: three assigned sub-tasks, the last of another car type (4.2米厢货)
        new NativeBridge(Screens.host()).mainlineTaskBatchReassign("{\"packet_id\":\"5010\"}");
        MainLineTaskAssignDriverActivity assign = Screens.open(MainLineTaskAssignDriverActivity.class);
        assertTrue(AppRunner.waitFor(() -> Screens.showsPart(Screens.root(assign), "ML240615001-1"), 15000));
        AppRunner.assertTouchable("MainLineTaskAssignDriverActivity reassign", assign);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(ContentPageBinding.bind(Screens.root(assign)).bottomTextB);

        MainLineSubTaskSelectActivity select = Screens.open(MainLineSubTaskSelectActivity.class);
        ButtonListBinding screen = ButtonListBinding.bind(Screens.root(select));
        AppRunner.assertTouchable("MainLineSubTaskSelectActivity", select);
        // Same rules as the customer selection: 3 sub-tasks, 0 picked, a mixed-type pick refused,
        // and only 51021 returned.
        assertEquals(select.getString(R.string.format_sub_task_selected_message, "改派", 3, 0), screen.messageText.getText().toString());
        // the last row is picked; the first, of another car type, is then refused
        assertTrue(Screens.showsPart(AppRunner.tapLastRow(screen.itemList), "ML240615001-3"));
        AppRunner.tapRow(screen.itemList, 0);
        assertToast(select.getString(R.string.tip_select_task_from_same_type));
        assertEquals(select.getString(R.string.format_sub_task_selected_message, "改派", 3, 1), screen.messageText.getText().toString());

        AppRunner.tap(screen.rightButton);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(List.of("51021"), shadowOf(select).getResultIntent().getStringArrayListExtra("data"));
    }

    @Test
    public void mainLineBillingRulesShowTheLinesStandardRule() {
        setStatus("51003", 10);
        setStatus("51004", 20);
        MainLineTaskAssignDriverActivity assign = openMainLineAssign();
        AppRunner.tap(ContentPageBinding.bind(Screens.root(assign)).labelText);

        MainLineBillingRulesActivity rules = Screens.open(MainLineBillingRulesActivity.class);
        String sent = Screens.lastReceived("POST /v1/task/packet/get_charge_rules_for_packet_create");
        assertNotNull(AppRunner.server().received().toString(), sent);
        assertTrue(sent, sent.contains("2005"));
        ActivityBillingRulesBinding screen = ActivityBillingRulesBinding.bind(Screens.root(rules));
        assertEquals(View.VISIBLE, screen.standardBillingRulesLayout.getRoot().getVisibility());
        assertEquals("2600.00", screen.standardBillingRulesLayout.tvStartPrice.getText().toString());
        AppRunner.assertTouchable("MainLineBillingRulesActivity", rules);
    }

    @Test
    public void mainLineBillingRulesPreferTheTypeTwentyRuleAndBranchPricesOverIt() {
        setStatus("51003", 10);
        setStatus("51004", 20);
        JsonObject rule = AppRunner.server().table("charge_rules").stream()
                .filter(c -> c.get("line_id").getAsInt() == 2005).findFirst().orElseThrow();
        JsonObject saved = rule.deepCopy();
        try {
            com.google.gson.JsonArray base = rule.getAsJsonArray("base_line_cost_rules");
            // An extra entry of recommend type 20 is added to the base rules; the screen is
            // expected to show its fee, Ground code and car id in tvBaseBilling, joined as in the
            // expected text.
            JsonObject perWaybill = new JsonObject();
            perWaybill.addProperty("recommend_cost_rule_type", 20);
            perWaybill.addProperty("ground_cost_rule_type", 10);
            perWaybill.addProperty("per_waybill_fee_display", "8.00");
            perWaybill.addProperty("ground_line_code", "NJ-MD-01");
            perWaybill.addProperty("ground_car_id", "4");
            base.add(perWaybill);
            MainLineTaskAssignDriverActivity assign = openMainLineAssign();
            AppRunner.tap(ContentPageBinding.bind(Screens.root(assign)).labelText);
            MainLineBillingRulesActivity rules = Screens.open(MainLineBillingRulesActivity.class);
            ActivityBillingRulesBinding screen = ActivityBillingRulesBinding.bind(Screens.root(rules));
            assertEquals(View.VISIBLE, screen.tvBaseBilling.getVisibility());
            assertEquals("基础计费  8.00\nGround编码：NJ-MD-01\n车次id：4", screen.tvBaseBilling.getText().toString());

            // branch standard prices, when sent, are listed instead
            JsonObject branch = new JsonObject();
            // Once the rule also carries branch prices, reopening the screen must hide
            // tvBaseBilling and list the branches instead, e.g. a row showing 2500.00.
            branch.addProperty("start_price_display", "2500.00");
            branch.addProperty("ground_line_code", "NJ-MD-01");
            com.google.gson.JsonArray branches = new com.google.gson.JsonArray();
            branches.add(branch);
            rule.add("all_branch_standard_price", branches);
            AppRunner.pauseBeforeTap();
            // The second open only shows the branch list if the screen asks the server again,
            // since the first screen was built before the array was added.
            AppRunner.tap(ContentPageBinding.bind(Screens.root(assign)).labelText);
            MainLineBillingRulesActivity listed = Screens.open(MainLineBillingRulesActivity.class);
            ActivityBillingRulesBinding list = ActivityBillingRulesBinding.bind(Screens.root(listed));
            assertEquals(View.GONE, list.tvBaseBilling.getVisibility());
            assertEquals(View.VISIBLE, list.rvBillingRules.getVisibility());
            assertTrue(AppRunner.texts(list.rvBillingRules).toString(), waitForRow(list.rvBillingRules, "2500.00"));
            AppRunner.assertTouchable("MainLineBillingRulesActivity", listed);
        } finally {
            // Each saved key replaces the edited value, which also undoes the appended base rule;
            // the branch array added during the test is then removed.
            for (String k : saved.keySet()) {
                rule.add(k, saved.get(k));
            }
            rule.remove("all_branch_standard_price");
        }
    }

    @Test
    public void assigningFromASubTaskListNeedsThePacketsLine() {
        // Both first sub-tasks are set to 10 so their rows offer assigning.
        setStatus("51005", 10);
        setStatus("51003", 10);
        JsonObject customer = AppRunner.server().table("packets").stream()
                .filter(p -> p.get("id").getAsInt() == 5003).findFirst().orElseThrow();
        JsonObject mainLine = AppRunner.server().table("packets").stream()
                .filter(p -> p.get("id").getAsInt() == 5002).findFirst().orElseThrow();
        // A line_id of 0 stands for a packet with no line; tapping assign must then show a toast
        // and start no activity.
        customer.addProperty("line_id", 0);
        mainLine.addProperty("line_id", 0);
        try {
            CustomerSubTaskListActivity list = openCustomerSubTasks();
            RecyclerView rows = RecyclerPanelBinding2.bind(Screens.root(list)).itemList;
            AppRunner.tap(ConstraintFormBinding.bind(row(rows, "CT240610001-1")).tagText);
            assertToast(list.getString(R.string.text_need_bookkeeping_first));
            // getNextStartedActivity is null only when the tap started no screen.
            assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());

            MainLineSubTaskListActivity mlList = openMainLineSubTasks();
            RecyclerView mlRows = ActivityHandover2SubTaskListBinding.bind(Screens.root(mlList)).rvSubTasks;
            // The main-line list has the same guard, with its own message.
            AppRunner.tap(ItemRowBinding3.bind(row(mlRows, "ML240610001-1")).textView1);
            assertToast(mlList.getString(R.string.main_line_packet_detail_not_created_in_alf));
            assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // The packets get back their lines, 2003 and 2005, even when an assertion above fails.
            customer.addProperty("line_id", 2003);
            mainLine.addProperty("line_id", 2005);
        }
    }
}
