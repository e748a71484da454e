/*
 * Runs the login screen against the test server for each refused or special login answer. Before
 * every test the app is pointed at the server, the session is cleared and the request log is
 * emptied, so received() sees only this test's requests. submit() builds a fresh screen, fills
 * mobile and password and taps submit. The tests then wait for a toast or a dialog, check which
 * requests reached the server by their prefix, and check the session and whether another activity
 * started.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.UserSession;
import com.sytavio.admin.components.account.LoginActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ReplacementServer;
import testing.AppRunner;

/** The login screen against the server: refused logins, the input rules and the device-binding answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept from setUp so the tests can read its request log and its users table.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppRunner.pointAppAtServer();
        // Clearing the session makes isLoggedIn and getToken reflect only what this test's login
        // leaves behind.
        UserSession.INSTANCE.clear();
        server.clearReceived();
    }

    private Activity submit(String mobile, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.separator_field)).setText(mobile);
        ((EditText) login.findViewById(R.id.input_field)).setText(password);
        // The pause comes before the tap so the submit falls outside the click-throttle window of
        // any earlier tap.
        AppRunner.pauseBeforeTap();
        AppRunner.tap(login.findViewById(R.id.submit_button));
        return login;
    }

    private boolean received(String request) {
        // Matches by prefix, so "POST /v1/auth/login" matches a login request whatever body or
        // query follows it.
        return server.received().stream().anyMatch(r -> r.startsWith(request));
    }

    private Dialog dialogShowing(String text) {
        // Waits up to 15 s for the latest dialog to be showing and to hold a text containing the
        // wanted words; the assert after it repeats the check so a timeout fails with the wanted
        // text in its message.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                        .anyMatch(t -> t.contains(text)), 15000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shows \"" + text + "\"", dialog != null && dialog.isShowing()
                && AppRunner.texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
        return dialog;
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        Activity login = submit("13800000001", "wrong-pass");

        // The toast must carry the server's refusal text word for word, and the request must
        // really have been sent; the screen then stays, nothing else starts and no session is
        // kept.
        assertTrue(AppRunner.waitFor(() -> "用户名或密码错误".equals(AppRunner.toastText()), 15000));
        assertTrue(received("POST /v1/auth/login"));
        assertFalse(login.isFinishing());
        assertNull(AppRunner.nextStartedActivity(500));
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    /** The fields (by word, else hint) and worded views of the laid-out screen, top to bottom. */
    private static List<String> topToBottom(Activity screen) {
        // The screen is measured and laid out at a fixed 1080×1920 so getLocationInWindow gives
        // real positions; without this every view would sit at 0 and the sort would change
        // nothing.
        View root = AppRunner.content(screen);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<TextView> shown = new ArrayList<>();
        collectShown(root, shown);
        // Sorts by vertical position only; views on one row keep the order collectShown found them
        // in, since List.sort is stable.
        shown.sort(Comparator.comparingInt(v -> {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            return at[1];
        }));
        List<String> out = new ArrayList<>();
        for (TextView v : shown) {
            // A field with no text is listed by its hint, so an empty mobile field reads 手机号;
            // String.valueOf turns a missing hint into "null".
            out.add(v.getText().length() > 0 ? v.getText().toString() : String.valueOf(v.getHint()));
        }
        return out;
    }

    private static void collectShown(View view, List<TextView> out) {
        // A view that is not visible is skipped together with all its children, so nothing inside
        // a hidden group is listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Fields are kept even when empty, other text views only when they have text; && binds
        // tighter than ||, so the length check applies to the TextView case alone.
        if (view instanceof EditText || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void badInputIsRefusedBeforeAnyLoginRequest() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRunner.assertTouchable("LoginActivity", login);
        List<String> form = topToBottom(login);
        // Only the last five entries are compared, so whatever the screen shows above the form
        // does not matter.
        assertEquals("the form reads " + form, List.of("手机号", "密码", "显示密码", "登录", "登录即表示同意《用户协议》和《隐私政策》"),
                form.subList(form.size() - 5, form.size()));
        // The tap below comes from submit(), which fills both fields first, so it reaches the
        // phone-number check.
        assertFalse("submit enabled with empty fields", login.findViewById(R.id.submit_button).isEnabled());

        // A five-digit mobile must be refused by the screen itself with the invalid-number toast,
        // and no login request may leave.
        submit("12345", "admin123");
        assertTrue(AppRunner.waitFor(() -> login.getString(R.string.login_invalid_phone_number)
                .equals(AppRunner.toastText()), 15000));
        assertFalse(received("POST /v1/auth/login"));
    }

    @Test
    public void newDeviceAsksToBindAndYesBindsIt() {
        Activity login = submit("13800000003", "newbie123");

        // The new-device answer shows a dialog with the binding question; answering yes must toast
        // the bind success.
        Dialog ask = dialogShowing(login.getString(R.string.debug_binding));
        AppRunner.assertTouchable("bind device dialog", ask);
        AppRunner.clickText(ask.getWindow().getDecorView(), login.getString(R.string.yes));

        assertTrue(AppRunner.waitFor(() -> login.getString(R.string.bind_user_success).equals(AppRunner.toastText()), 15000));
        // The bind request must name user 3, and afterwards that user's row in the server's table
        // must have _require_bind cleared.
        assertTrue(server.received().toString(), received("POST /v1/admin/user/bind_ident {user_id=[3]}"));
        JsonObject newbie = server.table("users").stream().filter(u -> u.get("id").getAsInt() == 3).findFirst().get();
        assertFalse(newbie.get("_require_bind").getAsBoolean());
    }

    @Test
    public void accountBoundElsewhereWarnsAndConfirmLocksItHere() {
        Activity login = submit("13800000004", "bound123");

        // The warning is found by the other device's identifier in its text; confirming must toast
        // the exit message and send the lock request for user 4.
        Dialog warning = dialogShowing("device-other-0001");
        AppRunner.assertTouchable("bound elsewhere dialog", warning);
        AppRunner.clickText(warning.getWindow().getDecorView(), login.getString(R.string.confirm));

        assertTrue(AppRunner.waitFor(() -> login.getString(R.string.login_exit).equals(AppRunner.toastText()), 15000));
        assertTrue(server.received().toString(), received("POST /v1/admin/user/bind_ident_lock {user_id=[4]}"));
    }

    @Test
    public void accountLockedElsewhereIsRefusedAndNoSessionKept() {
        Activity login = submit("13800000005", "locked123");

        AppRunner.assertTouchable("account locked dialog", dialogShowing("账号已锁定"));
        // A locked account leaves the token empty and no session; the screen neither finishes nor
        // starts another activity within 500 ms.
        assertEquals("", UserSession.INSTANCE.getToken());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertNull(AppRunner.nextStartedActivity(500));
        assertFalse(login.isFinishing());
    }
}
