/*
 * Asks the cached AppUpdateService for app update information and returns that observable after
 * applying the shared scheduler transformer.
 */
package main.api

import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.main.model.bean.UpdateBean
import io.reactivex.Observable
import api.AppUpdateService
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class UpdateRequest {

    fun getUpdate(): Observable<ResponseData<UpdateBean>> {
        return ServiceCache.getService(AppUpdateService::class.java)
            .update()
            .compose(RxUtil.schedulerTransformer())
    }
}
