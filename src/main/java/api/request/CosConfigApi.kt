/*
 * Singleton that fetches CosConfig from the Cos service's getCosSts endpoint; unlike its siblings,
 * the Observable emits CosConfig directly rather than inside ResponseData.
 */
package api.request

import app.api.CosApi
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.CosConfig
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache

object CosConfigApi {
    val instance get() = this

    fun getCosConfig(): Observable<CosConfig> {
        return ServiceCache.getService(CosApi::class.java)
            .getCosSts()
            .compose(RxSchedulers.schedulerTransformer())
    }
}
