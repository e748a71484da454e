// Stand-in for the Umeng push SDK (com.umeng.message), which is not served (a push service): receives clicks on notifications, dispatched by the message's after_open.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage message) {
        String afterOpen = message.after_open == null ? UMessage.NOTIFICATION_GO_APP : message.after_open;
        switch (afterOpen) {
            case UMessage.NOTIFICATION_GO_CUSTOM:
                dealWithCustomAction(context, message);
                break;
            case UMessage.NOTIFICATION_GO_ACTIVITY:
                openActivity(context, message);
                break;
            case UMessage.NOTIFICATION_GO_URL:
                openUrl(context, message);
                break;
            default:
                launchApp(context, message);
                break;
        }
    }

    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openActivity(Context context, UMessage message) {
        if (message.activity == null) return;
        Intent intent = new Intent();
        intent.setClassName(context, message.activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openUrl(Context context, UMessage message) {
        if (message.url == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(message.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
