// Stand-in for the AMap location SDK (com.amap.api.location), which is not served (the location
// service is a device here): a started client receives the fixes that a run or test feeds through
// AMapLocationClient.feed(...), on the main thread, and the last fed fix at once when it starts.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final List<AMapLocationClient> STARTED = new ArrayList<>();
    private static AMapLocation lastFed = null;
    private static boolean privacyShown = false;
    private static boolean privacyAgreed = false;

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    /** Declared to throw as the SDK's does (it refuses a client before the privacy notice was agreed). */
    public AMapLocationClient(Context context) throws Exception {
        if (context == null) throw new IllegalArgumentException("context is null");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        AMapLocation fix;
        synchronized (STARTED) {
            if (!STARTED.contains(this)) STARTED.add(this);
            fix = lastFed;
        }
        if (fix != null) post(this, fix);
    }

    public void stopLocation() {
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    public boolean isStarted() {
        synchronized (STARTED) {
            return STARTED.contains(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** For a run or test: delivers a fix to every started client. */
    public static void feed(AMapLocation location) {
        List<AMapLocationClient> clients;
        synchronized (STARTED) {
            lastFed = location;
            clients = new ArrayList<>(STARTED);
        }
        for (AMapLocationClient client : clients) post(client, location);
    }

    /** For a run or test: forgets the fed fixes and the started clients. */
    public static void reset() {
        synchronized (STARTED) {
            STARTED.clear();
            lastFed = null;
        }
    }

    private static void post(final AMapLocationClient client, final AMapLocation location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener l = client.listener;
                if (l != null && client.isStarted()) l.onLocationChanged(location);
            }
        });
    }
}
