package com.sytavio.admin.components.monitor

import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.monitor.bean.DriverMonitorBean
import com.sytavio.admin.components.monitor.bean.FlightMonitorBean
import com.sytavio.admin.components.monitor.bean.OrderMonitorBean
import com.sytavio.admin.components.monitor.bean.OverallMonitorBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 提货看板. Filters: project_ids, monitor_date, flight_arrive_time_start/end, flight_no, driver_id,
 * monitor_status, sub_waybill_no; the lists page with page.
 */
interface MonitorApi {

    /**
     * 看板汇总 (提货 / 派送)
     */
    @GET("/v1/delivery/monitor/overall")
    fun getOverallMonitor(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseData<OverallMonitorBean>>

    /**
     * 航班提货列表
     */
    @GET("/v1/delivery/monitor/flight_list")
    fun getFlightMonitorList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseData<ListData<FlightMonitorBean>>>

    /**
     * 司机派送列表
     */
    @GET("/v1/delivery/monitor/driver_list")
    fun getDriverMonitorList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseData<ListData<DriverMonitorBean>>>

    /**
     * 运单列表
     */
    @GET("/v1/delivery/monitor/order_list")
    fun getOrderMonitorList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseData<ListData<OrderMonitorBean>>>
}
