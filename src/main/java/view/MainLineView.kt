package view

import app.ui.base.MessageView
import com.sytavio.admin.components.mainline.bean.MainLinePacketDetail
import com.sytavio.admin.components.mainline.bean.MainLineSubTask

/**
 * 干线任务包详情
 */
interface MainLineView : MessageView {

    fun onGetPacketDetail(packetDetail: MainLinePacketDetail)

    /**
     * Reaches onPacketDetailFailure unless the screen overrides it.
     */
    fun onGetPacketDetailFailure(message: String? = null) {
        onPacketDetailFailure(message)
    }

    fun onPacketDetailFailure(message: String?) = Unit

    /**
     * Answer of the relay-waybill check: isCreated, the sub-task it was made for, and the flag
     * given with it.
     */
    fun onSubTaskChanged(isCreated: Boolean, subTask: MainLineSubTask, flag: Boolean) = Unit

    /**
     * The packet's project/line was changed.
     */
    fun onPacketDetailStart() = Unit
}
