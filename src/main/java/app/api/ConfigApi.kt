/*
 * Declares one Retrofit GET with no parameters that fetches the configuration as a ConfigBean.
 */
package app.api

import com.sytavio.admin.components.common.model.bean.ConfigBean
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.GET

interface ConfigApi {

    @GET("/v1/common/config/list")
    fun getConfigList(): Observable<ResponseData<ConfigBean>>

}
