/*
 * Searches carriers by name through the carrier service's suggestion endpoint and returns the list
 * wrapped in ResponseData, with the scheduler transformer applied.
 */
package api.request

import app.api.CarrierApi as CarrierService
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.Carrier
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class CarrierApi {
    /**
     * sourceType defaults to 0 but is nullable, so a caller may pass null explicitly.
     */
    fun searchCarriers(carrierName: String, sourceType: Int? = 0): Observable<ResponseData<ListData<Carrier>>> {
        return ServiceCache.getService(CarrierService::class.java)
            .suggestCarrier(carrierName = carrierName, sourceType = sourceType)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
