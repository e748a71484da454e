/*
 * Fetches region suggestions from RegionSuggestModel and passes the list to the view with
 * afterOnLoad, showing progress while the request runs.
 */
package com.sytavio.admin.components.approve.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.approve.bean.RegionSuggest
import com.sytavio.admin.components.approve.contract.RegionSuggestContract
import com.sytavio.admin.components.approve.contract.RegionSuggestView
import model.RegionSuggestModel
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class RegionSuggestPresenter : BasePresenter<RegionSuggestView>(), RegionSuggestContract.Presenter {

    /**
     * Created lazily on the first getRegionSuggest call.
     */
    private val approveModel by lazy { RegionSuggestModel() }

    override fun getRegionSuggest(afterOnLoad: () -> Unit) {
        view?.showProgress()
        addDisposable(
            approveModel.fetchRegionSuggests()
                .subscribeWith(object : ResponseCallback<ListData<RegionSuggest>>() {
                    override fun onSuccess(responseData: ResponseData<ListData<RegionSuggest>>) {
                        view?.hideProgress()
                        // The list is null when the response carries no data. afterOnLoad is
                        // passed through, not called here.
                        view?.showRegionSuggests(responseData.data?.list, afterOnLoad)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Progress is hidden on error too, and in that case the view receives no
                        // suggestions.
                        view?.hideProgress()
                    }
                })
        )
    }
}
