/*
 * Opens the exception detail screen for exceptions held in the test server's table and drives its
 * dialogs. Each test logs in as admin and empties the request log; open() builds the screen from
 * the Intent its own start method makes and waits for the detail request naming the id. The tests
 * then go through the judge dialog, the close dialog and the title-bar drawer, checking the sent
 * requests, the server's exception rows and the views shown. pick() selects a row of the latest
 * list dialog by its exact text.
 */
package business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static business.Session.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.components.abnormal.AbnormalDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppRunner;

/** Transport exceptions: judging one, closing one. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalDetailTest {

    @Before
    public void login() {
        // Emptying the log after login means the detail-request wait in open() and the later
        // request checks see only this test's requests.
        Session.loginAdmin();
        AppRunner.server().clearReceived();
    }

    private static JsonObject exception(String id) {
        // Reads the server's current row on every call, so asserts see changes made by the
        // screen's requests; get() throws when no row has the id.
        return AppRunner.server().table("exceptions").stream()
                .filter(e -> id.equals(e.get("id").getAsString())).findFirst().get();
    }

    private static Activity open(String id) {
        // The screen is built from the Intent that the start method produced, called with a null
        // first argument and the exception id.
        Intent intent = Session.launch(host -> AbnormalDetailActivity.Companion.start(host, null, id));
        Activity screen = Robolectric.buildActivity(AbnormalDetailActivity.class, intent).setup().get();
        // Waits up to 15 s for a detail request that contains this id, then pauses 600 ms with a
        // condition that never holds, so the answer can reach the views before any assert.
        assertTrue("detail not requested", AppRunner.waitFor(() -> AppRunner.server().received().stream()
                .anyMatch(s -> s.startsWith("GET /v1/delivery/waybill/exception/newdetail") && s.contains(id)), 15000));
        AppRunner.waitFor(() -> false, 600);
        AppRunner.assertTouchable("AbnormalDetailActivity " + id, screen);
        return screen;
    }

    /** Picks the row showing this text in the list dialog shown last. */
    static void pick(String text) {
        Dialog dialog = AppRunner.latestDialog();
        // The list is looked up inside the latest dialog's window, so pick only works while a list
        // dialog is the newest dialog.
        ListView list = dialog.getWindow().getDecorView().findViewById(R.id.list_view);
        AppRunner.assertTouchable("list dialog for " + text, dialog);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row is built through the adapter's getView with no recycled view and is taken
            // to be a TextView; contentEquals compares characters, so any CharSequence row text
            // matches.
            if (text.contentEquals(((TextView) row).getText())) {
                // The first row with exactly this text wins; its position is passed as both
                // position and id.
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Reaching the end means no row had exactly this text.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void judgingAnExceptionWithPricesSendsTheUpdateAndOpensTheNext() {
        Activity screen = open("9602");
        // the waybill's status and vehicle, and a next exception waiting for handling
        assertEquals("运单状态：运输中", ((TextView) screen.findViewById(R.id.draw_out_status_text)).getText().toString());
        assertEquals("车辆信息：粤A45678 依维柯", ((TextView) screen.findViewById(R.id.car_info_text)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.next_exception_button).getVisibility());
        View handle = screen.findViewById(R.id.handle_button);
        assertEquals(View.VISIBLE, handle.getVisibility());
        tap(handle);
        View form = AppRunner.latestDialog().getWindow().getDecorView();
        AppRunner.assertTouchable("judge dialog", AppRunner.latestDialog());

        // Saving with nothing picked must be refused with the select-judge-result toast.
        tap(form.findViewById(R.id.saveButton));
        assertEquals(screen.getString(R.string.please_select_judge_result),
                Session.lastToast());

        // each picker row says what it picks, at a size a finger can tap; 驳回 takes no prices
        TextView judge = form.findViewById(R.id.error_text), deal = form.findViewById(R.id.email_label);
        assertEquals(screen.getString(R.string.please_select_judge_result), judge.getHint().toString());
        assertEquals(screen.getString(R.string.please_select_deal_result), deal.getHint().toString());
        Session.touch(judge);
        pick("司机有责");
        Session.touch(deal);
        // 驳回 hides both price fields; picking 补款 after it shows them again, so the prices typed
        // next take part in the update.
        pick("驳回");
        assertTrue(!form.findViewById(R.id.nameInput).isShown() && !form.findViewById(R.id.phoneInput).isShown());
        Session.touch(deal);
        pick("补款");
        assertTrue(form.findViewById(R.id.nameInput).isShown() && form.findViewById(R.id.phoneInput).isShown());
        EditText note = form.findViewById(R.id.noteInput);
        assertEquals(screen.getString(R.string.lbl_judge_explain), note.getHint().toString());
        // After the note, nameInput and phoneInput take the two prices; whatever their ids, the
        // server stores them as customer_price 35 and driver_price 30.5.
        note.setText("货损已核实");
        ((EditText) form.findViewById(R.id.nameInput)).setText("35");
        ((EditText) form.findViewById(R.id.phoneInput)).setText("30.5");
        AppRunner.assertTouchable("judge dialog filled", form);
        // The log is emptied just before saving, so the first request recorded must be the update.
        AppRunner.server().clearReceived();
        tap(form.findViewById(R.id.saveButton));

        // The update is followed by a new detail request, which is what the wait looks for; the
        // first request must then be the update carrying judge_result 1 and deal_result 200 for
        // the two picks, and the typed explanation.
        assertTrue("update not sent", AppRunner.waitFor(() -> AppRunner.server().received().stream()
                .anyMatch(s -> s.startsWith("GET /v1/delivery/waybill/exception/newdetail")), 15000));
        List<String> got = AppRunner.server().received();
        assertTrue(got.toString(), got.get(0).startsWith("POST /v1/delivery/waybill/exception/update")
                && got.get(0).contains("\"judge_result\":\"1\"") && got.get(0).contains("\"deal_result\":\"200\"")
                && got.get(0).contains("\"judge_explain\":\"货损已核实\""));
        assertEquals("35", exception("9602").get("customer_price").getAsString());
        assertEquals("30.5", exception("9602").get("driver_price").getAsString());
        TextView project = screen.findViewById(R.id.project_name_text);
        // The project name changing to the next exception's shows that the next detail opened by
        // itself after the update.
        assertTrue("the next exception did not open: " + got, AppRunner.waitFor(() -> project.getText().toString().contains("家电城配"), 15000));
    }

    @Test
    public void reporterClosesAnException() {
        Activity screen = open("9601");
        TextView late = screen.findViewById(R.id.late_finish_text);
        // Exception 9601 shows a late time of 35 minutes and a visible close button.
        assertEquals("迟到35分钟", late.getText().toString());
        assertEquals(View.VISIBLE, late.getVisibility());
        View close = screen.findViewById(R.id.close_button);
        assertEquals(View.VISIBLE, close.getVisibility());
        tap(close);
        AppRunner.assertTouchable("close dialog", AppRunner.latestDialog());
        AppRunner.clickText(AppRunner.latestDialog().getWindow().getDecorView(), screen.getString(R.string.confirm));
        // Confirming must set the server row's status to 30, after which the close button must be
        // gone.
        assertTrue("not closed", AppRunner.waitFor(() -> "30".equals(exception("9601").get("status").getAsString()), 15000));
        assertTrue("close button still shown", AppRunner.waitFor(() -> close.getVisibility() == View.GONE, 15000));

        // the next exception shows only its own data: it has no late time
        tap(screen.findViewById(R.id.next_exception_button));
        TextView project = screen.findViewById(R.id.project_name_text);
        // The wait ends once the project text no longer names 9601's project, which marks the next
        // detail as shown.
        assertTrue("the next exception did not open", AppRunner.waitFor(() -> !project.getText().toString().contains("鲜果冷链配送"), 15000));
        assertEquals(View.GONE, late.getVisibility());
    }

    @Test
    public void titleBarDetailOpensTheAuditProgress() {
        Activity screen = open("9601");
        AppRunner.assertNoIdWords(AppRunner.content(screen));
        assertEquals(screen.getString(R.string.exception_info), ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        AppRunner.pauseBeforeTap();
        AppRunner.clickText(screen.findViewById(R.id.title_bar), screen.getString(R.string.detail));
        // The drawer is the first child of the content view, the root of the screen's layout.
        androidx.drawerlayout.widget.DrawerLayout drawer = (androidx.drawerlayout.widget.DrawerLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(AppRunner.waitFor(() -> {
            drawer.computeScroll(); // the frames Robolectric does not draw
            return drawer.isDrawerOpen(android.view.Gravity.END);
        }, 3000));
        // Once open, the drawer's content frame must hold an AuditInfoView as its first child.
        android.view.ViewGroup panel = screen.findViewById(R.id.contentFrame);
        assertTrue(panel.getChildAt(0) instanceof com.sytavio.admin.components.abnormal.view.AuditInfoView);
        AppRunner.assertTouchable("AbnormalDetailActivity audit progress", screen);

        // back closes the open panel first, then leaves the screen
        tap(screen.findViewById(R.id.back_icon));
        assertTrue(AppRunner.waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(android.view.Gravity.END);
        }, 3000));
        // The first back only closed the drawer, so the screen must still be running; the second
        // back finishes it.
        assertTrue(!screen.isFinishing());
        tap(screen.findViewById(R.id.back_text));
        assertTrue(screen.isFinishing());
    }
}
