/*
 * Runs screens of the admin app under Robolectric against a ReplacementServer and checks what they
 * send and store: clue follow-up records, a clue's settlement info, the clue list's filter, the
 * captcha step of login and the file preview. Before each test an admin session is opened and the
 * server's request log is emptied, so every assertion on requests sees only that test's traffic.
 * The helpers tap views, wait for toasts, filter the logged requests by their "METHOD path" prefix
 * and read rows from the server's tables. Most tests first wait for a screen's data to arrive,
 * then assert it can be touched before driving it.
 */
package business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.UserSession;
import com.sytavio.admin.components.account.LoginActivity;
import com.sytavio.admin.components.account.VerifyCodeActivity;
import com.sytavio.admin.components.clue.ClueListFragment;
import com.sytavio.admin.components.clue.FollowupClueActivity;
import com.sytavio.admin.components.clue.UpdateSettlementInfoActivity;
import com.sytavio.admin.components.clue.model.bean.Clue;
import com.sytavio.admin.components.common.webview.FileDisplayActivity;
import com.sytavio.admin.components.common.webview.NativeBridge;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.net.ServiceCache;
import com.tencent.captcha.TCaptchaDialog;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.ReplacementServer;
import clue.service.ClueApi;
import testing.AppRunner;

/** Following up a clue, its settlement info, the clue list's filter, the captcha step of login, the file preview. */
@RunWith(RobolectricTestRunner.class)
public class ClueFollowUpTest {
    /**
     * Shared by every test; requests() and clue() read the log and tables of this server.
     */
    private ReplacementServer server;

    @Before
    public void login() {
        // The admin session is set up before the server is fetched and its log cleared, so
        // requests made while logging in are dropped too.
        Session.loginAdmin();
        server = AppRunner.server();
        server.clearReceived();
    }

    /**
     * Every tap in these tests goes through AppRunner.pauseBeforeTap first.
     */
    private static void tap(View view) {
        AppRunner.pauseBeforeTap();
        AppRunner.tap(view);
    }

    /**
     * Polls for up to 5000 ms for the latest toast to equal the text; on failure the message shows
     * the toast that was last seen.
     */
    private static void expectToast(String text) {
        assertTrue("toast: " + AppRunner.toastText() + ", wanted " + text,
                AppRunner.waitFor(() -> text.equals(AppRunner.toastText()), 5000));
    }

    /**
     * The intent the screen is built with comes from Session.launch, which is given the screen's
     * own start method to call.
     */
    private static <T extends Activity> T open(Class<T> screen, Consumer<Activity> start) {
        return Robolectric.buildActivity(screen, Session.launch(start)).setup().get();
    }

    /**
     * Logged requests are strings that begin with "METHOD path", so a prefix such as "POST
     * /v1/auth/login" keeps just those calls, in the order the server logged them.
     */
    private List<String> requests(String prefix) {
        return server.received().stream().filter(r -> r.startsWith(prefix)).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Takes the row of the server's clues table whose id matches; findFirst().get() throws if no
     * row has that id.
     */
    private JsonObject clue(int id) {
        return server.table("clues").stream().filter(c -> c.get("id").getAsInt() == id).findFirst().get();
    }

    /** Picks month and day on the reconciliation-date picker and confirms. */
    private static void pickDate(int month, int day) {
        // The wheels are taken from the decor view of the newest dialog, in depth-first view
        // order, so index 0 is the month wheel and index 1 the day wheel.
        ViewGroup picker = (ViewGroup) AppRunner.latestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new java.util.ArrayList<>();
        collectWheels(picker, wheels);
        wheels.get(0).setValue(month);
        wheels.get(1).setValue(day);
        // Checks the picker can be touched only after both wheels are set, just before the confirm
        // button is tapped.
        AppRunner.assertTouchable("ReconciliationDatePicker", AppRunner.latestDialog());
        tap(picker.findViewWithTag("btnSubmit"));
    }

    /**
     * NumberPicker is itself a ViewGroup, so it is matched first and its own child views are never
     * searched for more wheels.
     */
    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The page's filter tap asks for the drawer (NativeBridge.clueParams); it is settled open without the slide. */
    private static void openFilter(NativeBridge bridge, androidx.drawerlayout.widget.DrawerLayout drawer) {
        AppRunner.pauseBeforeTap();
        // Calls the bridge method directly, as the page's filter tap would.
        bridge.clueParams("{}");
        // The condition is never true, so waitFor always spends the full 300 ms, giving the bridge
        // call time to act before the drawer is opened.
        AppRunner.waitFor(() -> false, 300);
        drawer.openDrawer(android.view.Gravity.END, false);
    }

    private static MainActivity startMain() {
        // Activities remembered from earlier are forgotten before MainActivity is built, so the
        // drain below only sees what this start opened.
        AppRunner.forgetActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.message_list);
        // The menu counts as loaded once its adapter exists and holds at least one item; it may
        // take up to 15 s.
        assertTrue("the menu stayed empty",
                AppRunner.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 15000));
        // Each round waits up to 300 ms for another started activity and stops at the first round
        // that finds none.
        while (AppRunner.nextStartedActivity(300) != null) {
            // drop what the start opened
        }
        return main;
    }

    @Test
    public void followUpNeedsTypeAndNoteThenSendsTheRecordWithTheClueFields() {
        // Clue 5001 is expected to load with this name and a bond answer of "是".
        FollowupClueActivity screen = open(FollowupClueActivity.class, a -> FollowupClueActivity.Companion.start(a, "5001"));
        TextView name = screen.findViewById(R.id.name_tv);
        assertTrue("detail not shown: " + server.received(),
                AppRunner.waitFor(() -> "鲜丰水果华东配送".contentEquals(name.getText()), 15000));
        assertEquals("是", ((TextView) screen.findViewById(R.id.is_bond_tv)).getText().toString());
        AppRunner.assertTouchable("FollowupClueActivity", screen);
        View submit = screen.findViewById(R.id.action_button_371);
        EditText note = screen.findViewById(R.id.note_edit);

        // With a note but no type, submitting must stop at the missing type; with a type but an
        // empty note, it must stop at the note, and no record is sent in either case.
        note.setText("已上门沟通报价");
        tap(submit);
        expectToast(screen.getString(R.string.no_follow_type));
        tap(screen.findViewById(R.id.visit_type_tv));
        AppRunner.assertTouchable("FollowTypePicker", AppRunner.latestDialog());
        AbnormalDetailTest.pick("拜访");
        note.setText("");
        tap(submit);
        expectToast(screen.getString(R.string.no_note_text));
        assertTrue(requests("POST /v1/customer/clue/addDetailRecord").isEmpty());

        note.setText("已上门沟通报价");
        tap(submit);
        expectToast(screen.getString(R.string.success_add));
        String sent = requests("POST /v1/customer/clue/addDetailRecord").get(0);
        // " body=" is 6 characters long, so the JSON after it is what gets parsed.
        JsonObject body = JsonParser.parseString(sent.substring(sent.indexOf(" body=") + 6)).getAsJsonObject();
        assertEquals("5001", body.get("clue_id").getAsString());
        // Picking "拜访" is expected to send type 2; the bond, settlement period and reconciliation
        // date come from the loaded clue.
        assertEquals(2, body.get("type").getAsInt());
        assertEquals(1, body.get("is_bond").getAsInt());
        assertEquals(30, body.get("settlement_period").getAsInt());
        assertEquals(5, body.get("reconciliation_date").getAsInt());
        // the amounts go back as they were loaded
        assertEquals(50000000L, body.get("transport_money").getAsLong());
        assertEquals(2000000L, body.get("deposit").getAsLong());
        // The server stores the record on the clue row, under its _records array.
        JsonObject record = clue(5001).getAsJsonArray("_records").get(0).getAsJsonObject();
        assertEquals("已上门沟通报价", record.get("content").getAsString());
        // After a successful add the note and the type field are both cleared for the next record.
        assertEquals("", note.getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.visit_type_tv)).getText().toString());
    }

    @Test
    public void cargoTypesConfirmedWithNoneTickedAndATypedAmountAreSentAsTheyRead() {
        FollowupClueActivity screen = open(FollowupClueActivity.class, a -> FollowupClueActivity.Companion.start(a, "5002"));
        TextView cargo = screen.findViewById(R.id.cargo_type_tv);
        // The cargo picker is opened only after the config list request has been logged, plus a
        // further 300 ms.
        assertTrue("config not loaded", AppRunner.waitFor(() -> !requests("GET /v1/common/config/list").isEmpty(), 15000));
        AppRunner.waitFor(() -> false, 300);
        tap(cargo);
        AppRunner.assertTouchable("CargoTypePicker", AppRunner.latestDialog());
        // Tapping the dialog's subtitle_text confirms it with no type ticked, which leaves the
        // field empty.
        tap(AppRunner.latestDialog().findViewById(R.id.subtitle_text));
        assertEquals("", cargo.getText().toString());
        ((EditText) screen.findViewById(R.id.monthly_freight_edit)).setText("8.12");
        tap(screen.findViewById(R.id.action_button_371));
        expectToast(screen.getString(R.string.success_add));
        // The amount is sent scaled: "8.12" typed is expected as 8120, while the amounts in the
        // first test are returned exactly as loaded.
        String sent = requests("POST /v1/customer/clue/addDetailRecord").get(0);
        assertEquals(8120L, JsonParser.parseString(sent.substring(sent.indexOf(" body=") + 6)).getAsJsonObject()
                .get("transport_money").getAsLong());
    }

    @Test
    public void settlementInfoStopsAtEachMissingFieldThenUpdatesTheClue() {
        // The clue comes from the API's suggestion search, blocking until its first result, and
        // the first match is taken; an empty match list would throw here.
        Clue found = ServiceCache.INSTANCE.getService(ClueApi.class).suggestClues("南粤家电城配").blockingFirst().getData().get(0);
        Activity screen = open(UpdateSettlementInfoActivity.class, a -> UpdateSettlementInfoActivity.Companion.start(a, found, 1));
        assertEquals("南粤家电城配", ((TextView) screen.findViewById(R.id.label_view)).getText().toString());
        AppRunner.assertTouchable("UpdateSettlementInfoActivity", screen);
        View submit = screen.findViewById(R.id.submitButton);

        // Each submit stops at the first missing field in turn: quoted type, bond answer, then
        // expected settle date, and nothing is posted while any is missing.
        tap(submit);
        expectToast(screen.getString(R.string.clue_settlement_business_hint));
        tap(screen.findViewById(R.id.noteText));
        AppRunner.assertTouchable("QuotedTypePicker", AppRunner.latestDialog());
        AbnormalDetailTest.pick("按吨");
        // the clue has no bond answer yet: the empty value is refused before it is read as a number
        tap(submit);
        expectToast(screen.getString(R.string.clue_cooperation_is_bond_hint));
        tap(screen.findViewById(R.id.valueText));
        AbnormalDetailTest.pick("是");
        ((EditText) screen.findViewById(R.id.second_input)).setText("30");
        tap(submit);
        expectToast(screen.getString(R.string.clue_expected_settle_date_hint));
        assertTrue(requests("POST /v1/customer/clue/update_settlement_info").isEmpty());

        tap(screen.findViewById(R.id.errorText));
        // The assertions pair wheel values (month 1, day 4) with the label "次月5日" and the stored
        // 105, and (0, 9) with the stored 10.
        pickDate(1, 4);
        assertEquals("次月5日", ((TextView) screen.findViewById(R.id.errorText)).getText().toString());
        tap(screen.findViewById(R.id.hintText));
        pickDate(0, 9);
        ((EditText) screen.findViewById(R.id.input_field)).setText("60");
        AppRunner.assertTouchable("UpdateSettlementInfoActivity filled", screen);
        tap(submit);

        // Saving ends the screen with RESULT_OK; waiting on isFinishing covers the time the update
        // request takes.
        assertTrue("not saved: " + AppRunner.toastText(), AppRunner.waitFor(screen::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject clue = clue(5002);
        assertEquals(2, clue.get("quoted_type").getAsInt());
        assertEquals(1, clue.get("is_bond").getAsInt());
        // settlement_period and billing_period are stored as the strings typed, while the other
        // fields are stored as numbers.
        assertEquals("30", clue.get("settlement_period").getAsString());
        assertEquals(105, clue.get("reconciliation_date").getAsInt());
        assertEquals(10, clue.get("confirm_reconciliation_date").getAsInt());
        assertEquals("60", clue.get("billing_period").getAsString());
    }

    @Test
    public void clueListFilterSendsTheChosenManagerAndStatusToThePageAndClearResetsIt() {
        MainActivity main = startMain();
        // After opening the menu by code, the content frame must hold a ClueListFragment.
        main.openMenuByCode(301000);
        AppRunner.waitFor(() -> false, 300);
        Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(list instanceof ClueListFragment);
        View page = list.getView();
        WebView web = page.findViewById(R.id.web_view);
        AppRunner.waitFor(() -> !requests("GET /v1/common/config/list").isEmpty(), 15000);
        AppRunner.waitFor(() -> false, 300);
        AppRunner.assertTouchable("ClueListFragment", main);
        // The bridge object is the one registered on the WebView under the name "NativeBridge", so
        // calling it acts as the page would.
        NativeBridge bridge = (NativeBridge) shadowOf(web).getJavascriptInterface("NativeBridge");
        // The fragment's root view is the DrawerLayout itself, which is why it is cast and passed
        // as the drawer.
        openFilter(bridge, (androidx.drawerlayout.widget.DrawerLayout) page);
        AppRunner.assertTouchable("ClueFilterDrawer", main);

        // the manager search asks for users of the role R.string.小理建议_无负责人 names
        tap(page.findViewById(R.id.clue_manager));
        ((EditText) AppRunner.latestDialog().findViewById(R.id.search_view)).setText("冯");
        RecyclerView found = AppRunner.latestDialog().findViewById(R.id.listView);
        assertTrue("no manager found: " + requests("GET /v1/admin/user/list"), AppRunner.waitFor(() ->
                AppRunner.texts(found).contains("线索负责人冯雪"), 15000));
        AppRunner.assertTouchable("ClueManagerSuggestDialog", AppRunner.latestDialog());
        // Picks the manager row by its visible text from the suggestion list.
        tap(CustomerOrderTest.rowShowing(found, "线索负责人冯雪"));
        tap(page.findViewById(R.id.status));
        AppRunner.assertTouchable("ClueStatusPicker", AppRunner.latestDialog());
        AbnormalDetailTest.pick("跟进中");
        tap(page.findViewById(R.id.search));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:JsBridge.getClueList(\""));
        // The filter travels as a quoted, URL-encoded argument of JsBridge.getClueList; the text
        // between the first and last double quote is decoded.
        String params = Uri.decode(js.substring(js.indexOf('"') + 1, js.lastIndexOf('"')));
        // Both sides are parsed, so the key order of the sent JSON does not matter.
        assertEquals(JsonParser.parseString("{\"header_uid\":\"16\",\"header_uid_name\":\"线索负责人冯雪\",\"status\":\"20\"}"),
                JsonParser.parseString(params));

        // After the clear button, searching sends an empty object and the status field shows
        // nothing.
        openFilter(bridge, (androidx.drawerlayout.widget.DrawerLayout) page);
        tap(page.findViewById(R.id.clear));
        assertEquals("", ((TextView) page.findViewById(R.id.status)).getText().toString());
        tap(page.findViewById(R.id.search));
        js = shadowOf(web).getLastEvaluatedJavascript();
        assertEquals("{}", Uri.decode(js.substring(js.indexOf('"') + 1, js.lastIndexOf('"'))));
    }

    @Test
    public void loginWithCaptchaSendsItsTicketAndAClosedCaptchaLogsNoOneIn() {
        // Clearing the session makes the login screen start logged out.
        UserSession.INSTANCE.clear();
        // The existing captcha-config handler is kept so the finally block can put it back for the
        // other tests.
        ReplacementServer.Handler config = server.handler("GET", "/v1/captcha/config");
        server.route("GET", "/v1/captcha/config", false, r -> JsonParser.parseString("{\"enabled\":true}"));
        try {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.separator_field)).setText("13800000001");
            ((EditText) login.findViewById(R.id.input_field)).setText("admin123");
            AppRunner.assertTouchable("LoginActivity", login);
            tap(login.findViewById(R.id.submit_button));
            ShadowActivity shadow = shadowOf(login);
            // A one-slot array lets the lambda store the started intent, since a lambda cannot
            // assign a local variable.
            ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
            assertTrue(AppRunner.waitFor(() -> (asked[0] = shadow.getNextStartedActivityForResult()) != null, 15000));
            Intent toCaptcha = asked[0].intent;
            assertEquals(VerifyCodeActivity.class.getName(), toCaptcha.getComponent().getClassName());

            // The next captcha dialog is arranged to be closed, so the first captcha screen ends
            // with RESULT_CANCELED.
            TCaptchaDialog.closeNextByUser();
            Activity closed = Robolectric.buildActivity(VerifyCodeActivity.class, toCaptcha).setup().get();
            assertTrue(AppRunner.waitFor(closed::isFinishing, 5000));
            assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
            // The cancelled result is handed back to the login screen as if the captcha screen had
            // returned it; after 500 ms no login request may have been sent.
            shadow.receiveResult(toCaptcha, Activity.RESULT_CANCELED, shadowOf(closed).getResultIntent());
            AppRunner.waitFor(() -> false, 500);
            assertTrue(requests("POST /v1/auth/login").isEmpty());

            // A second captcha screen from the same intent is not closed, so it finishes with
            // RESULT_OK and a "data" extra carrying the ticket and randstr.
            Activity passed = Robolectric.buildActivity(VerifyCodeActivity.class, toCaptcha).setup().get();
            AppRunner.assertTouchable("VerifyCodeActivity", passed);
            assertTrue(AppRunner.waitFor(passed::isFinishing, 5000));
            assertEquals(Activity.RESULT_OK, shadowOf(passed).getResultCode());
            Intent answer = shadowOf(passed).getResultIntent();
            JsonObject data = JsonParser.parseString(answer.getStringExtra("data")).getAsJsonObject();
            shadow.receiveResult(toCaptcha, Activity.RESULT_OK, answer);

            assertTrue(AppRunner.waitFor(() -> !requests("POST /v1/auth/login").isEmpty(), 15000));
            String sent = requests("POST /v1/auth/login").get(0);
            // The login request must carry the captcha's values, logged in the form ticket=[...]
            // and rand_str=[...].
            assertTrue(sent, sent.contains("ticket=[" + data.get("ticket").getAsString() + "]"));
            assertTrue(sent, sent.contains("rand_str=[" + data.get("randstr").getAsString() + "]"));
            assertTrue("not logged in", AppRunner.waitFor(login::isFinishing, 15000));
            assertTrue(UserSession.INSTANCE.isLoggedIn());
        } finally {
            // Runs even when an assertion fails, so the replaced route never leaks into later
            // tests.
            server.route("GET", "/v1/captcha/config", false, config);
        }
    }

    @Test
    public void pageOpensAFileForPreviewWithTheSessionAndItsDownloadReportsAFailure() {
        MainActivity main = startMain();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        NativeBridge bridge = (NativeBridge) shadowOf((WebView) home.getView().findViewById(R.id.web_view))
                .getJavascriptInterface("NativeBridge");
        // a file the server no longer has (a saved download would need java.io opened to Robolectric)
        String file = server.baseUrl() + "download/contract-5001.pdf";
        // The page asks for the showFile address with the real file passed in its url parameter.
        String shown = server.baseUrl() + "mobile/common/showFile?url=" + file;

        AppRunner.pauseBeforeTap();
        // The bridge is given the showFile address, yet the preview is expected to load the inner
        // file URL with the session token sent as a "token" header.
        bridge.download("{\"url\":\"" + shown + "\"}");
        Intent intent = AppRunner.nextStartedActivity(10000);
        assertNotNull("nothing opened", intent);
        assertEquals(FileDisplayActivity.class.getName(), intent.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(FileDisplayActivity.class, intent).setup().get();
        WebView view = preview.findViewById(R.id.file_web_view);
        assertEquals(file, shadowOf(view).getLastLoadedUrl());
        assertEquals(UserSession.INSTANCE.getToken(), shadowOf(view).getLastAdditionalHttpHeaders().get("token"));

        View download = preview.findViewById(R.id.file_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        AppRunner.assertTouchable("FileDisplayActivity", preview);
        tap(download);
        // The failed download reports the 404 status through the download_file_failed string,
        // after the file was actually requested from the server.
        expectToast(preview.getString(R.string.download_file_failed, "404"));
        assertTrue(server.received().toString(), !requests("GET /download/contract-5001.pdf").isEmpty());

        // a page may hide the download
        AppRunner.pauseBeforeTap();
        // "8" is the value of View.GONE, and the preview then hides its download button.
        bridge.download("{\"url\":\"" + shown + "\",\"visibility\":\"8\"}");
        Intent hidden = AppRunner.nextStartedActivity(10000);
        assertNotNull("nothing opened", hidden);
        Activity noDownload = Robolectric.buildActivity(FileDisplayActivity.class, hidden).setup().get();
        assertEquals(View.GONE, noDownload.findViewById(R.id.file_download).getVisibility());
        AppRunner.assertTouchable("FileDisplayActivity no download", noDownload);
    }
}
