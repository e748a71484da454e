/*
 * Declares a Retrofit service with three endpoints, each returning an RxJava Observable of
 * ResponseData. One fetches region suggestions, one fetches the approval flow list from
 * caller-supplied query parameters, and one posts a form-encoded comment.
 */
package approve.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.approve.bean.ApproveNode
import com.sytavio.admin.components.approve.bean.RegionSuggest
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Paths begin with "/", so Retrofit resolves them against the host root rather than any path in
 * the base URL.
 */
interface ApproveApi {
    /**
     * 区域信息自动补全
     */
    @GET("/v1/common/region/suggest")
    fun suggestRegions(): Observable<ResponseData<ListData<RegionSuggest>>>

    /**
     * 获取审批流程列表
     */
    @GET("/v1/customer/approve_flow_cycles_new/get_flow_list")
    fun getFlowList(@QueryMap params: Map<String, String>): Observable<ResponseData<ListData<ApproveNode>>>

    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("/v1/customer/approve_flow_cycles_new/add_comments")
    fun addComments(
        @Field("flow_id") flowId: String,
        @Field("relate_id") relateId: String,
        @Field("comment") comment: String,
        @Field("comment_files") commentFiles : String
    ): Observable<ResponseData<BaseBean>>

}
