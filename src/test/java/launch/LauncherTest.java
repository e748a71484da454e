/*
 * Exercises LauncherActivity from a clean state: the session is cleared, recorded activity starts
 * are forgotten, the privacy choice is reset to not accepted, and the device version is saved. The
 * version lives in a static map that the update tests overwrite, so the After method puts it back.
 * The tests cover cancelling the privacy dialog, opening the user agreement from its link, sending
 * a remembered session to the main screen unless its login version is stale, carrying a cold-start
 * link through the main screen to its page, and the optional and forced update dialogs.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.DeviceInfoMap;
import com.sytavio.admin.common.utils.SpUtil;
import com.sytavio.admin.common.utils.UserSession;
import com.sytavio.admin.components.account.LoginActivity;
import com.sytavio.admin.components.common.webview.WebViewActivity;
import com.sytavio.admin.components.main.LauncherActivity;
import com.sytavio.admin.components.main.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.AppRunner;

/** The launcher: the privacy choice, the update check by version, and where a remembered session goes. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The device's real version, saved before tests overwrite it.
     */
    private String version;

    @Before
    public void setUp() {
        AppRunner.pointAppAtServer();
        UserSession.INSTANCE.clear();
        AppRunner.forgetActivities();
        // With the flag false, the launcher shows the privacy dialog first; tests that need to get
        // past it set the flag to true themselves.
        SpUtil.INSTANCE.putBoolean("privacy_protocol", false);
        version = DeviceInfoMap.deviceInfo.get("version");
    }

    @After
    public void restoreVersion() {
        // DeviceInfoMap.deviceInfo is static, so a test version left in it would make later tests
        // in the same process see an update dialog.
        DeviceInfoMap.deviceInfo.put("version", version);
    }

    /**
     * Fails with a readable message when nothing was started, instead of a null pointer on
     * getComponent.
     */
    private static String startedClass(Intent intent) {
        assertNotNull("the launcher opened no screen", intent);
        return intent.getComponent().getClassName();
    }

    @Test
    public void cancellingThePrivacyDialogClosesTheApp() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog privacy = AppRunner.latestDialog();
        AppRunner.assertTouchable("privacy dialog", privacy);
        AppRunner.clickText(privacy.getWindow().getDecorView(), launcher.getString(R.string.cancel));

        // Cancelling finishes the launcher, keeps the choice not accepted, and starts no other
        // screen within 3000 ms.
        assertTrue(launcher.isFinishing());
        assertFalse(SpUtil.INSTANCE.getBoolean2("privacy_protocol", false));
        assertNull(AppRunner.nextStartedActivity(3000));
    }

    @Test
    public void privacyDialogsLinkOpensTheUserAgreementAndBackClosesIt() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TextView message = AppRunner.latestDialog().findViewById(R.id.tv_message);
        // Collects every clickable span across the whole message; the first one in text order is
        // the user agreement link.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message); // the first 《》 in the text
        Intent toPage = AppRunner.nextStartedActivity(3000);
        // This is the WebViewActivity in the common package, not the one in common.webview that
        // the link test expects, so each assertion names its class in full.
        assertEquals(com.sytavio.admin.components.common.WebViewActivity.class.getName(), startedClass(toPage));

        Activity page = Robolectric.buildActivity(com.sytavio.admin.components.common.WebViewActivity.class, toPage).setup().get();
        assertEquals(launcher.getString(R.string.user_agreement), ((TextView) page.findViewById(R.id.title_label)).getText().toString());
        AppRunner.assertTouchable("WebViewActivity (user agreement)", page);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(page.findViewById(R.id.btn_title_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void rememberedSessionGoesStraightToMainButAnOldLoginVersionToLogin() {
        SpUtil.INSTANCE.putBoolean("privacy_protocol", true);
        AppRunner.logIn("13800000001", "admin123");
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // turned while the splash waits its two seconds
        assertTrue(AppRunner.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1000, 15000));
        launcher.recreate();
        assertEquals(MainActivity.class.getName(), startedClass(AppRunner.nextStartedActivity(15000)));
        assertNull("started twice", AppRunner.nextStartedActivity(3000));

        // With this stored login version, a session that would otherwise go straight to the main
        // screen is sent to login instead.
        UserSession.INSTANCE.setLoginVersion(100730000);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), startedClass(AppRunner.nextStartedActivity(15000)));
    }

    @Test
    public void linkOpenedColdIsCarriedThroughMainToItsPage() {
        SpUtil.INSTANCE.putBoolean("privacy_protocol", true);
        AppRunner.logIn("13800000001", "admin123");
        String page = AppRunner.server().baseUrl() + "mobile/notice?id=2";
        // Uri.encode escapes the page's reserved characters, so "?id=2" goes into the outer link
        // as "%3Fid%3D2" and stays inside the url parameter instead of becoming a parameter of the
        // outer link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://admin-web.freight.example/h5?url=" + Uri.encode(page)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> takers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(link, PackageManager.MATCH_DEFAULT_ONLY);
        // Exactly one activity, the launcher, must accept the browsable link, so the manifest's
        // filter is what routes it.
        assertEquals(1, takers.size());
        assertEquals(LauncherActivity.class.getName(), takers.get(0).activityInfo.name);
        Robolectric.buildActivity(LauncherActivity.class, link).setup();

        Intent toMain = AppRunner.nextStartedActivity(15000);
        assertEquals(MainActivity.class.getName(), startedClass(toMain));
        // Robolectric records started intents but does not launch them, so each hop is built by
        // hand from the intent the previous screen started.
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        Intent toPage = AppRunner.nextStartedActivity(5000);
        assertEquals(WebViewActivity.class.getName(), startedClass(toPage));
        // The page reaches WebViewActivity decoded, the same as before encoding.
        assertEquals(page, toPage.getStringExtra("url"));
        AppRunner.assertTouchable("WebViewActivity", Robolectric.buildActivity(WebViewActivity.class, toPage).setup().get());
    }

    @Test
    public void olderVersionOffersTheUpdateAndNotNowGoesOn() {
        SpUtil.INSTANCE.putBoolean("privacy_protocol", true);
        // This version is older than the current one but not below the minimum, so the update is
        // optional.
        DeviceInfoMap.deviceInfo.put("version", "100720000");
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertTrue(AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog update = ShadowDialog.getLatestDialog();
        AppRunner.assertTouchable("update dialog", update);
        assertTrue(AppRunner.texts(update.getWindow().getDecorView()).toString(),
                AppRunner.texts(update.getWindow().getDecorView()).contains("1. 修复已知问题\n2. 优化任务指派体验"));
        AppRunner.clickText(update.getWindow().getDecorView(), launcher.getString(R.string.not_update));

        // The session was cleared in setUp, so skipping the update ends on the login screen.
        assertEquals(LoginActivity.class.getName(), startedClass(AppRunner.nextStartedActivity(5000)));
    }

    @Test
    public void versionBelowTheMinimumForcesTheUpdateAndExitCloses() {
        SpUtil.INSTANCE.putBoolean("privacy_protocol", true);
        // This version is below the minimum, so the dialog offers only exiting, not skipping.
        DeviceInfoMap.deviceInfo.put("version", "100600000");
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertTrue(AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        AppRunner.assertTouchable("forced update dialog", ShadowDialog.getLatestDialog());
        AppRunner.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), launcher.getString(R.string.exit_app));

        // Exiting finishes the launcher and no other screen starts.
        assertTrue(launcher.isFinishing());
        assertNull(AppRunner.nextStartedActivity(3000));
    }
}
