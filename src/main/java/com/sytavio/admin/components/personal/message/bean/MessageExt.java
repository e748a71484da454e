/*
 * Gson-mapped extra block of a message detail, holding the "actionBtn" string and a PushMsgParams
 * object; it has getters only, so values come from deserialization.
 */
package com.sytavio.admin.components.personal.message.bean;

import com.sytavio.admin.common.bean.BaseBean;
import com.sytavio.admin.common.push.PushMsgParams;

import com.google.gson.annotations.SerializedName;

/**
 * 我的信息模型扩张项
 */
public class MessageExt extends BaseBean {

    @SerializedName("actionBtn")
    private String actionBtn;

    private PushMsgParams params;

    public String getActionBtn() {
        return actionBtn;
    }

    public PushMsgParams getParams() {
        return params;
    }
}
