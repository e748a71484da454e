/*
 * Adapts a user-list response for a plain lambda. It unwraps ListData into a list and hides the
 * owning presenter's progress when the request finishes.
 */
package com.sytavio.admin.components.clue.presenter

import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.personal.bean.UserInfo
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class UserListCallback(
    private val callback: (List<UserInfo.User>) -> Unit,
    private val presenter: CreateCluePresenter
) : ResponseCallback<ListData<UserInfo.User>>() {
    override fun onSuccess(data: ResponseData<ListData<UserInfo.User>>) {
        // A missing payload or list yields an empty list.
        callback.invoke(data.data?.list ?: emptyList())
    }

    override fun onFinish() {
        presenter.view?.hideProgress()
    }

    override fun onError(e: ResponseException) {
        // Errors also deliver an empty list, without calling super or showing a message.
        callback.invoke(emptyList())
    }
}
