package app.cyvevio.view

import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import contract.FeederPacketView

/**
 * The feeder sub-task list screen's side of FeederPacketPresenter.
 */
interface CyveVioView : FeederPacketView {

    fun onPacketUpdated(detail: FeederPacketDetail)

    /**
     * needConfirm: a relay waybill exists, so the user must confirm first; recall: recall (true)
     * or reassign (false).
     */
    fun onSubTaskAction(needConfirm: Boolean, subTask: FeederSubTask, recall: Boolean)

    fun showMessage2(message: String?)

    override fun showPacketDetail(detail: FeederPacketDetail) {
        onPacketUpdated(detail)
    }

    override fun showPacketDetailError(message: String?) {
        showMessage2(message)
    }

    override fun showRelayCheckResult(hasRelay: Boolean, subTask: FeederSubTask, isOperation: Boolean) {
        onSubTaskAction(hasRelay, subTask, isOperation)
    }
}
