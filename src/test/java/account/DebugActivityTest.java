/*
 * Drives the login screen's hidden path to the server switcher and checks what the switcher
 * stores. A single touch-down on the hint view must start the switcher, in a process of its own,
 * within seven seconds. The test then picks a preset server row, types a page address by hand,
 * saves through the title bar and the confirm dialog, and reads both stored values back through
 * SpUtil. Saving must also finish the switcher and start one more activity.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.SpUtil;
import com.sytavio.admin.components.account.DebugActivity;
import com.sytavio.admin.components.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** The hidden server switcher: reached by holding the login hint, it saves both addresses. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void holdingTheHintOpensTheSwitcherWhichSavesBothAddresses() throws Exception {
        // The app is pointed at the test server before the login screen is built, so the screen
        // starts against it.
        AppRunner.pointAppAtServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRunner.assertTouchable("LoginActivity", login);
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent and never an up, so the hint sees a press that stays held; the
        // switcher is then awaited for up to 7000 ms.
        login.findViewById(R.id.hint_text_49a).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent toDebug = AppRunner.nextStartedActivity(7000);
        assertNotNull("holding the hint opened nothing", toDebug);
        assertEquals(DebugActivity.class.getName(), toDebug.getComponent().getClassName());
        // it runs in a process of its own, which it ends on leaving
        assertEquals(login.getPackageName() + ":debug", login.getPackageManager().getActivityInfo(toDebug.getComponent(), 0).processName);

        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, toDebug).setup().get();
        AppRunner.assertNoIdWords(AppRunner.content(debug));
        AppRunner.assertTouchable("DebugActivity", debug);
        // The preset row gives the server address, while the page address is overwritten by hand,
        // so the two stored values checked below come from different inputs.
        AppRunner.clickText(AppRunner.content(debug), "UAT admin-web-uat.example");
        ((EditText) debug.findViewById(R.id.field_one)).setText("http://127.0.0.1:1/mobile/");
        // 保存 sits on the right of the title bar
        AppRunner.clickText(debug.findViewById(R.id.title_bar), debug.getString(R.string.save));
        Dialog confirm = AppRunner.latestDialog();
        assertTrue(confirm.isShowing());
        AppRunner.assertTouchable("DebugActivity save dialog", confirm);
        AppRunner.clickText(confirm.getWindow().getDecorView(), debug.getString(R.string.save));
        // The stored values are read only after the switcher has begun finishing, which it must do
        // within 2000 ms of the confirm.
        AppRunner.waitFor(debug::isFinishing, 2000);

        assertEquals("https://admin-web-uat.example/", SpUtil.INSTANCE.getString2("server_address", ""));
        assertEquals("http://127.0.0.1:1/mobile/", SpUtil.INSTANCE.getString2("html_address", ""));
        assertTrue(debug.isFinishing());
        // Saving must start a further activity within 1000 ms of the switcher finishing.
        Intent relaunch = AppRunner.nextStartedActivity(1000);
        assertNotNull(relaunch);
    }
}
