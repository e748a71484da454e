package contract

import app.ui.base.MessageView
import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask

/**
 * What FeederPacketPresenter reports: the packet detail (or why there is none), a changed
 * project/line, and the answer of the relay-waybill check. Each screen forwards these to its own
 * callbacks; unhandled ones do nothing.
 */
interface FeederPacketView : MessageView {

    fun showPacketDetail(detail: FeederPacketDetail) = Unit

    fun showPacketDetailError(message: String?) = Unit

    /**
     * The request succeeded but carried no packet.
     */
    fun showEmptyPacketDetail() = Unit

    fun onPacketLineUpdated() = Unit

    /**
     * hasRelay: the sub-task's waybill has relay waybills; isOperation is the flag the check was
     * started with (true = recall, false = reassign).
     */
    fun showRelayCheckResult(hasRelay: Boolean, subTask: FeederSubTask, isOperation: Boolean) = Unit
}
