/*
 * Declares the Retrofit GET call that fetches one notice's detail, sending the given id as the
 * "id" query parameter.
 */
package mainservice

import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.main.model.bean.Notice
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 公告
 */
interface NoticeService {

    @GET("/v1/notice/detail")
    fun notice(@Query("id") id: String): Observable<ResponseData<Notice>>
}
