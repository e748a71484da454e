/*
 * Searches drivers through the driver service's suggestion endpoint. Each optional filter is
 * passed by name, and the result is composed with the shared scheduler transformer.
 */
package api.request

import app.api.DriverApi as DriverService
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.Driver
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class DriverApi {
    /**
     * Every filter is optional and defaults to null (the query keys of DriverApi.suggestDriver).
     */
    fun searchDrivers(carrierId: String? = null, driverId: String? = null, driverName: String? = null, mobile: String? = null, driverType: Int? = null, cityIds: Array<Int?>? = null): Observable<ResponseData<ListData<Driver>>> {
        // cityIds is an array of nullable ints sent under the name city_ids; a null array is
        // forwarded as null.
        return ServiceCache.getService(DriverService::class.java)
            .suggestDriver(carrierId = carrierId, driverId = driverId, driverName = driverName, mobile = mobile, driverType = driverType, city_ids = cityIds)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
