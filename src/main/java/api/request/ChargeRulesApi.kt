/*
 * Requests charge rules from the charge-rules service and searches projects through the project
 * service. The older rules call sends driver, carrier and business type as separate arguments. The
 * newer one packs those values, plus line, work dates, ground line code, ground car and task id,
 * into a single InfoForPacketCreate. Every method fetches its service from ServiceCache per call
 * and composes the result with the shared scheduler transformer.
 */
package api.request

import app.api.ProjectApi
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.task.bean.ChargeRulesInfo
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.InfoForPacketCreate
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData
import app.task.api.ChargeRulesService

class ChargeRulesApi {
    /**
     * The three values are sent positionally, so their order must match
     * ChargeRulesService.getChargeRules.
     */
    fun getChargeRules(driverId: String, carrierId: String, businessType: Int): Observable<ResponseData<ChargeRulesInfo>> {
        return ServiceCache.getService(ChargeRulesService::class.java)
            .getChargeRules(driverId, carrierId, businessType)
            .compose(RxSchedulers.schedulerTransformer())
    }

    /**
     * The nullable work dates, ground ids and task id are set on the request object exactly as
     * given, so a null here reaches the setter as null.
     */
    fun getChargeRulesNew(driverId: String, carrierId: String, lineId: String, businessType: Int, workBeginDates: List<String>?, groundLineCode: String?, groundCarId: String?, ctTaskId: String?): Observable<ResponseData<ChargeRulesInfoNew>> {
        // Each call builds its own request object, so separate calls share no request state.
        val info = InfoForPacketCreate()
        info.setDriverId(driverId)
        info.setCarrierId(carrierId)
        info.setLineId(lineId)
        info.setBusinessType(businessType)
        info.setWorkBeginDates(workBeginDates)
        info.setGroundLineCode(groundLineCode)
        info.setGroundCarId(groundCarId)
        info.setCtTaskId(ctTaskId)
        return ServiceCache.getService(ChargeRulesService::class.java)
            .getChargeRulesNew(info)
            .compose(RxSchedulers.schedulerTransformer())
    }

    /**
     * Project search goes through ProjectApi, not ChargeRulesService; project status and project
     * type default to null.
     */
    fun searchProjects(projectName: String, status: String? = null, overallProjectType: Int? = null): Observable<ResponseData<ListData<Project>>> {
        return ServiceCache.getService(ProjectApi::class.java)
            .suggestProject(projectName = projectName, projectStatus = status, overallProjectType = overallProjectType)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
