/*
 * Sends push notification clicks into the app and follows each screen started in turn until the
 * target screen. setUp points the app at the replacement server, forgets recorded starts, removes
 * registered push listeners, logs in and marks privacy as accepted so the launcher does not stop
 * at its dialog. The helper next drains started intents until one names the wanted class. The
 * tests cover a click while the app runs, which must route once and report the template to the
 * server; a cold start through the push SDK's activity that ends on a message detail whose action
 * dials; and a push built from a seeded message that opens its feeder task.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.SpUtil;
import com.sytavio.admin.components.abnormal.AbnormalDetailActivity;
import com.sytavio.admin.components.cyvevio.ui.CyveVioDetailActivity;
import com.sytavio.admin.components.main.LauncherActivity;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.components.personal.message.MessageDetailActivity;
import com.sytavio.push.PushMessageActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ReplacementServer;
import pushsdk.PushListener;
import pushsdk.PushManager;
import testing.AppRunner;

/** A push message's notification, opened while the app runs or from a cold start, leads to its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppRunner.pointAppAtServer();
        AppRunner.forgetActivities();
        // Listeners left by earlier tests would otherwise also receive the clicks sent here.
        for (PushListener l : PushManager.getInstance().getListeners()) {
            PushManager.getInstance().removeListener(l);
        }
        AppRunner.logIn("13800000001", "admin123");
        // With privacy accepted, the launcher hands the push on instead of showing its dialog.
        SpUtil.INSTANCE.putBoolean("privacy_protocol", true);
    }

    /**
     * Intents without a component are skipped, as are those for other screens. Each wait is up to
     * 5000 ms, and the first empty wait fails with the screen's name.
     */
    private static Intent next(Class<?> screen) {
        Intent intent;
        while ((intent = AppRunner.nextStartedActivity(5000)) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + screen.getSimpleName() + " was started");
    }

    @Test
    public void openedWhileTheAppRunsTheLauncherCarriesItOnceToTheExceptionAndReportsTheTemplate() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The payload carries a type, a title, a content and params naming the exception and the
        // template to report.
        String custom = "{\"type\":2001020,\"title\":\"运单异常\",\"content\":\"运单 W0001 上报异常\","
                + "\"params\":{\"exception_id\":15,\"template_id\":7}}";
        // The payload is wrapped as body.custom, the shape the message object is built from, and
        // click stands in for tapping the notification.
        PushAgent.getInstance(RuntimeEnvironment.getApplication())
                .click(new UMessage(new JSONObject().put("body", new JSONObject().put("custom", custom))));

        // Robolectric records started intents without launching them, so the launcher and the main
        // screen are each built from the intent the step before started.
        Robolectric.buildActivity(LauncherActivity.class, next(LauncherActivity.class)).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        Intent detail = next(AbnormalDetailActivity.class);
        // The numeric exception_id 15 reaches the exception screen as the string "15".
        assertEquals("15", detail.getStringExtra("ext_id"));
        main.recreate(); // turned: the push it came with is not opened again
        assertNull("routed twice", AppRunner.nextStartedActivity(3000));
        // The server must receive a report for template 7 with code 2; getAsString lets a numeric
        // id compare as "7".
        assertTrue(AppRunner.waitFor(() -> server.table("template_reports").stream()
                .anyMatch(r -> "7".equals(r.get("template_id").getAsString()) && r.get("code").getAsInt() == 2), 10000));
        // the exception's screen (AbnormalDetailActivity) as it opens
        Activity exception = Robolectric.buildActivity(AbnormalDetailActivity.class, detail).setup().get();
        AppRunner.waitFor(() -> false, 2000);
        AppRunner.assertTouchable("AbnormalDetailActivity", exception);
    }

    @Test
    public void openedFromAColdStartTheLauncherCarriesItToItsDetail() throws Exception {
        // A payload with an action button label and a phone number in params but no exception, so
        // it routes to the message detail.
        String custom = "{\"type\":2002020,\"title\":\"司机改派\",\"content\":\"任务已改派给司机李强\","
                + "\"actionBtn\":\"联系司机\",\"params\":{\"driver_mobile\":\"13900000021\"}}";
        // The push SDK's activity is started as the system would on a cold start, with the whole
        // payload as a JSON string in the body extra.
        Intent vendor = new Intent(RuntimeEnvironment.getApplication(), PushMessageActivity.class)
                .putExtra("body", new JSONObject().put("body", new JSONObject().put("custom", custom)).toString());
        AppRunner.assertTouchable("PushMessageActivity", Robolectric.buildActivity(PushMessageActivity.class, vendor).setup().get());

        Intent launch = next(LauncherActivity.class);
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        Intent main = next(MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, main).setup();

        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, next(MessageDetailActivity.class)).setup().get();
        assertEquals("任务已改派给司机李强", ((TextView) detail.findViewById(R.id.detail_content)).getText().toString());
        assertEquals("司机改派", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        TextView action = detail.findViewById(R.id.detail_action);
        assertEquals("联系司机", action.getText().toString());
        AppRunner.assertTouchable("MessageDetailActivity", detail);
        AppRunner.tap(action);
        // The action starts a dial intent whose data is tel: followed by the number from params.
        Intent dial = AppRunner.nextStartedActivity(3000);
        assertNotNull("the action dialled nobody", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000021", dial.getDataString());
    }

    @Test
    public void aSeededMessagePushedOpensItsFeederTaskByItsId() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // the feeder message as the server stores it, pushed with its type and params
        JsonObject message = server.table("messages").stream().filter(m -> m.get("id").getAsInt() == 7).findFirst().get();
        JsonObject push = new JsonObject();
        push.add("type", message.get("app_message_type"));
        push.add("title", message.get("title"));
        push.add("content", message.get("content"));
        push.add("params", message.getAsJsonObject("app_message_ext").get("params"));
        PushAgent.getInstance(RuntimeEnvironment.getApplication())
                .click(new UMessage(new JSONObject().put("body", new JSONObject().put("custom", push.toString()))));

        Robolectric.buildActivity(LauncherActivity.class, next(LauncherActivity.class)).setup();
        Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        Intent detail = next(CyveVioDetailActivity.class);
        // The task is opened by the packet_id taken from the message's params.
        assertEquals("5001", detail.getStringExtra("packet_id"));
        // The server must also record a report for template 31.
        assertTrue(AppRunner.waitFor(() -> server.table("template_reports").stream()
                .anyMatch(r -> "31".equals(r.get("template_id").getAsString())), 10000));
        // the feeder task's screen as it opens
        Activity task = Robolectric.buildActivity(CyveVioDetailActivity.class, detail).setup().get();
        // A condition that never holds makes this a fixed 2000 ms pause before the touch check.
        AppRunner.waitFor(() -> false, 2000);
        AppRunner.assertTouchable("CyveVioDetailActivity", task);
    }
}
