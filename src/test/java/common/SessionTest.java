/*
 * Robolectric tests that log in through AppRunner against its replacement server, then check the
 * shared UserSession and SpUtil stores and which activity the app starts next. Each test reads the
 * next started activity's intent with a timeout, so the assertions follow from what the app
 * launched rather than from what a screen shows. The logout test calls the account logout endpoint
 * directly before MainActivity is built, so the token the app still holds is already logged out on
 * the server. The version test rewrites the stored login version between two launcher starts.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import app.account.api.AccountApi;

import com.sytavio.admin.common.utils.SpUtil;
import com.sytavio.admin.common.utils.UserSession;
import com.sytavio.admin.components.account.LoginActivity;
import com.sytavio.admin.components.common.webview.WebViewActivity;
import com.sytavio.admin.components.main.LauncherActivity;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.net.ServiceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppRunner;

/** The session store (UserSession), logout (AppUtil.logout) and deep links (UriRouter). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * A permission key the admin login holds and the dispatcher login lacks, as
     * permissionsFollowTheRoleOrTheUsersOwnList asserts, so it shows whether admin rights are
     * present.
     */
    private static final String ADMIN_ONLY = "任务管理.客户任务.撤回任务";

    @Test
    public void revokedTokenLogsOutToTheLoginScreenAndDropsTheStoredSession() {
        AppRunner.logIn("13800000001", "admin123");
        assertTrue(UserSession.INSTANCE.hasPermission(ADMIN_ONLY));
        // blockingFirst waits for the logout response, so the token is dead before MainActivity
        // makes its first request.
        ServiceCache.INSTANCE.getService(AccountApi.class).logout().blockingFirst();

        Robolectric.buildActivity(MainActivity.class).setup();
        Intent toLogin = AppRunner.nextStartedActivity(15000);
        assertNotNull("no screen opened", toLogin);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The bitwise AND is nonzero only when the FLAG_ACTIVITY_NEW_TASK bit is among the
        // intent's flags.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        // the user and the rights are gone, in memory and in storage
        assertNull(UserSession.INSTANCE.getUserInfo());
        assertFalse(UserSession.INSTANCE.hasPermission(ADMIN_ONLY));
        assertNull(SpUtil.INSTANCE.getObject("userInfo"));
        assertEquals("", SpUtil.INSTANCE.getString2("token", ""));
    }

    @Test
    public void permissionsFollowTheRoleOrTheUsersOwnList() {
        // Logging in twice in one test replaces the session: the dispatcher's own rights are
        // checked first, then the admin login must grant the key the dispatcher lacked.
        AppRunner.logIn("13800000002", "dispatch123");
        assertTrue(UserSession.INSTANCE.hasPermission("任务管理.客户任务.指派运力"));
        assertFalse(UserSession.INSTANCE.hasPermission(ADMIN_ONLY));
        AppRunner.logIn("13800000001", "admin123");
        assertTrue(UserSession.INSTANCE.hasPermission(ADMIN_ONLY));
    }

    @Test
    public void sessionSavedByAnOlderBuildMustLogInAgain() {
        AppRunner.logIn("13800000001", "admin123");
        // The agreement flag is set so the launcher does not stop at the privacy prompt.
        SpUtil.INSTANCE.putBoolean("privacy_protocol", true);
        // A first launch with a fresh session must reach MainActivity, so the later LoginActivity
        // result can only come from the changed login version.
        AppRunner.assertTouchable("LauncherActivity", Robolectric.buildActivity(LauncherActivity.class).setup().get());
        Intent next = AppRunner.nextStartedActivity(15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // 100730000 is below 100740000, the version StartupTest finds in request headers, so the
        // stored session looks like one from an older build.
        UserSession.INSTANCE.setLoginVersion(100730000);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        next = AppRunner.nextStartedActivity(15000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void h5LinkOpensTheWebPage() {
        AppRunner.logIn("13800000001", "admin123");
        // The page is on the test server, so the link points at a reachable address.
        String page = AppRunner.server().baseUrl() + "mobile/notice?id=1";
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("sytavio://admin/h5?url=" + Uri.encode(page)));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent toWeb = AppRunner.nextStartedActivity(5000);
        assertEquals(WebViewActivity.class.getName(), toWeb.getComponent().getClassName());
        // The url extra must equal the unencoded page, which shows the router decodes the query
        // parameter.
        assertEquals(page, toWeb.getStringExtra("url"));
    }
}
