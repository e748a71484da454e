package app.ralmetix.view

import app.ui.base.MessageView
import com.sytavio.admin.components.elreRa.bean.TaskPoint

interface RalmetixTaskPointView : MessageView {

  /**
   * The message may be null (no text to show).
   */
  fun onGetTaskPointsFailure(message: String?)

  /**
   * Takes the elreRa TaskPoint, not the handover2 type.
   */
  fun onGetTaskPoints(taskPoints: List<TaskPoint>)

}
