/*
 * Declares four Retrofit calls. The two reads send the id as the "id" query parameter, and the two
 * writes post their data object as the request body. ShunluBRepository calls all four.
 */
package repository

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.elreRa.bean.ElreRaPacketDetail
import com.sytavio.admin.components.elreRa.bean.OperationPostData
import com.sytavio.admin.components.elreRa.bean.TaskPoint
import com.sytavio.admin.components.elreRa.bean.UpdatePacketLinePostData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 顺路B (feeder B) task packets: detail, task points, project/line change and driver assignment.
 * The paths follow the sibling /v1/feeder/ and /v1/ct_task/ interfaces.
 */
interface ShunluBApi {

    @GET("/v1/feeder_b/get_packet_detail")
    fun getPacketDetail(@Query("id") id: String): Observable<ResponseData<ElreRaPacketDetail>>

    /**
     * Uses the same "id" query key as the detail call.
     */
    @GET("/v1/feeder_b/get_task_points")
    fun getTaskPoints(@Query("id") id: String): Observable<ResponseData<ListData<TaskPoint>>>

    /**
     * The repository's updatePacketLine goes to this batch path.
     */
    @POST("/v1/feeder_b/batch_update_packet_project_line")
    fun batchUpdatePacketLine(@Body data: UpdatePacketLinePostData): Observable<ResponseData<BaseBean>>

    /**
     * Reached through ShunluBRepository.operation.
     */
    @POST("/v1/feeder_b/assign_driver")
    fun assignDriver(@Body data: OperationPostData): Observable<ResponseData<BaseBean>>
}
