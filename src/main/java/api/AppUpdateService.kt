package api

import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.main.model.bean.UpdateBean
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * 版本更新接口; the server compares the "version" header (the app's version code) with the
 * latest and the lowest supported version.
 */
interface AppUpdateService {

    /** Used by the launch screen (UpdateRequest). */
    @GET("/v1/admin_app/check_update")
    fun update(): Observable<ResponseData<UpdateBean>>

    /** Used by the in-app check (UpdateManager); the same request. */
    @GET("/v1/admin_app/check_update")
    fun checkUpdate(): Observable<ResponseData<UpdateBean>>
}
