/*
 * Handles a push notification click: parses the message body, passes its custom payload to
 * PushMessageHandler, then closes itself.
 */
package com.sytavio.push;

import android.content.Intent;

import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import message.PushMessageHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageActivity extends UmengNotifyClickActivity {

    private String customMessage = null;

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The body extra carries the message as JSON. Invalid JSON skips the handler.
        String message = intent.getStringExtra("body");

        try {
            UMessage entity = new UMessage(new JSONObject(message));
            this.customMessage = entity.custom; // 自定义消息的内容
            PushMessageHandler.getInstance().handleCustomMessage(customMessage);
        } catch (JSONException e) {
            new StringBuilder().append("").append(e.getMessage());
        }

        // Finishes after both a handled message and a JSON error, so the activity does not stay on
        // screen.
        this.finish();
    }
}
