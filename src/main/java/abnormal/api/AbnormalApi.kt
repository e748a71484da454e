package abnormal.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import com.sytavio.admin.components.abnormal.bean.AbnormalUpdateResult
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 异常相关 API 接口
 */
interface AbnormalApi {
    
    /**
     * 获取异常详情
     * @param exceptionId 异常 ID
     */
    @GET("/v1/delivery/waybill/exception/newdetail")
    fun getAbnormalDetail(
        @Query("exception_id") exceptionId: String
    ): Observable<ResponseData<AbnormalDetail>>
    
    /**
     * 更新异常数据
     * @param params 请求参数
     */
    @POST("/v1/delivery/waybill/exception/update")
    fun updateAbnormal(
        @Body params: Map<String, String>
    ): Observable<ResponseData<AbnormalUpdateResult>>
    
    /**
     * 异常上报者关闭异常
     * @param exceptionId 异常 ID
     */
    @POST("/v1/delivery/waybill/exception/close_by_creator")
    fun closeByCreator(
        @Query("exception_id") exceptionId: String
    ): Observable<ResponseData<BaseBean>>
}
