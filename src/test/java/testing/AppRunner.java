package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ReplacementServer;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.SpUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app against the replacement server: one server for the test JVM, the app pointed at it
 * through the settings DebugActivity writes, and the main looper driven while requests complete.
 */
public final class AppRunner {
    private static ReplacementServer server;

    private AppRunner() {
    }

    public static synchronized ReplacementServer server() {
        if (server == null) {
            try {
                server = ReplacementServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Points the app at the replacement server, as DebugActivity does (and the location host too). */
    public static ReplacementServer pointAppAtServer() {
        SpUtil.INSTANCE.putString("server_address", server().baseUrl());
        SpUtil.INSTANCE.putString("html_address", server().baseUrl() + "mobile/");
        SpUtil.INSTANCE.putString("location_address", server().baseUrl());
        return server();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most the given time. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStartedActivity(long millis) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, millis);
        return found[0];
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every visible text below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks the visible view showing exactly this text. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        tap(view);
    }

    /** The first visible TextView below the view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Text of the latest toast (the app's toasts carry their text in a custom view). */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return String.join("", texts(toast.getView()));
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Logs a seeded account in through the app's AccountApi/UserService, as LoginPresenter saves it. */
    public static void logIn(String mobile, String password) {
        pointAppAtServer();
        com.sytavio.admin.components.account.bean.LoginBean login = com.sytavio.admin.net.ServiceCache.INSTANCE
                .getService(app.account.api.AccountApi.class)
                .login("wlst", mobile, password, "", "").blockingFirst().getData();
        user.UserService users = new user.UserService();
        users.saveSession(login.getToken(), String.valueOf(login.getUid()));
        users.saveUserInfo(com.sytavio.admin.net.ServiceCache.INSTANCE.getService(user.api.UserApi.class)
                .getMyself().blockingFirst().getData());
    }

    /** Forgets the activities earlier tests left in ActivityTracker, as a new process starts with none. */
    public static void forgetActivities() {
        com.sytavio.admin.common.utils.ActivityTracker tracker = com.sytavio.admin.common.utils.ActivityTracker.INSTANCE;
        for (Activity a : new ArrayList<>(tracker.getActivities())) {
            tracker.onActivityDestroyed(a);
        }
    }

    /** Lets the clock move past ClickThrottle's 500 ms window before the next tap. */
    public static void pauseBeforeTap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Fails unless TouchAudit finds no fault on the laid-out activity window (faults print as AUDIT lines). */
    public static void assertTouchable(String name, Activity activity) {
        assertTouchable(name, activity.getWindow().getDecorView());
    }

    public static void assertTouchable(String name, Dialog dialog) {
        assertTouchable(name, dialog.getWindow().getDecorView());
    }

    public static void assertTouchable(String name, View root) {
        shadowOf(Looper.getMainLooper()).idle();
        int faults = TouchAudit.audit(name, root);
        if (faults != 0) {
            throw new AssertionError(name + ": TouchAudit found " + faults + " faults (see the AUDIT lines)");
        }
    }

    /** The first view of the type at or below the view, depth first, or null. */
    public static <T extends View> T firstOfType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOfType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen's filter drawer (the app opens it at END) without the slide, as a finger finds it once open. */
    public static void openEndDrawer(View root) {
        androidx.drawerlayout.widget.DrawerLayout drawer = firstOfType(root, androidx.drawerlayout.widget.DrawerLayout.class);
        if (drawer == null) {
            throw new AssertionError("no drawer");
        }
        drawer.openDrawer(androidx.core.view.GravityCompat.END, false);
        waitFor(() -> false, 200);
    }

    /** Waits until the drawer the app asked to open at the gravity is opening (Robolectric draws no frames), then opens it fully. */
    public static void settleDrawer(androidx.drawerlayout.widget.DrawerLayout drawer, int gravity) {
        if (!waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(gravity);
        }, 3000)) {
            throw new AssertionError("the drawer did not open");
        }
        drawer.openDrawer(gravity, false);
    }

    /** Taps the view as a finger does: only a shown view with a size, whose centre lies in the window or in a scrolling parent. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a finger can't tap " + describe(view) + ": shown=" + view.isShown() + " size="
                    + view.getWidth() + "x" + view.getHeight());
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.graphics.Rect window = new android.graphics.Rect();
        view.getRootView().getGlobalVisibleRect(window);
        if (!window.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2) && !inScroller(view)) {
            throw new AssertionError("a finger can't reach " + describe(view) + " at " + at[0] + "," + at[1] + " in " + window);
        }
        view.performClick();
    }

    /** Types into the field as a user does: taps it (so it must be reachable), then enters the text. */
    public static void type(TextView field, String text) {
        if (!field.onCheckIsTextEditor() || !field.isEnabled()) {
            throw new AssertionError("a user can't type into " + describe(field));
        }
        tap(field);
        field.setText(text);
    }

    /**
     * Drags the list in its window as a finger does until its row at this position stands whole inside it
     * (or fills it, when taller), then taps the row and returns it.
     */
    public static View tapRow(RecyclerView list, int position) {
        for (int stroke = 0; stroke < 50; stroke++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View row = holder == null ? null : holder.itemView;
            // out of sight: half the list a stroke toward it; else just so far that it stands inside
            int dy = (position > list.getChildAdapterPosition(list.getChildAt(0)) ? 1 : -1) * list.getHeight() / 2;
            if (row != null) {
                int top = row.getTop(), over = row.getBottom() - list.getHeight();
                dy = top < 0 ? Math.max(top, Math.min(0, over)) : Math.min(top, Math.max(0, over));
            }
            if (dy == 0) {
                tap(row);
                return row;
            }
            if (!list.canScrollVertically(dy)) {
                break;
            }
            list.scrollBy(0, dy);
        }
        throw new AssertionError("a finger can't drag row " + position + " into the list: " + texts(list));
    }

    /** Taps the list's last row after a drag: the list holds more rows than its window shows, the last one out of sight. */
    public static View tapLastRow(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        int last = list.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(last);
        if (holder != null && holder.itemView.getTop() < list.getHeight()) {
            throw new AssertionError("the list shows its last row without a drag: " + texts(list));
        }
        return tapRow(list, last);
    }

    /**
     * On a recall screen (button_list.xml): waits for its preselected rows, clears them, picks the last row
     * (dragged in by finger), confirms the recall and checks that only that row's sub-task reached the server
     * and went back to waiting. Returns the row picked.
     */
    public static View recallLastRow(Activity screen, int confirmText, String recallPath, String firstId, String lastId) {
        RecyclerView list = screen.findViewById(R.id.item_list);
        assertTrue("no recallable sub-tasks", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 15000));
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue("recall not enabled for the preselected tasks", screen.findViewById(R.id.confirm_button).isEnabled());
        assertTouchable(screen.getClass().getSimpleName(), screen);

        tap(screen.findViewById(R.id.check));
        assertFalse(screen.findViewById(R.id.confirm_button).isEnabled());
        View row = tapLastRow(list);
        pauseBeforeTap();
        tap(screen.findViewById(R.id.confirm_button));
        assertTouchable("recall confirm", latestDialog());
        clickText(latestDialog().getWindow().getDecorView(), screen.getString(confirmText));
        assertTrue(server().received().toString(), waitFor(screen::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(server().received().toString(), server().received().stream()
                .anyMatch(s -> s.startsWith("POST " + recallPath) && s.contains(lastId) && !s.contains(firstId)));
        assertEquals("10", taskStatus(lastId));
        assertEquals("20", taskStatus(firstId));
        return row;
    }

    private static String taskStatus(String id) {
        return server().table("ct_tasks").stream().filter(t -> t.get("id").getAsString().equals(id))
                .findFirst().orElseThrow().get("status").getAsString();
    }

    private static boolean inScroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof androidx.recyclerview.widget.RecyclerView || p instanceof android.widget.AdapterView) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        return "#" + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    /** Fails when a visible text or hint below the view is the name of a view id, as the generated layouts once showed. */
    public static void assertNoIdWords(View root) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (java.lang.reflect.Field f : com.sytavio.admin.R.id.class.getFields()) {
            ids.add(f.getName());
        }
        List<String> shown = new ArrayList<>(texts(root));
        collectHints(root, shown);
        for (String s : shown) {
            if (ids.contains(s)) {
                throw new AssertionError("the screen shows the id \"" + s + "\" in " + shown);
            }
        }
    }

    private static void collectHints(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.add(((TextView) view).getHint().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectHints(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
