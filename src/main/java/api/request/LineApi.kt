package api.request

import api.LineService
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.LineInfo
import io.reactivex.Observable as i_2
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class LineApi {
    /**
     * The service is looked up once per LineApi instance and shared by both calls.
     */
    private val service = ServiceCache.getService(LineService::class.java)

    fun getLineInfo(businessType: Int): i_2<ResponseData<LineInfo>> {
        return service.getLineForTaskCreate(businessType = businessType)
            .d(RxSchedulers.schedulerTransformer())
    }

    /**
     * The name is required; carrier, project and business type are optional filters defaulting to
     * null.
     */
    fun searchLines(lineName: String, carrierId: String? = null, projectId: String? = null, businessType: Int? = null): i_2<ResponseData<ListData<Line>>> {
        return service.suggestLine(keyword = lineName, carrierId = carrierId, projectId = projectId, businessType = businessType)
            .d(RxSchedulers.schedulerTransformer())
    }
}
