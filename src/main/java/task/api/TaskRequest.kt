/*
 * Builds task requests against the cached ChargeRulesService. createTask packs its arguments into
 * a CreateTaskRequest body and getTaskInfo forwards a prepared TaskIdReq, and both go through the
 * shared scheduler transformer.
 */
package task.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.task.bean.PacketLineInfo
import com.sytavio.admin.components.task.bean.TaskIdInfo
import com.sytavio.admin.components.task.bean.request.CreateTaskRequest
import com.sytavio.admin.components.task.bean.request.TaskIdReq
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData
import app.task.api.ChargeRulesService

class TaskRequest {
    /**
     * Arguments are placed into CreateTaskRequest by position, so their order must follow that
     * constructor. autoRecommend is sent as a number, true as 1 and false as 0, while pDateEqual
     * is passed through unchanged.
     */
    fun createTask(
        packetLineInfo: List<PacketLineInfo>,
        recommendTransportInfo: List<TransportInfo>,
        selectedTransportInfo: List<TransportInfo>,
        packetCarTypeIds: String,
        matchEndTime: String,
        pDateEqual: Int,
        autoRecommend: Boolean
    ): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(ChargeRulesService::class.java)
            .createTask(
                CreateTaskRequest(
                    packetLineInfo,
                    recommendTransportInfo,
                    selectedTransportInfo,
                    packetCarTypeIds,
                    matchEndTime,
                    pDateEqual,
                    if (autoRecommend) 1 else 0
                )
            )
            .compose(RxUtil.schedulerTransformer())
    }
    
    fun getTaskInfo(
        taskIdReq: TaskIdReq
    ): Observable<ResponseData<ListData<TaskIdInfo>>> {
        // Returns the task info list wrapped in ListData inside ResponseData.
        return ServiceCache.getService(ChargeRulesService::class.java)
            .getTaskInfo(taskIdReq)
            .compose(RxUtil.schedulerTransformer())
    }
}
