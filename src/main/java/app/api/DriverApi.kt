/*
 * Declares a Retrofit GET that suggests drivers; every filter is nullable and Retrofit drops null
 * ones, while city_ids repeats the city_ids[] key once per array element.
 */
package app.api

import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.Driver
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.GET
import retrofit2.http.Query

interface DriverApi {
    @GET("/v1/supply/driver/suggest")
    fun suggestDriver(
        @Query("carrier_id") carrierId: String?,
        @Query("driver_id") driverId: String?,
        @Query("driver_name") driverName: String?,
        @Query("mobile") mobile: String?,
        @Query("driver_type") driverType: Int?,
        @Query("city_ids[]") city_ids: Array<Int?>?
    ): Observable<ResponseData<ListData<Driver>>>
}
