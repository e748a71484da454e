/*
 * Wraps three exception endpoints of AbnormalApi. Each method fetches the service from
 * ServiceCache, issues one request and composes the shared scheduler transformer, then returns the
 * resulting Observable to the caller.
 */
package app.abnormal.api

import abnormal.api.AbnormalApi
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import com.sytavio.admin.components.abnormal.bean.AbnormalUpdateResult
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

/**
 * 异常相关数据请求
 */
class AbnormalRepository {

    /**
     * Only the exception id is sent, and the response body carries a plain BaseBean.
     */
    fun requestAbnormalAction(exceptionId: String): Observable<ResponseData<BaseBean>> =
        ServiceCache.getService(AbnormalApi::class.java).closeByCreator(exceptionId).compose(RxUtil.schedulerTransformer())

    fun getAbnormalDetail(exceptionId: String): Observable<ResponseData<AbnormalDetail>> =
        ServiceCache.getService(AbnormalApi::class.java).getAbnormalDetail(exceptionId).compose(RxUtil.schedulerTransformer())

    /**
     * The params map is passed to updateAbnormal unchanged, so the caller chooses every key and
     * value.
     */
    fun updateAbnormal(params: Map<String, String>): Observable<ResponseData<AbnormalUpdateResult>> =
        ServiceCache.getService(AbnormalApi::class.java).updateAbnormal(params).compose(RxUtil.schedulerTransformer())

}
