package app.ui.view

import app.ui.base.MessageView as BaseMessageView

/**
 * 消息数量视图: receives the unread message count for the badge.
 */
interface MessageView : BaseMessageView {
    fun updateMessageBadge(newCount: Int)
}
