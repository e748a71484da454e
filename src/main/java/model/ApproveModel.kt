/*
 * Submits an approval comment with its attached files through ApproveApi.addComments and returns
 * the response Observable after applying the shared RxSchedulers transformer.
 */
package model

import approve.api.ApproveApi
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.net.ServiceCache
import io.reactivex.Observable

/**
 * 审批意见提交
 */
class ApproveModel {

    /**
     * Looked up once when the model is built, then reused by every submit.
     */
    private val api = ServiceCache.getService(ApproveApi::class.java)

    /**
     * commentFiles is the JSON array of the uploaded files ([{name,url}]).
     */
    fun submit(flowId: String, relateId: String, comment: String, commentFiles: String): Observable<ResponseData<BaseBean>> {
        return api.addComments(flowId, relateId, comment, commentFiles)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
