/*
 * Drives a first launch end to end against the app's test server: the launcher's privacy dialog is
 * accepted, the login screen it starts is filled in and submitted, and the main screen that login
 * starts must list as many menu entries as the server's "menus" table holds. Robolectric records
 * the screens a screen starts but does not launch them, so each next screen is built by hand from
 * the Intent the previous one started, and the steps only work in this order.
 */
package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.components.account.LoginActivity;
import com.sytavio.admin.components.main.LauncherActivity;
import com.sytavio.admin.components.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** A new user starts the app, agrees to the privacy terms, logs in and sees the server's menu. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void newUserAgreesLogsInAndSeesTheServersMenu() {
        // The app is pointed at the test server before the launcher is built, so the login and
        // menu requests made later reach it.
        AppRunner.pointAppAtServer();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        Dialog privacy = AppRunner.latestDialog();
        assertTrue(privacy.isShowing());
        AppRunner.assertTouchable("privacy dialog", privacy);
        AppRunner.clickText(privacy.getWindow().getDecorView(), launcher.getString(R.string.got_it));

        // A null Intent after 15 seconds means the launcher started nothing, which the next assert
        // reports with its own message.
        Intent toLogin = AppRunner.nextStartedActivity(15000);
        assertNotNull("the launcher opened no screen", toLogin);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        AppRunner.assertTouchable("LoginActivity", login);
        ((EditText) login.findViewById(R.id.separator_field)).setText("13800000001");
        ((EditText) login.findViewById(R.id.input_field)).setText("admin123");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(login.findViewById(R.id.submit_button));

        Intent toMain = AppRunner.nextStartedActivity(15000);
        assertNotNull("login opened no screen", toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        RecyclerView menu = main.findViewById(R.id.message_list);
        assertTrue("the menu stayed empty",
                AppRunner.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 15000));
        // Checking against the table's size rather than a fixed count keeps the test right if the
        // seeded menus change.
        assertEquals(AppRunner.server().table("menus").size(), menu.getAdapter().getItemCount());
        AppRunner.assertTouchable("MainActivity", main);
        // the menu is in the drawer, which the home page's menu button opens
        DrawerLayout drawer = main.findViewById(R.id.content_frame).getParent() instanceof DrawerLayout
                ? (DrawerLayout) main.findViewById(R.id.content_frame).getParent() : null;
        // The drawer is null when content_frame's parent is not a DrawerLayout, so the test fails
        // here with an assert rather than at openDrawer.
        assertNotNull(drawer);
        // false opens the drawer without animation, so it is fully open when the audit below runs.
        drawer.openDrawer(Gravity.START, false);
        AppRunner.assertTouchable("MainActivity drawer", main);
        // On failure the message lists every text in the window, not only the menu's, to show what
        // was on screen.
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).toString(),
                AppRunner.texts(menu).contains("任务包"));
    }
}
