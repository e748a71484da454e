/*
 * Checks the message list and detail screens against the replacement server. The helper row waits
 * for an exact message count, lays the list out on a fixed tall area so every row gets a view
 * holder, and returns the row at a position. The first test opens the list from the home badge,
 * taps the newest unread message, confirms the read request and the server's reader record, checks
 * the detail, then logs in as the dispatcher to show the broadcast message is still unread for
 * him. The second test follows an exception message's action button to the exception's screen with
 * its id.
 */
package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.components.abnormal.AbnormalDetailActivity;
import com.sytavio.admin.components.main.MainActivity;
import com.sytavio.admin.components.personal.message.BadgeImageView;
import com.sytavio.admin.components.personal.message.MessageDetailActivity;
import com.sytavio.admin.components.personal.message.MessageListActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ReplacementServer;
import testing.AppRunner;

/** "My messages": opened from the home badge, newest first; opening an unread one marks it read and shows it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** The row at this position once the list, laid out on a tall screen, holds this many messages. */
    private static View row(RecyclerView list, int count, int position) {
        // The count is matched exactly before layout, so rows from a stale or partial load are
        // never returned.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getItemCount() == count, 15000));
        AppRunner.assertTouchable("MessageListActivity1", list.getRootView());
        // Measuring and then laying out with explicit bounds 1080 wide and 4000 tall gives room
        // for all rows, so the holder lookup below does not return null for a row that would be
        // off screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Idling the main looper runs binding work that the layout posted.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void badgeOpensTheListAndAnUnreadMessageIsMarkedReadAndShown() {
        ReplacementServer server = AppRunner.pointAppAtServer();
        AppRunner.logIn("13800000001", "admin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the badge is in the menu drawer
        ((DrawerLayout) main.findViewById(R.id.content_frame).getParent()).openDrawer(Gravity.START, false);
        // Tapping the badge can start other screens first, so the loop below skips started intents
        // until it reaches the message list or finds none within 1000 ms.
        AppRunner.tap(main.findViewById(R.id.badge_view));
        Intent toList = AppRunner.nextStartedActivity(5000);
        while (toList != null && !MessageListActivity1.class.getName().equals(toList.getComponent().getClassName())) {
            toList = AppRunner.nextStartedActivity(1000);
        }
        assertNotNull("the badge opened no message list", toList);

        Activity list = Robolectric.buildActivity(MessageListActivity1.class, toList).setup().get();
        // newest first: 系统升级通知 (06-03, to everyone), 任务待指派, 运营日报, 账号安全提醒
        View first = row(list.findViewById(R.id.message_recycler), 4, 0);
        assertEquals("系统升级通知", ((TextView) first.findViewById(R.id.message_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.message_unread_dot).getVisibility());

        // Cleared so the read check below only sees requests caused by tapping the row.
        server.clearReceived();
        AppRunner.tap(first);
        assertTrue(server.received().toString(), AppRunner.waitFor(() -> server.received().stream()
                .anyMatch(r -> r.startsWith("POST /v1/message/read {id=[4]}")), 15000));
        // The server stores readers per message in _read_by; a single entry shows the broadcast
        // was marked read for this user only, not for everyone.
        assertEquals("[1]", server.table("messages").stream().filter(m -> m.get("id").getAsInt() == 4)
                .findFirst().get().get("_read_by").toString());

        Intent toDetail = AppRunner.nextStartedActivity(5000);
        assertEquals(MessageDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, toDetail).setup().get();
        TextView content = detail.findViewById(R.id.detail_content);
        // The detail text arrives after the screen opens, so it is polled rather than read at
        // once.
        assertTrue(AppRunner.waitFor(() -> "系统将于本周六升级。".contentEquals(content.getText()), 15000));
        assertEquals("系统升级通知", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        AppRunner.assertTouchable("MessageDetailActivity", detail);

        // the message to everyone stays unread for the dispatcher: his badge counts it and its row keeps the dot
        AppRunner.logIn("13800000002", "dispatch123");
        MainActivity his = Robolectric.buildActivity(MainActivity.class).setup().get();
        BadgeImageView badge = his.findViewById(R.id.badge_view);
        // The dispatcher's count of 4 includes the broadcast message that the first user just
        // read.
        assertTrue("badge " + badge.getBadgeCount(), AppRunner.waitFor(() -> badge.getBadgeCount() == 4, 15000));
        // In the dispatcher's list, the same message is the last of his four rows.
        View row = row(Robolectric.buildActivity(MessageListActivity1.class).setup().get().findViewById(R.id.message_recycler), 4, 3);
        assertEquals("系统升级通知", ((TextView) row.findViewById(R.id.message_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_unread_dot).getVisibility());
    }

    @Test
    public void anExceptionMessagesActionOpensThatException() {
        AppRunner.pointAppAtServer();
        AppRunner.logIn("13800000002", "dispatch123");
        Activity list = Robolectric.buildActivity(MessageListActivity1.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.message_recycler);
        // Any non-empty list is enough here, because the exception message is found by its title
        // rather than by position.
        assertTrue(AppRunner.waitFor(() -> recycler.getAdapter().getItemCount() > 0, 15000));
        AppRunner.assertTouchable("MessageListActivity1", list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        // Scans every row; if the title appears twice the last row wins, and row stays null if it
        // never appears.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View v = recycler.findViewHolderForAdapterPosition(i).itemView;
            if ("异常待处理".contentEquals(((TextView) v.findViewById(R.id.message_title)).getText())) {
                row = v;
            }
        }
        assertNotNull("no exception message", row);
        AppRunner.tap(row);
        Intent toDetail = AppRunner.nextStartedActivity(5000);
        // Skips other started intents until the message detail; if none comes, toDetail ends as
        // null.
        while (toDetail != null && !MessageDetailActivity.class.getName().equals(toDetail.getComponent().getClassName())) {
            toDetail = AppRunner.nextStartedActivity(1000);
        }
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, toDetail).setup().get();
        TextView action = detail.findViewById(R.id.detail_action);
        // The action button becomes visible only once the detail has loaded, so its visibility is
        // polled.
        assertTrue(AppRunner.waitFor(() -> action.getVisibility() == View.VISIBLE, 15000));
        AppRunner.assertTouchable("MessageDetailActivity", detail);
        AppRunner.tap(action);
        Intent toException = AppRunner.nextStartedActivity(3000);
        assertEquals(AbnormalDetailActivity.class.getName(), toException.getComponent().getClassName());
        // The exception id travels as the string extra ext_id.
        assertEquals("9602", toException.getStringExtra("ext_id"));
        Activity exception = Robolectric.buildActivity(AbnormalDetailActivity.class, toException).setup().get();
        // A condition that never holds makes this a fixed 2000 ms pause, so the exception screen's
        // loading settles before the touch check.
        AppRunner.waitFor(() -> false, 2000);
        AppRunner.assertTouchable("AbnormalDetailActivity", exception);
    }
}
