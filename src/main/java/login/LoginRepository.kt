/*
 * Two request methods share one AccountApi getter. The class holds no state of its own, so every
 * instance behaves the same.
 */
package login

import app.account.api.AccountApi
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.account.bean.CaptchaConfig
import com.sytavio.admin.components.account.bean.LoginBean
import com.sytavio.admin.net.ServiceCache
import io.reactivex.Observable

/**
 * 登录数据源: AccountApi with the scheduler transformer applied, so callers subscribe directly.
 */
class LoginRepository {

    /**
     * A getter, not a stored field: ServiceCache.getService runs on every access, so each request
     * asks the cache for the service afresh.
     */
    private val api: AccountApi
        get() = ServiceCache.getService(AccountApi::class.java)

    fun login(
        lesseeName: String,
        mobile: String,
        password: String,
        ticket: String,
        randStr: String
    ): Observable<ResponseData<LoginBean>> {
        // The arguments pass to AccountApi.login unchanged and in the same order.
        return api.login(lesseeName, mobile, password, ticket, randStr)
            .compose(RxSchedulers.schedulerTransformer())
    }

    fun loadCaptchaConfig(): Observable<ResponseData<CaptchaConfig>> {
        return api.getCaptchaConfig()
            .compose(RxSchedulers.schedulerTransformer())
    }
}
