package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.UserSession;
import com.sytavio.admin.components.account.LoginActivity;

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
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppRunner.pointAppAtServer();
        UserSession.INSTANCE.clear();
        server.clearReceived();
    }

    private Activity submit(String mobile, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.separator_field)).setText(mobile);
        ((EditText) login.findViewById(R.id.input_field)).setText(password);
        AppRunner.pauseBeforeTap();
        login.findViewById(R.id.submit_button).performClick();
        return login;
    }

    private boolean received(String request) {
        return server.received().stream().anyMatch(r -> r.startsWith(request));
    }

    private Dialog dialogShowing(String text) {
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

        assertTrue(AppRunner.waitFor(() -> "用户名或密码错误".equals(AppRunner.toastText()), 15000));
        assertTrue(received("POST /v1/auth/login"));
        assertFalse(login.isFinishing());
        assertNull(AppRunner.nextStartedActivity(500));
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    @Test
    public void badInputIsRefusedBeforeAnyLoginRequest() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse("submit enabled with empty fields", login.findViewById(R.id.submit_button).isEnabled());

        submit("12345", "admin123");
        assertTrue(AppRunner.waitFor(() -> login.getString(R.string.login_invalid_phone_number)
                .equals(AppRunner.toastText()), 15000));
        assertFalse(received("POST /v1/auth/login"));
    }

    @Test
    public void newDeviceAsksToBindAndYesBindsIt() {
        Activity login = submit("13800000003", "newbie123");

        Dialog ask = dialogShowing(login.getString(R.string.debug_binding));
        AppRunner.clickText(ask.getWindow().getDecorView(), login.getString(R.string.yes));

        assertTrue(AppRunner.waitFor(() -> login.getString(R.string.bind_user_success).equals(AppRunner.toastText()), 15000));
        assertTrue(server.received().toString(), received("POST /v1/admin/user/bind_ident {user_id=[3]}"));
        JsonObject newbie = server.table("users").stream().filter(u -> u.get("id").getAsInt() == 3).findFirst().get();
        assertFalse(newbie.get("_require_bind").getAsBoolean());
    }

    @Test
    public void accountBoundElsewhereWarnsAndConfirmLocksItHere() {
        Activity login = submit("13800000004", "bound123");

        Dialog warning = dialogShowing("device-other-0001");
        AppRunner.clickText(warning.getWindow().getDecorView(), login.getString(R.string.confirm));

        assertTrue(AppRunner.waitFor(() -> login.getString(R.string.login_exit).equals(AppRunner.toastText()), 15000));
        assertTrue(server.received().toString(), received("POST /v1/admin/user/bind_ident_lock {user_id=[4]}"));
    }

    @Test
    public void accountLockedElsewhereIsRefusedAndNoSessionKept() {
        Activity login = submit("13800000005", "locked123");

        dialogShowing("账号已锁定");
        assertEquals("", UserSession.INSTANCE.getToken());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertNull(AppRunner.nextStartedActivity(500));
        assertFalse(login.isFinishing());
    }
}
