// Stand-in for the Flutter engine (io.flutter:flutter_embedding), which can't be had here: no Dart
// code runs and nothing is rendered. Engines are cached and their method/event channels keep the
// handlers the app registers, so a run or test can call them as the Dart side would.
package io.flutter.plugin.common;

/**
 * The engine's channel transport. The stand-in passes calls as objects, not encoded messages:
 * channels register their handlers here, and invokeMethod/listen deliver what the Dart side
 * would send.
 */
public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /** Calls the handler of the channel as Dart code would; no handler answers notImplemented. */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result result);

    /** Starts listening to an event channel as Dart code would; returns false when none is set. */
    boolean listen(String channel, Object arguments, EventChannel.EventSink events);

    /** Stops listening to an event channel. */
    void cancel(String channel, Object arguments);
}
