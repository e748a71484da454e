/*
 * Runs as a sticky started service that keeps a location client requesting fixes every 30 seconds.
 * Each successful fix is stored in a static field that callers read through getLastLocation. start
 * uses startForegroundService on Android O and newer, and onCreate then puts the service in the
 * foreground with a notification on a channel named after the package. The client is created in
 * onCreate and stopped and released in onDestroy. A failed or null update leaves the previous fix
 * in place.
 */
package com.sytavio.admin.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.LogUtils;

public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns an empty binder that offers clients no methods; the service is used through
        // start and the static getter.
        return this.binder;
    }

    public class LocalBinder extends Binder {

    }

    private final IBinder binder = new LocalBinder();

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Static, so callers can read it without binding. It outlives a service restart within the
     * same process and stays null until the first successful fix.
     */
    private static AMapLocation lastLocation = null; // 本次记录的坐标

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created at most once per service instance. Its id and name both equal
            // the package name, and the builder below uses the same id.
            if (!this.channelCreated) {
                String channelId = getPackageName();
                String channelName = getPackageName();
                createNotificationChannel2(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                this.channelCreated = true;
            }
        }
        Intent nfIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        nfIntent.setPackage(null);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification builder = new NotificationCompat.Builder(this, getPackageName())
                .setSmallIcon(2131623936)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(2131690157)) // 传递内容
                .setContentIntent(pendingIntent)
                .build();
        return builder;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel2(String channelId, String channelName, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                importance);
        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private void initLocationOption() {

        // 初始化Option参数
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 设置定位模式为高精度
        // 1000 * 30 gives 30000 ms between fixes.
        locationOption.setInterval(1000 * 30); // 单位是毫秒
        locationOption.setNeedAddress(true); // 设置是否返回逆地理地址信息
        locationOption.setMockEnable(false); // 不允许模拟位置
        // 1000 * 20 gives a network timeout of 20000 ms.
        locationOption.setHttpTimeOut(1000 * 20);
        // 禁止启用缓存定位
        locationOption.setLocationCacheEnable(false);
    }

    /**
     * The options are built and set before startLocation so the first request already uses them.
     * Any exception is passed up to onCreate.
     */
    private void startLocation() throws Exception {

        initLocationOption(); // 初始化Option参数

        this.locationClient = new AMapLocationClient(getApplicationContext());

        this.locationClient.setLocationListener(locationListener);

        this.locationClient.setLocationOption(locationOption);

        this.locationClient.startLocation();
    }

    /**
     * A static method reference, so every update writes the shared static field.
     */
    private final AMapLocationListener locationListener = LocationService::onLocationUpdate;

    private static void onLocationUpdate(AMapLocation location) {
        if (null == location) {
            return;
        }
        // Error code 0 means success, and only then is lastLocation replaced.
        if (location.getErrorCode() == 0) {
            LogUtils.INSTANCE.logInfo("onLocationChanged -- " + location.getLongitude() + ":" + location.getLatitude());
            lastLocation = location;
        } else {
            LogUtils.INSTANCE.logWarn("location failed!");
        }
    }

    public static AMapLocation getLastLocation() {

        return lastLocation;
    }

    public static void start(Context context) {

        // A null context is ignored without starting anything.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, LocationService.class));
        } else {
            Intent intent = new Intent(context, LocationService.class);
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed. The
        // incoming intent is not used.
        return START_STICKY;
    }

    @Override
    public void onCreate() {

        try {
            startLocation();
        } catch (Exception e) {
            LogUtils.INSTANCE.logError(e);
            // If the client cannot start, the service still enters the foreground on O and newer,
            // as startForegroundService requires, then stops itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(Integer.MIN_VALUE, buildNotification());
            }
            stopSelf();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Entering the foreground once the client has started meets the startForegroundService
            // requirement on O and newer. Integer.MIN_VALUE is a non-zero notification id, which
            // startForeground requires.
            startForeground(Integer.MIN_VALUE, buildNotification());
        }
    }

    private boolean channelCreated = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate failed before the client was assigned, and
        // also a repeated onDestroy.
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
    }
}
