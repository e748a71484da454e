/*
 * Drives the task-packet creation form against the replacement server and checks what the server
 * was sent or now stores. Before every test, openBlankForm logs in, opens an empty form through
 * the web bridge's createTask call and binds its fields into the shared form and screen. The copy
 * test opens its own form through copyTask instead. Tests fill the form in order (project, then
 * line, then date, then carrier and prices), since picking the date is what sends the charge-rules
 * request checked later. submitted and createdPacket then read the newest packet from the server's
 * task_packets table.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FormRowBinding;
import app.ui.binding.MainPanelBinding;
import app.ui.binding.RecyclerPageBinding3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.task.ui.activity.CreateTaskActivity;
import com.sytavio.admin.components.task.ui.activity.DriverMultipleSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import testing.AppRunner;

/** Creating a task packet from the blank form the web page opens. */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskTest {

    /**
     * The activity opened before each test; submitted() audits it and waits for it to finish as
     * proof that the server accepted the packet.
     */
    private CreateTaskActivity form;
    /**
     * Binding over the form's root that gives the field names (label4 for the date, label11 for
     * the line, input1 for the unit price and so on) used by every test except the copy test.
     */
    private MainPanelBinding screen;

    @Before
    public void openBlankForm() {
        // Logging in comes first so that the bridge call below opens the form as a signed-in user.
        AppRunner.logIn("13800000001", "admin123");
        AppRunner.pauseBeforeTap();
        // An empty JSON object asks for a blank form; Screens.open then takes the
        // CreateTaskActivity this call started, so the order of these two lines matters.
        new NativeBridge(Screens.host()).createTask("{}");
        form = Screens.open(CreateTaskActivity.class);
        screen = MainPanelBinding.bind(Screens.root(form));
    }

    /** Taps the first day the calendar dialog lets the user pick, then its confirm text. */
    private static void pickFirstOpenDay() {
        // Takes the newest dialog, so this helper works only right after the tap that opened the
        // calendar.
        Dialog calendar = AppRunner.latestDialog();
        RecyclerView days = calendar.findViewById(R.id.page_list);
        AppRunner.waitFor(() -> false, 200);
        AppRunner.assertTouchable("CalendarDialog", calendar);
        // Scans at most two months: when no cell of the first qualifies, cover_image is tapped and
        // the list is scanned again; after two misses the helper fails.
        for (int month = 0; month < 2; month++) {
            AppRunner.waitFor(() -> false, 200);
            // Every position is scrolled to and laid out on a 1080×1920 screen, because
            // findViewHolderForAdapterPosition gives null for rows that have not been laid out.
            for (int p = 0; p < days.getAdapter().getItemCount(); p++) {
                days.scrollToPosition(p);
                days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                days.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder cell = days.findViewHolderForAdapterPosition(p);
                // A cell counts only if its first TextView is enabled and shows text, which skips
                // blank filler cells and days the calendar refuses.
                TextView title = cell == null ? null : AppRunner.firstOfType(cell.itemView, TextView.class);
                if (title != null && title.isEnabled() && title.getText().length() > 0) {
                    title.performClick();
                    // date_text acts as the calendar's confirm; without this tap the form's date
                    // field is not updated.
                    AppRunner.tap(calendar.findViewById(R.id.date_text));
                    return;
                }
            }
            AppRunner.tap(calendar.findViewById(R.id.cover_image));
        }
        throw new AssertionError("the calendar offers no day");
    }


    /** Searches and picks the project, then the line, in their search dialogs. */
    private void pickProjectAndLine(String projectKeyword, String project, String lineKeyword, String line) {
        // label12 is the project field and label11 the line field; each opens a search dialog
        // where the keyword narrows the list before the name is picked.
        AppRunner.tap(screen.label12);
        AppRunner.assertTouchable("ProjectSearchDialog", AppRunner.latestDialog());
        Screens.search(projectKeyword);
        Screens.pick(project);
        AppRunner.tap(screen.label11);
        Screens.search(lineKeyword);
        Screens.pick(line);
        // The line name reaching label11 (within 10 s) shows that the server's line answer was
        // applied before the caller goes on.
        assertTrue(AppRunner.waitFor(() -> line.contentEquals(screen.label11.getText()), 10000));
    }

    @Test
    public void pickingProjectLineAndDateFillsTheFormFromTheServer() {
        assertEquals(form.getString(R.string.create_task), ((TextView) form.findViewById(R.id.title_text)).getText().toString());
        AppRunner.assertNoIdWords(Screens.root(form));
        AppRunner.assertTouchable("CreateTaskActivity", form);
        // The chosen line's start time is filled into label5 from the server, and the expected
        // 08:00:00 is checked next.
        pickProjectAndLine("鲜果", "鲜果冷链配送", "徐汇", "浦东仓-徐汇门店");
        assertEquals("08:00:00", screen.label5.getText().toString());

        // the title bar's 提交 opens the chosen line's detail page
        AppRunner.pauseBeforeTap();
        // The title bar's submit text does not create a packet here: it starts another activity
        // whose extras must carry a lineDetail?lineid= address.
        AppRunner.clickText(form.findViewById(R.id.title_bar), form.getString(R.string.submit));
        Intent page = AppRunner.nextStartedActivity(3000);
        assertNotNull(page);
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("lineDetail?lineid="));

        AppRunner.tap(screen.label4);
        pickFirstOpenDay();
        String date = screen.label4.getText().toString();
        // The date shown must be four, two and two digits joined by dashes, the same form used
        // below to match work_begin_time.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
        // the line's recommended driver is filled in and the charge rules are asked for him and that date
        assertTrue(AppRunner.waitFor(() -> "常跑司机 张伟 沪A12345".equals(screen.label2.getText().toString())
                || Screens.lastReceived("POST /v1/task/packet/get_charge_rules_new") != null, 10000));
        // Whichever of the two conditions held above, this waits for the charge-rules request
        // itself, so the check below has a body to read.
        AppRunner.waitFor(() -> Screens.lastReceived("POST /v1/task/packet/get_charge_rules_new") != null, 10000);
        String rules = Screens.lastReceived("POST /v1/task/packet/get_charge_rules_new");
        assertNotNull(rules);
        // The request body must name driver 4001 as a quoted string and carry the date just
        // picked.
        assertTrue(rules, rules.contains("\"driver_id\":\"4001\"") && rules.contains(date));

        // his temporary price (rule type 30) is listed; the user types the count, the unit price and his price, and submits
        AppRunner.waitFor(() -> false, 1500); // the rules' answer reaches the form
        // list2, the driver's price rows, shows only once the rules answer has arrived.
        assertTrue(AppRunner.waitFor(() -> screen.list2.getVisibility() == View.VISIBLE, 10000));
        AppRunner.type(screen.input2, "1");
        AppRunner.type(screen.input1, "430");
        assertTrue(AppRunner.waitFor(() -> screen.list2.getChildCount() > 0, 5000));
        // The first row of list2 holds the driver's price, prefilled from the unit price: typing
        // 430 into input1 shows 430.00 here.
        TextView price = FormRowBinding.bind(screen.list2.getChildAt(0)).input;
        assertEquals("430.00", price.getText().toString());
        // Prices are stored in thousandths: 466.5 typed here is checked below as base_price
        // 466500.
        AppRunner.type(price, "466.5");
        JsonObject task = submitted();
        assertEquals(2001, task.get("line_id").getAsInt());
        assertEquals(date + " 08:00:00", task.get("work_begin_time").getAsString());
        assertEquals(4001, task.get("driver_id").getAsInt());
        assertEquals(466500, task.get("base_price").getAsInt());
        assertEquals("TP4001", task.get("driver_temp_price_id").getAsString());
    }

    @Test
    public void aTaskWithACarrierIsPricedFromTheCarriersUnitRule() {
        pickProjectAndLine("机场", "浦东机场接驳", "川沙", "浦东机场-川沙仓");
        AppRunner.tap(screen.label4);
        pickFirstOpenDay();
        // the day taken back leaves no date, and it can be picked again
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.label4);
        pickFirstOpenDay();
        // pickFirstOpenDay picks the same first open day each time, so this second call takes the
        // day back and the field ends up empty; the third call below sets it again.
        assertEquals("", screen.label4.getText().toString());
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.label4);
        pickFirstOpenDay();
        // label16 opens the business-type list, where the service_charter entry is picked before a
        // carrier can be chosen.
        AppRunner.tap(screen.label16);
        Screens.pick(form.getString(R.string.service_charter));
        AppRunner.tap(screen.label1);
        AppRunner.assertTouchable("CarrierDialog", AppRunner.latestDialog());
        Screens.search("顺达");
        Screens.pick("顺达物流");
        // the carrier's rules on this line start with a unit-price rule, which prices the task
        assertTrue(screen.input1.getText().toString(), AppRunner.waitFor(() -> "260.0".contentEquals(screen.input1.getText()), 10000));
        AppRunner.type(screen.input2, "1");
        // the project (type 50) asks the day's sub-task number, as the main-line task page shows it
        AppRunner.type(AppRunner.firstOfType(screen.feederList, EditText.class), "ML240610001-1");
        JsonObject task = submitted();
        assertEquals(2011, task.get("line_id").getAsInt());
        assertEquals(3001, task.get("carrier_id").getAsInt());
        assertEquals(260000, task.get("base_price").getAsInt());
        // The sub-task number typed into feederList is stored as the id 51003 of the matching
        // customer sub task.
        assertEquals(51003, task.get("ct_task_id").getAsInt());
    }

    @Test
    public void aCopiedTaskKeepsLineAndCarTypesAndTakesTheDriversPickedForTheCarrier() {
        AppRunner.pauseBeforeTap();
        new NativeBridge(Screens.host()).copyTask("{\"taskid\":\"6001\"}");
        CreateTaskActivity copy = Screens.open(CreateTaskActivity.class);
        // This local binding named form hides the field form, which still refers to the blank form
        // opened before the test.
        MainPanelBinding form = MainPanelBinding.bind(Screens.root(copy));
        // the packet's car types after the line's own
        assertEquals("依维柯", form.label6.getText().toString());
        assertTrue(AppRunner.waitFor(() -> "08:00:00".contentEquals(form.label5.getText()), 10000));
        AppRunner.assertTouchable("CreateTaskActivity", copy);
        // Clearing the received log makes the charge-rules request found below come from this date
        // pick, not from opening the copy.
        AppRunner.server().clearReceived();
        AppRunner.tap(form.label4);
        pickFirstOpenDay();
        String date = form.label4.getText().toString();
        assertTrue(AppRunner.waitFor(() -> Screens.lastReceived("POST /v1/task/packet/get_charge_rules_new") != null, 10000));

        AppRunner.tap(form.label16);
        AppRunner.assertTouchable("BusinessTypeDialog", AppRunner.latestDialog());
        Screens.pick(copy.getString(R.string.service_charter));
        AppRunner.tap(form.label1);
        AppRunner.assertTouchable("CarrierDialog", AppRunner.latestDialog());
        Screens.pick("顺达物流");
        // the carrier accepts dispatches itself, so its drivers can be picked
        assertTrue(AppRunner.waitFor(() -> form.label2.isEnabled() && "450.0".contentEquals(form.input1.getText()), 10000));
        // Set directly rather than typed; with a count of 2 the driver picker accepts two drivers.
        form.input2.setText("2"); // two cars, so two drivers may be picked
        AppRunner.assertTouchable("CreateTaskActivity", copy);
        AppRunner.tap(form.label2);
        DriverMultipleSelectActivity drivers = Screens.open(DriverMultipleSelectActivity.class);
        RecyclerView list = RecyclerPageBinding3.bind(Screens.root(drivers)).recyclerView;
        // scrollTo is retried as the wait condition until the named row is on screen, so the tap
        // that follows finds it.
        AppRunner.waitFor(() -> Screens.scrollTo(list, "李娜"), 10000);
        Screens.tapRow(list, "李娜");
        AppRunner.pauseBeforeTap();
        AppRunner.waitFor(() -> Screens.scrollTo(list, "马超"), 10000);
        Screens.tapRow(list, "马超");
        list.requestLayout(); // the rows were laid out on a tall screen to find them
        AppRunner.assertTouchable("DriverMultipleSelectActivity", drivers);
        AppRunner.pauseBeforeTap();
        AppRunner.clickText(AppRunner.content(drivers), drivers.getString(R.string.action_ok));
        // Robolectric does not pass a result back between activities on its own, so the picker's
        // result code and intent are handed to the copy by hand.
        shadowOf(copy).receiveResult(drivers.getIntent(), shadowOf(drivers).getResultCode(), shadowOf(drivers).getResultIntent());
        assertTrue(form.label2.getText().toString(), form.label2.getText().toString().contains("李娜"));

        AppRunner.pauseBeforeTap();
        AppRunner.tap(form.actionButton);
        // The toast text is the failure message, showing why the form did not close if the server
        // refused it.
        assertTrue(AppRunner.toastText(), AppRunner.waitFor(copy::isFinishing, 10000));
        // one task a chosen driver, each with the carrier, and the count of drivers
        JsonObject packet = createdPacket();
        assertEquals("{\"1\":{},\"3\":{}}", packet.get("packet_car_type_ids").getAsString());
        assertEquals(2, packet.get("need_driver_count").getAsInt());
        Set<Integer> driverIds = new HashSet<>();
        // One task is expected per chosen driver; each must carry the same line, start time,
        // carrier and price (450.0 typed becomes 450000).
        for (JsonElement each : packet.getAsJsonArray("tasks")) {
            JsonObject task = each.getAsJsonObject();
            assertEquals(2001, task.get("line_id").getAsInt());
            assertEquals(date + " 08:00:00", task.get("work_begin_time").getAsString());
            assertEquals(3001, task.get("carrier_id").getAsInt());
            assertEquals(450000, task.get("base_price").getAsInt());
            driverIds.add(task.get("driver_id").getAsInt());
        }
        // Driver ids are gathered into a set, so the order of the tasks in the packet does not
        // matter.
        assertEquals(Set.of(4002, 4007), driverIds);
        assertEquals(2, packet.getAsJsonArray("tasks").size());
    }

    /** Audits the filled form, submits it and returns the first task of the packet the server stored. */
    private JsonObject submitted() {
        AppRunner.assertTouchable("CreateTaskActivity", form);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.actionButton);
        // The form closing within 10 s is the sign that creation succeeded; the toast is shown if
        // it did not.
        assertTrue(AppRunner.toastText(), AppRunner.waitFor(form::isFinishing, 10000));
        return createdPacket().getAsJsonArray("tasks").get(0).getAsJsonObject();
    }

    private static JsonObject createdPacket() {
        // The newest packet is the table's last row; the size check needs more than one row, so a
        // table holding only one packet fails it.
        List<JsonObject> packets = AppRunner.server().table("task_packets");
        assertTrue(packets.size() > 1);
        return packets.get(packets.size() - 1);
    }

    @Test
    public void submittingWithoutAProjectIsRefusedBeforeAnyRequest() {
        // The empty received log lets the last check prove that no create request was sent.
        AppRunner.server().clearReceived();
        AppRunner.tap(screen.actionButton);
        AppRunner.waitFor(() -> false, 300);
        // With nothing filled, the first refusal is about the unit price; once 430 is typed the
        // second refusal asks for the name.
        assertEquals(form.getString(R.string.invalid_perprice), AppRunner.toastText());
        AppRunner.type(screen.input1, "430");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(screen.actionButton);
        AppRunner.waitFor(() -> false, 300);
        assertEquals(form.getString(R.string.hint_empty_job_name), AppRunner.toastText());
        assertNull(Screens.lastReceived("POST /v1/task/packet/create"));
        // Both refusals leave the form open.
        assertTrue(!form.isFinishing());
    }
}
