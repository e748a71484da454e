package app.account.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.account.bean.CaptchaConfig
import com.sytavio.admin.components.account.bean.LoginBean
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 账户相关网络接口
 */
interface AccountApi {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/v1/auth/login")
    fun login(
            @Field("lessee_name") lesseeName: String,
            @Field("mobile") mobile: String,
            @Field("password") password: String,
            @Field("ticket") ticket: String?,
            @Field("rand_str") randStr: String?
    ): Observable<ResponseData<LoginBean>>

    /**
     * 退出
     */
    @POST("/v1/auth/logout")
    fun logout(): Observable<ResponseData<BaseBean>>

    /**
     * 获取验证码配置信息
     */
    @GET("/v1/captcha/config")
    fun getCaptchaConfig(): Observable<ResponseData<CaptchaConfig>>
}
