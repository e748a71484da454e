package com.sytavio.admin.components.main.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.main.model.bean.UpdateBean
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.net.exception.ResponseException
import contract.PermissionCallback
import main.api.UpdateRequest

/**
 * 版本检查: the answer goes to onUpdateCheckResult; a failure goes to showMessage, after which
 * the launch screen moves on at once.
 */
class UpdatePresenter : BasePresenter<PermissionCallback>() {

    private val request by lazy { UpdateRequest() }

    fun checkUpdate() {
        addDisposable(
            request.getUpdate().subscribeWith(object : ResponseCallback<UpdateBean>() {
                override fun onSuccess(responseData: ResponseData<UpdateBean>) {
                    view?.onUpdateCheckResult(responseData.data)
                }

                override fun onError(e: ResponseException) {
                    view?.showMessage(e.msg)
                }
            })
        )
    }
}
