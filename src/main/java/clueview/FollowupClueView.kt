package clueview

import app.ui.base.MessageView
import com.sytavio.admin.components.clue.model.bean.ClueDetail

/**
 * 跟进线索界面 MVP--V层
 */
interface FollowupClueView : MessageView {
    fun onClueDetailLoaded(clueDetail: ClueDetail)

    /**
     * The follow-up record was saved: the record part of the form is cleared.
     */
    fun clearForm()

    /**
     * The clue detail could not be loaded.
     */
    fun showExitDialog()
}
