package com.sytavio.admin.components.handover2.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.handover2.bean.Handover2PacketDetail
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import com.sytavio.admin.components.handover2.bean.OperationPostData
import com.sytavio.admin.components.handover2.bean.TaskPoint
import com.sytavio.admin.components.handover2.bean.UpdatePacketLinePostData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 二程接驳网络接口（与 feeder、ct_task 的同名接口同形）
 */
interface Handover2Api {

    /**
     * 组任务详情
     */
    @GET("/v1/handover2/get_packet_detail")
    fun getPacketDetail(@Query("id") packetId: String): Observable<ResponseData<Handover2PacketDetail>>

    /**
     * 可召回的子任务
     */
    @GET("/v1/handover2/get_recallable_tasks")
    fun getRecallableTasks(@Query("ct_packet_id") packetId: String): Observable<ResponseData<ListData<Handover2SubTask>>>

    /**
     * 子任务作业点
     */
    @GET("/v1/handover2/get_task_points")
    fun getTaskPoints(@Query("id") subTaskId: String): Observable<ResponseData<ListData<TaskPoint>>>

    /**
     * 批量修改组任务的项目线路
     */
    @POST("/v1/handover2/batch_update_packet_project_line")
    fun updatePacketLine(@Body postData: UpdatePacketLinePostData): Observable<ResponseData<BaseBean>>

    /**
     * 召回子任务
     */
    @POST("/v1/handover2/recall")
    fun recall(@Body postData: OperationPostData): Observable<ResponseData<BaseBean>>

    /**
     * 指派运力
     */
    @POST("/v1/handover2/assign_driver")
    fun assignDriver(@Body postData: OperationPostData): Observable<ResponseData<BaseBean>>

    /**
     * 改派运力
     */
    @POST("/v1/handover2/reassign_driver")
    fun reassignDriver(@Body postData: OperationPostData): Observable<ResponseData<BaseBean>>
}
