/*
 * Declares two Retrofit GET calls that return car-type lists wrapped in ResponseData and ListData,
 * both keyed by a car_type_id query value.
 */
package app.api

import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.CarType
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.GET
import retrofit2.http.Query

interface CarTypeApi {

    /**
     * Unlike the list call below, this one sends only car_type_id and no classify.
     */
    @GET("/v1/task/packet/get_other_acceptable_car_types")
    fun getOtherAcceptableCarTypes(@Query("car_type_id") carTypeId: Int): Observable<ResponseData<ListData<CarType>>>

    //获取车型
    @GET("/v1/common/car_type/list")
    fun getCarTypeList(@Query("car_type_id")carTypeId: Int, @Query("classify")classify: Int): Observable<ResponseData<ListData<CarType>>>

}
