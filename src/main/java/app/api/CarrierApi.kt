/*
 * Declares a Retrofit GET that suggests carriers by name; a null sourceType is left out of the
 * query, so only carrier_name is sent.
 */
package app.api

import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.Carrier
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.GET
import retrofit2.http.Query

interface CarrierApi {
    @GET("/v1/supply/carrier/suggest")
    fun suggestCarrier(@Query("carrier_name") carrierName: String,
        @Query("source_type")sourceType:Int?
    ): Observable<ResponseData<ListData<Carrier>>>
}
