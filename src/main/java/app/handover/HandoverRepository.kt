package app.handover

import app.list.RegionApi
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxUtil
import com.sytavio.admin.common.view.list.CityListBean
import com.sytavio.admin.components.handover.api.HandoverApi
import com.sytavio.admin.components.handover.bean.AssignInfo
import com.sytavio.admin.components.handover.bean.Handover
import com.sytavio.admin.components.handover.bean.HandoverDetail
import com.sytavio.admin.components.handover.bean.RecommendDriver
import com.sytavio.admin.components.handover.bean.Waybill
import io.reactivex.Observable as i_2
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.net.ServiceCache
import java.util.HashMap

/**
 * Every call fetches the API from ServiceCache and applies the shared RxUtil scheduler transformer
 * before returning.
 */
class HandoverRepository {

    /**
     * Defaults ask for page 1 with 20 rows; null filters are handed to the API unchanged.
     */
    fun getWaybillList(
        projectId: String? = null,
        id: String? = null,
        keyword: String? = null,
        date: String? = null,
        category: List<Int>? = null,
        sorter: String? = null,
        order: String? = null,
        page: Int = 1,
        pageSize: Int = 20
    ): i_2<ResponseData<ListData<Waybill>>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .getWaybillList(
                projectId,
                id,
                keyword,
                date,
                category,
                sorter,
                order,
                page,
                pageSize
            )
            .d(RxUtil.schedulerTransformer())
    }

    fun loadRecommendDrivers(
        id: String,
        projectId: String?,
        lineId: String?,
    ): i_2<ResponseData<ListData<RecommendDriver>>> {
        // Map values are nullable: project_id is stored even when null, while line_id is added
        // only when non-empty.
        val map = HashMap<String, String?>().apply {
            put("id", id)
            put("project_id", projectId)
            // Elvis binds tighter than >, so this reads (length ?: 0) > 0; null and empty both
            // skip the key.
            if (lineId?.length ?: 0 > 0) {
                put("line_id", lineId)
            }
        }
        return ServiceCache.getService(HandoverApi::class.java)
            .loadRecommendDrivers(map)
            .d(RxUtil.schedulerTransformer())
    }

    /**
     * driverName follows defaulted parameters, so calls that skip projectId or lineId must pass it
     * by name.
     */
    fun searchRecommendDrivers(
        id: String,
        projectId: String? = null,
        lineId: String? = null,
        driverName: String,
        status: Int?
    ): i_2<ResponseData<ListData<RecommendDriver>>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .searchRecommendDrivers(id, projectId, lineId, driverName, status)
            .d(RxUtil.schedulerTransformer())
    }

    /**
     * Cities come from the region API, not the handover API.
     */
    fun getCityList(): i_2<ResponseData<CityListBean>> =
        ServiceCache.getService(RegionApi::class.java)
            .listRegionsWithCities()
            .d(RxUtil.schedulerTransformer())

    /**
     * Same arguments as submitTask; only the endpoint differs.
     */
    fun confirmTask(
        taskId: String,
        projectId: String?,
        lineId: String?,
        operId: String?,
        desc: String?,
    ): i_2<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .confirmTask(taskId, projectId, lineId, operId, desc)
            .d(RxUtil.schedulerTransformer())
    }

    fun submitTask(
        taskId: String,
        projectId: String?,
        lineId: String?,
        operId: String?,
        desc: String?,
    ): i_2<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .submitTask(taskId, projectId, lineId, operId, desc)
            .d(RxUtil.schedulerTransformer())
    }

    fun getAssignInfo(taskId: String): i_2<ResponseData<AssignInfo>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .getAssignInfo(taskId)
            .d(RxUtil.schedulerTransformer())
    }

    /**
     * Arguments go out positionally, so this order must match the API signature; updateHandover
     * takes the same list.
     */
    fun updateWaybill(
        id: String,
        projectId: String?,
        lineId: String?,
        driverId: String?,
        driverName: String?,
        carNo: String?,
        driverPhone: String?,
        remark: String?,
        status: Int?,
        sort: Int?
    ): i_2<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .updateWaybill(
                id,
                projectId,
                lineId,
                driverId,
                driverName,
                carNo,
                driverPhone,
                remark,
                status,
                sort
            )
            .d(RxUtil.schedulerTransformer())
    }

    /**
     * Same argument list and positional order as updateWaybill, sent to the handover endpoint.
     */
    fun updateHandover(
        id: String,
        projectId: String?,
        lineId: String?,
        driverId: String?,
        driverName: String?,
        carNo: String?,
        driverPhone: String?,
        remark: String?,
        status: Int?,
        sort: Int?
    ): i_2<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .updateHandover(
                id,
                projectId,
                lineId,
                driverId,
                driverName,
                carNo,
                driverPhone,
                remark,
                status,
                sort
            )
            .d(RxUtil.schedulerTransformer())
    }

    /**
     * The detail arrives typed only as BaseBean.
     */
    fun getTaskDetail(
        taskId: String,
        projectId: String?,
        lineId: String?,
        operId: String?,
    ): i_2<ResponseData<BaseBean>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .getTaskDetail(taskId, projectId, lineId, operId)
            .d(RxUtil.schedulerTransformer())
    }

    /**
     * Named arguments keep these fourteen look-alike nullable filters from landing in the wrong
     * API slot.
     */
    fun getHandoverList(
        projectId: String?,
        id: String?,
        keyword: String?,
        date: String?,
        transport_type: String?,
        transport_id: String?,
        category: String?,
        status: Int?,
        region_id: String?,
        source: String?,
        destination: String?,
        usable_num: String?,
        sorter: String?,
        order: String?,
    ): i_2<ResponseData<ListData<Handover>>> {
        // The two leading paging parameters of the API keep their defaults.
        return ServiceCache.getService(HandoverApi::class.java)
            .getHandoverList(
                projectId = projectId, id = id, keyword = keyword, date = date, transport_type = transport_type, transport_id = transport_id, category = category, status = status, region_id = region_id, source = source, destination = destination, usable_num = usable_num, sorter = sorter, order = order
            )
            .d(RxUtil.schedulerTransformer())
    }

    fun getHandoverDetail(id: String): i_2<ResponseData<HandoverDetail>> {
        return ServiceCache.getService(HandoverApi::class.java)
            .getHandoverDetail(id)
            .d(RxUtil.schedulerTransformer())
    }
}
