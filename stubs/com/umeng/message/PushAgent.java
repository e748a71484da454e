// Stand-in for the Umeng push SDK (com.umeng.message), which is not served (a push service): registering gives a device token, aliases are kept per type, and a run or
// test delivers a message with deliver(...) (to the message handler) or click(...) (to the
// notification-click handler), on the main thread, as the push service would.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> aliases = new HashMap<>();
    private String registrationId;
    private boolean appStarted;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /** Counts the app start (the SDK's daily-active statistics). */
    public void onAppStart() {
        appStarted = true;
    }

    public void register(final UPushRegisterCallback callback) {
        synchronized (this) {
            if (registrationId == null) registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        final String token = registrationId;
        if (callback != null) main.post(() -> callback.onSuccess(token));
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /** Sets the alias of this type, replacing any other alias of the type. */
    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        addAlias(alias, type, callback);
    }

    public void addAlias(final String alias, final String type, final UPushAliasCallback callback) {
        boolean ok;
        synchronized (this) {
            ok = registrationId != null && alias != null && type != null;
            if (ok) aliases.put(type, alias);
        }
        answer(callback, ok, ok ? "alias set" : "not registered or empty alias");
    }

    public void deleteAlias(final String alias, final String type, final UPushAliasCallback callback) {
        boolean ok;
        synchronized (this) {
            ok = alias != null && alias.equals(aliases.get(type));
            if (ok) aliases.remove(type);
        }
        answer(callback, ok, ok ? "alias deleted" : "no such alias");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    // For a run or test: the push service's side.

    /** The alias of this type, or null. */
    public synchronized String getAlias(String type) {
        return aliases.get(type);
    }

    public boolean isAppStarted() {
        return appStarted;
    }

    /** Delivers an arrived message to the message handler. */
    public void deliver(final UMessage message) {
        main.post(() -> {
            UmengMessageHandler h = messageHandler;
            if (h != null) h.handleMessage(context, message);
        });
    }

    /** Delivers a tap on the message's notification to the click handler. */
    public void click(final UMessage message) {
        main.post(() -> {
            UmengNotificationClickHandler h = clickHandler;
            if (h != null) h.handleMessage(context, message);
        });
    }

    private void answer(final UPushAliasCallback callback, final boolean ok, final String message) {
        if (callback != null) main.post(() -> callback.onMessage(ok, message));
    }
}
