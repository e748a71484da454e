/*
 * Gson-mapped entry of a message list, read from the JSON keys content, created_at, is_read, id
 * and title, with the creation time kept as the server's string. Only isRead has a setter, so it
 * is the one field that can change after parsing.
 */
package com.sytavio.admin.components.personal.message.bean;

import com.sytavio.admin.common.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的信息模型
 */
public class MyMessage extends BaseBean {

    //信息内容
    private String content;

    //信息创建时间
    @SerializedName("created_at")
    private String createTime;

    @SerializedName("is_read")
    private int isRead;

    /**
     * The JSON "id" is kept as a String here, while MyMessageDetail maps the same key to an int.
     */
    @SerializedName("id")
    private String messageId;

    //信息标题
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
