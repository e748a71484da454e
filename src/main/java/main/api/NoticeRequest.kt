/*
 * Fetches a single notice by id through the cached NoticeService and applies the shared scheduler
 * transformer before returning the observable.
 */
package main.api

import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.main.model.bean.Notice
import io.reactivex.Observable
import mainservice.NoticeService
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class NoticeRequest {

    fun getNotice(id: String): Observable<ResponseData<Notice>> {
        return ServiceCache.getService(NoticeService::class.java)
            .notice(id)
            .compose(RxUtil.schedulerTransformer())
    }
}
