/*
 * Singleton that reaches the feeder packet endpoints of FeederApi and the charge-rule endpoint of
 * ChargeRulesService, returning each response as an Observable composed with
 * RxSchedulers.schedulerTransformer(). It keeps no state: every method fetches its service from
 * ServiceCache at call time and issues one request, so the methods can be called in any order.
 * Only createPacket builds its own request body; the others pass the caller's post data or id
 * straight through.
 */
package app.feeder

import app.task.api.ChargeRulesService
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import com.sytavio.admin.components.cyvevio.bean.OperationPostData
import com.sytavio.admin.components.cyvevio.bean.TaskPoint
import com.sytavio.admin.components.cyvevio.bean.UpdatePacketLinePostData
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.InfoForPacketCreate
import feeder.service.FeederApi
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

object FeederPacketRepository {

    /**
     * Of the three methods taking OperationPostData, this one posts to assignDriver,
     * cancelOperation posts to reassignDriver and startOperation posts to recall.
     */
    fun confirmOperation(data: OperationPostData): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(FeederApi::class.java)
            .assignDriver(data)
            .compose(RxSchedulers.schedulerTransformer())
    }

    /**
     * 获取支线计费规则（新）
     */
    fun createPacket(
        lineId: String,
        carrierId: String,
        driverId: String,
        workBeginDates: List<String>?,
        groundLineCode: String?,
        groundCarId: String?,
        packetCTTaskId: String?
    ): Observable<ResponseData<ChargeRulesInfoNew>> {
        // Packs the arguments into an InfoForPacketCreate with the business type fixed at 40. The
        // nullable dates, ground line code, ground car id and CT task id are set as given, null
        // included.
        val carrierIdReq = InfoForPacketCreate().apply {
            setDriverId(driverId)
            setCarrierId(carrierId)
            setLineId(lineId)
            setBusinessType(40)
            setWorkBeginDates(workBeginDates)
            setGroundLineCode(groundLineCode)
            setGroundCarId(groundCarId)
            setCtTaskId(packetCTTaskId)
        }

        // Asks ChargeRulesService for the charge rules matching this request; the response carries
        // ChargeRulesInfoNew.
        return ServiceCache.getService(ChargeRulesService::class.java)
            .getChargeRules(carrierIdReq)
            .compose(RxSchedulers.schedulerTransformer())
    }

    fun getPacketDetail(id: String): Observable<ResponseData<FeederPacketDetail>> {
        return ServiceCache.getService(FeederApi::class.java)
            .getPacketDetail(id)
            .compose(RxSchedulers.schedulerTransformer())
    }

    /**
     * Sub-tasks come from the getRecallableTasks endpoint, wrapped in ListData.
     */
    fun getPacketSubTasks(packetId: String): Observable<ResponseData<ListData<FeederSubTask>>> {
        return ServiceCache.getService(FeederApi::class.java)
            .getRecallableTasks(packetId)
            .compose(RxSchedulers.schedulerTransformer())
    }

    fun getPacketTaskPoints(id: String): Observable<ResponseData<ListData<TaskPoint>>> {
        return ServiceCache.getService(FeederApi::class.java)
            .getTaskPoints(id)
            .compose(RxSchedulers.schedulerTransformer())
    }

    fun cancelOperation(data: OperationPostData): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(FeederApi::class.java)
            .reassignDriver(data)
            .compose(RxSchedulers.schedulerTransformer())
    }

    fun startOperation(data: OperationPostData): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(FeederApi::class.java)
            .recall(data)
            .compose(RxSchedulers.schedulerTransformer())
    }

    /**
     * Forwards the post data to batchUpdatePacketLine as a single request.
     */
    fun updatePacketLine(data: UpdatePacketLinePostData): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(FeederApi::class.java)
            .batchUpdatePacketLine(data)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
