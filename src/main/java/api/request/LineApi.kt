/*
 * Fetches line details for task creation and searches lines by name. Unlike the other request
 * classes, the line service is fetched from ServiceCache once per LineApi instance and reused by
 * both methods. Each method composes its Observable with the shared scheduler transformer.
 */
package api.request

import app.api.LineApi as LineService
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.LineInfo
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class LineApi {
    /**
     * Resolved during construction, so ServiceCache must be usable before a LineApi is created.
     */
    private val service = ServiceCache.getService(LineService::class.java)

    fun getLineInfo(lineId: Int): Observable<ResponseData<LineInfo>> {
        return service.getLineForTaskCreate(lineId = lineId)
            .compose(RxSchedulers.schedulerTransformer())
    }

    /**
     * The name is required; project, line status (e.g. "20,50") and project type are optional
     * filters defaulting to null.
     */
    fun searchLines(lineName: String, projectId: String? = null, status: String? = null, overallProjectType: Int? = null): Observable<ResponseData<ListData<Line>>> {
        return service.suggestLine(lineName = lineName, projectId = projectId, lineStatus = status, overallProjectType = overallProjectType)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
