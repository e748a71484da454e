/*
 * Drives the sales-clue screens in a simulated app against the test server that AppRunner exposes,
 * each test logged in as admin first. The creation test submits the form after each field it
 * fills, checking that validation stops at the next missing field in order. Child screens such as
 * the city picker and the map are never launched: their intents are taken from the activity's
 * shadow and answered with ready-made results. The test then checks the stored row in the server's
 * clues table and the detail page that opens. The other tests cover a city with no sales support
 * and the multi-select car-type list.
 */
package business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static business.Session.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.common.bean.City;
import com.sytavio.admin.components.bidding.bean.PoiPoint;
import com.sytavio.admin.components.clue.CreateClueActivity;
import com.sytavio.admin.components.clue.multicartype.CarMultiSelectActivity;
import com.sytavio.admin.components.common.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testing.AppRunner;

/** Sales clues: creating one; the car-type picker. */
@RunWith(RobolectricTestRunner.class)
public class ClueTest {

    /**
     * The request log is emptied after login, so later request checks see only the calls made by
     * the test itself.
     */
    @Before
    public void login() {
        Session.loginAdmin();
        AppRunner.server().clearReceived();
    }

    private static void submit(Activity screen) {
        tap(screen.findViewById(R.id.submit_btn));
    }

    /**
     * The cast means the id must name an EditText; setting text this way goes through the field's
     * normal text-change handling.
     */
    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void createClueStopsAtTheFirstEmptyFieldThenCreatesIt() {
        Activity screen = Robolectric.buildActivity(CreateClueActivity.class).setup().get();
        // The form is exercised only once its config list request has gone out. The wait's result
        // is not asserted, so a timeout simply continues.
        AppRunner.waitFor(() -> AppRunner.server().received().stream().anyMatch(s -> s.contains("/v1/common/config/list")), 15000);
        // Waiting on a condition that never holds works as a plain 300 ms pause, giving pending
        // responses time to be applied.
        AppRunner.waitFor(() -> false, 300);
        AppRunner.assertTouchable("CreateClueActivity", screen);

        // Each submit names only the first problem it finds: service sites, then clue source, then
        // sales, then mobile format. The test fills the fields one at a time in that order.
        submit(screen);
        assertEquals(screen.getString(R.string.Service_sites_cannot_be_empty), Session.lastToast());
        set(screen, R.id.service_sites_et, "广州白云仓配线索");
        submit(screen);
        assertEquals(screen.getString(R.string.Clue_resources_cannot_be_empty), Session.lastToast());

        tap(screen.findViewById(R.id.clue_resource_tv));
        AppRunner.assertTouchable("ClueSourcePicker", AppRunner.latestDialog());
        AbnormalDetailTest.pick("展会");

        // the operations city, as SelectListActivity returns it; manager and sales support follow it
        tap(screen.findViewById(R.id.operations_city_tv));
        ShadowActivity shadow = shadowOf(screen);
        // The city screen is not started. Its intent is taken and answered with a City carrying
        // code 440100 under "open_city", and that code is later stored as the clue's project_city.
        Intent toCity = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(toCity, Activity.RESULT_OK, new Intent().putExtra("open_city", new City("44", "广州市", 440100, false)));
        TextView manager = screen.findViewById(R.id.operations_manager_tv);
        TextView support = screen.findViewById(R.id.sales_support_tv);
        // Choosing the city starts lookups that fill the manager and the sales support. Each may
        // take up to 15 s, and the failure message lists every request received.
        assertTrue("no manager for the city: " + AppRunner.server().received(), AppRunner.waitFor(() -> "业务经理周婷".contentEquals(manager.getText()), 15000));
        assertTrue("sales support: " + support.getText(), AppRunner.waitFor(() -> "运营刘洋".contentEquals(support.getText()), 15000));

        submit(screen);
        assertEquals(screen.getString(R.string.Sales_cannot_empty), Session.lastToast());
        // the picker asks for users in the sales role (R.string.Role_sales)
        tap(screen.findViewById(R.id.sales_tv));
        // The sales picker is a dialog with its own search view. Typing into it starts a user
        // search whose result rows fill the dialog's RecyclerView.
        Dialog search = AppRunner.latestDialog();
        ((EditText) search.findViewById(R.id.search_view)).setText("钱");
        RecyclerView found = search.findViewById(R.id.listView);
        // Both conditions are needed: rows must be laid out, and one of them must show the
        // expected sales user.
        assertTrue("no user found", AppRunner.waitFor(() -> found.getChildCount() > 0
                && AppRunner.texts(found).contains("销售钱程"), 15000));
        AppRunner.assertTouchable("SalesSuggestDialog", search);
        // The search must be a GET on the user list, filtered by the sales role string in the form
        // type[]=[...].
        assertTrue(AppRunner.server().received().stream().anyMatch(s -> s.startsWith("GET /v1/admin/user/list")
                && s.contains("type[]=[" + screen.getString(R.string.Role_sales) + "]")));
        // rowShowing comes from CustomerOrderTest and fails with every visible text if no row
        // matches.
        tap(CustomerOrderTest.rowShowing(found, "销售钱程"));
        assertEquals("销售钱程", ((TextView) screen.findViewById(R.id.sales_tv)).getText().toString());

        set(screen, R.id.company_name_et, "白云电商有限公司");
        tap(screen.findViewById(R.id.company_type_tv));
        AppRunner.assertTouchable("CompanyTypePicker", AppRunner.latestDialog());
        AbnormalDetailTest.pick("电商");
        // The company address comes back from the map screen as this PoiPoint under "data", with
        // address, city and coordinates set.
        PoiPoint office = new PoiPoint();
        office.setAddress("广州市白云区机场路88号");
        office.setCity("广州市");
        office.setLatitude(23.18);
        office.setLongitude(113.27);
        tap(screen.findViewById(R.id.company_address_tv));
        Intent toMap = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(toMap, Activity.RESULT_OK, new Intent().putExtra("data", office));
        set(screen, R.id.contact_et, "林经理");
        set(screen, R.id.contact_position_et, "物流总监");
        set(screen, R.id.contact_mobile_et, "1390000");
        // A seven-digit mobile fails the format check. The eleven-digit value set next passes it.
        submit(screen);
        assertEquals(screen.getString(R.string.Mobile_format_error), Session.lastToast());
        set(screen, R.id.contact_mobile_et, "13900000088");
        AppRunner.assertTouchable("CreateClueActivity filled", screen);

        submit(screen);
        // A finishing screen is taken as proof that the create request succeeded. Otherwise the
        // last toast explains the failure.
        assertTrue("clue not created: " + Session.lastToast(), AppRunner.waitFor(screen::isFinishing, 15000));
        Intent detail = null;
        // Every started activity is drained, and the last WebViewActivity intent among them is
        // kept as the clue detail page.
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
            if (WebViewActivity.class.getName().equals(i.getComponent().getClassName())) {
                detail = i;
            }
        }
        assertNotNull("no clue detail opened", detail);
        // The saved clue is found by company name. If it is absent, the error carries every
        // request the server received.
        JsonObject clue = AppRunner.server().table("clues").stream()
                .filter(c -> c.has("company_name") && "白云电商有限公司".equals(c.get("company_name").getAsString()))
                .findFirst().orElseThrow(() -> new AssertionError(AppRunner.server().received().toString()));
        // The detail URI may carry the id either percent-encoded (%3D is "=") or plain, and both
        // forms are accepted.
        assertTrue(detail.toUri(0), detail.toUri(0).contains("clueid%3D" + clue.get("id").getAsString())
                || detail.toUri(0).contains("clueid=" + clue.get("id").getAsString()));
        assertEquals("13900000088", clue.get("mobile").getAsString());
        assertEquals(440100, clue.get("project_city").getAsInt());
        assertEquals(15, clue.get("header_uid").getAsInt());
    }

    @Test
    public void aSupportCityWithNoSalesSupportLeavesTheSalesSupportEmpty() {
        Activity screen = Robolectric.buildActivity(CreateClueActivity.class).setup().get();
        tap(screen.findViewById(R.id.support_city_tv));
        ShadowActivity shadow = shadowOf(screen);
        Intent toCity = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(toCity, Activity.RESULT_OK, new Intent().putExtra("open_city", new City("32", "南京市", 320100, false)));
        // The check waits for the user-list request carrying the city code 320100, then pauses 500
        // ms so that any response can land before the field is checked and found still empty.
        assertTrue(AppRunner.waitFor(() -> AppRunner.server().received().stream()
                .anyMatch(s -> s.startsWith("GET /v1/admin/user/list") && s.contains("320100")), 15000));
        AppRunner.waitFor(() -> false, 500);
        assertEquals("", ((TextView) screen.findViewById(R.id.sales_support_tv)).getText().toString());
    }

    @Test
    public void carTypePickerReturnsTheTickedTypes() {
        Activity screen = Robolectric.buildActivity(CarMultiSelectActivity.class).setup().get();
        android.widget.ListView list = screen.findViewById(R.id.list_view);
        // The seeded server has exactly three car types, so a full list means three rows.
        assertTrue("no car types", AppRunner.waitFor(() -> list.getChildCount() == 3, 15000));
        AppRunner.assertTouchable("CarMultiSelectActivity", screen);
        Session.touch(CustomerOrderTest.rowShowing(list, "4.2米厢货"));
        Session.touch(CustomerOrderTest.rowShowing(list, "依维柯"));
        Session.touch(CustomerOrderTest.rowShowing(list, "6.8米厢货"));
        // A second touch on the same row unticks it. The result therefore holds only the first two
        // types, in the order asserted below.
        Session.touch(CustomerOrderTest.rowShowing(list, "6.8米厢货"));
        // Confirm sits in the title bar. It finishes the screen with the ticked types as the
        // result.
        AppRunner.clickText(screen.findViewById(R.id.title_bar), screen.getString(R.string.str_confirm));
        assertTrue(screen.isFinishing());
        java.util.List<String> picked = new java.util.ArrayList<>();
        // The result's "data" extra is a list of PairBean, and each bean's desc is collected in
        // list order.
        for (Object p : (java.util.List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("data")) {
            picked.add(((com.sytavio.admin.components.common.model.bean.PairBean) p).getDesc());
        }
        assertEquals(java.util.List.of("4.2米厢货", "依维柯"), picked);
    }
}
