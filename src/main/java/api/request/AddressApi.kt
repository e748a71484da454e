/*
 * Wraps the address service's add-by-address call so callers get an Observable already composed
 * with RxSchedulers.schedulerTransformer().
 */
package api.request

import app.api.AddressApi as AddressService
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.AddAddressResult
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

object AddressApi {
    val instance get() = this

    /**
     * Longitude and latitude are forwarded unchanged as strings, by name, with the address text.
     */
    fun addAddress(address: String, lon: String, lat: String): Observable<ResponseData<AddAddressResult>> {
        return ServiceCache.getService(AddressService::class.java)
            .addInfoByAddress(address = address, lon = lon, lat = lat)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
