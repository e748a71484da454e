/*
 * View callbacks for loading a packet's detail and for selecting its subtasks. onLoadStart and
 * onSubTaskSelected default to no-ops.
 */
package app.transport.view

import app.ui.base.MessageView
import com.sytavio.admin.components.handover2.bean.Handover2PacketDetail
import com.sytavio.admin.components.handover2.bean.Handover2SubTask

interface PacketDetailView : MessageView {

  fun onLoadStart() = Unit

  fun onGetPacketDetail(packetDetail: Handover2PacketDetail)

  fun onGetPacketDetailFailure(message: String? = null)

  /**
   * The finished flag is passed alongside the selection state.
   */
  fun onSubTaskSelected(selected: Boolean, subTask: Handover2SubTask, finished: Boolean) = Unit

}
