/*
 * Covers the packet screens opened by the bridge's feederB calls (assignment from the list,
 * sub-task selection, detail, detail editing) and several list and monitor screens reached from
 * MainActivity's menu, all against the replacement server. Before each test, logIn resets sub task
 * 51008 in the ct_tasks table to status 10 on packet 5004 with no driver, carrier or waybill, and
 * clears the received-request log, so every assign test starts from the same row. Assign tests
 * pass through assignForm and submitAndWait, and results between activities are handed back by
 * hand with receiveResult. The menu tests open a fragment by its code, open its filter drawer
 * through the bridge, fill it in, and read the JavaScript the fragment last sent to its WebView.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityTaskDetailBinding;
import app.ui.binding.ButtonListBinding;
import app.ui.binding.DashboardBinding;
import app.ui.binding.DrawerWebBinding3;
import app.ui.binding.DrawerWebBinding5;
import app.ui.binding.DrawerWebFooterBinding;
import app.ui.binding.FragmentDetailBinding;
import app.ui.binding.TaskFragmentBinding;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.customer.order.CustomerOrderListFragment;
import com.sytavio.admin.components.elreRa.ui.ElreRaSubTaskListActivity;
import com.sytavio.admin.components.elreRa.ui.ElreRaSubTaskSelectActivity;
import com.sytavio.admin.components.elreRa.ui.ElreRaTaskAssignDriverActivity;
import com.sytavio.admin.components.elreRa.ui.ElreRaTaskDetailActivity;
import com.sytavio.admin.components.elreRa.ui.RalmetixListFragment;
import com.sytavio.admin.components.feedermonitor.FeederMonitorFragment;
import com.sytavio.admin.components.feedermonitor.LocationOffsetActivity;
import com.sytavio.admin.components.handover.ui.HandoverListFragment;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.components.monitor.ui.DriverDeliveryMonitorActivity;
import com.sytavio.admin.components.monitor.ui.KCMonitorFragment;
import com.sytavio.admin.components.monitor.ui.OrderMonitorActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** 顺路B tasks (list, detail, sub tasks, assign a driver) and the monitor/list screens of the main menu. */
@RunWith(RobolectricTestRunner.class)
public class ElreRaAndMonitorsTest {

    @Before
    public void logIn() {
        AppRunner.forgetActivities();
        AppRunner.logIn("13800000001", "admin123");
        // the 顺路B sub task starts waiting for a driver in every test
        JsonObject t = subTask("51008");
        t.addProperty("status", 10);
        t.addProperty("packet_id", 5004);
        // Undoes what an earlier assignment stored; JsonObject.remove on an absent key changes
        // nothing.
        for (String k : List.of("driver_id", "carrier_id", "waybill_id")) {
            t.remove(k);
        }
        // After this clear, lastReceived only sees requests made by the test itself.
        AppRunner.server().clearReceived();
        AppRunner.pauseBeforeTap();
    }

    private static JsonObject subTask(String id) {
        return AppRunner.server().table("ct_tasks").stream()
                .filter(t -> t.get("id").getAsString().equals(id)).findFirst().orElseThrow();
    }

    /** The app's toasts show a moment after the call. */
    private static void assertToast(String expected) {
        // Polls up to 3 s; String.valueOf keeps the failure message readable when no toast has
        // shown.
        assertTrue(String.valueOf(AppRunner.toastText()), AppRunner.waitFor(() -> expected.equals(AppRunner.toastText()), 3000));
    }

    /**
     * Only the rows now laid out as children are searched; a row scrolled off screen is reported
     * as missing, with all of the list's texts in the message.
     */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.showsPart(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppRunner.texts(list));
    }

    /**
     * Waits for the drawer the app opens below root to be open, settles it and audits the drawer: while it is
     * open, the screen below it takes no touch (its scrim does), so only the drawer's own controls are judged.
     */
    private static void assertDrawerTouchable(String name, Activity activity, View root) {
        // Children with a non-zero gravity are the drawers; the one-element array carries the open
        // drawer out of the lambda.
        androidx.drawerlayout.widget.DrawerLayout drawer = AppRunner.firstOfType(root, androidx.drawerlayout.widget.DrawerLayout.class);
        View[] open = new View[1];
        assertTrue(name + " did not open", AppRunner.waitFor(() -> {
            // Each poll advances the drawer's slide, since without drawn frames it would never
            // reach the open state.
            drawer.computeScroll(); // the frames Robolectric does not draw
            for (int i = 0; i < drawer.getChildCount(); i++) {
                View child = drawer.getChildAt(i);
                if (((androidx.drawerlayout.widget.DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0
                        && drawer.isDrawerOpen(child)) {
                    open[0] = child;
                    return true;
                }
            }
            return false;
        }, 3000));
        // Snapping the drawer fully open without animation leaves it at its final place before its
        // controls are judged.
        drawer.openDrawer(open[0], false);
        AppRunner.assertTouchable(name, open[0]);
    }

    /** Audits the latest dialog once it shows. */
    private static void assertDialogTouchable(String name) {
        // Waits up to 5 s for a dialog that is showing, because the latest dialog may still be
        // null or a dismissed one.
        assertTrue(AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing(), 5000));
        AppRunner.assertTouchable(name, AppRunner.latestDialog());
    }

    /** Waits for the assign screen to load the packet and preselect the recommended driver. */
    private static FragmentDetailBinding assignForm(ElreRaTaskAssignDriverActivity assign) {
        // The preselected driver's name in text3 (within 15 s) shows that the packet and
        // recommendation answers have both arrived; the failure message lists the texts and all
        // received requests.
        FragmentDetailBinding form = FragmentDetailBinding.bind(Screens.root(assign));
        assertTrue(AppRunner.texts(form.getRoot()) + " " + AppRunner.server().received(),
                AppRunner.waitFor(() -> form.text3.getText().toString().contains("张伟"), 15000));
        AppRunner.assertTouchable("ElreRaTaskAssignDriverActivity", assign);
        return form;
    }

    private static void submitAndWait(ElreRaTaskAssignDriverActivity assign, FragmentDetailBinding form) {
        AppRunner.pauseBeforeTap();
        // form.button submits; the screen finishing within 15 s is the sign of success, otherwise
        // the toast and received requests are shown.
        AppRunner.tap(form.button);
        assertTrue(AppRunner.toastText() + " " + AppRunner.server().received(), AppRunner.waitFor(assign::isFinishing, 15000));
    }

    @Test
    public void assignFromTheListPreselectsTheRecommendedDriverAndAssignsTheSubTask() {
        new NativeBridge(Screens.host()).feederBTaskBatchAssign("{\"packet_id\":\"5004\"}");
        ElreRaTaskAssignDriverActivity assign = Screens.open(ElreRaTaskAssignDriverActivity.class);
        FragmentDetailBinding form = assignForm(assign);
        assertTrue(Screens.lastReceived("GET /v1/feeder_b/get_packet_detail").contains("5004"));
        // The recommendation request must name sub task 51008, the one logIn reset to waiting.
        assertTrue(Screens.lastReceived("GET /v1/task/packet/get_recommend_transport_by_packet").contains("51008"));

        submitAndWait(assign, form);
        String sent = Screens.lastReceived("POST /v1/feeder_b/assign_driver");
        assertNotNull(sent);
        // Here driver_id is sent as the number 4001, unquoted; the sub task moves from status 10
        // to 20 with that driver.
        assertTrue(sent, sent.contains("51008") && sent.contains("\"driver_id\":4001"));
        assertEquals(20, subTask("51008").get("status").getAsInt());
        assertEquals(4001, subTask("51008").get("driver_id").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(assign).getResultCode());
    }

    @Test
    public void subTaskSelectionRefusesMixedCarTypesAndHandsTheChosenSubTasksBack() {
        // packet FB240615001: three waiting sub tasks, a 4.2米厢货 one and then two 依维柯
        new NativeBridge(Screens.host()).feederBTaskBatchAssign("{\"packet_id\":\"5012\"}");
        ElreRaTaskAssignDriverActivity assign = Screens.open(ElreRaTaskAssignDriverActivity.class);
        FragmentDetailBinding form = assignForm(assign);

        AppRunner.pauseBeforeTap();
        // label15 opens the sub-task picker for the packet's waiting rows.
        AppRunner.tap(form.label15);
        ElreRaSubTaskSelectActivity select = Screens.open(ElreRaSubTaskSelectActivity.class);
        ButtonListBinding list = ButtonListBinding.bind(Screens.root(select));
        assertEquals(3, list.itemList.getAdapter().getItemCount());
        AppRunner.assertTouchable("ElreRaSubTaskSelectActivity", select);
        // the first sub task's car type is preselected; the last (依维柯) may not join it
        assertTrue(Screens.showsPart(AppRunner.tapLastRow(list.itemList), "FB240615001-3"));
        // Tapping the third row, whose car type differs from the preselected first, is refused
        // with this toast.
        assertToast(select.getString(R.string.cannot_select_multi_cartypes));
        // Tapping the preselected first row clears it, leaving nothing selected, so the confirm
        // button is disabled.
        assertTrue(Screens.showsPart(AppRunner.tapRow(list.itemList, 0), "FB240615001-1"));
        assertFalse(list.rightButton.isEnabled());
        // the assign form reads the first selected of the two rows it shows, so the second goes along
        AppRunner.tapRow(list.itemList, 1);
        AppRunner.tapRow(list.itemList, 2);
        // Rows 1 and 2 share a car type; the request must then name 51026 and 51027 and leave
        // 51025 at status 10.
        AppRunner.tap(list.rightButton);
        assertTrue(select.isFinishing());
        // The pending start-for-result intent of the assign screen pairs the picker's result with
        // its request.
        shadowOf(assign).receiveResult(shadowOf(assign).getNextStartedActivityForResult().intent,
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        submitAndWait(assign, form);
        String sent = Screens.lastReceived("POST /v1/feeder_b/assign_driver");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("51027") && sent.contains("51026") && !sent.contains("51025"));
        assertEquals(10, subTask("51025").get("status").getAsInt());
    }

    @Test
    public void detailOpensTheSubTaskListWhoseRowAssignsThatSubTask() {
        new NativeBridge(Screens.host()).feederBTaskDetail("{\"packet_id\":\"5004\"}");
        ElreRaTaskDetailActivity detail = Screens.open(ElreRaTaskDetailActivity.class);
        ActivityTaskDetailBinding screen = ActivityTaskDetailBinding.bind(Screens.root(detail));
        assertTrue(AppRunner.texts(screen.getRoot()).toString(), AppRunner.waitFor(
                () -> Screens.showsPart(screen.getRoot(), "FB240610001"), 15000));
        // Before any assignment the detail offers assignView.
        assertEquals(View.VISIBLE, screen.assignView.getVisibility());
        AppRunner.assertTouchable("ElreRaTaskDetailActivity", detail);

        AppRunner.tap(screen.subTaskButton);
        ElreRaSubTaskListActivity list = Screens.open(ElreRaSubTaskListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(AppRunner.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 5000));
        AppRunner.assertTouchable("ElreRaSubTaskListActivity", list);
        // on a screen-high list a row is as tall as its content, not as the list
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue("a sub-task row fills the list", rows.getChildAt(0).getHeight() < rows.getHeight());
        // The first row's form_title opens the assign screen for that row, carrying sub task 51008
        // in the sub_task_id extra.
        rows.getChildAt(0).findViewById(R.id.form_title).performClick();
        ElreRaTaskAssignDriverActivity assign = Screens.open(ElreRaTaskAssignDriverActivity.class);
        assertEquals("51008", assign.getIntent().getStringExtra("sub_task_id"));
        submitAndWait(assign, assignForm(assign));
        assertEquals(20, subTask("51008").get("status").getAsInt());

        // the list reloads the packet and hands it to the detail, which no longer offers to assign
        shadowOf(list).receiveResult(new Intent(list, ElreRaTaskAssignDriverActivity.class), Activity.RESULT_OK, null);
        // The list sets its result only after reloading the packet, so this waits for the intent
        // before handing it on.
        assertTrue(AppRunner.waitFor(() -> shadowOf(list).getResultIntent() != null, 15000));
        shadowOf(detail).receiveResult(new Intent(detail, ElreRaSubTaskListActivity.class),
                shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // With its only waiting sub task assigned, the reloaded packet leaves assignView gone.
        assertEquals(View.GONE, screen.assignView.getVisibility());
    }

    @Test
    public void detailEditFindsProjectsOfItsTypeAndStoresTheChosenLine() {
        JsonObject packet = AppRunner.server().table("packets").stream()
                .filter(p -> p.get("id").getAsInt() == 5004).findFirst().orElseThrow();
        try {
            new NativeBridge(Screens.host()).feederBTaskDetail("{\"packet_id\":\"5004\"}");
            ElreRaTaskDetailActivity detail = Screens.open(ElreRaTaskDetailActivity.class);
            ActivityTaskDetailBinding screen = ActivityTaskDetailBinding.bind(Screens.root(detail));
            assertTrue(AppRunner.waitFor(() -> Screens.showsPart(screen.getRoot(), "FB240610001") && screen.projectView.isEnabled(), 15000));
            AppRunner.pauseBeforeTap();
            AppRunner.assertTouchable("ElreRaTaskDetailActivity", detail);
            AppRunner.tap(screen.projectView);
            // The same dialog serves the project search and then, after a project is picked, the
            // line search with the same keyword.
            Screens.search("机场");
            assertTrue(AppRunner.waitFor(() -> Screens.showsPart(AppRunner.latestDialog().getWindow().getDecorView(), "机场接驳B线"), 10000));
            assertDialogTouchable("project suggest");
            Screens.pick("机场接驳B线");
            Screens.search("机场");
            assertTrue(AppRunner.waitFor(() -> Screens.showsPart(AppRunner.latestDialog().getWindow().getDecorView(), "浦东机场-嘉定仓"), 10000));
            assertDialogTouchable("line suggest");
            Screens.pick("浦东机场-嘉定仓");
            assertTrue(AppRunner.waitFor(() -> screen.lineView.getText().toString().contains("浦东机场-嘉定仓"), 15000));
            assertEquals(1009, packet.get("project_id").getAsInt());
            assertEquals(2010, packet.get("line_id").getAsInt());
        } finally {
            packet.addProperty("project_id", 1001);
            packet.addProperty("line_id", 2001);
        }
    }

    @Test
    public void detailTapsBeforeThePacketHasLoadedDoNothing() {
        String path = "/v1/feeder_b/get_packet_detail";
        backend.ReplacementServer.Handler original = AppRunner.server().handler("GET", path);
        // the server holds its answer until the taps are done
        java.util.concurrent.CompletableFuture<Void> answer = new java.util.concurrent.CompletableFuture<>();
        // The replacement route blocks the server's answer on the future, so the detail stays
        // unloaded while both taps run.
        AppRunner.server().route("GET", path, true, r -> {
            answer.join();
            return original.handle(r);
        });
        try {
            new NativeBridge(Screens.host()).feederBTaskDetail("{\"packet_id\":\"5004\"}");
            ElreRaTaskDetailActivity detail = Screens.open(ElreRaTaskDetailActivity.class);
            ActivityTaskDetailBinding screen = ActivityTaskDetailBinding.bind(Screens.root(detail));
            AppRunner.tap(screen.lineView);
            AppRunner.tap(screen.assignButton);
            // Releasing the answer after the taps; the detail must still load and show the packet
            // afterwards.
            answer.complete(null);
            assertTrue(AppRunner.waitFor(() -> Screens.showsPart(screen.getRoot(), "FB240610001"), 15000));
        } finally {
            // Completing twice is harmless (the second call returns false); the original handler
            // is put back for later tests.
            answer.complete(null);
            AppRunner.server().route("GET", path, true, original);
        }
    }

    // ---------------------------------------------------------------- list screens of the main menu

    private static MainActivity main() {
        // Builds a fresh MainActivity and waits up to 15 s for its menu list to fill, so menu
        // codes can be opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.message_list);
        assertTrue(AppRunner.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 15000));
        return main;
    }

    /** Opens the menu entry by its code, as a tap on it does, and returns the screen it shows. */
    private static Fragment open(MainActivity main, int code, Class<?> type) {
        main.openMenuByCode(code);
        Fragment[] found = new Fragment[1];
        // found[0] is reassigned on each poll; after the wait, the assertion shows whatever
        // fragment was there last.
        AppRunner.waitFor(() -> type.isInstance(found[0] = main.getSupportFragmentManager().findFragmentById(R.id.content_frame)), 5000);
        assertTrue(String.valueOf(found[0]), type.isInstance(found[0]));
        return found[0];
    }

    private static String lastJs(WebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // No evaluated script gives an empty string, so the contains and startsWith checks fail
        // cleanly instead of throwing; Uri.decode turns percent escapes back into the JSON text
        // being matched.
        return js == null ? "" : Uri.decode(js);
    }

    /** Taps the field and confirms the date picker it opens (today). */
    private static void pickToday(View field) {
        AppRunner.pauseBeforeTap();
        AppRunner.tap(field);
        assertDialogTouchable("date picker");
        AppRunner.pauseBeforeTap();
        // btnSubmit confirms the picker's preselected date, which the tests take to be today.
        AppRunner.tap(AppRunner.latestDialog().findViewById(R.id.btnSubmit));
    }

    private static String today() {
        // yyyy-MM-dd text compared with the work_begin_time_start the page is sent.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Test
    public void elreRaListFilterNeedsADateAndSendsTheFilterToThePage() {
        MainActivity main = main();
        RalmetixListFragment fragment = (RalmetixListFragment) open(main, 110000, RalmetixListFragment.class);
        TaskFragmentBinding screen = TaskFragmentBinding.bind(fragment.requireView());
        AppRunner.assertTouchable("RalmetixListFragment", main);
        // This bridge call is what opens the filter drawer checked next.
        new NativeBridge(main).feederBTaskParams("{}");
        assertDrawerTouchable("RalmetixListFragment filter", main, fragment.requireView());

        screen.filterView.birthdayInput.setText("SH-FR-01");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.filterView.toolbarInclude.confirmBtn);
        // A line code with no date is refused with filter_hint, and no script carrying it reaches
        // the page.
        assertToast(main.getString(R.string.filter_hint));
        assertFalse(lastJs(screen.webView).contains("SH-FR-01"));

        pickToday(screen.filterView.workTimeStart);
        // the picked date keeps room at its right for its clear button, which now shows
        assertEquals(View.VISIBLE, screen.filterView.clearWorkTimeStart.getVisibility());
        // 24 dp turned into pixels with rounding: a density of 2.625 gives (int)(63.0 + 0.5) = 63,
        // a density of 1 gives 24.
        assertEquals((int) (24 * main.getResources().getDisplayMetrics().density + 0.5f), screen.filterView.workTimeStart.getPaddingRight());
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.filterView.toolbarInclude.confirmBtn);
        String js = lastJs(screen.webView);
        // The page is refreshed with one JSON filter holding both the typed line code and today's
        // start date.
        assertTrue(js, js.startsWith("javascript:JsBridge.refreshPage(") && js.contains("\"line_code\":\"SH-FR-01\"")
                && js.contains("\"work_begin_time_start\":\"" + today() + "\""));
    }

    @Test
    public void handoverListFilterSendsTheChosenStatusToThePage() {
        MainActivity main = main();
        HandoverListFragment fragment = (HandoverListFragment) open(main, 103000, HandoverListFragment.class);
        DrawerWebBinding5 screen = DrawerWebBinding5.bind(fragment.requireView());
        AppRunner.assertTouchable("HandoverListFragment", main);
        new NativeBridge(main).outTaskParams("{}");
        // the filter drawer (include_receipt_form2.xml, include_header_bar.xml) is helper H5's to mend
        assertDrawerTouchable("HandoverListFragment filter", main, fragment.requireView());
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.filterView.status);
        assertDialogTouchable("handover status picker");
        // Picking this status entry must send "status":2 to the page.
        Screens.pick("已指派");
        // the city picker's confirm says so and takes the ticked city
        AppRunner.tap(screen.filterView.taskCity);
        assertTrue(AppRunner.waitFor(() -> Screens.showsPart(AppRunner.latestDialog().getWindow().getDecorView(), "上海市"), 10000));
        assertDialogTouchable("handover city picker");
        Screens.pick("上海市");
        // The city picker needs its confirm text tapped before taskCity shows the chosen city.
        AppRunner.clickText(AppRunner.latestDialog().getWindow().getDecorView(), main.getString(R.string.confirm));
        assertEquals("上海市", screen.filterView.taskCity.getText().toString());
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.filterView.header.filterBtn);
        String js = lastJs(screen.webView);
        assertTrue(js, js.startsWith("javascript:JsBridge.getOutTaskList(") && js.contains("\"status\":2"));
    }

    @Test
    public void customerOrderListFilterSendsTheChosenOrderStatusToThePage() {
        MainActivity main = main();
        CustomerOrderListFragment fragment = (CustomerOrderListFragment) open(main, 104000, CustomerOrderListFragment.class);
        DrawerWebBinding3 screen = DrawerWebBinding3.bind(fragment.requireView());
        AppRunner.assertTouchable("CustomerOrderListFragment", main);
        new NativeBridge(main).customerOrderParams("{}");
        // the filter drawer (include_form_scroll.xml) is helper H1's to mend
        assertDrawerTouchable("CustomerOrderListFragment filter", main, fragment.requireView());
        // Names and codes are parallel arrays; picking names[1] must send codes[1] as the only
        // element of customer_order_status.
        String[] names = main.getResources().getStringArray(R.array.order_status);
        int[] codes = main.getResources().getIntArray(R.array.ic_status_pending);
        screen.filterView.inputTwo.setText("W9001");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.filterView.labelOne);
        assertDialogTouchable("order status picker");
        Screens.pick(names[1]);
        AppRunner.tap(screen.filterView.headerBar.submitButton);
        String js = lastJs(screen.webView);
        assertTrue(js, js.startsWith("javascript:JsBridge.getCustomerOrderList(")
                && js.contains("\"customer_order_status\":[" + codes[1] + "]") && js.contains("\"waybill_id\":\"W9001\""));
    }

    @Test
    public void feederMonitorFilterSendsTheChosenProjectToThePage() {
        MainActivity main = main();
        FeederMonitorFragment fragment = (FeederMonitorFragment) open(main, 108000, FeederMonitorFragment.class);
        DrawerWebFooterBinding screen = DrawerWebFooterBinding.bind(fragment.requireView());
        AppRunner.assertTouchable("FeederMonitorFragment", main);
        new NativeBridge(main).feederMonitorParams("{}");
        assertDrawerTouchable("FeederMonitorFragment filter", main, fragment.requireView());
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.filterView.codeView);
        Screens.search("鲜果");
        assertTrue(AppRunner.waitFor(() -> Screens.showsPart(AppRunner.latestDialog().getWindow().getDecorView(), "鲜果"), 10000));
        assertDialogTouchable("project suggest");
        Screens.pick("鲜果");
        // The project is sent to the page as the string id 1001, and the suggest request proves
        // the list came from the server.
        AppRunner.tap(screen.filterView.headerBinding.confirmButton);
        String js = lastJs(screen.webView);
        assertTrue(js, js.startsWith("javascript:JsBridge.refreshPage(") && js.contains("\"project_id\":\"1001\""));
        assertTrue(Screens.lastReceived("GET /v1/customer/project/suggest") != null);
    }

    @Test
    public void locationOffsetMarksTheTwoPointsOnTheMap() {
        // The two points are given as a JSON array; the map must show one marker for each, in the
        // same order.
        new NativeBridge(Screens.host()).locationOffset(
                "[{\"latitude\":31.19,\"longitude\":121.70},{\"latitude\":31.20,\"longitude\":121.44}]");
        LocationOffsetActivity screen = Screens.open(LocationOffsetActivity.class);
        assertFalse(screen.isFinishing());
        AppRunner.assertTouchable("LocationOffsetActivity", screen);
        List<Marker> markers = app.ui.binding.MapBinding.bind(Screens.root(screen)).mapView.getMap().getMapScreenMarkers();
        assertEquals(2, markers.size());
        // Longitudes are compared within 1e-6 because they are doubles.
        assertEquals(121.70, markers.get(0).getPosition().longitude, 1e-6);
        assertEquals(121.44, markers.get(1).getPosition().longitude, 1e-6);
    }

    @Test
    public void pickupDashboardOpensDriverDeliveryAndADriversOrders() {
        // ISO date six days before today; both the driver-list and order-list requests must carry
        // it.
        String day = LocalDate.now().minusDays(6).toString();
        MainActivity main = main();
        KCMonitorFragment fragment = (KCMonitorFragment) open(main, 106000, KCMonitorFragment.class);
        DashboardBinding dashboard = DashboardBinding.bind(fragment.requireView());
        // Not asserted: only gives the overall request time to finish before the dashboard is
        // audited.
        AppRunner.waitFor(() -> Screens.lastReceived("GET /v1/delivery/monitor/overall") != null, 15000);
        AppRunner.assertTouchable("KCMonitorFragment", main);

        AppRunner.pauseBeforeTap();
        // cityText opens the driver delivery screen.
        AppRunner.tap(dashboard.cityText);
        DriverDeliveryMonitorActivity drivers = Screens.open(DriverDeliveryMonitorActivity.class);
        RecyclerView list = app.ui.binding.DrawerListBinding3.bind(Screens.root(drivers)).itemList;
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(() -> Screens.showsPart(list, "张芳"), 15000));
        assertTrue(Screens.lastReceived("GET /v1/delivery/monitor/driver_list").contains(day));
        AppRunner.assertTouchable("DriverDeliveryMonitorActivity", drivers);

        AppRunner.pauseBeforeTap();
        // The driver's row must be laid out to be found; clicking it opens that driver's orders.
        rowShowing(list, "张芳").performClick();
        OrderMonitorActivity orders = Screens.open(OrderMonitorActivity.class);
        RecyclerView orderList = app.ui.binding.DrawerListBinding2.bind(Screens.root(orders)).list;
        assertTrue(AppRunner.server().received().toString(), AppRunner.waitFor(() -> Screens.showsPart(orderList, "784-10000001"), 15000));
        String sent = Screens.lastReceived("GET /v1/delivery/monitor/order_list");
        // The order-list request must name driver 4004 and the same day.
        assertTrue(sent, sent.contains("4004") && sent.contains(day));
        AppRunner.assertTouchable("OrderMonitorActivity", orders);

        // the filter icon on the right of the title bar opens the filter drawer
        AppRunner.assertNoIdWords(Screens.root(orders));
        AppRunner.pauseBeforeTap();
        AppRunner.tap(orders.findViewById(R.id.message_image));
        // The activity's root is searched for the DrawerLayout, as this screen has no fragment.
        assertDrawerTouchable("OrderMonitorActivity filter", orders, Screens.root(orders));
    }
}
