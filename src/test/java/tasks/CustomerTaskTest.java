/*
 * Drives the customer-task screens the web bridge opens (detail, driver assignment from a sub-task
 * row, line editing and recall) and checks both the requests the replacement server received and
 * the rows it now stores. Each test logs in first. task() finds a sub task in the server's
 * ct_tasks table by id, and the first test changes that row through it before opening the screen.
 * topLevel and outsideRows find a screen's own field when the same view id is reused inside the
 * sub-task rows above it.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.binding.ConstraintFormBinding;
import app.ui.binding.DetailPageBinding;
import app.ui.binding.MainContentBinding;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.customertask.ui.CustomerTaskAssignDriverActivity;
import com.sytavio.admin.components.customertask.ui.CustomerTaskDetailActivity;
import com.sytavio.admin.components.customertask.ui.CustomerTaskRecallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** Customer tasks: detail, assign a driver from the task row, recall. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTaskTest {

    @Before
    public void logIn() {
        AppRunner.logIn("13800000001", "admin123");
        AppRunner.pauseBeforeTap();
    }

    /**
     * Ids are compared as strings; an id not in the table makes orElseThrow throw
     * NoSuchElementException.
     */
    private static JsonObject task(String id) {
        return AppRunner.server().table("ct_tasks").stream()
                .filter(t -> t.get("id").getAsString().equals(id)).findFirst().orElseThrow();
    }

    @Test
    public void assigningADriverFromTheDetailReachesTheServerAndTheDetailShowsIt() {
        // Sub task 51005 is put at status 10 first; after the assignment the test expects 20 and
        // driver 4003 on the same row.
        task("51005").addProperty("status", 10);
        new NativeBridge(Screens.host()).customerTaskDetail("{\"taskId\":\"5003\"}");
        CustomerTaskDetailActivity detail = Screens.open(CustomerTaskDetailActivity.class);
        assertTrue(AppRunner.texts(Screens.root(detail)).toString(),
                AppRunner.waitFor(() -> Screens.shows(Screens.root(detail), "CT240610001-1"), 10000));
        // The detail must have asked the server for packet 5003, the id the bridge was given.
        assertTrue(Screens.lastReceived("GET /v1/ct_task/get_packet_detail").contains("5003"));

        AppRunner.assertTouchable("CustomerTaskDetailActivity", detail);
        MainContentBinding screen = MainContentBinding.bind(Screens.root(detail));
        // The first row of the side bar holds the sub task; its tagText opens the assign screen.
        AppRunner.tap(ConstraintFormBinding.bind(screen.sideBar.getChildAt(0)).tagText);

        CustomerTaskAssignDriverActivity assign = Screens.open(CustomerTaskAssignDriverActivity.class);
        DetailPageBinding form = DetailPageBinding.bind(Screens.root(assign));
        // the screen's transport mode, not the check boxes of the sub-task rows listed above it
        TextView transport = topLevel(assign, R.id.check_box);
        // Waiting for the line request first means the assign form has its data before the
        // transport field is tapped.
        AppRunner.waitFor(() -> Screens.lastReceived("GET /v1/task/packet/get_line_for_task_create") != null, 10000);
        AppRunner.assertTouchable("CustomerTaskAssignDriverActivity", assign);
        AppRunner.pauseBeforeTap();
        // The transport mode is first set to common_carrier and checked, then switched to
        // driver_register, which leads to the driver field textView10 used next.
        AppRunner.tap(transport);
        AppRunner.assertTouchable("TransportTypeDialog", AppRunner.latestDialog());
        Screens.pick(assign.getString(R.string.common_carrier));
        assertEquals(assign.getString(R.string.common_carrier), transport.getText().toString());
        AppRunner.tap(transport);
        Screens.pick(assign.getString(R.string.driver_register));
        AppRunner.tap(form.textView10);
        AppRunner.assertTouchable("DriverSearchDialog", AppRunner.latestDialog());
        Screens.search("王");
        Screens.pick("王磊");
        AppRunner.assertTouchable("CustomerTaskAssignDriverActivity", assign);
        // button2 submits the assignment; the screen finishing within 10 s means the server
        // accepted it.
        AppRunner.tap(form.button2);

        assertTrue(AppRunner.waitFor(assign::isFinishing, 10000));
        String sent = Screens.lastReceived("POST /v1/ct_task/assign_driver");
        // The whole received log is the failure message if no assign_driver request arrived.
        assertNotNull(AppRunner.server().received().toString(), sent);
        assertTrue(sent, sent.contains("51005"));
        assertEquals(20, task("51005").get("status").getAsInt());
        assertEquals(4003, task("51005").get("driver_id").getAsInt());

        // The detail gets RESULT_OK with no data by hand, as Robolectric does not return it, and
        // must then reload to show the assigned driver.
        shadowOf(detail).receiveResult(new Intent(assign, CustomerTaskAssignDriverActivity.class), Activity.RESULT_OK, null);
        assertTrue(AppRunner.texts(Screens.root(detail)).toString(),
                AppRunner.waitFor(() -> Screens.showsPart(Screens.root(detail), "王磊"), 10000));
    }

    @Test
    public void editingTheLineFindsCustomerProjectsAndStoresTheChosenLine() {
        new NativeBridge(Screens.host()).customerTaskDetail("{\"taskId\":\"5007\"}");
        CustomerTaskDetailActivity detail = Screens.open(CustomerTaskDetailActivity.class);
        assertTrue(AppRunner.waitFor(() -> Screens.shows(Screens.root(detail), "CT240612001-1"), 10000));
        // the screen's own project and line fields, not those of the sub-task rows above them
        TextView project = topLevel(detail, R.id.price_text), line = topLevel(detail, R.id.date_text);
        assertTrue(project.isEnabled());
        AppRunner.assertTouchable("CustomerTaskDetailActivity", detail);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(project);
        AppRunner.assertTouchable("ProjectSearchDialog", AppRunner.latestDialog());
        // One dialog goes from the project search to the line search: the first pick is a project
        // and the second search lists that project's lines.
        Screens.search("百货");
        Screens.pick("百货客户配送");
        Screens.search("宝山");
        Screens.pick("宝山仓-浦东门店");

        assertTrue(AppRunner.waitFor(() -> line.getText().toString().contains("宝山仓-浦东门店"), 10000));
        JsonObject packet = AppRunner.server().table("packets").stream()
                .filter(p -> p.get("id").getAsInt() == 5007).findFirst().orElseThrow();
        assertEquals(1006, packet.get("project_id").getAsInt());
        assertEquals(2007, packet.get("line_id").getAsInt());
    }

    /** The screen's own view with this id: the first one outside the sub-task rows (side_bar, lists). */
    private static TextView topLevel(Activity activity, int id) {
        // A view that is found but is not a TextView makes the cast below throw
        // ClassCastException.
        View found = outsideRows(Screens.root(activity), id);
        if (found == null) {
            throw new AssertionError("no view " + id);
        }
        return (TextView) found;
    }

    /**
     * Depth-first search in child order. The id is tested before the skip rule, so a side_bar or
     * RecyclerView that itself has the id is returned, but anything inside them is never looked
     * at; for example the first price_text in a side-bar row is passed over for the screen's own.
     */
    private static View outsideRows(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        // Leaf views that do not match end the search along that branch.
        if (view.getId() == R.id.side_bar || view instanceof androidx.recyclerview.widget.RecyclerView || !(view instanceof ViewGroup)) {
            return null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = outsideRows(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void recallSendsTheTaskPickedAtTheListsEndToTheRecallEndpoint() {
        new NativeBridge(Screens.host()).customerTaskRecall("{\"taskId\":\"5011\"}");
        CustomerTaskRecallActivity recall = Screens.open(CustomerTaskRecallActivity.class);
        // Hands AppRunner the confirm text, the recall path and two sub-task ids; the row it
        // returns must show the third sub-task number of the packet.
        View last = AppRunner.recallLastRow(recall, R.string.dialog_confirm, "/v1/ct_task/recall", "51022", "51024");
        assertTrue(Screens.showsPart(last, "CT240615001-3"));
    }
}
