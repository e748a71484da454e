/*
 * Declares the Retrofit endpoints for charge rules, task creation, sub-task number lookup and
 * selectable drivers, each returning an Observable of ResponseData. The two getChargeRules
 * overloads differ in both HTTP method and payload: one is a GET with driver, carrier and line as
 * query values, the other a POST with an InfoForPacketCreate body. The driver-list endpoints share
 * one path and pass the caller's map through as query parameters; the three business-type variants
 * pin one extra parameter in the path itself.
 */
package app.task.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.task.bean.ChargeRulesInfo
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.DriverInfo
import com.sytavio.admin.components.task.bean.InfoForPacketCreate
import com.sytavio.admin.components.task.bean.TaskIdInfo
import com.sytavio.admin.components.task.bean.request.CreateTaskRequest
import com.sytavio.admin.components.task.bean.request.TaskIdReq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 计费规则、创建任务和可选司机接口
 */
interface ChargeRulesService {

    /**
     * 司机+承运商+线路的计费规则（客户任务指派）
     */
    @GET("/v1/task/packet/get_charge_rules")
    fun getChargeRules(
        @Query("driver_id") driverId: String,
        @Query("carrier_id") carrierId: String,
        @Query("line_id") lineId: Int
    ): Observable<ResponseData<ChargeRulesInfo>>

    /**
     * 按指派信息查询计费规则（干线/支线）
     */
    @POST("/v1/task/packet/get_charge_rules_for_packet_create")
    fun getChargeRules(@Body info: InfoForPacketCreate): Observable<ResponseData<ChargeRulesInfoNew>>

    /**
     * 按指派信息查询计费规则（新）
     */
    @POST("/v1/task/packet/get_charge_rules_new")
    fun getChargeRulesNew(@Body info: InfoForPacketCreate): Observable<ResponseData<ChargeRulesInfoNew>>

    /**
     * 创建任务
     */
    @POST("/v1/task/packet/create")
    fun createTask(@Body request: CreateTaskRequest): Observable<ResponseData<BaseBean>>

    /**
     * 查询子任务号是否已建任务
     */
    @POST("/v1/task/packet/get_task_info")
    fun getTaskInfo(@Body request: TaskIdReq): Observable<ResponseData<ListData<TaskIdInfo>>>

    /**
     * 可选司机列表
     */
    @GET("/v1/supply/driver/list")
    fun getDriverList(@QueryMap params: HashMap<String, Any>): Observable<ResponseData<ListData<DriverInfo>>>

    /**
     * business_type=2 is fixed in the relative URL, and Retrofit appends the map's entries after
     * it. A business_type key in the map would therefore be sent as a second value rather than
     * replacing this one.
     */
    @GET("/v1/supply/driver/list?business_type=2")
    fun getBusinessType2Drivers(@QueryMap params: HashMap<String, Any>): Observable<ResponseData<ListData<DriverInfo>>>

    /**
     * Same path and map handling as above, with business_type fixed to 3.
     */
    @GET("/v1/supply/driver/list?business_type=3")
    fun getBusinessType3Drivers(@QueryMap params: HashMap<String, Any>): Observable<ResponseData<ListData<DriverInfo>>>

    /**
     * Same path and map handling as above, with business_type fixed to 4.
     */
    @GET("/v1/supply/driver/list?business_type=4")
    fun getBusinessType4Drivers(@QueryMap params: HashMap<String, Any>): Observable<ResponseData<ListData<DriverInfo>>>
}
