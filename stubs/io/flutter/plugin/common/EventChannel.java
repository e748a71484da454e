// Stand-in for the Flutter engine (io.flutter:flutter_embedding), which can't be had here: no Dart
// code runs and nothing is rendered. Engines are cached and their method/event channels keep the
// handlers the app registers, so a run or test can call them as the Dart side would.
package io.flutter.plugin.common;

/** A named channel of events from the app to Dart, sent while Dart listens. */
public final class EventChannel {

    private final BinaryMessenger messenger;

    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Where the app sends events; Dart receives them while it listens. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
