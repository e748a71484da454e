/*
 * Exposes a singleton that loads the configuration bean from the config service and applies the
 * shared scheduler transformer.
 */
package api.request

import app.api.ConfigApi as ConfigService
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.ConfigBean
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

object ConfigApi {
    /**
     * instance returns the object itself, so ConfigApi.instance and ConfigApi are the same
     * singleton.
     */
    val instance get() = this

    fun getConfig(): Observable<ResponseData<ConfigBean>> {
        return ServiceCache.getService(ConfigService::class.java)
            .getConfigList()
            .compose(RxSchedulers.schedulerTransformer())
    }
}
