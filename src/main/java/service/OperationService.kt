/*
 * Sends OperationPostData to one of two Handover2Api endpoints, assignDriver or reassignDriver.
 * Both take the same post data type, so the method chosen alone decides which endpoint the request
 * reaches.
 */
package service

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.handover2.api.Handover2Api
import com.sytavio.admin.components.handover2.bean.OperationPostData
import com.sytavio.admin.net.ServiceCache
import io.reactivex.Observable

/**
 * 二程接驳运力指派：submitOperation 指派，submitOperationWithType 改派。Answers arrive on the main
 * thread.
 */
object OperationService {

    /**
     * A getter, so ServiceCache is queried again on every call.
     */
    private val api: Handover2Api
        get() = ServiceCache.getService(Handover2Api::class.java)

    fun submitOperation(data: OperationPostData): Observable<ResponseData<BaseBean>> =
        api.assignDriver(data).compose(RxSchedulers.schedulerTransformer())

    fun submitOperationWithType(data: OperationPostData): Observable<ResponseData<BaseBean>> =
        api.reassignDriver(data).compose(RxSchedulers.schedulerTransformer())
}
