/*
 * Retrofit endpoints for the user's messages: one page of the list, one message's detail, and a
 * form POST that marks one message read. Each returns an RxJava Observable of the ResponseData
 * envelope, which ResponseCallback splits by its code.
 */
package com.sytavio.admin.components.personal.message

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.personal.message.bean.MyMessage
import com.sytavio.admin.components.personal.message.bean.MyMessageDetail
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 我的消息: the current user's messages, newest first, paged.
 */
interface MessageService {

    /**
     * The page number is sent as the query parameter page, and the items come back wrapped in
     * ListData.
     */
    @GET("/v1/message/list")
    fun messageList(@Query("page") page: Int): Observable<ResponseData<ListData<MyMessage>>>

    /**
     * The id is sent as a query parameter here, while readMessage sends it as a form field.
     */
    @GET("/v1/message/detail")
    fun messageDetail(@Query("id") id: String): Observable<ResponseData<MyMessageDetail>>

    /** Marks one message read; the unread count drops with it. */
    @FormUrlEncoded
    @POST("/v1/message/read")
    fun readMessage(@Field("id") id: String): Observable<ResponseData<BaseBean>>
}
