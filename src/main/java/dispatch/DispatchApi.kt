package dispatch

import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.dispatch.bean.CheckRelayWaybillResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 运单接口
 */
interface DispatchApi {

    /**
     * 查询运单是否已生成接力运单
     */
    @GET("/v1/dispatch/waybill/check_relay_waybill")
    fun checkRelayWaybill(
        @Query("waybill_ids[]") waybillIds: List<String>,
        @Query("categories[]") categories: List<Int>
    ): Observable<ResponseData<CheckRelayWaybillResult>>
}
