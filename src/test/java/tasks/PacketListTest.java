/*
 * Checks that the task-packet list's filter drawer turns a typed packet id and the picked statuses
 * into the JavaScript call it evaluates on its web view. The test logs in, opens the main screen,
 * picks the list from the menu, and calls taskListParams on a NativeBridge before it opens the
 * drawer. Fixed 300 ms waits let each step settle. Status values are looked up by position in
 * paired name and value arrays, so the expected JSON follows the resources.
 */
package tasks;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DrawerWebBinding6;
import app.ui.binding.PacketFilterBinding;

import com.sytavio.admin.R;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.components.packet.PacketListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** The task-packet list: its filter drawer sends the chosen filters to the web page. */
@RunWith(RobolectricTestRunner.class)
public class PacketListTest {


    @Test
    public void filterDrawerSendsPacketIdAndStatusListToThePage() {
        // The class has no @Before, so the test logs in itself.
        AppRunner.logIn("13800000001", "admin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.message_list);
        // The menu fills asynchronously, so the test waits up to 15 seconds for at least one item.
        assertTrue(AppRunner.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 15000));
        AppRunner.pauseBeforeTap();
        Screens.tapRow(menu, "任务包");
        // The always-false condition makes this a plain 300 ms pause.
        AppRunner.waitFor(() -> false, 300);

        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(String.valueOf(fragment), fragment instanceof PacketListFragment);
        AppRunner.pauseBeforeTap();
        new NativeBridge(main).taskListParams("{}");
        AppRunner.waitFor(() -> false, 300);

        DrawerWebBinding6 screen = DrawerWebBinding6.bind(fragment.requireView());
        PacketFilterBinding filter = screen.filterView;
        AppRunner.openEndDrawer(fragment.requireView());
        AppRunner.assertTouchable("PacketListFilterDrawer", main);
        ((android.widget.EditText) filter.packetId).setText("6001");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(filter.packetStatus);
        AppRunner.assertTouchable("PacketStatusDialog", AppRunner.latestDialog());
        String[] names = main.getResources().getStringArray(R.array.packet_status_names);
        int[] values = main.getResources().getIntArray(R.array.packet_status_values);
        Screens.pick(names[1]);
        // the match-status picker says what it picks and opens on a tap
        assertTrue("a status picker shows no hint", filter.packetStatus.getHint() != null
                && filter.matchStatus.getHint() != null);
        AppRunner.tap(filter.matchStatus);
        String[] matchNames = main.getResources().getStringArray(R.array.packet_match_status_names);
        int[] matchValues = main.getResources().getIntArray(R.array.packet_match_status_values);
        Screens.pick(matchNames[2]);
        AppRunner.tap(filter.buttons.confirmButton);

        // The script is decoded before matching, so percent-escaped characters compare as plain
        // text.
        String js = Uri.decode(shadowOf(screen.webView).getLastEvaluatedJavascript());
        assertNotNull(js);
        assertTrue(js, js.startsWith("javascript:JsBridge.getTaskList("));
        assertTrue(js, js.contains("\"packet_id\":\"6001\""));
        // The status list must hold only the one value picked.
        assertTrue(js, js.contains("\"packet_status\":[" + values[1] + "]"));
        assertTrue(js, js.contains("\"match_status\":[" + matchValues[2] + "]"));
    }
}
