/*
 * Exercises customer-order screens in a simulated app against the test server. The tests place an
 * order, confirm receipt in two passes, drive the list page's filter through NativeBridge, and
 * assign a driver. Child screens that return results (the address book, the photo picker) are
 * either built from the captured intent or answered directly. Their results are fed back by hand
 * through the caller's shadow. Outcomes are checked three ways: in the requests the server
 * received, in its tables, and in the texts shown. returnPhoto and rowShowing are shared helpers,
 * and ClueTest also uses rowShowing.
 */
package business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static business.Session.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavio.admin.R;
import com.sytavio.admin.components.customer.address.activity.AddressBookActivity;
import com.sytavio.admin.components.customer.order.activity.CreateOrderSuccessActivity;
import com.sytavio.admin.components.customer.order.activity.CustomerAssignDriverActivity;
import com.sytavio.admin.components.customer.order.activity.PlaceOrderActivity;
import com.sytavio.admin.components.customer.order.activity.PrintOrderActivity;
import com.sytavio.admin.components.customer.order.activity.ConfirmOrderActivity;
import com.sytavio.admin.components.customer.order.CustomerOrderListFragment;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.main.MainActivity;
import app.ui.binding.DrawerWebBinding3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testing.AppRunner;

/** Customer orders: address book search, placing an order. */
@RunWith(RobolectricTestRunner.class)
public class CustomerOrderTest {

    @Before
    public void login() {
        // Clearing the request log after login keeps each test's request assertions limited to its
        // own calls.
        Session.loginAdmin();
        AppRunner.server().clearReceived();
    }

    @Test
    public void placeOrderComputesPriceAndCreatesTheOrder() {
        Activity form = Robolectric.buildActivity(PlaceOrderActivity.class).setup().get();
        ViewGroup cargo = form.findViewById(R.id.cargo_container);
        // The form is usable only once its two cargo rows have loaded, and the product flow text
        // then shows the seeded product.
        assertTrue("no cargo rows", AppRunner.waitFor(() -> cargo.getChildCount() == 2, 15000));
        assertTrue(AppRunner.texts(form.findViewById(R.id.product_flow_text)).contains("上门提货-次日达"));
        AppRunner.assertTouchable("PlaceOrderActivity", form);

        // Two taps on the first cargo row's add button raise its count to 2. The create request
        // later carries this as cargo_number "2".
        AppRunner.tap(cargo.getChildAt(0).findViewById(R.id.add_button));
        AppRunner.tap(cargo.getChildAt(0).findViewById(R.id.add_button));
        TextView price = form.findViewById(R.id.price_text);
        // Before a price arrives, the text is tips_price formatted with "-.-". A change from that
        // text shows that a computed price came back, and the compute_price POST must then appear
        // in the log.
        String placeholder = form.getString(R.string.tips_price, "-.-");
        assertTrue("price not computed: " + price.getText(),
                AppRunner.waitFor(() -> !placeholder.contentEquals(price.getText()), 15000));
        assertTrue(AppRunner.server().received().toString(),
                AppRunner.server().received().stream().anyMatch(s -> s.startsWith("POST /v1/customer/order/compute_price")));

        // without an address the order is refused
        tap(form.findViewById(R.id.submit_button));
        assertEquals(form.getString(R.string.receipt_form_need_address),
                Session.lastToast());

        tap(form.findViewById(R.id.address_container));
        ShadowActivity shadow = shadowOf(form);
        Intent toBook = shadow.getNextStartedActivityForResult().intent;
        // The address step opens AddressBookActivity for a result. The book is built from that
        // same intent so that it runs as the form started it.
        assertEquals(AddressBookActivity.class.getName(), toBook.getComponent().getClassName());
        Activity book = Robolectric.buildActivity(AddressBookActivity.class, toBook).setup().get();
        ((EditText) book.findViewById(R.id.search_input)).setText("陈女");
        ViewGroup list = book.findViewById(R.id.list_view);
        // The partial name must find the full contact, and the search must go out as a GET using
        // the unload_contact_name_like field.
        assertTrue("no address found: " + AppRunner.server().received() + AppRunner.texts(list), AppRunner.waitFor(() -> AppRunner.texts(list).toString().contains("陈女士"), 15000));
        assertTrue(AppRunner.server().received().toString(), AppRunner.server().received().stream()
                .anyMatch(s -> s.startsWith("GET /v1/customer/address_book/list") && s.contains("unload_contact_name_like")));
        AppRunner.assertTouchable("AddressBookActivity", book);
        AppRunner.tap(rowShowing(list, "陈女士"));
        assertTrue(book.isFinishing());
        ShadowActivity bookShadow = shadowOf(book);
        // Robolectric does not carry results between separately built activities. The book's
        // result code and intent are therefore handed to the form by hand.
        shadow.receiveResult(toBook, bookShadow.getResultCode(), bookShadow.getResultIntent());
        assertTrue(AppRunner.texts(form.findViewById(R.id.address_container)).toString(),
                AppRunner.texts(form.findViewById(R.id.address_container)).toString().contains("陈女士"));

        // a receipt photo as PickPhotoActivity returns it
        Intent photo = new Intent().putExtra("data", AppRunner.server().baseUrl() + "cos/receipt/1.jpg");
        // The photo is a URL on the test server's cos path. The picker screen is audited only on
        // this first use.
        returnPhoto(form, photo, true);
        AppRunner.assertTouchable("PlaceOrderActivity filled", form);

        tap(form.findViewById(R.id.submit_button));
        assertTrue("order not placed: " + Session.lastToast(), AppRunner.waitFor(form::isFinishing, 15000));
        Intent success = null;
        // The component null check skips implicit intents. The last CreateOrderSuccessActivity
        // intent is kept, and its "data" extra is the new order id.
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && CreateOrderSuccessActivity.class.getName().equals(i.getComponent().getClassName())) {
                success = i;
            }
        }
        assertNotNull("no success screen", success);
        assertNotNull(success.getStringExtra("data"));
        // If no create request is found, the empty string makes the assertion message empty rather
        // than failing on a missing element.
        String created = AppRunner.server().received().stream()
                .filter(s -> s.startsWith("POST /v1/customer/order/create")).findFirst().orElse("");
        assertTrue(created, created.contains("\"unload_contact_name\":\"陈女士\"") && created.contains("\"cargo_number\":\"2\""));

        // once received, the new order's label carries its own waybill number
        String id = success.getStringExtra("data");
        // The new order opens in the confirm screen, which shows 0 of 2 received before a photo is
        // added and receipt is confirmed.
        Activity confirm = openConfirm(id);
        TextView total = confirm.findViewById(R.id.total_view);
        assertTrue("detail not shown: " + total.getText(), AppRunner.waitFor(() -> total.getText().toString().contains("标准箱(已收件数量/下单数量)：0/2"), 15000));
        AppRunner.assertTouchable("ConfirmOrderActivity", confirm);
        returnPhoto(confirm, new Intent().putExtra("data", AppRunner.server().baseUrl() + "cos/receipt/3.jpg"), false);
        tap(confirm.findViewById(R.id.confirm_button));
        assertTrue("not confirmed: " + Session.lastToast(), AppRunner.waitFor(confirm::isFinishing, 15000));
        // The success screen is built from the same intent, so it shows the order just created.
        Activity placed = Robolectric.buildActivity(CreateOrderSuccessActivity.class, success).setup().get();
        // two buttons that say what they open, and no other
        View bar = AppRunner.content(placed);
        AppRunner.assertTouchable("CreateOrderSuccessActivity", placed);
        // The button bar must not offer generic confirm or cancel texts, only the two named
        // actions.
        assertTrue(AppRunner.texts(bar).toString(), !AppRunner.texts(bar).contains(placed.getString(R.string.confirm))
                && !AppRunner.texts(bar).contains(placed.getString(R.string.cancel)));
        // Assign driver must start CustomerAssignDriverActivity, passing the order id under
        // "order_id".
        AppRunner.clickText(bar, placed.getString(R.string.label_assign_driver));
        Intent assign = shadowOf(placed).getNextStartedActivity();
        assertEquals(CustomerAssignDriverActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals(id, assign.getStringExtra("order_id"));
        AppRunner.clickText(bar, placed.getString(R.string.order_print_order));
        Activity print = Robolectric.buildActivity(PrintOrderActivity.class, shadowOf(placed).getNextStartedActivity()).setup().get();
        ViewGroup labels = print.findViewById(R.id.item_list);
        // The print screen's first label must carry "CO", the order id and "-1".
        assertTrue("no label: " + AppRunner.texts(labels), AppRunner.waitFor(() -> AppRunner.texts(labels).toString().contains("CO" + id + "-1"), 15000));
        AppRunner.assertTouchable("PrintOrderActivity", print);
    }

    private static Activity openConfirm(String id) {
        // The confirm screen reads the order id from the "data" extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("data", id);
        return Robolectric.buildActivity(ConfirmOrderActivity.class, open).setup().get();
    }

    @Test
    public void confirmReceiptInPartsAddsUpTheCountsAndKeepsEachPhotoOnce() {
        Activity confirm = openConfirm("9501");
        TextView total = confirm.findViewById(R.id.total_view);
        assertTrue("detail not shown: " + total.getText(), AppRunner.waitFor(() -> "标准箱(已收件数量/下单数量)：0/10".contentEquals(total.getText()), 15000));
        // The count field of the first row in right_panel starts at the full ordered amount, 10,
        // when nothing has yet been received.
        EditText count = ((ViewGroup) confirm.findViewById(R.id.right_panel)).getChildAt(0).findViewById(R.id.count_edit);
        assertEquals("10", count.getText().toString());
        AppRunner.assertTouchable("ConfirmOrderActivity", confirm);
        count.setText("6");
        // cancel_button submits a partial receipt of 6. With no photo attached it is refused with
        // the receipt-photo toast.
        tap(confirm.findViewById(R.id.cancel_button));
        assertEquals(confirm.getString(R.string.receipt_form_need_receipt_pic),
                Session.lastToast());
        returnPhoto(confirm, new Intent().putExtra("data", AppRunner.server().baseUrl() + "cos/receipt/2.jpg"), false);
        tap(confirm.findViewById(R.id.cancel_button));
        assertTrue("not confirmed", AppRunner.waitFor(confirm::isFinishing, 15000));

        // opened again: 6 of 10 received and the photo shown; the other 4 arrive
        Activity again = openConfirm("9501");
        // On the second opening the total reads 6/10 and the count field starts at 0, the amount
        // not yet entered for this pass.
        TextView total2 = again.findViewById(R.id.total_view);
        assertTrue("detail not shown: " + total2.getText(), AppRunner.waitFor(() -> "标准箱(已收件数量/下单数量)：6/10".contentEquals(total2.getText()), 15000));
        EditText count2 = ((ViewGroup) again.findViewById(R.id.right_panel)).getChildAt(0).findViewById(R.id.count_edit);
        assertEquals("0", count2.getText().toString());
        AppRunner.assertTouchable("ConfirmOrderActivity again", again);
        count2.setText("4");
        tap(again.findViewById(R.id.confirm_button));
        assertTrue("not confirmed: " + Session.lastToast(), AppRunner.waitFor(again::isFinishing, 15000));
        // After 6 + 4 the stored order shows 10 actually received and status 30. It holds exactly
        // one image, so the photo from the first pass was not saved twice.
        com.google.gson.JsonObject order = AppRunner.server().table("customer_orders").stream()
                .filter(o -> o.get("customer_order_id").getAsInt() == 9501).findFirst().get();
        assertEquals(30, order.get("customer_order_status").getAsInt());
        assertEquals("10", order.getAsJsonArray("cargos").get(0).getAsJsonObject().get("actual_cargo_amount").getAsString());
        assertEquals(1, order.getAsJsonArray("images").size());
    }

    @Test
    public void statusCodesFromTheListPageShowInTheFilterAndGoBackToThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.waitFor(() -> false, 300);
        // Menu code 104000 puts the CustomerOrderListFragment into content_frame. The pauses
        // around it let the fragment attach before it is looked up.
        main.openMenuByCode(104000);
        AppRunner.waitFor(() -> false, 300);
        CustomerOrderListFragment fragment = (CustomerOrderListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        DrawerWebBinding3 screen = DrawerWebBinding3.bind(fragment.requireView());
        // the codes of a seeded order and of its handover task, as the page sends them
        com.google.gson.JsonObject order = AppRunner.server().table("customer_orders").get(0);
        // The task is the handover whose id matches the order's handover_task_id.
        com.google.gson.JsonObject task = AppRunner.server().table("handovers").stream()
                .filter(h -> h.get("id").getAsString().equals(order.get("handover_task_id").getAsString())).findFirst().get();
        // The bridge is called as the web page would call it. The seeded values are passed in raw,
        // so the labels below must come from decoding those codes.
        new NativeBridge(main).customerOrderFilterChanged("{\"customer_pay_status\":" + order.get("customer_pay_status")
                + ",\"customer_order_status\":[" + order.get("customer_order_status") + "],\"handover_task_status\":[" + task.get("status") + "]}");
        AppRunner.waitFor(() -> false, 300);
        assertEquals("待签收", screen.filterView.labelOne.getText().toString());
        assertEquals("已指派", screen.filterView.labelFour.getText().toString());
        assertEquals("已支付", screen.filterView.labelTwo.getText().toString());
        // The filter change also reloads the page list. The decoded JavaScript must call
        // getCustomerOrderList with the seeded values 2, [10] and [2].
        String js = android.net.Uri.decode(shadowOf(screen.webView).getLastEvaluatedJavascript());
        assertTrue(js, js.startsWith("javascript:JsBridge.getCustomerOrderList(") && js.contains("\"customer_pay_status\":2")
                && js.contains("\"customer_order_status\":[10]") && js.contains("\"handover_task_status\":[2]"));

        // the page opens the filter drawer, which shows the codes
        AppRunner.pauseBeforeTap();
        // The page sends empty params, then the drawer is opened without animation so that it can
        // be audited while fully shown. It must still show the label decoded earlier.
        new NativeBridge(main).customerOrderParams("{}");
        AppRunner.waitFor(() -> false, 300);
        screen.drawerView.openDrawer(android.view.Gravity.END, false);
        AppRunner.assertTouchable("customer order filter drawer", main);
        assertEquals("待签收", screen.filterView.labelOne.getText().toString());
    }

    @Test
    public void assignDriverToAnOrderSendsTheChosenDriver() {
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.sytavio.admin.components.customer.order.activity.CustomerAssignDriverActivity.class)
                .putExtra("order_id", "9501");
        Activity screen = Robolectric.buildActivity(
                com.sytavio.admin.components.customer.order.activity.CustomerAssignDriverActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView drivers = screen.findViewById(R.id.item_list);
        // Two things are awaited: the adapter must hold recommended drivers, and rows must be laid
        // out so there is one to tap.
        assertTrue("no recommended drivers: " + AppRunner.server().received(), AppRunner.waitFor(() -> drivers.getAdapter().getItemCount() > 0
                && drivers.getChildCount() > 0, 15000));

        AppRunner.assertTouchable("CustomerAssignDriverActivity", screen);
        // Submitting before any driver is chosen only shows the choose-driver toast.
        tap(screen.findViewById(R.id.secondary_button));
        assertEquals(screen.getString(R.string.message_choose_driver),
                Session.lastToast());

        // Choosing the first recommended driver and submitting must finish the screen.
        AppRunner.tap(drivers.getChildAt(0));
        tap(screen.findViewById(R.id.secondary_button));
        assertTrue("not assigned: " + Session.lastToast(),
                AppRunner.waitFor(screen::isFinishing, 15000));
        // Handover 8004 is the task this order assigns. Its stored status must be 2 afterwards.
        com.google.gson.JsonObject task = AppRunner.server().table("handovers").stream()
                .filter(h -> h.get("id").getAsInt() == 8004).findFirst().get();
        assertEquals(2, task.get("status").getAsInt());
        // the screen assigns a task in status 2, under the title 指派司机
        assertTrue(AppRunner.texts(AppRunner.content(screen)).contains(screen.getString(R.string.label_assign_driver)));
        assertTrue(AppRunner.server().received().stream().anyMatch(s -> s.startsWith("POST /v1/customer/order/assign_driver")));
    }

    /** Taps the add-photo cell and answers the PickPhotoActivity it opens with this result (auditing that screen first if asked). */
    private static void returnPhoto(Activity screen, Intent photo, boolean auditPicker) {
        ViewGroup pics = screen.findViewById(R.id.receipt_pic_view);
        // The first RecyclerView under receipt_pic_view holds the photo cells. Its cells are
        // awaited for up to 3 s.
        androidx.recyclerview.widget.RecyclerView grid = AppRunner.firstOfType(pics, androidx.recyclerview.widget.RecyclerView.class);
        AppRunner.waitFor(() -> grid.getChildCount() > 0, 3000);
        // The last cell is the add cell, and clickable finds the view inside it that actually has
        // a click listener.
        View add = clickable(grid.getChildAt(grid.getChildCount() - 1));
        // A tap needs a laid-out target, so a zero-size add cell is reported before any tap is
        // tried.
        assertTrue("the add cell has no size to tap", add.getWidth() > 0 && add.getHeight() > 0);
        AppRunner.tap(add);
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The started screen must be PickPhotoActivity. When asked, it is built from that intent
        // and audited before the result is returned.
        assertEquals(com.sytavio.admin.common.view.PickPhotoActivity.class.getName(), pick.getComponent().getClassName());
        if (auditPicker) {
            AppRunner.assertTouchable("PickPhotoActivity",
                    Robolectric.buildActivity(com.sytavio.admin.common.view.PickPhotoActivity.class, pick).setup().get());
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, photo);
    }

    /**
     * Depth-first search returning the view itself or its first descendant, in child order, that
     * has a click listener, or null if there is none.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = clickable(((ViewGroup) view).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first row whose collected texts contain the given text. If no row matches, it
     * fails listing every text in the list.
     */
    static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppRunner.texts(list));
    }
}
