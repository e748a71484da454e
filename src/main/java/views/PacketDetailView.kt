package views

import app.ui.base.MessageView
import com.sytavio.admin.components.customertask.bean.CustomerPacketDetail

/**
 * 客户任务包详情
 */
interface PacketDetailView : MessageView {

    fun showPacketDetail(detail: CustomerPacketDetail)

    /**
     * A successful answer without a packet counts as a failure without a message.
     */
    fun showEmptyState() {
        onGetPacketDetailFailure(null)
    }

    fun onGetPacketDetailFailure(message: String?)

    /**
     * The packet's project/line was changed.
     */
    fun onUpdatePacketLineSuccess() = Unit
}
