/*
 * Request carrying a project id and a line id, both set in the constructor, plus an optional
 * third_task_nos list added through its setter.
 */
package com.sytavio.admin.components.task.bean.request;

import com.sytavio.admin.common.bean.BaseBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TaskIdReq extends BaseBean {

    private static final long serialVersionUID = -5434472710022344809L;
    @SerializedName("project_id")
    private String projectId;
    @SerializedName("line_id")
    private String lineId;
    /**
     * Raw List: Gson serializes whatever elements are set, and the field stays null until
     * setThirdTaskNos is called.
     */
    @SerializedName("third_task_nos")
    private List thirdTaskNos;

    /**
     * 构造方法必填projectId line_id 参数
     *
     * @param projectId 项目id
     * @param lineId    线路id
     */
    public TaskIdReq(String projectId, String lineId) {
        this.projectId = projectId;
        this.lineId = lineId;
    }

    public void setThirdTaskNos(List thirdTaskNos) {
        this.thirdTaskNos = thirdTaskNos;
    }
}
