/*
 * A singleton that forwards the relay-waybill check to DispatchApi, which it obtains from
 * ServiceCache on each call, and applies RxSchedulers.schedulerTransformer to the result.
 */
package dispatch

import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.dispatch.bean.CheckRelayWaybillResult
import com.sytavio.admin.net.ServiceCache
import io.reactivex.Observable

/**
 * 运单数据（接力运单检查），主线、接驳、二程接驳共用
 */
object DispatchRepository {

    /**
     * Returns the object itself, so instance and DispatchRepository refer to the same singleton.
     */
    val instance: DispatchRepository
        get() = this

    fun checkRelayWaybill(
        waybillIds: List<String>,
        categories: List<Int>
    ): Observable<ResponseData<CheckRelayWaybillResult>> {
        return ServiceCache.getService(DispatchApi::class.java)
            .checkRelayWaybill(waybillIds, categories)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
