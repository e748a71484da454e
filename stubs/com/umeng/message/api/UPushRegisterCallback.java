// Stand-in for the Umeng push SDK (com.umeng.message), which is not served (a push service): the answer to PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
