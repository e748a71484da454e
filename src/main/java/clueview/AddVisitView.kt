/*
 * View side of the visit record screen, notified after a submit succeeds.
 */
package clueview

import app.ui.base.MessageView

/**
 * 拜访记录界面 MVP--V层
 */
interface AddVisitView : MessageView {
    fun onSubmitSuccess(message: String?)
}
