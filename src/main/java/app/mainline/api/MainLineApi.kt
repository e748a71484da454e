package app.mainline.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.mainline.bean.MainLinePacketDetail
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import com.sytavio.admin.components.mainline.bean.OperationPostData
import com.sytavio.admin.components.mainline.bean.TaskPoint
import com.sytavio.admin.components.mainline.bean.UpdatePacketLinePostData
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 主线网络接口
 */
interface MainLineApi {

    /**
     * 获取主线任务点
     */
    @GET("/v1/feeder/get_task_points")
    fun getTaskPoints(@Query(value = "id") taskId: String): Observable<ResponseData<ListData<TaskPoint>>>

    /**
     * 获取主线包详情
     */
    @GET("/v1/feeder/get_packet_detail")
    fun getPacketDetail(@Query(value = "id") taskId: String): Observable<ResponseData<MainLinePacketDetail>>

    /**
     * 查询可批量召回的任务
     */
    @GET("/v1/feeder/get_batch_recallable_tasks")
    fun getRecallableTasks(
        @Query("ct_packet_ids[]") ids: String,
    ): Observable<ResponseData<ListData<MainLineSubTask>>>

    /**
     * 指派司机
     */
    @POST("/v1/main_line/assign_driver")
    fun assignDriver(
        @Body postData: OperationPostData
    ): Observable<ResponseData<BaseBean>>

    /**
     * 召回
     */
    @POST("/v1/feeder/recall")
    fun recall(
        @Body postData: OperationPostData
    ): Observable<ResponseData<BaseBean>>

    /**
     * 重新指派司机
     */
    @POST("v1/main_line/reassign_driver")
    fun reassignDriver(
        @Body postData: OperationPostData
    ): Observable<ResponseData<BaseBean>>

    // ==================== 项目线路相关接口 ====================

    /**
     * 主线批量更新子任务项目线路
     */
    @POST("/v1/feeder/batch_update_packet_project_line")
    fun updatePacketLine(
        @Body postData: UpdatePacketLinePostData
    ): Observable<ResponseData<BaseBean>>
}
