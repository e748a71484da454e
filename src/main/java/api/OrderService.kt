package api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.customer.order.bean.ComputePriceReq
import com.sytavio.admin.components.customer.order.bean.ComputePriceResult
import com.sytavio.admin.components.customer.order.bean.ConfirmOrderBody
import com.sytavio.admin.components.customer.order.bean.CreateOrderReq
import com.sytavio.admin.components.customer.order.bean.CreateOrderResult
import com.sytavio.admin.components.customer.order.bean.OrderDetail
import com.sytavio.admin.components.customer.order.bean.Product
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 客户订单 (下单、签收、指派司机)
 */
interface OrderService {

    /**
     * 可下单的产品
     */
    @GET("/v1/customer/order/product_list")
    fun getProductList(): Observable<ResponseData<ListData<Product>>>

    /**
     * 按货物数量计算运费
     */
    @POST("/v1/customer/order/compute_price")
    fun computePrice(@Body req: ComputePriceReq): Observable<ResponseData<ComputePriceResult>>

    /**
     * 下单
     */
    @POST("/v1/customer/order/create")
    fun createOrder(@Body req: CreateOrderReq): Observable<ResponseData<CreateOrderResult>>

    /**
     * 订单详情
     */
    @GET("/v1/customer/order/detail")
    fun getOrderDetail(@Query("customer_order_id") orderId: String): Observable<ResponseData<OrderDetail>>

    /**
     * 签收 (final_confirm 0 部分, 1 全部)
     */
    @POST("/v1/customer/order/confirm")
    fun confirmOrder(@Body body: ConfirmOrderBody): Observable<ResponseData<BaseBean>>

    /**
     * 指派司机 (交接任务 id)
     */
    @FormUrlEncoded
    @POST("/v1/customer/order/assign_driver")
    fun updateOrder(
        @Field("id") id: String,
        @Field("carrier_id") carrierId: String?,
        @Field("driver_id") driverId: String?,
        @Field("project_id") projectId: String?,
        @Field("line_id") lineId: String?,
        @Field("waybill_id") waybillId: String?,
        @Field("car_num") carNum: String?,
        @Field("car_type") carType: String?,
        @Field("routing_type") routingType: Int?
    ): Observable<ResponseData<BaseBean>>

    /**
     * 改派司机 (交接任务 id)
     */
    @FormUrlEncoded
    @POST("/v1/customer/order/reassign_driver")
    fun submitOrder(
        @Field("id") id: String,
        @Field("carrier_id") carrierId: String?,
        @Field("driver_id") driverId: String?,
        @Field("project_id") projectId: String?,
        @Field("line_id") lineId: String?,
        @Field("waybill_id") waybillId: String?,
        @Field("car_num") carNum: String?,
        @Field("car_type") carType: String?,
        @Field("routing_type") routingType: Int?
    ): Observable<ResponseData<BaseBean>>
}
