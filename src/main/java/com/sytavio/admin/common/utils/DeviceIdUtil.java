/*
 * Creates, stores and reads the device id kept in preferences under device_imei. A new id is a
 * random UUID with its dashes removed, which leaves 32 hex characters. generateDeviceId also saves
 * the new id, while createDeviceId only returns it.
 */
package com.sytavio.admin.common.utils;

import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    public static String generateDeviceId() {
        String deviceId = UUID.randomUUID().toString().replace("-", "");

        LogUtils.INSTANCE.logVerbose("create device id is " + deviceId);

        // A UUID string is never empty, so this check always passes and every generated id is
        // saved.
        if (!TextUtils.isEmpty(deviceId)) {
            //保存
            DeviceIdUtil.saveDeviceId(deviceId);
        }

        return deviceId;
    }

    /**
     * A new random id like generateDeviceId, but not saved.
     */
    public static String createDeviceId() {
        String deviceId = UUID.randomUUID().toString().replace("-", "");
        LogUtils.INSTANCE.logVerbose("create device id is " + deviceId);
        return deviceId;
    }

    public static String readDeviceIdFromSp() {
        return getSavedDeviceId();
    }

    public static String getSavedDeviceId() {
        // An empty string means no id has been saved, and callers test for this with
        // TextUtils.isEmpty.
        final String savedDeviceId = SpUtil.INSTANCE.getString2("device_imei", "");
        LogUtils.INSTANCE.logVerbose("Get SP device id is " + savedDeviceId);
        return savedDeviceId;
    }

    public static void saveDeviceId(String deviceId) {
        LogUtils.INSTANCE.logVerbose("save SP device id is " + deviceId);
        SpUtil.INSTANCE.putString("device_imei", deviceId);
    }
}
