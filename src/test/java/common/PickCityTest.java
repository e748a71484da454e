/*
 * Tests the city picker in two ways. The first opens it from the clue form, waits for the server's
 * seven cities, picks one, hands the picker's result back to the form, then reopens the picker and
 * checks that only the chosen city carries the check mark. The second opens the picker straight
 * from an Option intent and checks that a request refused for lack of a session, and an answer
 * that is not JSON, each show a toast and leave the list empty; the replaced route is put back in
 * a finally block.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.bean.City;
import com.sytavio.admin.common.utils.UserSession;
import com.sytavio.admin.common.view.list.SelectListActivity;
import com.sytavio.admin.components.clue.CreateClueActivity;

import java.nio.charset.StandardCharsets;

import backend.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testing.AppRunner;

/** Picking a city from the server's list (SelectListActivity), and how the network layer reports failures. */
@RunWith(RobolectricTestRunner.class)
public class PickCityTest {

    private static SelectListActivity openList(Intent intent) {
        return Robolectric.buildActivity(SelectListActivity.class, intent).setup().get();
    }

    /**
     * Searches the adapter by name and fails with the city's name when it is absent, instead of
     * returning an index the caller would misuse.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((City) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError("no " + name + " in the list");
    }

    /** The check mark on the city's row, as the laid-out list shows it. */
    private static ImageView mark(ListView list, String name) {
        // Measuring with unspecified specs and laying out in a fixed 1080 by 4000 box creates the
        // row views as children. A list only holds views for its visible rows, so the child index
        // is the adapter position minus the first visible position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position(list, name) - list.getFirstVisiblePosition()).findViewById(R.id.check_mark);
    }

    @Test
    public void cityPickedFromTheServersListFillsTheClueFormAndIsCheckedNextTime() {
        AppRunner.logIn("13800000001", "admin123");
        CreateClueActivity clue = Robolectric.buildActivity(CreateClueActivity.class).setup().get();
        AppRunner.tap(clue.findViewById(R.id.operations_city_tv));
        ShadowActivity.IntentForResult toList = shadowOf(clue).getNextStartedActivityForResult();
        assertEquals(SelectListActivity.class.getName(), toList.intent.getComponent().getClassName());

        SelectListActivity list = openList(toList.intent);
        ListView cities = list.findViewById(R.id.listview);
        // The adapter fills only after the server answers; the server's list holds seven cities
        // here.
        assertTrue("the city list stayed empty",
                AppRunner.waitFor(() -> cities.getAdapter().getCount() == 7, 10000));
        AppRunner.assertTouchable("SelectListActivity", list);
        int shenzhen = position(cities, "深圳市");
        // performItemClick with a freshly built row runs the list's item listener as a tap would,
        // with the position reused as the id.
        cities.performItemClick(cities.getAdapter().getView(shenzhen, null, cities), shenzhen, shenzhen);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // Robolectric does not route results between activities, so the picker's result intent is
        // handed to the form under its original request.
        shadowOf(clue).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("深圳市", ((TextView) clue.findViewById(R.id.operations_city_tv)).getText().toString());

        AppRunner.pauseBeforeTap();
        AppRunner.tap(clue.findViewById(R.id.operations_city_tv));
        // The picker is reopened from the form's new request, so the check below shows whether the
        // earlier choice reaches a fresh list.
        SelectListActivity again = openList(shadowOf(clue).getNextStartedActivityForResult().intent);
        ListView next = again.findViewById(R.id.listview);
        assertTrue(AppRunner.waitFor(() -> next.getAdapter().getCount() == 7, 10000));
        // The chosen city's mark has to be both visible and laid out with a height, not just
        // flagged visible.
        assertTrue(mark(next, "深圳市").getVisibility() == View.VISIBLE && mark(next, "深圳市").getHeight() > 0);
        assertTrue(mark(next, "上海市").getVisibility() != View.VISIBLE);
    }

    @Test
    public void refusedAndUnreadableAnswersAreShownToTheUser() {
        SelectListActivity.Option option = new SelectListActivity.Option();
        option.setType("open_city");
        option.setTitle("城市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectListActivity.class)
                .putExtra("option", option);

        // No session: the request goes without a valid token and the server's refusal is shown.
        AppRunner.pointAppAtServer();
        // Clearing the session after pointing the app at the server makes the request go without a
        // valid token.
        UserSession.INSTANCE.clear();
        ListView refused = openList(intent).findViewById(R.id.listview);
        assertTrue(AppRunner.waitFor(() -> "登录已失效，请重新登录".equals(AppRunner.toastText()), 5000));
        // A refused answer must leave the list empty rather than showing partial data.
        assertEquals(0, refused.getAdapter().getCount());

        // An answer that is not the JSON envelope counts as a network failure.
        AppRunner.logIn("13800000001", "admin123");
        ReplacementServer server = AppRunner.server();
        String path = "/v1/common/region/list_with_cities";
        // The current handler is kept so the finally block can restore the route even when an
        // assertion fails.
        ReplacementServer.Handler original = server.handler("GET", path);
        server.route("GET", path, true,
                r -> new ReplacementServer.Raw("text/html", "<html>busy</html>".getBytes(StandardCharsets.UTF_8)));
        try {
            ListView broken = openList(intent).findViewById(R.id.listview);
            assertTrue(AppRunner.waitFor(() -> "网络错误！".equals(AppRunner.toastText()), 10000));
            assertEquals(0, broken.getAdapter().getCount());
        } finally {
            server.route("GET", path, true, original);
        }
    }
}
