/*
 * Declares a Retrofit form-encoded POST that sends an address with its lon and lat as strings;
 * app_key defaults to null, which Retrofit leaves out of the form body.
 */
package app.api

import com.sytavio.admin.components.common.model.bean.AddAddressResult
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AddressApi {
    @POST("/v1/geography/address/add_info_by_address")
    @FormUrlEncoded
    fun addInfoByAddress(
        @Field("address") address: String,
        @Field("lon") lon: String,
        @Field("lat") lat: String,
        @Field("app_key") appKey: String? = null
    ): Observable<ResponseData<AddAddressResult>>
}
