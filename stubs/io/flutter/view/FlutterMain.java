// Stand-in for the Flutter engine (io.flutter:flutter_embedding), which can't be had here: no Dart
// code runs and nothing is rendered. Engines are cached and their method/event channels keep the
// handlers the app registers, so a run or test can call them as the Dart side would.
package io.flutter.view;

import android.content.Context;

/** Loads the engine's native code; the stand-in only records that it was asked to. */
public final class FlutterMain {

    private static boolean initialized;

    private FlutterMain() {
    }

    public static void startInitialization(Context applicationContext) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
