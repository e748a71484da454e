/*
 * Wraps the main-line API and the charge-rule service for callers. Each method fetches the
 * Retrofit service from ServiceCache, calls one endpoint and applies the shared RxSchedulers
 * transformer, so the returned Observable already has its thread handling set. The repository
 * method names do not always match the API methods they call. fetchChargeRules first builds an
 * InfoForPacketCreate request with a fixed business type and then asks the separate charge-rule
 * service.
 */
package mainline

import app.mainline.api.MainLineApi
import app.task.api.ChargeRulesService
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.mainline.bean.MainLinePacketDetail
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import com.sytavio.admin.components.mainline.bean.OperationPostData
import com.sytavio.admin.components.mainline.bean.TaskPoint
import com.sytavio.admin.components.mainline.bean.UpdatePacketLinePostData
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.InfoForPacketCreate
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.net.ServiceCache

/**
 * As a Kotlin object it is a single shared instance that holds no state of its own, so the service
 * lookup is repeated on every call.
 */
object MainLineRepository {
    fun getTaskPoints(id: String): Observable<ResponseData<ListData<TaskPoint>>> {
        return ServiceCache.getService(MainLineApi::class.java)
            .getTaskPoints(id)
            .compose(RxUtil.schedulerTransformer())
    }

    fun getPacketDetail(id: String): Observable<ResponseData<MainLinePacketDetail>> {
        return ServiceCache.getService(MainLineApi::class.java)
            .getPacketDetail(id)
            .compose(RxUtil.schedulerTransformer())
    }

    fun getRecallableTasks(
        packetId: String
    ): Observable<ResponseData<ListData<MainLineSubTask>>> {
        return ServiceCache.getService(MainLineApi::class.java)
            .getRecallableTasks(packetId)
            .compose(RxUtil.schedulerTransformer())
    }

    fun reassignDriver(data: OperationPostData): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(MainLineApi::class.java)
            .reassignDriver(data)
            .compose(RxUtil.schedulerTransformer())
    }

    fun recallTask(data: OperationPostData): Observable<ResponseData<BaseBean>> {
        // Calls the API method named recall, not recallTask.
        return ServiceCache.getService(MainLineApi::class.java)
            .recall(data)
            .compose(RxUtil.schedulerTransformer())
    }

    fun assignDriver(data: OperationPostData): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(MainLineApi::class.java)
            .assignDriver(data)
            .compose(RxUtil.schedulerTransformer())
    }

    fun batchUpdatePacketLine(data: UpdatePacketLinePostData): Observable<ResponseData<BaseBean>> {
        // Calls updatePacketLine on MainLineApi, while this repository method is named
        // batchUpdatePacketLine.
        return ServiceCache.getService(MainLineApi::class.java)
            .updatePacketLine(data)
            .compose(RxUtil.schedulerTransformer())
    }

    /**
     * 获取计费规则
     * @param lineId 线路Id
     * @param carrierId 承运商
     * @param driverId 司机Id
     * @param workBeginDates 工作日时间
     * @param ctTaskId 终点任务ID
     */
    fun fetchChargeRules(
        lineId: String, carrierId: String, driverId: String, workBeginDates: List<String?>?,
        groundLineCode: String?, groundCarId: String?, ctTaskId: String?
    ): Observable<ResponseData<ChargeRulesInfoNew>> {
        // Builds the request one field at a time. lineId, carrierId and driverId must be non-null
        // here, while workBeginDates, groundLineCode, groundCarId and ctTaskId may be null and are
        // passed on as given.
        val info = InfoForPacketCreate()
        info.setDriverId(driverId)
        info.setCarrierId(carrierId)
        info.setLineId(lineId)
        // Every charge-rule request from this repository uses business type 40, and callers have
        // no parameter to change it.
        info.setBusinessType(40)
        info.setWorkBeginDates(workBeginDates)
        info.setGroundLineCode(groundLineCode)
        info.setGroundCarId(groundCarId)
        info.setCtTaskId(ctTaskId)
        // Charge rules come from ChargeRulesService rather than MainLineApi, but the same
        // scheduler transformer is applied as in the other calls.
        return ServiceCache.getService(ChargeRulesService::class.java)
            .getChargeRules(info)
            .compose(RxUtil.schedulerTransformer())
    }
}
