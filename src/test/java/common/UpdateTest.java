/*
 * Serves an optional update from the replacement server's check-update route, starts the launcher,
 * finds the update dialog by its description text and taps confirm. One test lets the download
 * succeed and expects an install intent for an APK. The other offers download/gone.apk, whose
 * download fails, and expects a failure dialog whose retry opens the link in a browser. Both tests
 * save the route's original handler first and restore it in finally, because launchOffering
 * replaces it.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.SpUtil;
import com.sytavio.admin.components.main.LauncherActivity;

import backend.ReplacementServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** The launcher's update prompt (UpdateManager) and the APK download (FileDownloader) reaching the installer or failing. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final String CHECK = "/v1/admin_app/check_update";

    /** Starts the launcher (privacy already agreed) with the server offering an optional update from apkPath. */
    private static Activity launchOffering(String apkPath) {
        // The returned server is the one the app now talks to, so the offered URI and the app's
        // requests share one base URL.
        ReplacementServer server = AppRunner.pointAppAtServer();
        SpUtil.INSTANCE.putBoolean("privacy_protocol", true);
        server.route("GET", CHECK, false, r -> {
            JsonObject d = new JsonObject();
            // The failure test checks that the cancel button reads not_update, and that check
            // depends on this update type.
            d.addProperty("update_type", 2);
            d.addProperty("desc", "1. 新的指派页面");
            // The URI is absolute on the test server, so both the download and the browser
            // fallback hit a path the test can look for in the request log.
            d.addProperty("uri", server.baseUrl() + apkPath);
            return d;
        });
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private static Dialog dialogShowing(String text) {
        // A one-element array lets the lambda record the dialog, because a lambda cannot assign a
        // local variable.
        Dialog[] found = new Dialog[1];
        AppRunner.waitFor(() -> {
            Dialog d = AppRunner.latestDialog();
            // Only a dialog that is showing and whose view tree contains the text counts, so an
            // older dialog or one still being built is passed over until a match appears or the
            // wait ends.
            if (d != null && d.isShowing() && AppRunner.texts(d.getWindow().getDecorView()).contains(text)) {
                found[0] = d;
            }
            return found[0] != null;
        }, 15000);
        // waitFor's result is not used here; a null means the 15 second wait ran out with no
        // matching dialog.
        assertNotNull("no dialog shows \"" + text + "\"", found[0]);
        return found[0];
    }

    @Test
    public void downloadedUpdateGoesToTheInstaller() {
        ReplacementServer.Handler original = AppRunner.server().handler("GET", CHECK);
        try {
            launchOffering("download/admin.apk");
            Dialog update = dialogShowing("1. 新的指派页面");
            AppRunner.assertTouchable("update dialog", update);
            AppRunner.tap(update.findViewById(R.id.btn_confirm));
            Intent install = AppRunner.nextStartedActivity(15000);
            assertNotNull("the download reached no installer", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The MIME type of an Android package, which is what routes the intent to the
            // installer.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            AppRunner.server().route("GET", CHECK, false, original);
        }
    }

    @Test
    public void failedDownloadOffersToOpenTheLinkInTheBrowser() {
        ReplacementServer.Handler original = AppRunner.server().handler("GET", CHECK);
        try {
            Activity launcher = launchOffering("download/gone.apk");
            Dialog update = dialogShowing("1. 新的指派页面");
            // The cancel button's text is checked before confirming, since the update was offered
            // as optional.
            assertEquals(launcher.getString(R.string.not_update),
                    ((TextView) update.findViewById(R.id.btn_cancel)).getText().toString());
            AppRunner.tap(update.findViewById(R.id.btn_confirm));

            Dialog fallback = dialogShowing(launcher.getString(R.string.download_failure));
            AppRunner.assertTouchable("download failed dialog", fallback);
            // Retry on the failure dialog is the action expected to open the link in a browser.
            AppRunner.clickText(fallback.getWindow().getDecorView(), launcher.getString(R.string.common_try));
            Intent browser = AppRunner.nextStartedActivity(5000);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(AppRunner.server().baseUrl() + "download/gone.apk", browser.getDataString());
            // The request log shows the app really tried the download before it fell back.
            assertTrue(AppRunner.server().received().stream().anyMatch(r -> r.startsWith("GET /download/gone.apk")));
        } finally {
            AppRunner.server().route("GET", CHECK, false, original);
        }
    }
}
