/*
 * Loads the app config for the abnormal list screen and hands it, with the caller's afterOnLoad,
 * to AbnormalListView. The request is wrapped in showProgress and hideProgress, and its
 * subscription goes to addDisposable so BasePresenter controls its lifetime.
 */
package com.sytavio.admin.components.abnormal.presenter

import api.request.ConfigApi
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.components.abnormal.contract.AbnormalListContract
import com.sytavio.admin.components.abnormal.contract.AbnormalListView
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class AbnormalListPresenter : BasePresenter<AbnormalListView>(), AbnormalListContract.Presenter {

    /**
     * Unlike the detail presenter's version, this one shows progress and hides it in onFinally.
     */
    override fun loadConfigBean(afterOnLoad: () -> Unit) {
        checkViewAttached()
        view?.showProgress()
        val job = ConfigApi.instance.getConfig()
            .subscribeWith(object : ResponseCallback<ConfigBean>() {
                override fun onSuccess(responseData: ResponseData<ConfigBean>) {
                    // afterOnLoad is forwarded rather than called, so it runs only if showConfig
                    // invokes it.
                    view?.showConfig(responseData.data, afterOnLoad)
                }

                override fun onFinally() {
                    super.onFinally()
                    view?.hideProgress()
                }
            })
        addDisposable(job)
    }
}
