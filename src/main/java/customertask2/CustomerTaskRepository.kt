/*
 * Exposes customer task operations as RxJava Observables. Each call takes the CustomerTaskApi
 * service from ServiceCache, calls one endpoint, and composes the shared scheduler transformer. No
 * state is kept between calls, so callers may invoke these in any order.
 */
package customertask2

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.customertask.bean.CustomerPacketDetail
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import com.sytavio.admin.components.customertask.bean.OperationPostData
import com.sytavio.admin.components.customertask.bean.TaskPoint
import com.sytavio.admin.components.customertask.bean.UpdatePacketLinePostData
import customertask.CustomerTaskApi
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache

/**
 * A Kotlin object: instance returns this same singleton, so both access paths reach identical
 * behaviour.
 */
object CustomerTaskRepository {

    /** The presenters reach the repository as CustomerTaskRepository.instance. */
    val instance: CustomerTaskRepository get() = this

    /**
     * The service is looked up on every call rather than held in a field. The request itself runs
     * only when the caller subscribes.
     */
    fun getPacketDetail(id: String): Observable<ResponseData<CustomerPacketDetail>> =
        ServiceCache.getService(CustomerTaskApi::class.java).getPacketDetail(id)
            .compose(RxUtil.schedulerTransformer())

    /**
     * Wraps the getRecallableTasks endpoint, passing packetId as its argument.
     */
    fun getSubTasks(packetId: String): Observable<ResponseData<ListData<CustomerSubTask>>> =
        ServiceCache.getService(CustomerTaskApi::class.java).getRecallableTasks(packetId)
            .compose(RxUtil.schedulerTransformer())

    fun getTaskPoints(id: String): Observable<ResponseData<ListData<TaskPoint>>> =
        ServiceCache.getService(CustomerTaskApi::class.java).getTaskPoints(id)
            .compose(RxUtil.schedulerTransformer())

    /**
     * Posts to assignDriver; the repository method names differ from the endpoints they call.
     */
    fun submitOperation(data: OperationPostData): Observable<ResponseData<BaseBean>> =
        ServiceCache.getService(CustomerTaskApi::class.java).assignDriver(data)
            .compose(RxUtil.schedulerTransformer())

    /**
     * Posts to reassignDriver.
     */
    fun startOperation(data: OperationPostData): Observable<ResponseData<BaseBean>> =
        ServiceCache.getService(CustomerTaskApi::class.java).reassignDriver(data)
            .compose(RxUtil.schedulerTransformer())

    /**
     * Posts to recallTask.
     */
    fun finishOperation(data: OperationPostData): Observable<ResponseData<BaseBean>> =
        ServiceCache.getService(CustomerTaskApi::class.java).recallTask(data)
            .compose(RxUtil.schedulerTransformer())

    /**
     * Sends the whole UpdatePacketLinePostData to the batchUpdatePacketLine endpoint in one
     * request.
     */
    fun updatePacketLine(data: UpdatePacketLinePostData): Observable<ResponseData<BaseBean>> =
        ServiceCache.getService(CustomerTaskApi::class.java).batchUpdatePacketLine(data)
            .compose(RxUtil.schedulerTransformer())
}
