package app.flutter2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.a_2;
import io.flutter.embedding.engine.d_2;
import io.flutter.plugin.common.c_2;
import io.flutter.plugin.platform.k_2;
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
        /**
         * Textures, callback and engineState may be null; the other references are marked as
         * required.
         */
        private final @NonNull Context context;
        private final @NonNull a_2 flutterEngine;
        private final @NonNull c_2 messenger;
        private final @Nullable TextureRegistry textures;
        private final @NonNull k_2 platformViews;
        private final @Nullable PlatformCallback callback;
        private final @Nullable d_2 engineState;

        /**
         * Stores every reference as given with no null checks, so the NonNull arguments are the
         * caller's duty.
         */
        public PluginBinding(
            @NonNull Context context,
            @NonNull a_2 flutterEngine,
            @NonNull c_2 messenger,
            @Nullable TextureRegistry textures,
            @NonNull k_2 platformViews,
            @Nullable PlatformCallback callback,
            @Nullable d_2 engineState
        ) {
            this.context = context;
            this.flutterEngine = flutterEngine;
            this.messenger = messenger;
            this.textures = textures;
            this.platformViews = platformViews;
            this.callback = callback;
            this.engineState = engineState;
        }

        /**
         * Only the context and the messenger have getters on this binding.
         */
        @NonNull
        public Context getContext() {
            return context;
        }

        @NonNull
        public c_2 getBinaryMessenger() {
            return messenger;
        }
    }

    /**
     * An empty type with no methods.
     */
    public interface PlatformCallback {}
}
