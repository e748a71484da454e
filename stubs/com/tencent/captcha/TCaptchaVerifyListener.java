// Stand-in for the Tencent captcha SDK (com.tencent.captcha), which is not served (a web captcha
// service): receives the verification result.
package com.tencent.captcha;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    /** {"ret": 0, "ticket", "randstr", "appid"} when passed; ret 2 when the user closed it. */
    void onVerifyCallback(JSONObject result);
}
