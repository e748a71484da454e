/*
 * Loads the server config for the approval list and hands it to the view along with afterOnLoad,
 * which this presenter never calls itself.
 */
package com.sytavio.admin.components.approve.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.components.approve.contract.ApproveListContract
import com.sytavio.admin.components.approve.contract.ApproveListView
import com.sytavio.admin.components.common.model.bean.ConfigBean
import api.request.ConfigApi
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class ApproveListPresenter : BasePresenter<ApproveListView>(), ApproveListContract.Presenter {

    override fun loadConfigBean(afterOnLoad: () -> Unit) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            ConfigApi.instance.getConfig()
                .subscribeWith(object : ResponseCallback<ConfigBean>() {
                    // Progress is hidden in onFinish rather than in each outcome handler.
                    override fun onFinish() {
                        super.onFinish()
                        view?.hideProgress()
                    }

                    override fun onSuccess(responseData: ResponseData<ConfigBean>) {
                        // data may be null; the view accepts ConfigBean? and receives afterOnLoad
                        // unchanged.
                        view?.onConfigLoaded(responseData.data, afterOnLoad)
                    }
                })
        )
    }
}
