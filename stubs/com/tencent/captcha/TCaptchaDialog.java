// Stand-in for the Tencent captcha SDK (com.tencent.captcha), which is not served (a web captcha
// service): show() passes the check at once and reports a fresh ticket and random string to the
// listener on the main thread; a run or test can make the next one be closed by the user instead.
package com.tencent.captcha;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog extends Dialog {

    private static boolean closeNext = false;

    private final String appId;
    private final TCaptchaVerifyListener listener;

    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String jsonParams) {
        super(context);
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public void show() {
        final boolean closed;
        synchronized (TCaptchaDialog.class) {
            closed = closeNext;
            closeNext = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject result = new JSONObject();
            try {
                result.put("appid", appId);
                if (closed) {
                    result.put("ret", 2);
                } else {
                    result.put("ret", 0);
                    result.put("ticket", "t03" + UUID.randomUUID().toString().replace("-", ""));
                    result.put("randstr", "@" + UUID.randomUUID().toString().substring(0, 8));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (listener != null) listener.onVerifyCallback(result);
        });
    }

    /** For a run or test: the next captcha is closed by the user (ret 2) instead of passed. */
    public static synchronized void closeNextByUser() {
        closeNext = true;
    }
}
