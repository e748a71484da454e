/*
 * Defines a plugin lifecycle with attach and detach events, each handed a PluginBinding. The
 * binding is an immutable holder, built once through its constructor with the context, engine,
 * messenger, texture and platform view registries, an optional PlatformCallback and an optional
 * engine group. Of these, only the context and the binary messenger have getters.
 */
package app.flutter2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;

public interface EnginePlugin {
    /**
     * Event indicating that this {@code EnginePlugin} has been attached.
     */
    void onAttached(@NonNull PluginBinding binding);

    /**
     * Event indicating that this {@code EnginePlugin} has been detached.
     */
    void onDetached(@NonNull PluginBinding binding);

    /**
     * A binding handed to an {@link EnginePlugin}, which gives access to the {@link Context}
     * and the messenger.
     */
    class PluginBinding {
        private final @NonNull Context context;
        private final @NonNull FlutterEngine flutterEngine;
        private final @NonNull BinaryMessenger messenger;
        private final @Nullable TextureRegistry textures;
        private final @NonNull PlatformViewRegistry platformViews;
        private final @Nullable PlatformCallback callback;
        private final @Nullable FlutterEngineGroup engineState;

        public PluginBinding(
            @NonNull Context context,
            @NonNull FlutterEngine flutterEngine,
            @NonNull BinaryMessenger messenger,
            @Nullable TextureRegistry textures,
            @NonNull PlatformViewRegistry platformViews,
            @Nullable PlatformCallback callback,
            @Nullable FlutterEngineGroup engineState
        ) {
            this.context = context;
            this.flutterEngine = flutterEngine;
            this.messenger = messenger;
            this.textures = textures;
            this.platformViews = platformViews;
            this.callback = callback;
            this.engineState = engineState;
        }

        @NonNull
        public Context getContext() {
            return context;
        }

        @NonNull
        public BinaryMessenger getBinaryMessenger() {
            return messenger;
        }
    }

    /**
     * Declares no methods; it serves only as the type of the binding's optional callback.
     */
    public interface PlatformCallback {}
}
