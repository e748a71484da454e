/*
 * Wraps the replacement server's check-update handler to record three request headers, then starts
 * the launcher and compares the headers with the app's device id, version and session token. The
 * wrapper hands each request on to the original handler, so the launcher still gets its normal
 * answer. The finally block puts the original back, so later tests see the server unchanged.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.sytavio.admin.common.utils.DeviceIdUtil;
import com.sytavio.admin.common.utils.SpUtil;
import com.sytavio.admin.common.utils.UserSession;
import com.sytavio.admin.components.main.LauncherActivity;

import backend.ReplacementServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** Start-up init (AppInitializer): every request then carries the device id, app version and session token. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void requestsAfterStartCarryDeviceIdVersionAndToken() {
        AppRunner.logIn("13800000001", "admin123");
        SpUtil.INSTANCE.putBoolean("privacy_protocol", true);
        ReplacementServer server = AppRunner.server();
        String path = "/v1/admin_app/check_update";
        ReplacementServer.Handler original = server.handler("GET", path);
        // A concurrent map because the handler may run on another thread than the test that reads
        // it.
        Map<String, String> sent = new ConcurrentHashMap<>();
        server.route("GET", path, false, r -> {
            for (String name : new String[] {"imei", "version", "token"}) {
                // Absent headers are skipped because ConcurrentHashMap rejects null values; a
                // missing header then shows up as null in the equality checks below.
                if (r.header(name) != null) {
                    sent.put(name, r.header(name));
                }
            }
            return original.handle(r);
        });
        try {
            AppRunner.assertTouchable("LauncherActivity", Robolectric.buildActivity(LauncherActivity.class).setup().get());
            // Waiting for the launcher to move on gives start-up time to run before the recorded
            // headers are compared.
            assertNotNull(AppRunner.nextStartedActivity(15000));
            String deviceId = DeviceIdUtil.getSavedDeviceId();
            assertNotNull(deviceId);
            assertFalse(deviceId.isEmpty());
            assertEquals(deviceId, sent.get("imei"));
            assertEquals("100740000", sent.get("version"));
            assertEquals(UserSession.INSTANCE.getToken(), sent.get("token"));
        } finally {
            server.route("GET", path, false, original);
        }
    }
}
