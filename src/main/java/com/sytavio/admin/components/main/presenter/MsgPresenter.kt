/*
 * Fetches the unread message count and passes it to the view's badge. Null data or a null count
 * shows as 0. The subscription is registered through addDisposable. The view is null-checked
 * because it may be detached by the time the answer arrives.
 */
package com.sytavio.admin.components.main.presenter

import app.ui.view.MessageView
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.personal.message.bean.UnreadCount
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.net.exception.ResponseException
import main.api.UnreadCountRequest

/**
 * 未读消息数量
 */
class MsgPresenter : BasePresenter<MessageView>() {

    private val request by lazy { UnreadCountRequest() }

    /** A failure keeps the badge as it is, without a message. */
    fun loadUnreadCount() {
        addDisposable(
            request.getUnreadCount().subscribeWith(object : ResponseCallback<UnreadCount>() {
                override fun onSuccess(responseData: ResponseData<UnreadCount>) {
                    view?.updateMessageBadge(responseData.data?.unreadNum ?: 0)
                }

                // Left empty on purpose, so an error neither changes the badge nor tells the user.
                override fun onError(e: ResponseException) {
                }
            })
        )
    }
}
