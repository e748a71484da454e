/*
 * Declares Retrofit calls for lines: a name-based suggestion GET with optional project, status and
 * project-type filters, a GET that loads one line's LineInfo for task creation, and a POST that
 * asks for recommended transport across several lines.
 */
package app.api

import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.RecommendTransportParams
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LineApi {
    //路线建议
    @GET("/v1/customer/line/suggest")
    fun suggestLine(
        @Query("line_name") lineName: String, @Query("project_id") projectId: String?,
        @Query("line_status") lineStatus: String?,
        @Query("overall_project_type") overallProjectType: Int?
    ): Observable<ResponseData<ListData<Line>>>

    @GET("/v1/task/packet/get_line_for_task_create")
    fun getLineForTaskCreate(@Query("line_id") lineId: Int): Observable<ResponseData<LineInfo>>

    /**
     * The params object goes out as the request body, so its encoding depends on the converter set
     * on the Retrofit instance.
     */
    @POST("/v1/task/packet/get_recommend_transport_by_line_ids")
    fun getRecommendTransportByLineIds(@Body params: RecommendTransportParams): Observable<ResponseData<RecommendTransport>>

}
