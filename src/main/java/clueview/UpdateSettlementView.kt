/*
 * View side of settlement updating, notified with a message after success.
 */
package clueview

import app.ui.base.MessageView

/**
 * 更新线索结算信息界面 MVP--V层
 */
interface UpdateSettlementView : MessageView {
    fun onUpdateSuccess(msg: String?)
}
