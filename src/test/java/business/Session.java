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
        view.performClick();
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
