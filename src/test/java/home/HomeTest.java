/*
 * Drives the home screen against a replacement server after logging in. startMain builds
 * MainActivity and waits for the side menu to fill. tapMenu finds a tile by its title in the
 * session's menu list, opens the drawer, scrolls to the tile, taps it, and waits for the drawer to
 * close. The tests check navigation through the menu and back, the push alias binding, the unread
 * badge against a count worked out from the server's message table, and a session that the server
 * has already ended.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.UserSession;
import com.sytavio.admin.components.account.LoginActivity;
import com.sytavio.admin.components.clue.ClueListFragment;
import com.sytavio.admin.components.common.webview.WebViewFragment;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.components.personal.bean.MenuBean;
import com.sytavio.admin.components.personal.message.BadgeImageView;

import app.ui.binding.IconNameBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.api.AccountApi;
import com.umeng.message.PushAgent;
import pushsdk.PushSdk;
import backend.ReplacementServer;
import com.sytavio.admin.net.ServiceCache;
import testing.AppRunner;

/** The home screen: its menu opens screens, the unread badge, and a session the server dropped. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Kept so that the tests can build expected URLs from its base URL and read its seeded tables.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppRunner.pointAppAtServer();
        AppRunner.logIn("13800000001", "admin123");
    }

    /**
     * tapMenu looks up positions in a list that must already hold items, so startMain does not
     * return until the menu adapter has at least one.
     */
    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.message_list);
        assertTrue("the menu stayed empty",
                AppRunner.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 15000));
        return main;
    }

    /** Taps the menu tile; returns the icon it shows. */
    private static android.graphics.drawable.Drawable tapMenu(MainActivity main, String title) {
        RecyclerView menu = main.findViewById(R.id.message_list);
        List<MenuBean.Menu> menus = UserSession.INSTANCE.getMenus();
        // The position stays -1 when no title matches. The loop does not stop at the first match,
        // so if titles repeat, the last one wins.
        int position = -1;
        for (int i = 0; i < menus.size(); i++) {
            if (title.equals(menus.get(i).getTitle())) position = i;
        }
        assertTrue("no menu " + title, position >= 0);
        openDrawer(main);
        // Scrolling and then idling the main looper makes the list bind the row at that position;
        // otherwise the lookup below can return null for a row that is off screen.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        // Confirms that the held row really shows the title, not only that the session list has it
        // at that index.
        assertTrue(AppRunner.texts(holder.itemView).contains(title));
        AppRunner.tap(holder.itemView);
        // The drawer is read as the parent of the content frame, so this depends on that layout
        // nesting.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.content_frame).getParent();
        assertTrue("the drawer stayed open", AppRunner.waitFor(() -> {
            drawer.computeScroll(); // the frames Robolectric does not draw
            return !drawer.isDrawerVisible(Gravity.START);
        }, 3000));
        // The icon is read from the tapped row after navigation, so a tile whose icon never loaded
        // returns null.
        return IconNameBinding.bind(holder.itemView).iconImage.getDrawable();
    }

    /** Opens the menu drawer, as the home page's menu button does. */
    private static void openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.content_frame).getParent()).openDrawer(Gravity.START, false);
        // The drawer is opened without animation and the looper is idled, so the drawer is visible
        // as soon as this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Reads the last URL the shadowed WebView was asked to load; the fragment must have a view
     * containing the web view.
     */
    private static String loadedUrl(Fragment fragment) {
        WebView web = fragment.getView().findViewById(R.id.web_view);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void tappingMenusOpensTheirScreensAndBackReturnsHome() {
        MainActivity main = startMain();
        // Only the prefix is compared, because the token value at the end of the URL differs from
        // session to session.
        assertTrue(loadedUrl(shown(main)), loadedUrl(shown(main)).startsWith(server.baseUrl() + "mobile/home?os=2&token="));
        AppRunner.assertTouchable("MainActivity", main);
        openDrawer(main);
        AppRunner.assertTouchable("MainActivity drawer", main);

        // The alias is bound asynchronously after login, so it is polled for up to 5000 ms.
        assertTrue("the push alias was not bound", AppRunner.waitFor(() -> "a_1".equals(PushAgent
                .getInstance(main).getAlias(PushSdk.ALIAS_TYPE)), 5000));

        assertNotNull("the tile shows no icon", tapMenu(main, "线索管理"));
        assertEquals(ClueListFragment.class, shown(main).getClass());
        AppRunner.assertTouchable("MainActivity clue list", main);

        assertNotNull("the tile shows no icon", tapMenu(main, "运营日报"));
        assertEquals(WebViewFragment.class, shown(main).getClass());
        assertEquals(server.baseUrl() + "mobile/report/daily", loadedUrl(shown(main)));
        AppRunner.assertTouchable("MainActivity daily report", main);

        // Back from a menu page returns to the fragment tagged as home without finishing the
        // activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/home", shown(main).getTag());
        assertFalse(main.isFinishing());
    }

    @Test
    public void badgeShowsTheServersUnreadCount() {
        String me = UserSession.INSTANCE.getUid();
        // Counts unread messages the way the badge should: a message with no user_id goes to
        // everyone, and any other counts only if its user_id is this user's; then only rows with
        // is_read equal to 0 remain. For example, one unread broadcast plus one unread message to
        // another user gives a count of 1.
        long unread = server.table("messages").stream()
                .filter(m -> !m.has("user_id") || me.equals(m.get("user_id").getAsString()))
                .filter(m -> m.get("is_read").getAsInt() == 0).count();
        // The seed data must hold unread messages; with none, the badge would trivially match 0.
        assertTrue(unread > 0);
        MainActivity main = startMain();
        BadgeImageView badge = main.findViewById(R.id.badge_view);
        assertTrue(AppRunner.waitFor(() -> badge.getBadgeCount() == unread, 15000));
        // The badge shows the count as plain decimal text, for example 3 shows as "3".
        assertEquals(String.valueOf(unread), badge.badgeText());
        openDrawer(main);
        AppRunner.assertTouchable("MainActivity drawer", main);
    }

    @Test
    public void sessionTheServerDroppedLogsOutToLogin() {
        // Logs out on the server alone, so the app still holds its token when MainActivity starts
        // and must find out from the server that the session is gone.
        ServiceCache.INSTANCE.getService(AccountApi.class).logout().blockingFirst();
        Robolectric.buildActivity(MainActivity.class).setup();

        // The app must open the login screen, empty the stored token and report itself logged out.
        Intent next = AppRunner.nextStartedActivity(15000);
        assertNotNull("no screen opened", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserSession.INSTANCE.getToken());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }
}
