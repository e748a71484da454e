/*
 * Wraps the order endpoints of the cached OrderService: each method calls the matching service
 * method with its arguments unchanged and applies the shared scheduler transformer.
 */
package order.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.customer.order.bean.OrderDetail
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import api.OrderService
import com.sytavio.admin.common.bean.ResponseData

class OrderRequest {

    /**
     * Only id is required, and the nullable fields go to the service as given, including nulls.
     */
    fun updateOrder(
        id: String,
        carrierId: String?,
        driverId: String?,
        projectId: String?,
        lineId: String?,
        waybillId: String?,
        carNum: String?,
        carType: String?,
        routingType: Int?
    ): Observable<ResponseData<BaseBean>> {
        // Arguments are passed by position, so their order here must match the service method's
        // parameter order, since several neighbouring parameters share the type String?.
        return ServiceCache.getService(OrderService::class.java)
            .updateOrder(
                id,
                carrierId,
                driverId,
                projectId,
                lineId,
                waybillId,
                carNum,
                carType,
                routingType
            )
            .compose(RxUtil.schedulerTransformer())
    }

    /**
     * Returns the order detail wrapped in ResponseData, and callers read the payload from it.
     */
    fun getOrderDetail(orderId: String): Observable<ResponseData<OrderDetail>> {
        return ServiceCache.getService(OrderService::class.java)
            .getOrderDetail(orderId)
            .compose(RxUtil.schedulerTransformer())
    }

    /**
     * Takes the same nine parameters, in the same order, as updateOrder, and only the service
     * method called differs.
     */
    fun submitOrder(
        id: String,
        carrierId: String?,
        driverId: String?,
        projectId: String?,
        lineId: String?,
        waybillId: String?,
        carNum: String?,
        carType: String?,
        routingType: Int?
    ): Observable<ResponseData<BaseBean>> {
        return ServiceCache.getService(OrderService::class.java)
            .submitOrder(
                id,
                carrierId,
                driverId,
                projectId,
                lineId,
                waybillId,
                carNum,
                carType,
                routingType
            )
            .compose(RxUtil.schedulerTransformer())
    }
}
