/*
 * Builds Observable request streams for handover, waybill, driver and city data. Each method
 * fetches an API interface from ServiceCache, calls the matching endpoint and composes
 * RxUtil.schedulerTransformer() before returning the stream to the caller. The class keeps no
 * state, so its methods need no particular call order. Only loadRecommendDrivers reshapes its
 * input, into a query map. getCityList uses RegionApi and all the others use HandoverApi.
 */
package app.handover

import app.list.RegionApi
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.common.view.list.CityListBean
import com.sytavio.admin.components.handover.api.HandoverApi
import com.sytavio.admin.components.handover.bean.AssignInfo
import com.sytavio.admin.components.handover.bean.Handover
import com.sytavio.admin.components.handover.bean.HandoverDetail
import com.sytavio.admin.components.handover.bean.RecommendDriver
import com.sytavio.admin.components.handover.bean.Waybill
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.net.ServiceCache
import java.util.HashMap

/**
 * Has no fields, so separate instances behave identically.
 */
class HandoverRepository {

    /**
     * All filters default to null and paging defaults to page 1 of 20 rows, so getWaybillList()
     * with no arguments requests the first page with no filters given.
     */
    fun getWaybillList(
        projectId: String? = null,
        lineId: String? = null,
        driverId: String? = null,
        waybillId: String? = null,
        statusList: List<Int>? = null,
        startTime: String? = null,
        endTime: String? = null,
        pageIndex: Int = 1,
        pageSize: Int = 20
    ): Observable<ResponseData<ListData<Waybill>>> {
        // Arguments go positionally, so their order must match HandoverApi.getWaybillList; several
        // of them are String?, so a swap would still compile.
        return ServiceCache.getService(HandoverApi::class.java)
            .getWaybillList(
                projectId,
                lineId,
                driverId,
                waybillId,
                statusList,
                startTime,
                endTime,
                pageIndex,
                pageSize
            )
            .compose(RxUtil.schedulerTransformer())
    }

    fun loadRecommendDrivers(
        id: String,
        projectId: String?,
        lineId: String?,
    ): Observable<ResponseData<ListData<RecommendDriver>>> {
        // Values are nullable here: projectId may be put as null and is then dropped by
        // filterValues below, while id is non-null and is always sent.
        val map = HashMap<String, String?>().apply {
            put("id", id)
            put("project_id", projectId)
            // Elvis binds tighter than >, so this reads (lineId?.length ?: 0) > 0. Null gives 0 >
            // 0, which is false; an empty string also gives false; "L1" gives 2 > 0, which is
            // true. So line_id is only added when it is non-empty.
            if (lineId?.length ?: 0 > 0) {
                put("line_id", lineId)
            }
        }
        // filterValues returns a new map without null entries, so only keys that have values reach
        // the request.
        return ServiceCache.getService(HandoverApi::class.java)
            .loadRecommendDrivers(map.filterValues { it != null })
            .compose(RxUtil.schedulerTransformer())
    }

    /**
     * Unlike loadRecommendDrivers, nulls are passed straight to the API rather than removed, and
     * driverName has no default.
     */
    fun searchRecommendDrivers(
        id: String,
        projectId: String? = null,
        lineId: String? = null,
        driverName: String,
        type: Int?
    ): Observable<ResponseData<ListData<RecommendDriver>>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .searchRecommendDrivers(id, projectId, lineId, driverName, type)
            .compose(RxUtil.schedulerTransformer())
    }

    fun getCityList(): Observable<ResponseData<CityListBean>> =
        ServiceCache.getService(RegionApi::class.java)
            .listRegionsWithCities()
            .compose(RxUtil.schedulerTransformer())

    fun confirmTask(
        taskId: String,
        driverId: String?,
        waybillId: String?,
        projectId: String?,
        lineId: String?,
    ): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .confirmTask(taskId, driverId, waybillId, projectId, lineId)
            .compose(RxUtil.schedulerTransformer())
    }

    /**
     * Takes the same parameters in the same order as confirmTask; the two differ only in which
     * HandoverApi endpoint they call.
     */
    fun submitTask(
        taskId: String,
        driverId: String?,
        waybillId: String?,
        projectId: String?,
        lineId: String?,
    ): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .submitTask(taskId, driverId, waybillId, projectId, lineId)
            .compose(RxUtil.schedulerTransformer())
    }

    fun getAssignInfo(taskId: String): Observable<ResponseData<AssignInfo>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .getAssignInfo(taskId)
            .compose(RxUtil.schedulerTransformer())
    }

    /**
     * updateHandover shares this exact parameter list. With seven String? values after id, keep
     * each call's order aligned with HandoverApi, since a misplaced argument still compiles.
     */
    fun updateWaybill(
        id: String,
        carrierId: String?,
        driverId: String?,
        projectId: String?,
        lineId: String?,
        waybillId: String?,
        carNum: String?,
        carType: String?,
        routingType: Int?,
        type: Int?
    ): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .updateWaybill(
                id,
                carrierId,
                driverId,
                projectId,
                lineId,
                waybillId,
                carNum,
                carType,
                routingType,
                type
            )
            .compose(RxUtil.schedulerTransformer())
    }

    fun updateHandover(
        id: String,
        carrierId: String?,
        driverId: String?,
        projectId: String?,
        lineId: String?,
        waybillId: String?,
        carNum: String?,
        carType: String?,
        routingType: Int?,
        type: Int?
    ): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .updateHandover(
                id,
                carrierId,
                driverId,
                projectId,
                lineId,
                waybillId,
                carNum,
                carType,
                routingType,
                type
            )
            .compose(RxUtil.schedulerTransformer())
    }

    /**
     * Typed as ResponseData<BaseBean>, like the write calls, rather than as a dedicated detail
     * type.
     */
    fun getTaskDetail(
        taskId: String,
        driverId: String?,
        projectId: String?,
        lineId: String?,
    ): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .getTaskDetail(taskId, driverId, projectId, lineId)
            .compose(RxUtil.schedulerTransformer())
    }

    /**
     * All fourteen filters are required but nullable, so each caller passes every one, using null
     * for an unused filter.
     */
    fun getHandoverList(
        handoverNo: String?,
        startTime: String?,
        endTime: String?,
        startCityId: String?,
        endCityId: String?,
        projectId: String?,
        lineId: String?,
        status: Int?,
        carrierId: String?,
        driverId: String?,
        carNum: String?,
        carType: String?,
        waybillId: String?,
        remark: String?,
    ): Observable<ResponseData<ListData<Handover>>> {
        // The two trailing paging parameters of the API keep their defaults.
        return ServiceCache.getService(HandoverApi::class.java)
            .getHandoverList(
                handoverNo = handoverNo, startTime = startTime, endTime = endTime, startCityId = startCityId, endCityId = endCityId, projectId = projectId, lineId = lineId, status = status, carrierId = carrierId, driverId = driverId, carNum = carNum, carType = carType, waybillId = waybillId, remark = remark
            )
            .compose(RxUtil.schedulerTransformer())
    }

    /**
     * Looks up a single handover by its id, whereas getHandoverList searches by filters.
     */
    fun getHandoverDetail(id: String): Observable<ResponseData<HandoverDetail>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .getHandoverDetail(id)
            .compose(RxUtil.schedulerTransformer())
    }
}
