/*
 * Presenter that fetches the config list for its attached ConfigView. It shows progress while the
 * request runs, then reports either the loaded config or the failure message.
 */
package com.sytavio.admin.components.clue.presenter

import api.request.ConfigApi
import app.view.ConfigView
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.net.exception.ResponseException

/**
 * Loads the common config list (GET /v1/common/config/list) for the clue screens and the
 * handover list.
 */
class ClueConfigPresenter : BasePresenter<ConfigView>() {

    /**
     * showProgress here is matched by hideProgress in onFinish. view?. means a callback does
     * nothing if no view is attached when it runs, and responseData.data may be null and is passed
     * on unchecked.
     */
    fun loadConfig() {
        view?.showProgress()
        addDisposable(
            ConfigApi.getConfig().subscribeWith(object : ResponseCallback<ConfigBean>() {
                override fun onSuccess(responseData: ResponseData<ConfigBean>) {
                    view?.onConfigLoaded(responseData.data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showError(e.msg)
                }

                override fun onFinish() {
                    view?.hideProgress()
                }
            })
        )
    }
}
