package business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static business.Session.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.components.monitor.ui.FlightPickupMonitorActivity;
import com.sytavio.admin.components.monitor.ui.KCMonitorFragment;
import com.sytavio.admin.components.monitor.ui.OrderMonitorActivity;

import app.ui.binding.DashboardBinding;
import app.ui.binding.DrawerListBinding2;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** Pickup monitor: the dashboard opened from the main menu (提货监控), and the flight list it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    /** The dashboard opens on the oldest of its seven days (WeekDateAdapter). */
    private final String day = LocalDate.now().minusDays(6).toString();

    @Before
    public void login() {
        AppRunner.forgetActivities();
        Session.loginAdmin();
        AppRunner.server().clearReceived();
    }

    /** The main screen with the dashboard (menu 106000) open and loaded. */
    private Activity openDashboard() {
        Intent toMain = Session.launch(MainActivity.Companion::start);
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        RecyclerView menu = main.findViewById(R.id.message_list);
        assertTrue("no menu: " + AppRunner.server().received(), AppRunner.waitFor(() -> menu.getAdapter() != null
                && menu.getAdapter().getItemCount() > 0, 15000));
        // the menu grid shows one row here; the app opens a menu entry by its code the same way a tap does
        ((MainActivity) main).openMenuByCode(106000);

        assertTrue("dashboard not loaded: " + AppRunner.server().received(), AppRunner.waitFor(() -> AppRunner.server().received()
                .stream().anyMatch(s -> s.startsWith("GET /v1/delivery/monitor/overall") && s.contains(day)), 15000));
        return main;
    }

    @Test
    public void dashboardShowsTheDaysPickupsAndOpensTheFlightList() {
        Activity main = openDashboard();
        long picked = AppRunner.server().table("monitor_orders").stream()
                .filter(o -> day.equals(o.get("_monitor_date").getAsString()))
                .map(o -> o.get("status").getAsInt()).filter(s -> s >= 20 && s != 50).count();
        assertTrue(picked > 0);
        TextView pickedUnits = main.findViewById(R.id.label_text_2ff);
        assertTrue("picked count: " + pickedUnits.getText(),
                AppRunner.waitFor(() -> String.valueOf(picked).contentEquals(pickedUnits.getText()), 15000));
        AppRunner.assertTouchable("KCMonitorFragment", main);

        tap(main.findViewById(R.id.value_text_1c5));
        Intent toFlights = shadowOf(main).getNextStartedActivity();
        assertNotNull(toFlights);
        assertEquals(FlightPickupMonitorActivity.class.getName(), toFlights.getComponent().getClassName());
        Activity flights = Robolectric.buildActivity(FlightPickupMonitorActivity.class, toFlights).setup().get();
        ViewGroup list = flights.findViewById(R.id.list_view);
        assertTrue("no flights: " + AppRunner.server().received(),
                AppRunner.waitFor(() -> AppRunner.texts(list).toString().contains("CZ3101"), 15000));
        assertTrue(AppRunner.server().received().stream()
                .anyMatch(s -> s.startsWith("GET /v1/delivery/monitor/flight_list") && s.contains(day)));
        // CZ3101's row counts its pieces and the orders and pieces picked (MO1001 12, MO1002 8, both picked)
        assertTrue(AppRunner.texts(list).toString(), AppRunner.texts(list).toString().contains("总件数20，已提2单/20件"));
        AppRunner.assertTouchable("FlightPickupMonitorActivity", flights);
        // a pull down that starts on a flight row asks for the first page again
        AppRunner.server().clearReceived();
        Session.pullDown(list.getChildAt(0));
        assertTrue("no refresh: " + AppRunner.server().received(), AppRunner.waitFor(() -> AppRunner.server().received().stream()
                .anyMatch(s -> s.startsWith("GET /v1/delivery/monitor/flight_list") && s.contains("page=[1]")), 15000));

        // the filter icon of the title bar opens the filter drawer; a time field there opens its picker,
        // titled by the field's hint; Reset puts today's date back
        tap(flights.findViewById(R.id.message_image));
        androidx.drawerlayout.widget.DrawerLayout drawer = (androidx.drawerlayout.widget.DrawerLayout) ((ViewGroup) flights.findViewById(android.R.id.content)).getChildAt(0);
        AppRunner.settleDrawer(drawer, android.view.Gravity.END);
        // while the drawer is open the list below it takes no touch, so the drawer itself is audited
        AppRunner.assertTouchable("FlightPickupMonitorActivity filter", flights.findViewById(R.id.toolbar_bar));
        tap(flights.findViewById(R.id.time_start_tv));
        String title = flights.getString(R.string.hint_flight_arrive_time_start);
        assertTrue(AppRunner.latestDialog() != null && AppRunner.texts(AppRunner.latestDialog().getWindow().getDecorView()).contains(title));
        AppRunner.assertTouchable("flight time picker", AppRunner.latestDialog());
        AppRunner.latestDialog().dismiss();
        tap(flights.findViewById(R.id.reset_btn));
        assertEquals(LocalDate.now().toString(), ((TextView) flights.findViewById(R.id.tv_monitor_date)).getText().toString());
    }

    @Test
    public void tilesCountTheDaysOrdersByTheirTimesAndOpenThoseOrders() {
        Activity main = openDashboard();
        KCMonitorFragment fragment = (KCMonitorFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        DashboardBinding dashboard = DashboardBinding.bind(fragment.requireView());
        // the seeded first day: 6 orders of 55 pieces; MO1003 not picked an hour after landing,
        // MO1002 loaded and not delivered by the time asked
        assertTrue("pieces: " + dashboard.unitText.getText(), AppRunner.waitFor(() -> "合计55件".contentEquals(dashboard.unitText.getText()), 15000));
        assertEquals("1", dashboard.footerBinding.pickTimeOutTv.getText().toString());
        assertEquals("5", dashboard.footerBinding.pickInflowTv.getText().toString());
        assertEquals("1", dashboard.headerBinding.unloadTimeoutTv.getText().toString());
        AppRunner.assertTouchable("KCMonitorFragment", main);

        tap(dashboard.footerBinding.pickTimeOutLayout);
        Intent toOrders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderMonitorActivity.class.getName(), toOrders.getComponent().getClassName());
        Activity orders = Robolectric.buildActivity(OrderMonitorActivity.class, toOrders).setup().get();
        DrawerListBinding2 list = DrawerListBinding2.bind(((ViewGroup) orders.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue("orders: " + AppRunner.server().received(), AppRunner.waitFor(() -> AppRunner.texts(list.list).toString().contains("784-10000002-1"), 15000));
        assertTrue(AppRunner.texts(list.list).toString(), !AppRunner.texts(list.list).toString().contains("784-10000001"));
        assertEquals("提货超时", list.innerBinding.status.getText().toString());
        AppRunner.assertTouchable("OrderMonitorActivity", orders);
    }
}
