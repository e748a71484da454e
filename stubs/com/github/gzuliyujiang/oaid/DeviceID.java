// Stand-in for the Android_CN_OAID library (com.github.gzu-liyujiang:Android_CN_OAID): the device's
// OAID service is a device feature that can't be had here. It answers at once, on the calling
// thread: with the OAID a run or test set through setOaid, else with an error, as a device
// without an OAID service does.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private static volatile String oaid;

    private DeviceID() {
    }

    /** The OAID this device reports; null = the device has no OAID service. */
    public static void setOaid(String value) {
        oaid = value;
    }

    public static void getOAID(Context context, IGetter getter) {
        String value = oaid;
        if (value == null) {
            getter.onOAIDGetError(new IllegalStateException("OAID service unsupported on this device"));
        } else {
            getter.onOAIDGetComplete(value);
        }
    }
}
