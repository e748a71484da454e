/*
 * View side of clue creation, given the new clue's id on success.
 */
package clueview

import app.ui.base.MessageView

/**
 * 创建线索界面 MVP--V层
 */
interface CreateClueView : MessageView {
    fun onClueCreated(clueId: String)
}
