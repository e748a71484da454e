/*
 * Hosts a Flutter screen for a given route through the cached-engine intent builder, registers
 * plugins on its engine, and opens an event channel named admin_event_channel for pushing native
 * events to Dart. A paused flag, set in onPause and cleared in onResume, drives a task posted 50
 * ms after onStart. If the activity has still not resumed by then, the engine is told it is
 * inactive and then resumed. onStop removes that task, so it cannot run after the activity stops.
 */
package com.sytavio.admin.components.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import app.flutter.EventStreamHandler;

public class FlutterCommonActivity extends FlutterActivity {
    private EventStreamHandler channelHandler;

    // 是否处于暂停状态（onResume 时清除）
    private boolean paused = true;

    // onStart 后延迟执行，若此时仍未 onResume 则刷新引擎生命周期状态
    private final Runnable deferredTask = this::refreshEngine;

    /**
     * Sending inactive followed by resumed puts the Dart side back in the resumed state even
     * though onResume has not arrived; with no engine, nothing is sent.
     */
    private void refreshEngine() {
        if (paused) {
            FlutterEngine engine = getFlutterEngine();
            if (engine != null) {
                engine.getLifecycleChannel().appIsInactive();
                engine.getLifecycleChannel().appIsResumed();
            }
        }
    }

    public static void start(Activity activity, String route) {
        Intent intent = FlutterCommonActivity.newBuilder(route).build(activity);
        activity.startActivity(intent);
    }

    public static class IntentBuilder extends FlutterActivity.CachedEngineIntentBuilder {
        protected IntentBuilder(Class<? extends FlutterActivity> activityClass, String initialRoute) {
            super(activityClass, initialRoute);
        }
    }

    public static IntentBuilder newBuilder(String route) {
        return new IntentBuilder(FlutterCommonActivity.class, route);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is forwarded. The returned string goes to Dart as one
        // event prefixed with PICK_PHOTO and no separator; e.g. data "a.jpg" becomes
        // "PICK_PHOTOa.jpg".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String p = data.getStringExtra("data");
            channelHandler.sendEvent("PICK_PHOTO" + p);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // The handler is created in onCreate, before any activity result can arrive, because
        // onActivityResult sends through it.
        channelHandler = new EventStreamHandler();
        new EventChannel(getFlutterEngine().getDartExecutor().getBinaryMessenger(), "admin_event_channel")
                .setStreamHandler(channelHandler);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().getDecorView().postDelayed(deferredTask, 50);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().getDecorView().removeCallbacks(deferredTask);
    }

}
