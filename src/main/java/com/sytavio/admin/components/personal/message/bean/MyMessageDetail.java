/*
 * Gson-mapped detail of one message: an int type, content, a creation time string, a numeric id, a
 * title and a nested MessageExt read from "app_message_ext". It has getters only, so every value
 * comes from deserialization.
 */
package com.sytavio.admin.components.personal.message.bean;

import com.sytavio.admin.common.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MyMessageDetail extends BaseBean {
    /**
     * A fixed serialVersionUID keeps Java serialization from rejecting stored instances when the
     * class's computed default would change.
     */
    private static final long serialVersionUID = -609490689382216143L;

    @SerializedName("app_message_type")
    private int appMessageType;

    @SerializedName("content")
    private String content;

    @SerializedName("created_at")
    private String createTime;

    @SerializedName("id")
    private int id;

    @SerializedName("app_message_ext")
    private MessageExt messageExt;

    @SerializedName("title")
    private String title;

    public int getAppMessageType() {
        return appMessageType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public MessageExt getMessageExt() {
        return messageExt;
    }

    public String getTitle() {
        return title;
    }
}
