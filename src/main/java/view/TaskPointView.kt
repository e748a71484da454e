/*
 * Receives a loaded task-point list, or a failure whose message may be null.
 */
package view

import app.ui.base.MessageView
import com.sytavio.admin.components.mainline.bean.TaskPoint

/**
 * 干线子任务的任务点
 */
interface TaskPointView : MessageView {

    fun onGetTaskPoints(list: List<TaskPoint>)

    fun onGetTaskPointsFailure(error: String?)
}
