/*
 * Gson-mapped unread message counts: a total under "unread_num" and separate counts under
 * daily_operation, system and task_and_waybill. A key missing from the JSON leaves its int at 0.
 */
package com.sytavio.admin.components.personal.message.bean;

import com.sytavio.admin.common.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 未读信息数量模型
 */
public class UnreadCount extends BaseBean {

    @SerializedName("daily_operation")
    private int dailyOperation;
    private int system;
    @SerializedName("task_and_waybill")
    private int taskAndWaybill;
    @SerializedName("unread_num")
    private int unreadNum;

    public int getDailyOperation() {
        return dailyOperation;
    }

    public int getSystem() {
        return system;
    }

    public int getTaskAndWaybill() {
        return taskAndWaybill;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
