// Stand-in for the AMap navigation SDK (com.amap.api.navi), which is not served: only its privacy
// switches are called.
package com.amap.api.navi;

import android.content.Context;

public final class NaviSetting {
    private static boolean privacyShown = false;
    private static boolean privacyAgreed = false;

    private NaviSetting() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
