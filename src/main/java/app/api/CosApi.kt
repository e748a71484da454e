/*
 * Declares a Retrofit GET whose CosConfig body is returned directly, not wrapped in ResponseData.
 */
package app.api

import com.sytavio.admin.components.common.model.bean.CosConfig
import io.reactivex.Observable
import retrofit2.http.GET

interface CosApi {
    /**
     * 获取COS临时密钥配置
     */
    @GET("/v1/common/cos/sts")
    fun getCosSts(): Observable<CosConfig>
}
