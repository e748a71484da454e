package contract

import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask

/**
 * The feeder (GroundB) packet detail screen's side of FeederPacketPresenter.
 */
interface FeederTaskDetailView : FeederPacketView {

    fun onDetailLoaded(detail: FeederPacketDetail)

    /**
     * The packet could not be loaded; message is null when the server sent no packet.
     */
    fun onLoadError(error: String?)

    /** The project/line changed: reload. */
    fun onRefresh()

    /**
     * needConfirm: a relay waybill exists, so the user must confirm first; isRecall: recall
     * (true) or reassign (false).
     */
    fun onSubTaskAction(needConfirm: Boolean, subTask: FeederSubTask, isRecall: Boolean)

    override fun showPacketDetail(detail: FeederPacketDetail) {
        onDetailLoaded(detail)
    }

    override fun showPacketDetailError(message: String?) {
        onLoadError(message)
    }

    override fun showEmptyPacketDetail() {
        onLoadError(null)
    }

    override fun onPacketLineUpdated() {
        onRefresh()
    }

    override fun showRelayCheckResult(hasRelay: Boolean, subTask: FeederSubTask, isOperation: Boolean) {
        onSubTaskAction(hasRelay, subTask, isOperation)
    }
}
