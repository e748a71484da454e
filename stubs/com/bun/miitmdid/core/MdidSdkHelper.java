// Stand-in for the MSA OAID SDK (com.bun.miitmdid), the device's anonymous-id service, which
// can't be had here: the device's OAID is whatever a run or test sets with setDeviceOaid (none
// by default, reported as "not supported"); InitSdk answers the listener at once.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    /** InitSdk result: the listener has been answered. */
    public static final int INIT_INFO_RESULT_OK = 1008610;
    /** InitSdk result: this device has no OAID service; the listener is answered unsupported. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static volatile String deviceOaid;

    /** Stand-in only: the OAID this device reports; null means the device has no OAID service. */
    public static void setDeviceOaid(String oaid) {
        deviceOaid = oaid;
    }

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        final String oaid = deviceOaid;
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return oaid != null;
            }

            @Override
            public String getOAID() {
                return oaid == null ? "" : oaid;
            }
        });
        return oaid != null ? INIT_INFO_RESULT_OK : INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
