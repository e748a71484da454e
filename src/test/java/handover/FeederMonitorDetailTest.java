/*
 * Checks the feeder monitor detail page's filter drawer. Each test logs in, opens the page with a
 * URL on the test server, and opens the drawer by calling the NativeBridge method the web page's
 * filter button calls. The first test picks a project and a line from suggest dialogs filled by
 * the server and checks that the search button hands their ids and the work date to the WebView as
 * a refreshPage script. The second opens the page in departure mode and checks which filter fields
 * the drawer shows.
 */
package handover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.components.feedermonitor.FeederMonitorDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** Feeder monitor detail: the filter drawer picks a project and a line and hands them to the page. */
@RunWith(RobolectricTestRunner.class)
public class FeederMonitorDetailTest {

    /**
     * Taps a filter field, types the keyword into the suggest dialog it opens, waits up to 15
     * seconds for the server's suggestions and takes the first row, so the keyword has to narrow
     * the list until the wanted row comes first.
     */
    private static void pick(View field, String keyword) {
        Screens.pause();
        AppRunner.tap(field);
        Dialog dialog = AppRunner.latestDialog();
        assertTrue("no suggest dialog", dialog != null && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.search_view)).setText(keyword);
        RecyclerView rows = dialog.findViewById(R.id.listView);
        assertTrue("no suggestion for " + keyword, AppRunner.waitFor(
                () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 15000));
        AppRunner.assertTouchable("suggest " + keyword, dialog);
        Screens.clickRow(rows, 0);
    }

    /** Opens the filter drawer as the page's filter button does, waits for it and audits the window. */
    private static void openFilter(Activity screen) {
        Screens.pause();
        // The bridge gets empty params "{}", as the page's filter button sends.
        new com.sytavio.admin.components.common.webview.NativeBridge(screen).feederMonitorDetailParams("{}");
        androidx.drawerlayout.widget.DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // The drawer opens from the end edge, so that is the gravity it is settled at.
        AppRunner.settleDrawer(drawer, android.view.Gravity.END);
        // while the drawer is open the page below it takes no touch, so the drawer itself is audited
        AppRunner.assertTouchable("FeederMonitorDetailActivity filter", screen.findViewById(R.id.feeder_monitor_detail_filter));
    }

    @Test
    public void filterSendsTheChosenProjectAndLineToThePage() {
        AppRunner.logIn("13800000001", "admin123");
        Activity screen = Screens.open(FeederMonitorDetailActivity.class, a -> FeederMonitorDetailActivity.Launcher.start(a,
                AppRunner.server().baseUrl() + "mobile/feeder_monitor_detail?work_time=2024-06-10", "arrival"));
        AppRunner.assertTouchable("FeederMonitorDetailActivity", screen);
        openFilter(screen);

        pick(screen.findViewById(R.id.tag), "鲜果");
        // Confirms the project suggestions were fetched from the server's /project/suggest
        // endpoint rather than built in the app.
        assertTrue(AppRunner.server().received().toString(), AppRunner.server().received().stream()
                .anyMatch(s -> s.contains("/project/suggest")));
        pick(screen.findViewById(R.id.note), "浦东");

        Screens.pause();
        AppRunner.tap(screen.findViewById(R.id.btn_action_search));
        // The last script the WebView evaluated is URL-decoded, so its JSON fields can be matched
        // as plain text below.
        String js = java.net.URLDecoder.decode(String.valueOf(
                shadowOf((WebView) screen.findViewById(R.id.webView)).getLastEvaluatedJavascript()), java.nio.charset.StandardCharsets.UTF_8);
        // project_id 1001 and line_id 2001 come from the rows picked for 鲜果 and 浦东; work_time was
        // set by no field and comes from the page URL's work_time=2024-06-10 query.
        assertTrue(js, js.contains("refreshPage") && js.contains("\"project_id\":\"1001\"")
                && js.contains("\"line_id\":\"2001\"") && js.contains("\"work_time\":\"2024-06-10\""));
    }

    @Test
    public void departureDrawerShowsTheProjectAndDateButNotTheLineOrTaskNumber() {
        AppRunner.logIn("13800000001", "admin123");
        Activity screen = Screens.open(FeederMonitorDetailActivity.class, a -> FeederMonitorDetailActivity.Launcher.start(a,
                AppRunner.server().baseUrl() + "mobile/feeder_monitor_detail?work_time=2024-06-10", "departure"));
        // the page's filter button
        openFilter(screen);

        // isShown is false when the view or any ancestor is hidden, so these checks hold for the
        // drawer as the user would see it.
        assertTrue(screen.findViewById(R.id.tag).isShown() && screen.findViewById(R.id.description).isShown()
                && screen.findViewById(R.id.btn_action_search).isShown());
        assertTrue(!screen.findViewById(R.id.note).isShown() && !screen.findViewById(R.id.third_input).isShown());
    }
}
