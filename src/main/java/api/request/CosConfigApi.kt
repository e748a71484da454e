package api.request

import app.api.CosApi
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.CosConfig
import io.reactivex.Observable as i_2
import com.sytavio.admin.net.ServiceCache

object CosConfigApi {
    val instance get() = this

    /**
     * Unlike the other requests, this result is not wrapped in ResponseData.
     */
    fun getCosConfig(): i_2<CosConfig> {
        return ServiceCache.getService(CosApi::class.java)
            .getCosSts()
            .compose(RxSchedulers.schedulerTransformer())
    }
}
