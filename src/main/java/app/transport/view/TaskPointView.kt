/*
 * View callbacks for the result of a task-point request, either success or failure.
 */
package app.transport.view

import app.ui.base.MessageView
import com.sytavio.admin.components.handover2.bean.TaskPoint

interface TaskPointView : MessageView {

  fun onGetTaskPointsFailure(message: String?)

  fun onGetTaskPoints(taskPoints: List<TaskPoint>)

}
