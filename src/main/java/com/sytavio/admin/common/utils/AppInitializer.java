/*
 * Runs app start-up setup. First, in the main process only, it resolves a device id, sets it as
 * the imei common network header, and then starts analytics. In every process it then records
 * privacy consent for the AMap location, map and navigation SDKs and starts Bugly crash reporting.
 * When no id is saved, the device-id path finishes later in the OAID callback, so the headers and
 * analytics may be set after init returns.
 */
package com.sytavio.admin.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.tencent.bugly.crashreport.CrashReport;

import app.analytics.AnalyticsTracker;
import app.callback.ConnectivityRegistrar;
import app.callback.StateListener;
import com.sytavio.admin.net.RetrofitManager;
import signing.DeviceParams;

public class AppInitializer {

    public static void init(Context context) {
        // 在主进程中初始化DeviceId
        if (AppUtil.INSTANCE.isMainProcess()) {
            // Only the main process resolves the device id here, so other processes do not set the
            // common headers or start analytics from this method.
            initDeviceId(context);
        }

        initPrivacy(context);
        initCrashReport(context);
    }

    private static void initPrivacy(Context context) {
        final Context appContext = context.getApplicationContext();
        // 高德定位
        AMapLocationClient.updatePrivacyShow(appContext, true, true);
        AMapLocationClient.updatePrivacyAgree(appContext, true);

        // 高德地图
        MapsInitializer.updatePrivacyShow(appContext, true, true);
        MapsInitializer.updatePrivacyAgree(appContext, true);

        // The navigation SDK gets the same show-and-agree pair as the location and map SDKs.
        NaviSetting.updatePrivacyShow(appContext, true, true);
        NaviSetting.updatePrivacyAgree(appContext, true);
    }

    private static void initCrashReport(Context context) {
        final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        strategy.setAppChannel(AppUtil.INSTANCE.getMarketChannel());
        // The crash reporter's device id is the session uid, not the imei header value chosen in
        // initDeviceId.
        strategy.setDeviceID(UserSession.instance.getUid());
        // 上报调试开关
        CrashReport.initCrashReport(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private static void initDeviceId(Context context) {
        final Context appContext = context.getApplicationContext();
        // 设置 header 并启动统计
        final DeviceParams deviceParams = new DeviceParams();
        deviceParams.addHeaders(DeviceInfoMap.INSTANCE.getDeviceInfo());
        // A saved id wins and goes straight into the headers. Only an empty saved id starts the
        // asynchronous OAID lookup.
        String deviceId = DeviceIdUtil.getSavedDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            // 读取oaid
            ConnectivityRegistrar.getOaid(appContext, new StateListener() {
                @Override
                public void onSuccess(String oaid) {
                    // Checked again inside the callback, so that an id saved while the lookup ran
                    // is not overwritten and the headers are not set twice.
                    if (!TextUtils.isEmpty(DeviceIdUtil.getSavedDeviceId())) {
                        return;
                    }
                    // An empty, blank, "0" or zero-pattern OAID counts as unusable. A random id is
                    // used instead, and generateDeviceId also saves it, so later launches take the
                    // saved-id branch.
                    if (TextUtils.isEmpty(oaid) || oaid.equals(" ") || oaid.equals("0") || oaid.contains("00000000-0000-0000-0000-000000000000") || oaid.contains("00000000000")) {
                        oaid = DeviceIdUtil.generateDeviceId();
                        deviceParams.addHeader("imei", oaid);
                        RetrofitManager.instance.setCommonHeaders(deviceParams.getHeaders());
                        AnalyticsTracker.instance.initAnalytics(appContext);
                        return;
                    }
                    // A usable OAID is hashed first. The 32-digit hex MD5 digest, not the raw
                    // OAID, becomes both the header value and the saved id.
                    oaid = Md5Util.md5(oaid);
                    LogUtils.INSTANCE.logInfo("OAID getOAID 异步 = " + oaid);
                    deviceParams.addHeader("imei", oaid);
                    DeviceIdUtil.saveDeviceId(oaid);
                    RetrofitManager.instance.setCommonHeaders(deviceParams.getHeaders());
                    AnalyticsTracker.instance.initAnalytics(appContext);
                }

                @Override
                public void onError(Exception e) {
                    LogUtils.INSTANCE.logError(e);
                    if (!TextUtils.isEmpty(DeviceIdUtil.getSavedDeviceId())) {
                        return;
                    }
                    // If the lookup fails, a fresh random id is generated and saved. This is the
                    // same fallback used for an unusable OAID.
                    String oaidStr = DeviceIdUtil.generateDeviceId();
                    deviceParams.addHeader("imei", oaidStr);
                    RetrofitManager.instance.setCommonHeaders(deviceParams.getHeaders());
                    AnalyticsTracker.instance.initAnalytics(appContext);
                }
            });
        } else {
            LogUtils.INSTANCE.logInfo("OAID deviceId = " + deviceId);
            deviceParams.addHeader("imei", deviceId);
            RetrofitManager.instance.setCommonHeaders(deviceParams.getHeaders());
            AnalyticsTracker.instance.initAnalytics(appContext);
        }
    }
}
