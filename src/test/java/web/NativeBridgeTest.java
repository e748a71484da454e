/*
 * Drives the home page's JavaScript bridge the way the H5 page does: each @JavascriptInterface
 * method is found by name through reflection and invoked with one string. Each test then checks
 * what the app did, such as the fragment shown, the drawer, the activities started and their
 * extras, the logout, and the answers on a Flutter channel. setUp points the app at the shared
 * replacement server, clears the activities tracked by earlier tests, logs a seeded account in,
 * builds MainActivity and takes the bridge from the home fragment's WebView. Calls must go through
 * js(), which spaces them out and runs the main looper after each, so their effects are in place
 * before the next assert.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.DeviceInfoMap;
import com.sytavio.admin.common.utils.SpUtil;
import com.sytavio.admin.common.utils.UserSession;
import com.sytavio.admin.components.account.LoginActivity;
import com.sytavio.admin.components.clue.ClueListFragment;
import com.sytavio.admin.components.common.FlutterCommonActivity;
import com.sytavio.admin.components.common.webview.WebViewActivity;
import com.sytavio.admin.components.main.LauncherActivity;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.components.personal.message.MessageListActivity1;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Map;

import backend.ReplacementServer;
import testing.AppRunner;

/**
 * The home page's JavaScript interface ("NativeBridge") called as the H5 page calls it: each
 * method by name with one string.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {
    /**
     * The shared server from pointAppAtServer; tests use its baseUrl to build the URLs they expect
     * the app to produce.
     */
    private ReplacementServer server;
    private MainActivity main;
    private Object bridge;
    private WebView web;

    @Before
    public void setUp() {
        server = AppRunner.pointAppAtServer();
        // Done before MainActivity is built, so ActivityTracker holds none of the activities
        // earlier tests left behind.
        AppRunner.forgetActivities();
        AppRunner.logIn("13800000001", "admin123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        web = home.getView().findViewById(R.id.web_view);
        // The bridge is kept as a plain Object because it is only reached by reflection in js();
        // null here means the WebView registered no interface under that name.
        bridge = shadowOf(web).getJavascriptInterface("NativeBridge");
        assertNotNull("the home page has no NativeBridge", bridge);
        // Each wait lasts up to 300 ms, and the loop ends at the first wait that finds nothing, so
        // later started() calls see only what the test itself opened.
        while (AppRunner.nextStartedActivity(300) != null) {
            // drop what the start opened
        }
    }

    /** Calls like the page does (clicks closer than 500 ms are dropped as repeats). */
    private void js(String method, String arg) throws Exception {
        // 600 ms of real time clears the 500 ms window, so back-to-back js() calls in one test are
        // not dropped as repeats.
        Thread.sleep(600);
        // getMethod only finds a public method taking exactly one String; a wrong name throws
        // NoSuchMethodException and fails the test.
        Method m = bridge.getClass().getMethod(method, String.class);
        // Page JavaScript can only reach annotated methods, so a method without the annotation
        // would be unreachable from the real page even though reflection can call it.
        assertNotNull(m.getAnnotation(android.webkit.JavascriptInterface.class));
        m.invoke(bridge, arg);
        // Runs whatever the call posted to the main looper, such as fragment transactions or
        // activity starts, before the asserts read the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String asset(android.content.Context context, String path) throws java.io.IOException {
        try (java.io.InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static Intent started(Class<?> screen) {
        // Waits up to 10 s and compares the full class name, so starting a different screen fails
        // here rather than later.
        Intent intent = AppRunner.nextStartedActivity(10000);
        assertNotNull("no " + screen.getSimpleName() + " was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pageSwitchesMenusOpensTheDrawerAndTheMessageList() throws Exception {
        js("homeToList", "{\"code\":301000,\"url\":\"/clue/list\"}");
        // With this code and URL, the bridge replaces the fragment in content_frame, which the
        // test reads back by its class.
        assertEquals(ClueListFragment.class,
                main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());

        js("menu", "");
        // Relies on MainActivity's layout having the DrawerLayout as the first child of the
        // content view; any other root would fail this cast.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(AppRunner.waitFor(() -> {
            drawer.computeScroll(); // the frames Robolectric does not draw
            return drawer.isDrawerOpen(Gravity.START);
        }, 3000));
        AppRunner.assertTouchable("MainActivity drawer", main);

        js("messageList", "");
        AppRunner.assertTouchable("MessageListActivity1",
                Robolectric.buildActivity(MessageListActivity1.class, started(MessageListActivity1.class)).setup().get());
    }

    @Test
    public void pageOpensNoticesAndWebPagesButNoOtherSchemes() throws Exception {
        // a link in the home page to the app's own pages loads in place; one to another host opens outside the app
        WebViewClient links = shadowOf(web).getWebViewClient();
        // false lets the WebView load the URL itself; the app's own pages live under the server's
        // baseUrl plus "mobile/", the html_address AppRunner stores.
        assertFalse(links.shouldOverrideUrlLoading(web, server.baseUrl() + "mobile/approval/list"));
        // true means the app took the link over, which it does by firing ACTION_VIEW with the
        // unchanged URL, as the next lines check.
        assertTrue(links.shouldOverrideUrlLoading(web, "http://files.example/a.html"));
        Intent outside = AppRunner.nextStartedActivity(1000);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://files.example/a.html", outside.getDataString());

        js("announceDetail", "{\"announceId\":\"2\"}");
        Intent notice = started(WebViewActivity.class);
        // Using the content as the assert message prints the whole extra when the seeded notice
        // text is missing.
        assertTrue(notice.getStringExtra("content"), notice.getStringExtra("content").contains("端午节排班安排"));
        AppRunner.assertTouchable("WebViewActivity (notice)", Robolectric.buildActivity(WebViewActivity.class, notice).setup().get());

        js("open", "{\"url\":\"/approval/list\"}");
        Intent approvals = started(WebViewActivity.class);
        assertEquals(server.baseUrl() + "mobile/approval/list", approvals.getStringExtra("url"));
        // the app's own page is loaded with the session token and gets the bridge
        WebViewActivity own = Robolectric.buildActivity(WebViewActivity.class, approvals).setup().get();
        // The header must equal the token that logIn saved in UserSession.
        assertEquals(UserSession.INSTANCE.getToken(), shadowOf(own.webView).getLastAdditionalHttpHeaders().get("token"));
        assertNotNull(shadowOf(own.webView).getJavascriptInterface("NativeBridge"));

        js("browse", "{\"url\":\"ftp://files.example/a.txt\"}");
        // Waits a full second, so an ftp URL is shown to start nothing rather than to start late.
        assertEquals(null, AppRunner.nextStartedActivity(1000));
        js("browse", "{\"url\":\"https://files.example/a.html\"}");
        WebViewActivity other = Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class)).setup().get();
        // The other host's URL is loaded exactly as the page sent it.
        assertEquals("https://files.example/a.html", shadowOf(other.webView).getLastLoadedUrl());
        // a page on another host is loaded without either
        assertNull(shadowOf(other.webView).getLastAdditionalHttpHeaders().get("token"));
        assertNull(shadowOf(other.webView).getJavascriptInterface("NativeBridge"));
        js("browse", "{\"url\":\"https://files.example/a.pdf\"}");
        Intent pdf = started(WebViewActivity.class);
        // A URL ending in .pdf does not load directly: it becomes the bundled viewer page, with
        // the remote file passed in its file parameter.
        assertTrue(pdf.getStringExtra("url").startsWith("file:///android_asset/pdfjs/web/viewer.html?file=https"));
        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class, pdf).setup().get();
        assertEquals(pdf.getStringExtra("url"), shadowOf(viewer.webView).getLastLoadedUrl());
        AppRunner.assertTouchable("WebViewActivity (PDF)", viewer);
        // the page is in the app's assets and loads PDF.js from them
        java.util.regex.Matcher script = java.util.regex.Pattern.compile("<script src=\"\\.\\./([^\"]+)\"")
                .matcher(asset(viewer, "pdfjs/web/viewer.html"));
        assertTrue(script.find());
        // Opening the asset fails if the file is absent, and its text must name pdfjsLib.
        assertTrue(asset(viewer, "pdfjs/" + script.group(1)).contains("pdfjsLib"));
    }

    @Test
    public void invalidTokenLogsOut() throws Exception {
        js("invalidToken", "");
        started(LoginActivity.class);
        // The session must be cleared as well as the login screen started, and the home screen
        // must finish.
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertTrue(main.isFinishing());
    }

    @Test
    public void driverReviewOpensTheFlutterPageWhoseChannelAnswers() throws Exception {
        // Set before the launcher runs; started() then expects the launcher to go on to
        // MainActivity.
        SpUtil.INSTANCE.putBoolean("privacy_protocol", true);
        Robolectric.buildActivity(LauncherActivity.class).setup(); // the app's start sets its device headers
        // main now refers to the MainActivity the launcher started, but js() still calls the
        // bridge taken in setUp.
        main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        js("driverVerifyDetail", "{\"driver_id\":\"31\"}");
        Intent flutter = started(FlutterCommonActivity.class);
        assertNotNull(flutter);
        FlutterCommonActivity page = Robolectric.buildActivity(FlutterCommonActivity.class, flutter).setup().get();
        AppRunner.assertTouchable("FlutterCommonActivity", page);

        // FlutterCommonActivity must have put its engine in the cache under this id by the time
        // setup() returns.
        FlutterEngine engine = FlutterEngineCache.getInstance().get("flutter_engine_cache_quote_approval");
        // The initial route is JSON text with path, params and host, so the Flutter page gets its
        // target and the server without other calls.
        JsonObject route = JsonParser.parseString(engine.getNavigationChannel().getInitialRoute()).getAsJsonObject();
        assertEquals("/driver-verify", route.get("path").getAsString());
        assertEquals("31", route.getAsJsonObject("params").get("driver_id").getAsString());
        assertEquals(server.baseUrl(), route.get("host").getAsString());

        // The one-slot array lets the anonymous Result store its answer: success stores the value,
        // error stores the code, and notImplemented stores a marker string, so one assertEquals
        // shows which path ran.
        Object[] answer = new Object[1];
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override public void success(Object r) { answer[0] = r; }
            @Override public void error(String code, String message, Object details) { answer[0] = code; }
            @Override public void notImplemented() { answer[0] = "notImplemented"; }
        };
        // invokeMethod on the DartExecutor delivers the call as if it came from Dart; answer[0] is
        // read right after, so the app answers these calls synchronously.
        engine.getDartExecutor().invokeMethod("admin_method_channel", new MethodCall("userPermissions", null), result);
        assertEquals(new com.google.gson.Gson().toJson(UserSession.INSTANCE.getUserInfo().getPermission()), answer[0]);
        engine.getDartExecutor().invokeMethod("admin_method_channel", new MethodCall("getHttpHeaders", null), result);
        // answer[0] still holds this map until the next call replaces it.
        Map<?, ?> headers = (Map<?, ?>) answer[0];
        assertEquals(UserSession.INSTANCE.getToken(), headers.get("token"));
        assertEquals(DeviceInfoMap.deviceInfo.get("version"), headers.get("version"));
        assertNotNull(headers.get("imei"));
        // the page awaits its toast call too: it is answered once the toast shows
        engine.getDartExecutor().invokeMethod("admin_method_channel", new MethodCall("showToast", Map.of("msg", "已保存")), result);
        assertTrue(AppRunner.waitFor(() -> "已保存".equals(AppRunner.toastText()), 2000));
        // answer[0] held the headers map, so null here proves the showToast call was answered with
        // success(null) once the toast was shown.
        assertNull(answer[0]);
        engine.getDartExecutor().invokeMethod("admin_method_channel", new MethodCall("closeActivity", null), result);
        assertEquals("SUCCESS", answer[0]);
        // the page asked to close is the Flutter page, the one in front
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
    }
}
