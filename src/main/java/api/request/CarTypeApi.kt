/*
 * Fetches car type lists from the car type service. Each call obtains the service from
 * ServiceCache and composes the result with the shared scheduler transformer before returning it.
 */
package api.request

import app.api.CarTypeApi as CarTypeService
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.CarType
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class CarTypeApi {
    /**
     * The second argument to getCarTypeList is fixed at 1 for every call; only businessType
     * varies.
     */
    fun getCarTypes(businessType: Int): Observable<ResponseData<ListData<CarType>>> {
        return ServiceCache.getService(CarTypeService::class.java)
            .getCarTypeList(businessType, 1)
            .compose(RxSchedulers.schedulerTransformer())
    }
    /**
     * Looks up the other acceptable car types for a category id rather than for a business type.
     */
    fun getCarTypesByCategory(categoryId: Int): Observable<ResponseData<ListData<CarType>>> {
        return ServiceCache.getService(CarTypeService::class.java)
            .getOtherAcceptableCarTypes(categoryId)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
