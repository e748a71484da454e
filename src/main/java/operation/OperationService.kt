/*
 * Wraps five Handover2Api calls for a packet and its sub-tasks. Each passes its argument straight
 * through and applies RxSchedulers.schedulerTransformer to the result. No state is kept between
 * calls, and each result is an independent Observable.
 */
package operation

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.handover2.api.Handover2Api
import com.sytavio.admin.components.handover2.bean.Handover2PacketDetail
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import com.sytavio.admin.components.handover2.bean.OperationPostData
import com.sytavio.admin.components.handover2.bean.TaskPoint
import com.sytavio.admin.components.handover2.bean.UpdatePacketLinePostData
import com.sytavio.admin.net.ServiceCache
import io.reactivex.Observable

/**
 * 二程接驳组任务数据：详情、可召回子任务、作业点、修改项目线路、召回。Answers arrive on the main
 * thread.
 */
object OperationService {

    /**
     * This is a getter, not a stored field, so every access asks ServiceCache for the service
     * again instead of holding one instance from first use.
     */
    private val api: Handover2Api
        get() = ServiceCache.getService(Handover2Api::class.java)

    fun getPacketDetail(packetId: String): Observable<ResponseData<Handover2PacketDetail>> =
        api.getPacketDetail(packetId).compose(RxSchedulers.schedulerTransformer())

    /**
     * The packet's sub-tasks that can still be recalled.
     */
    fun getSubTasks(packetId: String): Observable<ResponseData<ListData<Handover2SubTask>>> =
        api.getRecallableTasks(packetId).compose(RxSchedulers.schedulerTransformer())

    /**
     * Takes a sub-task id, not a packet id, unlike the two calls above.
     */
    fun getTaskPoints(subTaskId: String): Observable<ResponseData<ListData<TaskPoint>>> =
        api.getTaskPoints(subTaskId).compose(RxSchedulers.schedulerTransformer())

    /**
     * The whole post data object is sent as is; no field is checked or filled in here.
     */
    fun updatePacketLine(data: UpdatePacketLinePostData): Observable<ResponseData<BaseBean>> =
        api.updatePacketLine(data).compose(RxSchedulers.schedulerTransformer())

    /**
     * Recalls data.ctTaskIds of packet data.ctPacketId.
     */
    fun submitOperation(data: OperationPostData): Observable<ResponseData<BaseBean>> =
        api.recall(data).compose(RxSchedulers.schedulerTransformer())
}
