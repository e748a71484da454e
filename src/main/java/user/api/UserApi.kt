/*
 * Declares Retrofit endpoints for admin users. Each returns an RxJava Observable of a ResponseData
 * wrapper. They cover a filtered user list, the current user's info, the app menu, and two
 * form-encoded posts keyed by user id.
 */
package user.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.personal.bean.MenuBean
import com.sytavio.admin.components.personal.bean.UserInfo
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 用户api
 */
interface UserApi {

    /**
     * Retrofit repeats a bracketed key for each list element, so types a and b send
     * type[]=a&type[]=b. A null parameter is left out of the URL.
     */
    @GET("/v1/admin/user/list")
    fun listUsers(
            @Query("name") name: String,
            @Query("type[]") types: List<String>?,
            @Query("status[]") status: List<Int>?,
            @Query("region_support_city_adcode") regionSupportCityAdCode: String?,
            @Query("city_adcodes[]") cityCoded: List<String>?
    ): Observable<ResponseData<ListData<UserInfo.User>>>

    @GET("/v1/admin/user/myself")
    fun getMyself(): Observable<ResponseData<UserInfo>>

    @GET("/v1/admin_app/user_menu")
    fun getMenu(): Observable<ResponseData<MenuBean>>

    /**
     * Both bind calls send only the user_id form field and differ only in their path.
     */
    @POST("/v1/admin/user/bind_ident")
    @FormUrlEncoded
    fun bindIdent(@Field("user_id") userID: String): Observable<ResponseData<BaseBean>>

    @POST("/v1/admin/user/bind_ident_lock")
    @FormUrlEncoded
    fun bindIdentLock(@Field("user_id") userID: String): Observable<ResponseData<BaseBean>>
}
