/*
 * Wraps each ShunluBApi call one to one and applies RxSchedulers.schedulerTransformer to the
 * returned Observable. Every method looks the service up in ServiceCache rather than holding it in
 * a field. Nothing is stored between calls, so the methods can be called in any order.
 */
package repository

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.elreRa.bean.ElreRaPacketDetail
import com.sytavio.admin.components.elreRa.bean.OperationPostData
import com.sytavio.admin.components.elreRa.bean.TaskPoint
import com.sytavio.admin.components.elreRa.bean.UpdatePacketLinePostData
import com.sytavio.admin.net.ServiceCache
import io.reactivex.Observable

/**
 * 顺路B task data, in the shape of FeederPacketRepository: each call looks its service up in
 * ServiceCache and answers on the main thread.
 */
object ShunluBRepository {

    fun packetDetail(id: String): Observable<ResponseData<ElreRaPacketDetail>> {
        return ServiceCache.getService(ShunluBApi::class.java)
            .getPacketDetail(id)
            .compose(RxSchedulers.schedulerTransformer())
    }

    fun taskPointList(id: String): Observable<ResponseData<ListData<TaskPoint>>> {
        // The id is sent unchanged as the "id" query parameter of get_task_points.
        return ServiceCache.getService(ShunluBApi::class.java)
            .getTaskPoints(id)
            .compose(RxSchedulers.schedulerTransformer())
    }

    fun updatePacketLine(data: UpdatePacketLinePostData): Observable<ResponseData<BaseBean>> {
        // Sends the data to the batch_update_packet_project_line endpoint.
        return ServiceCache.getService(ShunluBApi::class.java)
            .batchUpdatePacketLine(data)
            .compose(RxSchedulers.schedulerTransformer())
    }

    /**
     * Assigns the packet's sub-tasks ("指派").
     */
    fun operation(data: OperationPostData): Observable<ResponseData<BaseBean>> {
        // Posts the data to assign_driver; OperationPostData here is the elreRa bean, not the
        // handover2 one.
        return ServiceCache.getService(ShunluBApi::class.java)
            .assignDriver(data)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
