package app.ui.view

import app.ui.base.MessageView

/**
 * 主页视图: shows the user's menu, logs out when the session is no longer valid.
 */
interface MainView : MessageView {
    fun showMenu()

    fun logout()
}
