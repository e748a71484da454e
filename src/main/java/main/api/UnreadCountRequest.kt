/*
 * Fetches the unread message count through the service cache and wraps the call with the shared
 * scheduler transformer, so callers get an observable ready to subscribe.
 */
package main.api

import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.personal.message.bean.UnreadCount
import io.reactivex.Observable
import api.UnreadCountService
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class UnreadCountRequest {

    fun getUnreadCount(): Observable<ResponseData<UnreadCount>> {
        return ServiceCache.getService(UnreadCountService::class.java)
            .unreadCount()
            .compose(RxUtil.schedulerTransformer())
    }
}
