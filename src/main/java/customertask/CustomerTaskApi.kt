/*
 * Declares the Retrofit HTTP endpoints for customer tasks. Task points, packet details and
 * recallable sub-tasks are read by GET with query parameters, while assign, reassign, recall and
 * batch line updates are posted as request bodies. Each call returns an RxJava Observable of
 * ResponseData, and the request runs only once a caller subscribes.
 */
package customertask

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.customertask.bean.CustomerPacketDetail
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import com.sytavio.admin.components.customertask.bean.OperationPostData
import com.sytavio.admin.components.customertask.bean.TaskPoint
import com.sytavio.admin.components.customertask.bean.UpdatePacketLinePostData
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CustomerTaskApi {
    // 运营后台-终点任务-根据任务ID查看任务点
    @GET("/v1/ct_task/get_task_points")
    fun getTaskPoints(
        @Query("id") taskId: String?
    ): Observable<ResponseData<ListData<TaskPoint>>>

    /**
     * A null taskId makes Retrofit leave out the id query parameter instead of sending an empty
     * value.
     */
    @GET("/v1/ct_task/get_packet_detail")
    fun getPacketDetail(
        @Query("id") taskId: String?
    ): Observable<ResponseData<CustomerPacketDetail>>

    /**
     * Recallable tasks are looked up by packet id under ct_packet_id, not by the id parameter that
     * the two reads above use.
     */
    @GET("/v1/ct_task/get_recallable_tasks")
    fun getRecallableTasks(
        @Query("ct_packet_id") ctPacketId: String
    ): Observable<ResponseData<ListData<CustomerSubTask>>>

    // 重新派任务
    @POST("/v1/ct_task/reassign_driver")
    fun reassignDriver(@Body data: OperationPostData): Observable<ResponseData<BaseBean>>

    // 派任务
    @POST("/v1/ct_task/assign_driver")
    fun assignDriver(@Body data: OperationPostData): Observable<ResponseData<BaseBean>>

    // 召回任务
    @POST("/v1/ct_task/recall")
    fun recallTask(@Body data: OperationPostData): Observable<ResponseData<BaseBean>>

    /**
     * Posts one UpdatePacketLinePostData body for a batch update of packet project lines, and only
     * a BaseBean result comes back.
     */
    @POST("/v1/ct_task/batch_update_packet_project_line")
    fun batchUpdatePacketLine(
        @Body data: UpdatePacketLinePostData?
    ): Observable<ResponseData<BaseBean>>
}
