/*
 * Drives the bidding, approval and exception screens against the test server, both through the
 * main menu's web pages and through the native screens they open. Each test forgets earlier
 * activities, logs in as admin and empties the request log. List tests open a menu, call
 * NativeBridge as the page would, fill the native filter drawer and read the JavaScript the filter
 * hands back to the WebView. Line tests build CreateBiddingActivity from the Intent a launcher
 * starts, fill it through pickers and child screens whose results are handed back by hand, then
 * check the server's bidding tables after submit.
 */
package business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityCreateBiddingBinding;
import app.ui.binding.BiddingFilterBinding;
import app.ui.binding.DetailFormBinding;
import app.ui.binding.DrawerListBinding;
import app.ui.binding.FilterViewBinding;
import app.ui.binding.MapSearchBinding;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.components.abnormal.AbnormalDetailActivity;
import com.sytavio.admin.components.abnormal.AbnormalListFragment;
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail;
import com.sytavio.admin.components.approve.ApproveCommentActivity;
import com.sytavio.admin.components.approve.ApproveListFragment;
import com.sytavio.admin.components.bidding.AddressChooseActivity;
import com.sytavio.admin.components.bidding.BiddingFilterFragment;
import com.sytavio.admin.components.bidding.CreateBiddingActivity;
import com.sytavio.admin.components.bidding.VehicleTypeSelectActivity;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.main.MainActivity;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testing.AppRunner;

/** Bidding: the list's filter, creating and editing a line; the approval and exception lists. */
@RunWith(RobolectricTestRunner.class)
public class BiddingAndListsTest {

    @Before
    public void login() {
        AppRunner.forgetActivities();
        Session.loginAdmin();
        AppRunner.server().clearReceived();
    }

    // ------------------------------------------------------------ helpers

    private static JsonObject row(String table, String key, String id) {
        // Finds the first row whose key field, read as a string, equals id; rows without the key
        // are skipped, and null is returned when none match, so a caller that dereferences it
        // fails there.
        return AppRunner.server().table(table).stream()
                .filter(x -> x.has(key) && id.equals(x.get(key).getAsString())).findFirst().orElse(null);
    }

    private static boolean sent(String prefix, String... parts) {
        // True when some request starts with prefix and contains every part; with no parts only
        // the prefix counts.
        return AppRunner.server().received().stream()
                .anyMatch(s -> s.startsWith(prefix) && java.util.Arrays.stream(parts).allMatch(s::contains));
    }

    /** MainActivity with the menu of this title open; the fragment it shows. */
    private static Fragment openMenu(MainActivity[] main, String title) {
        // The activity goes back through the one-element array, since the return value is the
        // fragment.
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main[0].findViewById(R.id.message_list);
        // The menu is awaited for up to 15 s until it has rows; only then can tapRow find the
        // title.
        assertTrue(AppRunner.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 15000));
        AppRunner.pauseBeforeTap();
        tapRow(menu, title);
        AppRunner.waitFor(() -> false, 300);
        AppRunner.assertTouchable(title, main[0]);
        // The fragment returned is whatever sits in content_frame after the tap and a 300 ms
        // pause.
        return main[0].getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }


    private static String lastJs(WebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Returns an empty string when nothing was evaluated; otherwise the script is URL-decoded,
        // so asserts can look for plain JSON such as "project_id":"1001".
        return js == null ? "" : Uri.decode(js);
    }

    /** The screen a launcher starts from a host activity, built from the Intent it made. */
    private static <T extends Activity> T open(Class<T> type, Consumer<Activity> start) {
        // A plain Activity serves as host, so the launcher's start is only recorded by its shadow
        // and nothing opens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRunner.pauseBeforeTap(); // the page's calls share ClickThrottle's 500 ms window with the last tap
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // The started class must be the one asked for; the screen is then built from that Intent,
        // so its extras are exactly what the launcher put there.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the screen it started for a result and hands the result back, as Android does. */
    private static <T extends Activity> T child(Activity parent, Class<T> type) {
        // Takes the next start-for-result the parent made; the child is built from that Intent,
        // but its result reaches the parent only through returnResult.
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static void returnResult(Activity parent, Activity child) {
        assertTrue("child screen stays open", child.isFinishing());
        // The child must already be finishing; its result code and Intent go to the parent, the
        // request being matched by an Intent naming the child's class.
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()),
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Binds the list's rows one by one, as the list shows them when scrolled, and taps the one showing this text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tapRow(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position gets a fresh holder created and bound by hand, so rows that are off
            // screen or not laid out can still be searched; the tap goes to that holder's view.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View shown = AppRunner.find(holder.itemView, text);
            if (shown != null) {
                tapItem(holder.itemView, text);
                return;
            }
        }
        // Fails with the item count when no bound row shows the text.
        throw new AssertionError("no row \"" + text + "\" among " + adapter.getItemCount());
    }

    /** Taps the row (ListView or RecyclerView item) below root that shows exactly this text. */
    private static void tapItem(View root, String text) {
        View view = AppRunner.find(root, text);
        if (view == null) {
            throw new AssertionError("no row \"" + text + "\" in " + AppRunner.texts(root));
        }
        // Walks up from the text view, keeping row as the child of the current parent; the first
        // ListView ancestor gets an item click at row's position and id, as a tap on a list row
        // would.
        View row = view;
        // The walk stops when the parent is not a View, as at the top of a window.
        for (View p = (View) view.getParent(); p != null; row = p, p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p instanceof ListView) {
                ListView list = (ListView) p;
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        View target = view;
        // Without a ListView ancestor the click goes to the nearest view, from the text upward,
        // that has a click listener; when none has one the topmost view is clicked.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Waits for the latest dialog to show this item, then taps it. */
    private static void pick(String text) {
        // Waits up to 15 s for a showing dialog that holds the text, then taps it and pauses 100
        // ms; a failure lists the dialog's texts or says there is none.
        boolean shown = AppRunner.waitFor(() -> {
            Dialog d = AppRunner.latestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            return AppRunner.find(d.getWindow().getDecorView(), text) != null;
        }, 15000);
        Dialog d = AppRunner.latestDialog();
        assertTrue("no item \"" + text + "\" in " + (d == null ? "no dialog" : AppRunner.texts(d.getWindow().getDecorView())), shown);
        AppRunner.assertTouchable("dialog with " + text, d);
        tapItem(d.getWindow().getDecorView(), text);
        AppRunner.waitFor(() -> false, 100);
    }

    /** Types a keyword into the open search dialog and picks the suggestion showing this text. */
    private static void search(String keyword, String item) {
        ((TextView) AppRunner.latestDialog().findViewById(R.id.search_view)).setText(keyword);
        // The suggestion is waited for, so the list filled from the typed keyword has time to
        // arrive before the pick.
        pick(item);
    }

    /** Sets the hour on the open time picker and confirms it. */
    private static void pickTime(int hour) {
        View picker = AppRunner.latestDialog().getWindow().getDecorView();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collectWheels(picker, wheels);
        // The picker must hold exactly three wheels, taken in tree order as hour, minute and
        // second; minute and second go to 0, so pickTime(8) gives 08:00:00.
        assertEquals("hour, minute and second wheels", 3, wheels.size());
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(0);
        wheels.get(2).setValue(0);
        AppRunner.assertTouchable("time picker", AppRunner.latestDialog());
        AppRunner.pauseBeforeTap();
        AppRunner.tap(picker.findViewById(R.id.btnSubmit));
    }

    private static void collectWheels(View view, java.util.List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static ActivityCreateBiddingBinding form(Activity screen) {
        // The binding is made on the layout's root view, the first child of the content frame, so
        // nested fields are reached through it.
        return ActivityCreateBiddingBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Relates the form to the project 鲜果冷链配送 and sets the line's name, kind and route. */
    private static void relateProject(Activity screen, ActivityCreateBiddingBinding b, String temporary, String route) {
        AppRunner.assertTouchable("CreateBiddingActivity", screen);
        // Each row opens a dialog from which its choice is picked; the relate name comes from the
        // search dialog with keyword 鲜果, and peak is always answered no.
        AppRunner.tap(b.relateLayout.relateTypeLayout);
        pick("项目");
        AppRunner.tap(b.relateLayout.relateNameLayout);
        search("鲜果", "鲜果冷链配送");
        AppRunner.tap(b.baseInfoLayout.isTemporaryLineLayout);
        pick(temporary);
        AppRunner.tap(b.baseInfoLayout.isPeakLayout);
        pick(screen.getString(R.string.bidding_no));
        AppRunner.tap(b.baseInfoLayout.routeTypeLayout);
        pick(route);
        AppRunner.assertTouchable("CreateBiddingActivity related", screen);
    }

    // ------------------------------------------------------------ bidding list (menu 102000)

    @Test
    public void biddingListLoadsItsPageAndSendsThePickedFilterToIt() {
        MainActivity[] main = new MainActivity[1];
        Fragment fragment = openMenu(main, "报价管理");
        assertTrue(String.valueOf(fragment), fragment instanceof BiddingFilterFragment);
        // The page loaded for this menu must be the bidding list.
        WebView web = fragment.requireView().findViewById(R.id.web_view);
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()),
                String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/bidding/list"));

        AppRunner.pauseBeforeTap();
        // The page's biddingParams call is made by hand with an empty JSON object; the filter
        // views are bound only after it and a 300 ms pause.
        new NativeBridge(main[0]).biddingParams("{}");
        AppRunner.waitFor(() -> false, 300);
        BiddingFilterBinding filter = BiddingFilterBinding.bind(fragment.requireView().findViewById(R.id.toolbar));
        AppRunner.openEndDrawer(fragment.requireView());
        AppRunner.assertTouchable("bidding filter drawer", main[0]);
        AppRunner.pauseBeforeTap();
        // The filter is reset before the two picks, and the script sent afterwards must hold no
        // clue_ key.
        AppRunner.tap(filter.actions.resetButton);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(filter.lineName);
        search("宝山", "浦东仓-宝山门店");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(filter.projectName);
        search("鲜果", "鲜果冷链配送");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(filter.actions.confirmButton);

        String js = lastJs(web);
        assertTrue(js, js.startsWith("javascript:JsBridge.getBiddingList("));
        assertTrue(js, js.contains("\"bidding_line_id\":\"7102\"") && js.contains("\"project_id\":\"1001\"")
                && js.contains("\"project_name\":\"鲜果冷链配送\""));
        assertFalse(js, js.contains("clue_"));
    }

    // ------------------------------------------------------------ create / edit a line

    /** Fills a new dynamic-route line of project 鲜果冷链配送 as a user does, its car type from its own screen. */
    private static void fillDynamicLine(Activity screen, ActivityCreateBiddingBinding b, String name) {
        // A non-temporary dynamic-route line of this project fills the city as 上海市 and takes typed
        // addresses rather than map points.
        relateProject(screen, b, screen.getString(R.string.bidding_no), "动态路由");
        assertEquals("上海市", b.relateLayout.locateCityTv.getText().toString());
        assertEquals(View.VISIBLE, b.baseInfoLayout.originAddressEdit.getVisibility());
        assertEquals(View.GONE, b.baseInfoLayout.originPointTv.getVisibility());

        b.baseInfoLayout.lineNameEdit.setText(name);
        b.baseInfoLayout.originAddressEdit.setText("上海市浦东新区川沙路100号");
        b.baseInfoLayout.destinationAddressEdit.setText("上海市长宁区天山路50号");

        // the vehicle type comes from its own screen
        AppRunner.tap(b.baseInfoLayout.chargeCarTypeLayout);
        // The car type comes from VehicleTypeSelectActivity, started for a result; its rows appear
        // after the car-type list is requested and its title is tapped.
        VehicleTypeSelectActivity vehicles = child(screen, VehicleTypeSelectActivity.class);
        DrawerListBinding v = DrawerListBinding.bind(((ViewGroup) vehicles.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue("car types not loaded", AppRunner.waitFor(() -> sent("GET /v1/common/car_type/list"), 15000));
        AppRunner.waitFor(() -> false, 300);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(v.titleText);
        assertTrue("no car types listed", AppRunner.waitFor(() -> v.recyclerList.getAdapter().getItemCount() > 0, 5000));
        AppRunner.assertTouchable("VehicleTypeSelectActivity", vehicles);
        tapRow(v.recyclerList, "依维柯");
        AppRunner.pauseBeforeTap();
        AppRunner.clickText(AppRunner.content(vehicles), vehicles.getString(R.string.btn_next));
        // Next finishes the child with its result, which returnResult hands to the form, so the
        // picked type's name shows there.
        returnResult(screen, vehicles);
        assertEquals("依维柯", b.baseInfoLayout.chargeCarTypeTv.getText().toString());

        b.baseInfoLayout.distanceMaxEdit.setText("30");
        AppRunner.tap(b.baseInfoLayout.workStartLayout);
        pickTime(8);
        AppRunner.tap(b.baseInfoLayout.workEndLayout);
        pickTime(18);
        // Picking 8 and 18 as the work hours gives a running range of 10.00 in the form.
        assertEquals("10.00", b.baseInfoLayout.runningRangeEdit.getText().toString());
        // The estimated load is written straight into its view rather than through a picker.
        b.baseInfoLayout.estimateLoadTv.setText("2");
        b.baseInfoLayout.otherCarDescEdit.setText("需尾板");
        b.customerPriceLayout.customerPriceWithtaxEdit.setText("560");
        b.costLayout.capacityPriceNotaxEdit.setText("430");
        b.otherCostEdit.setText("20");
        AppRunner.assertTouchable("CreateBiddingActivity filled", screen);
    }

    @Test
    public void createdLineCreatesItsBiddingAndIsSaved() {
        // Started with null ids and 0 the screen is empty, as for a new line; submit must create a
        // bidding and save the line into it.
        Activity screen = open(CreateBiddingActivity.class, host -> CreateBiddingActivity.Companion.start(host, null, null, 0));
        ActivityCreateBiddingBinding b = form(screen);
        fillDynamicLine(screen, b, "浦东仓-长宁门店");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(b.bottomLayout.confirmBtn);
        assertTrue(Session.lastToast() + " " + AppRunner.server().received(), AppRunner.waitFor(screen::isFinishing, 15000));

        JsonObject line = row("bidding_lines", "line_name", "浦东仓-长宁门店");
        assertNotNull(line);
        JsonObject bidding = row("biddings", "id", line.get("bidding_id").getAsString());
        // The bidding is related to project 1001 with relate_type 1, and the line stores car type
        // 3 and routing_type 20 for the dynamic route picked.
        assertEquals("1001", bidding.get("relate_id").getAsString());
        assertEquals("1", bidding.get("relate_type").getAsString());
        assertEquals("3", line.get("charge_car_type_id").getAsString());
        assertEquals("20", line.get("routing_type").getAsString());
        // The form's 10.00 range is stored as 36000, which is 10 × 3600, and the typed other cost
        // 20 as 20000, while the customer price 560 is stored as typed.
        assertEquals("36000", line.get("running_range").getAsString());
        assertEquals("08:00:00", line.get("work_start").getAsString());
        assertEquals("560", line.get("customer_price_withtax").getAsString());
        assertEquals("20000", line.get("other_cost").getAsString());
    }

    @Test
    public void lineAddedByThePageToItsBiddingGoesIntoThatBidding() {
        // Started from the page's createBiddingLine with biddingid 7001, the new line joins
        // bidding 7001 and no bidding create request is sent.
        Activity screen = open(CreateBiddingActivity.class, host -> new NativeBridge(host).createBiddingLine("{\"biddingid\":\"7001\"}"));
        ActivityCreateBiddingBinding b = form(screen);
        fillDynamicLine(screen, b, "浦东仓-虹口门店");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(b.bottomLayout.confirmBtn);
        assertTrue(Session.lastToast() + " " + AppRunner.server().received(), AppRunner.waitFor(screen::isFinishing, 15000));

        assertEquals("7001", row("bidding_lines", "line_name", "浦东仓-虹口门店").get("bidding_id").getAsString());
        assertFalse(sent("POST /v1/customer/bidding/create"));
    }

    @Test
    public void projectTemporaryFixedLinePicksItsPointsOnTheMap() {
        Activity screen = open(CreateBiddingActivity.class, host -> CreateBiddingActivity.Companion.start(host, null, null, 0));
        ActivityCreateBiddingBinding b = form(screen);
        // A temporary fixed-route line hides the typed origin address and asks for a map point
        // instead.
        relateProject(screen, b, screen.getString(R.string.bidding_yes), "固定路由");
        assertEquals(View.GONE, b.baseInfoLayout.originAddressEdit.getVisibility());
        assertEquals(View.VISIBLE, b.baseInfoLayout.originPointTv.getVisibility());

        AppRunner.pauseBeforeTap();
        AppRunner.tap(b.baseInfoLayout.originPointTv);
        AddressChooseActivity map = child(screen, AddressChooseActivity.class);
        RecyclerView nearby = MapSearchBinding.bind(((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0)).routeList;
        assertTrue("no places nearby", AppRunner.waitFor(() -> nearby.getAdapter().getItemCount() > 0, 15000));
        AppRunner.assertTouchable("AddressChooseActivity", map);
        // The first nearby place is tapped, and the map screen's result is handed back by
        // returnResult.
        AppRunner.tap(nearby.findViewHolderForAdapterPosition(0).itemView);
        returnResult(screen, map);

        // The point's tag is set once the picked address has been added through the server, whose
        // add request must carry 116.39747 from that place; the destination stays empty since only
        // the origin was picked.
        assertTrue("address not added", AppRunner.waitFor(() -> b.baseInfoLayout.originPointTv.getTag() != null, 15000));
        assertTrue(AppRunner.server().received().toString(), sent("POST /v1/geography/address/add_info_by_address", "116.39747"));
        assertTrue(b.baseInfoLayout.originPointTv.getText().toString(),
                b.baseInfoLayout.originPointTv.getText().toString().contains("天安门"));
        assertEquals("", b.baseInfoLayout.destinationPointTv.getText().toString());
    }

    @Test
    public void submittingALoadedDraftLineChecksItsNameThenSavesIt() {
        // Ids 7001 and 7101 with status 0 load an existing draft line; the form shows its saved
        // values, a locked relate type and the submit label.
        Activity screen = open(CreateBiddingActivity.class, host -> CreateBiddingActivity.Companion.start(host, "7001", "7101", 0));
        ActivityCreateBiddingBinding b = form(screen);
        assertTrue("detail not shown", AppRunner.waitFor(
                () -> "浦东仓-静安门店".equals(b.baseInfoLayout.lineNameEdit.getText().toString()), 15000));
        assertEquals("鲜果冷链配送", b.relateLayout.relateNameTv.getText().toString());
        assertEquals("固定路由", b.baseInfoLayout.routeTypeTv.getText().toString());
        assertEquals("4.2米厢货", b.baseInfoLayout.chargeCarTypeTv.getText().toString());
        assertFalse(b.relateLayout.relateTypeLayout.isEnabled());
        assertEquals(screen.getString(R.string.bidding_submit), b.bottomLayout.confirmBtn.getText().toString());
        AppRunner.assertTouchable("CreateBiddingActivity draft", screen);
        // Loaded prices and the range are shown with two decimals.
        assertEquals("480.00", b.customerPriceLayout.chargePriceEdit.getText().toString());
        assertEquals("1.00", b.baseInfoLayout.runningRangeEdit.getText().toString());
        // the fixed route's costs, which the draft lacks
        for (TextView cost : new TextView[]{b.costLayout.mancarpowerCostEdit, b.costLayout.gasCostEdit, b.costLayout.emptyReturnCostEdit,
                b.costLayout.waitingCostEdit, b.costLayout.highwayCostEdit, b.costLayout.loadCostEdit, b.otherCostEdit}) {
            cost.setText("50");
        }

        // status 10 is no direct operation: the line-name check runs, and an existing line is then saved
        AppRunner.pauseBeforeTap();
        AppRunner.tap(b.bottomLayout.confirmBtn);
        assertTrue(Session.lastToast() + " " + AppRunner.server().received(), AppRunner.waitFor(screen::isFinishing, 15000));
        // Both the name check, carrying the line's name, and the batch save, carrying id 7101,
        // must have been sent, and the row must stay with is_del 0.
        assertTrue(sent("POST /v1/customer/bidding_line/check_line_name", "浦东仓-静安门店"));
        assertTrue(sent("POST /v1/customer/bidding_line/batch_save", "7101"));
        assertEquals(0, row("bidding_lines", "id", "7101").get("is_del").getAsInt());
    }

    @Test
    public void restrictedLineInBiddingCanOnlyBeDiscardedWhichPublishesIt() {
        // Started with status 400, the screen hides confirm and shows only discard.
        Activity screen = open(CreateBiddingActivity.class, host -> CreateBiddingActivity.Companion.start(host, "7001", "7102", 400));
        ActivityCreateBiddingBinding b = form(screen);
        assertTrue("detail not shown", AppRunner.waitFor(
                () -> "浦东仓-宝山门店".equals(b.baseInfoLayout.lineNameEdit.getText().toString()), 15000));
        assertEquals(View.GONE, b.bottomLayout.confirmBtn.getVisibility());
        assertEquals(View.VISIBLE, b.bottomLayout.discardBtn.getVisibility());
        AppRunner.assertTouchable("CreateBiddingActivity restricted", screen);

        AppRunner.pauseBeforeTap();
        // Discarding here must send publish for 7102, after which the server row's status is 50.
        AppRunner.tap(b.bottomLayout.discardBtn);
        assertTrue(Session.lastToast() + " " + AppRunner.server().received(), AppRunner.waitFor(screen::isFinishing, 15000));
        assertTrue(sent("POST /v1/customer/bidding_line/publish", "7102"));
        assertEquals(50, row("bidding_lines", "id", "7102").get("bidding_line_status").getAsInt());
    }

    @Test
    public void discardingALineToConfirmCancelsIt() {
        Activity screen = open(CreateBiddingActivity.class, host -> CreateBiddingActivity.Companion.start(host, "7001", "7104", 0));
        ActivityCreateBiddingBinding b = form(screen);
        assertTrue("detail not shown", AppRunner.waitFor(
                () -> "浦东仓-嘉定门店".equals(b.baseInfoLayout.lineNameEdit.getText().toString()), 15000));
        assertEquals(View.GONE, b.bottomLayout.confirmBtn.getVisibility());

        AppRunner.pauseBeforeTap();
        AppRunner.tap(b.bottomLayout.discardBtn);
        assertTrue(Session.lastToast() + " " + AppRunner.server().received(), AppRunner.waitFor(screen::isFinishing, 15000));
        assertTrue(sent("POST /v1/customer/bidding_line/cancel", "7104"));
        assertEquals(120, row("bidding_lines", "id", "7104").get("bidding_line_status").getAsInt());
    }

    // ------------------------------------------------------------ approvals (menu 501000)

    @Test
    public void approvalListSendsTheFilterAndOpensAnItemsFlowAndComment() {
        MainActivity[] main = new MainActivity[1];
        Fragment fragment = openMenu(main, "审批管理");
        assertTrue(String.valueOf(fragment), fragment instanceof ApproveListFragment);
        WebView web = fragment.requireView().findViewById(R.id.web_view);
        NativeBridge bridge = new NativeBridge(main[0]);

        AppRunner.pauseBeforeTap();
        // approvalParams is called by hand as the page would, and the filter is bound only after
        // it and a 300 ms pause.
        bridge.approvalParams("{}");
        AppRunner.waitFor(() -> false, 300);
        DetailFormBinding filter = DetailFormBinding.bind(fragment.requireView().findViewById(R.id.toolbar));
        AppRunner.openEndDrawer(fragment.requireView());
        AppRunner.assertTouchable("approval filter drawer", main[0]);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(filter.titleText);
        pick("临时报价");
        // its sub-types: category 102 has none, the grid shows its header only
        AppRunner.pauseBeforeTap();
        AppRunner.tap(filter.subtitleText);
        Dialog grid = AppRunner.latestDialog();
        // Idling the main looper lets the grid's posted work run before its texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AppRunner.texts(grid.getWindow().getDecorView()).toString(), AppRunner.texts(grid.getWindow().getDecorView()).contains("临时报价"));
        AppRunner.assertTouchable("approval sub-type grid", grid);
        AppRunner.tap(grid.getWindow().getDecorView().findViewById(R.id.subtitle_text));
        AppRunner.pauseBeforeTap();
        AppRunner.tap(filter.actionText);
        pick("总部职能");
        AppRunner.pauseBeforeTap();
        // The script sent after this tap must carry category 102 with an empty sub-type list and
        // region 999.
        AppRunner.tap(filter.statusInclude.subtitleText);
        String js = lastJs(web);
        assertTrue(js, js.startsWith("javascript:JsBridge.getApprovalList("));
        assertTrue(js, js.contains("\"relate_type\":{\"102\":[]}") && js.contains("\"region_id\":999"));

        // an item: its flow in a side panel, then the comment screen
        AppRunner.pauseBeforeTap();
        // The page's flow call must request get_flow_list with flow 1 and relate 7103 and show the
        // flow in a dialog; the wait looks for a participant's name among its texts.
        bridge.approvalFlowCycles("{\"flow_id\":\"1\",\"relate_id\":\"7103\"}");
        boolean shown = AppRunner.waitFor(() -> {
            Dialog d = AppRunner.latestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            return AppRunner.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("新员工赵宁"));
        }, 15000);
        assertTrue("flow not shown: " + (AppRunner.latestDialog() == null ? "no dialog" : AppRunner.texts(AppRunner.latestDialog().getWindow().getDecorView()))
                + AppRunner.server().received(), shown);
        assertTrue(sent("GET /v1/customer/approve_flow_cycles_new/get_flow_list", "flow_id=[1]", "relate_id=[7103]"));
        AppRunner.assertTouchable("approval flow panel", AppRunner.latestDialog());
        AppRunner.pauseBeforeTap();
        // approveComment must start ApproveCommentActivity within 5 s with 7103 among its extras.
        bridge.approveComment("{\"flow_id\":\"1\",\"relate_id\":\"7103\"}");
        Intent comment = AppRunner.nextStartedActivity(5000);
        assertNotNull(comment);
        assertEquals(ApproveCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertTrue(String.valueOf(comment.getExtras()), comment.getExtras().toString().contains("7103"));
    }

    // ------------------------------------------------------------ exceptions (menu 202000)

    @Test
    public void exceptionListSendsTheFilterAndOpensAnItem() {
        MainActivity[] main = new MainActivity[1];
        Fragment fragment = openMenu(main, "异常管理");
        assertTrue(String.valueOf(fragment), fragment instanceof AbnormalListFragment);
        WebView web = fragment.requireView().findViewById(R.id.web_view);
        String url = String.valueOf(shadowOf(web).getLastLoadedUrl());
        // The list URL already carries a work_begin_time_gte parameter, which the script sent
        // later must keep.
        assertTrue(url, url.contains("/exception/list") && url.contains("work_begin_time_gte="));
        NativeBridge bridge = new NativeBridge(main[0]);

        AppRunner.pauseBeforeTap();
        bridge.exceptionParams("{}");
        AppRunner.waitFor(() -> false, 300);
        FilterViewBinding filter = FilterViewBinding.bind(fragment.requireView().findViewById(R.id.toolbar));
        // Every picker row must have a hint, so an empty row still says what it picks.
        for (TextView row : new TextView[] {filter.statusTv, filter.operatorTv, filter.secondTypeTv, filter.regionTv}) {
            assertTrue("a picker row shows no hint", row.getHint() != null && row.getHint().length() > 0);
        }
        AppRunner.openEndDrawer(fragment.requireView());
        AppRunner.assertTouchable("exception filter drawer", main[0]);
        filter.packetIdEt.setText("5001");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(filter.statusTv);
        pick("待处理");
        // the type sheet: its close icon shuts it; opened again, the last type's sub-type 高速费 is picked
        AppRunner.tap(filter.secondTypeTv);
        assertTrue(AppRunner.waitFor(() -> AppRunner.latestDialog().isShowing(), 15000));
        Dialog types = AppRunner.latestDialog();
        // The close icon must shut the type sheet; reopened, picking 高速费 must send second_type 201
        // along with status 10 and packet 5001.
        AppRunner.tap(types.findViewById(R.id.image_view));
        assertTrue(!types.isShowing());
        AppRunner.tap(filter.secondTypeTv);
        pick("高速费");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(filter.bottomButtons.confirmBtn);
        String js = lastJs(web);
        assertTrue(js, js.startsWith("javascript:JsBridge.getExceptionList("));
        assertTrue(js, js.contains("\"second_type\":\"201\"") && js.contains("\"packet_id\":\"5001\"") && js.contains("\"status\":\"10\"")
                && js.contains("\"work_begin_time_gte\""));

        AppRunner.pauseBeforeTap();
        // exceptionDetail must open AbnormalDetailActivity with an AbnormalDetail extra under
        // "data" whose id is 9601.
        bridge.exceptionDetail("{\"exceptionid\":\"9601\"}");
        Intent detail = AppRunner.nextStartedActivity(15000);
        assertNotNull("detail not opened", detail);
        assertEquals(AbnormalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9601", ((AbnormalDetail) detail.getSerializableExtra("data")).getId());
    }

    @Test
    public void exceptionListWhoseConfigCouldAnswerBeforeItsViewOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is made for a list URL asking for status 10 but not yet added, so any
        // configuration answer can arrive while it has no view.
        Fragment list = AbnormalListFragment.Factory.newInstance(AppRunner.server().baseUrl() + "mobile/exception/list?status=10");
        AppRunner.waitFor(() -> false, 1500); // time for any answer to come before the view
        // commitNow attaches it at once; the status row must then show 待处理 for status 10,
        // whichever came first, the answer or the view.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, list).commitNow();

        FilterViewBinding filter = FilterViewBinding.bind(list.requireView().findViewById(R.id.toolbar));
        assertTrue(AppRunner.waitFor(() -> "待处理".contentEquals(filter.statusTv.getText()), 15000));
    }
}
