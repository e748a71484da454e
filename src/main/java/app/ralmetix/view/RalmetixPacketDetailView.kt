package app.ralmetix.view

import app.ui.base.MessageView
import com.sytavio.admin.components.elreRa.bean.ElreRaPacketDetail

interface RalmetixPacketDetailView : MessageView {

  /**
   * No-op by default, so implementers may ignore load start.
   */
  fun onLoadStart() = Unit

  fun onGetPacketDetail(packetDetail: ElreRaPacketDetail)

  fun onGetPacketDetailFailure(message: String? = null)

  /**
   * The request succeeded without a packet: reported as a failure without text.
   */
  fun onGetPacketDetail() {
    onGetPacketDetailFailure(null)
  }

}
