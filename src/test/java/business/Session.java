package business;

import testing.AppRunner;

/** Small steps the business tests share: a logged-in session, a screen's start intent, a throttled tap, the last toast. */
final class Session {
    private Session() {
    }

    /** The intent a screen's own start() builds when called from an activity, as the app calls it. */
    static android.content.Intent launch(java.util.function.Consumer<android.app.Activity> start) {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        start.accept(host);
        return org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
    }

    /** A user's tap: after the app's 500 ms rapid-click window (ClickThrottle) has passed. */
    static void tap(android.view.View view) {
        AppRunner.waitFor(() -> false, 600);
        AppRunner.tap(view);
    }

    /** A finger's tap at the middle of the view, through its window's touch dispatch, so the view must have a size and sit where it shows. */
    static void touch(android.view.View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("no size to tap: " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.waitFor(() -> false, 300);
    }

    /** A finger's pull down the window from the middle of the view, through its window's touch dispatch. */
    static void pullDown(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, action, x, y + 30 * i, 0));
        }
        AppRunner.waitFor(() -> false, 300);
    }

    /** The text of the toast shown last (the app's ToastUtils shows it 100 ms later, in its own view). */
    static String lastToast() {
        AppRunner.waitFor(() -> false, 200);
        return AppRunner.toastText();
    }

    static void loginAdmin() {
        AppRunner.logIn("13800000001", "admin123");
    }
}
