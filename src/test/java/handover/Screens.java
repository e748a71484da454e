package handover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.common.utils.ClickThrottle;

import java.time.Duration;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

/** Opening screens from their launchers and tapping rows, for the handover-area tests. */
final class Screens {
    private Screens() {
    }

    /** Runs the launcher from a host activity and starts the screen with the Intent it built. */
    static <T extends Activity> T open(Class<T> type, Consumer<Activity> start) {
        forgetLastClick();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(host).getNextStartedActivityForResult().intent;
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The click throttle keeps the last tap time across tests, while each test's clock starts anew,
     * so a tap from an earlier test would swallow this test's first tap (a new process starts clear).
     */
    static void forgetLastClick() {
        try {
            java.lang.reflect.Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(ClickThrottle.INSTANCE, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the click throttle (500 ms) pass before the next tap. */
    static void pause() {
        forgetLastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static boolean hasRows(RecyclerView list) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // the window lays the list out again where it stands, at its size, on the next pass
        list.requestLayout();
    }

    static void clickRow(RecyclerView list, int position) {
        layOut(list);
        list.scrollToPosition(position);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
