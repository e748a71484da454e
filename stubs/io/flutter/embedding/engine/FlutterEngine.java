// Stand-in for the Flutter engine (io.flutter:flutter_embedding), which can't be had here: no Dart
// code runs and nothing is rendered. Engines are cached and their method/event channels keep the
// handlers the app registers, so a run or test can call them as the Dart side would.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

/** One engine: its Dart executor (with the channels) and its system channels. */
public class FlutterEngine {

    private final Context context;

    private final DartExecutor dartExecutor = new DartExecutor();

    private final NavigationChannel navigationChannel = new NavigationChannel();

    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();

    private boolean destroyed;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
