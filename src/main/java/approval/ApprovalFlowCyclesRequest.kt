package approval

import approve.api.ApproveApi
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.approve.bean.ApproveNode
import com.sytavio.admin.net.ServiceCache
import io.reactivex.Observable

/**
 * 审批流程节点 (web page's approvalFlowCycles): every key the page sends goes to the server as is.
 */
class ApprovalFlowCyclesRequest {

    fun getApprovalFlowCycles(params: Map<String, String>): Observable<ResponseData<ListData<ApproveNode>>> {
        return ServiceCache.getService(ApproveApi::class.java)
            .getFlowList(params)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
