package tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import testing.AppRunner;

/** Small screen helpers shared by this area's tests. */
final class Screens {
    private Screens() {
    }

    /** A plain activity that hosts the web page's NativeBridge. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The next screen the app started, built and shown as Android would. */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = AppRunner.nextStartedActivity(5000);
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but the app started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View root(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static boolean shows(View root, String text) {
        return AppRunner.texts(root).contains(text);
    }

    static boolean showsPart(View root, String part) {
        return AppRunner.texts(root).stream().anyMatch(t -> t.contains(part));
    }

    /** Scrolls a list, laid out on a tall screen, to the row showing this text; false when no row shows it. */
    static boolean scrollTo(RecyclerView list, String text) {
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            if (showsPart(list, text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the latest dialog to list an item whose text holds this text, then taps that item. */
    static void pick(String text) {
        View[] found = new View[1];
        AppRunner.waitFor(() -> {
            Dialog d = AppRunner.latestDialog();
            return d != null && d.isShowing() && (found[0] = item(d.getWindow().getDecorView(), text)) != null;
        }, 10000);
        if (found[0] == null) {
            Dialog d = AppRunner.latestDialog();
            java.util.List<String> got = AppRunner.server().received();
            throw new AssertionError("no item \"" + text + "\" in " + (d == null ? "no dialog" : AppRunner.texts(d.getWindow().getDecorView()))
                    + "; last request: " + (got.isEmpty() ? "none" : got.get(got.size() - 1)));
        }
        tapRow(found[0]);
        AppRunner.pauseBeforeTap();
    }

    /** Taps the list row (ListView or RecyclerView item) below root that shows this text. */
    static void tapRow(View root, String text) {
        View view = item(root, text);
        if (view == null) {
            throw new AssertionError("no row \"" + text + "\" in " + AppRunner.texts(root));
        }
        tapRow(view);
    }

    private static void tapRow(View view) {
        View row = view;
        ViewGroup parent = (ViewGroup) row.getParent();
        while (!(parent instanceof ListView) && !(parent instanceof RecyclerView)) {
            row = parent;
            parent = (ViewGroup) parent.getParent();
        }
        if (parent instanceof ListView) {
            ListView list = (ListView) parent;
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            View target = view;
            while (target != row && !target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            target.performClick();
        }
    }

    private static View item(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
                && inList(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = item(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static boolean inList(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ListView || p instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** Types into the latest dialog's search field. */
    static void search(String keyword) {
        Dialog d = AppRunner.latestDialog();
        ((TextView) d.findViewById(com.sytavio.admin.R.id.search_view)).setText(keyword);
    }

    /** Taps the latest dialog's button showing this text. */
    static void confirm(String text) {
        AppRunner.waitFor(() -> AppRunner.latestDialog() != null && AppRunner.latestDialog().isShowing(), 5000);
        AppRunner.clickText(AppRunner.latestDialog().getWindow().getDecorView(), text);
        AppRunner.pauseBeforeTap();
    }

    /** The last request the server received whose line starts with this prefix, or null. */
    static String lastReceived(String prefix) {
        String out = null;
        for (String line : AppRunner.server().received()) {
            if (line.startsWith(prefix)) {
                out = line;
            }
        }
        return out;
    }
}
