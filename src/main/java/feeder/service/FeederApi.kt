/*
 * Declares the Retrofit endpoints for feeder work. GET calls read task points, packet detail and
 * batch-recallable subtasks by query parameter. POST calls send a serialized body to reassign or
 * assign drivers, recall tasks or set packet project lines. List results come wrapped in ListData,
 * and the write operations return a BaseBean inside ResponseData. Each call returns an RxJava
 * Observable.
 */
package feeder.service

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import com.sytavio.admin.components.cyvevio.bean.OperationPostData
import com.sytavio.admin.components.cyvevio.bean.TaskPoint
import com.sytavio.admin.components.cyvevio.bean.UpdatePacketLinePostData
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The paths start with a slash, so they resolve against the host root of Retrofit's base URL,
 * whatever path the base URL has.
 */
interface FeederApi {

    /**
     * Sends the id as one query pair, id=<value>, and returns the task's points as a ListData
     * inside ResponseData.
     */
    @GET("/v1/feeder/get_task_points")
    fun getTaskPoints(@Query("id") id: String): Observable<ResponseData<ListData<TaskPoint>>>

    /**
     * 获取接驳包裹详情
     *
     * @return 接驳包裹详情
     */
    @GET("/v1/feeder/get_packet_detail")
    fun getPacketDetail(@Query("id") id: String): Observable<ResponseData<FeederPacketDetail>>


    /**
     * 获取批量可撤回的接驳子任务
     */
    @GET("/v1/feeder/get_batch_recallable_tasks")
    fun getRecallableTasks(@Query("ct_packet_ids[]") packetIds: String): Observable<ResponseData<ListData<FeederSubTask>>>

    /**
     * 重新指派司机
     *
     * @return 操作结果
     */
    @POST("/v1/feeder/reassign_driver")
    fun reassignDriver(@Body data: OperationPostData?): Observable<ResponseData<BaseBean>>

    /**
     * 批量设置多个包裹的项目线路
     *
     * @return 操作结果
     */
    @POST("/v1/feeder/batch_update_packet_project_line")
    fun batchUpdatePacketLine(@Body data: UpdatePacketLinePostData?): Observable<ResponseData<BaseBean>>

    /**
     * 批量撤回接驳任务
     *
     * @return 操作结果
     */
    @POST("/v1/feeder/recall")
    fun recall(@Body data: OperationPostData?): Observable<ResponseData<BaseBean>>

    /**
     * 批量指派司机
     *
     * @return 操作结果
     */
    @POST("/v1/feeder/assign_driver")
    fun assignDriver(@Body data: OperationPostData?): Observable<ResponseData<BaseBean>>
}
