/*
 * Fetches the region suggestion list from ApproveApi.suggestRegions for approval filtering and
 * applies the shared RxSchedulers transformer to the returned Observable.
 */
package model

import approve.api.ApproveApi
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.approve.bean.RegionSuggest
import com.sytavio.admin.net.ServiceCache
import io.reactivex.Observable

/**
 * 大区列表 (审批筛选)
 */
class RegionSuggestModel {

    /**
     * Resolved once per model instance, at construction.
     */
    private val api = ServiceCache.getService(ApproveApi::class.java)

    fun fetchRegionSuggests(): Observable<ResponseData<ListData<RegionSuggest>>> {
        return api.suggestRegions().compose(RxSchedulers.schedulerTransformer())
    }
}
