package app.callback;

public final class Logger2 {

    private static boolean enabled;

    // Only converts the message to a string; nothing is written out.
    public static void log(Object message) {
        // When disabled, this returns before the message's toString is called.
        if (!enabled) return;
        String msg = message == null ? "<null>" : message.toString();
    }
}
