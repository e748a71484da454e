package api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.personal.message.bean.UnreadCount
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 消息数量与推送点击上报
 */
interface UnreadCountService {

    @GET("/v1/message/unread_count")
    fun unreadCount(): Observable<ResponseData<UnreadCount>>

    /**
     * Reports that a push of the given template was opened; code tells where it was opened from.
     */
    @FormUrlEncoded
    @POST("/v1/message/template_report")
    fun reportTemplate(
        @Field("template_id") templateId: String,
        @Field("code") code: Int
    ): Observable<ResponseData<BaseBean>>
}
