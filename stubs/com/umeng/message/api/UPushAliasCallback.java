// Stand-in for the Umeng push SDK (com.umeng.message), which is not served (a push service): the answer to setting or deleting an alias.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
