/*
 * Feeds location fixes through AMapLocationClient.feed and checks where they end up: in a visit
 * record's request and in the server's driver_locations table. setUp resets the client and clears
 * LocationService's static lastLocation, so a fix from an earlier test cannot satisfy a wait; it
 * also grants fine location and enables GPS. The visit test submits once before any fix, expects
 * the location service to start and nothing to be sent, then feeds a fix and submits again. The
 * home-screen test runs the started location and report services by hand and destroys the report
 * service in finally.
 */
package devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.sytavio.admin.R;
import com.sytavio.admin.components.clue.AddVisitRecordActivity;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.service.LocationService;
import com.sytavio.admin.service.ReportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.AppRunner;

/** The device's location: the location service's fixes go with a visit record and to the location server. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
        AppRunner.logIn("13800000001", "admin123");
        AMapLocationClient.reset();
        // lastLocation is static and outlives a test; nulling it makes sure there is no fix at the
        // start.
        ReflectionHelpers.setStaticField(LocationService.class, "lastLocation", null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The GPS provider is enabled so the app does not treat location as switched off.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Clears the request log so the addRecord checks see only this test's requests.
        AppRunner.server().clearReceived();
    }

    @Test
    public void aVisitRecordWaitsForAFixAndCarriesIt() {
        AddVisitRecordActivity.Companion.start(Printers.host(), 5001);
        Activity form = Robolectric.buildActivity(AddVisitRecordActivity.class,
                AppRunner.nextStartedActivity(5000)).setup().get();
        AppRunner.assertTouchable("AddVisitRecordActivity", form);
        AppRunner.tap(form.findViewById(R.id.tv_visit_type));
        AppRunner.assertTouchable("visit type picker", AppRunner.latestDialog());
        ListView types = AppRunner.latestDialog().findViewById(R.id.list_view);
        // Chooses the first visit type; performItemClick goes through the list's click listener
        // just as a tap would.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        ((android.widget.TextView) form.findViewById(R.id.et_content)).setText("回访仓库");

        // no fix yet: nothing is sent, the location service is started
        AppRunner.assertTouchable("AddVisitRecordActivity", form);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(form.findViewById(R.id.btn_submit));
        // Running the started service is what lets it receive the fix fed later.
        LocationService service = Printers.runStartedService(LocationService.class);
        assertNotNull("the location service was not started", service);
        // A half-second pause before checking that no addRecord request went out.
        AppRunner.waitFor(() -> false, 500);
        assertFalse(AppRunner.server().received().toString(),
                AppRunner.server().received().stream().anyMatch(s -> s.contains("/clue/addRecord")));

        // Latitude 23.13 and longitude 113.26; both numbers are looked for in the sent request.
        AMapLocationClient.feed(new AMapLocation(23.13, 113.26, "广州市天河区体育西路1号"));
        // The second submit has to wait until the service has stored the fix.
        AppRunner.waitFor(() -> LocationService.getLastLocation() != null, 5000);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(form.findViewById(R.id.btn_submit));
        assertTrue("the visit was not sent", AppRunner.waitFor(() -> form.isFinishing(), 15000));
        String sent = AppRunner.server().received().stream().filter(s -> s.contains("/clue/addRecord")).findFirst().get();
        assertTrue(sent, sent.contains("113.26") && sent.contains("23.13") && sent.contains("回访仓库"));
    }

    @Test
    public void theHomeScreenStartsTheReportServiceWhichUploadsAFedFix() {
        AppRunner.assertTouchable("MainActivity", Robolectric.buildActivity(MainActivity.class).setup().get());
        // MainActivity started both services; each is run by hand, and the report service's
        // instance is kept so it can be destroyed at the end.
        Printers.runStartedService(LocationService.class);
        ReportService report = Printers.runStartedService(ReportService.class);
        assertNotNull("the report service was not started", report);
        AMapLocationClient.feed(new AMapLocation(31.23, 121.47, "上海市黄浦区人民大道200号"));
        try {
            // A row matches on its address text and exact longitude; == on 121.47 holds when the
            // value arrives unchanged from the fed fix.
            assertTrue("no fix reached the server", AppRunner.waitFor(() -> AppRunner.server().table("driver_locations").stream()
                    .anyMatch(f -> f.get("address").getAsString().contains("人民大道") && f.get("longitude").getAsDouble() == 121.47), 20000));
        } finally {
            // The service is destroyed by hand, because nothing else in the test ends it.
            report.onDestroy();
        }
    }
}
