package api.request

import api.DriverService
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.Driver
import io.reactivex.Observable as i_2
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class DriverApi {
    /**
     * Every filter is optional and defaults to null; lineId and lineIds are both passed through as
     * given.
     */
    fun searchDrivers(driverName: String? = null, carrierId: String? = null, lineId: String? = null, projectId: String? = null, businessType: Int? = null, lineIds: Array<Int>? = null): i_2<ResponseData<ListData<Driver>>> {
        return ServiceCache.getService(DriverService::class.java)
            .suggestDriver(name = driverName, carrierId = carrierId, lineId = lineId, projectId = projectId, businessType = businessType, lineIds = lineIds)
            .d(RxSchedulers.schedulerTransformer())
    }
}
