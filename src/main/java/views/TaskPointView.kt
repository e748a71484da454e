/*
 * Receives a loaded task-point list, or an error message that is never null.
 */
package views

import app.ui.base.MessageView
import com.sytavio.admin.components.customertask.bean.TaskPoint

/**
 * 客户任务子任务的装卸点
 */
interface TaskPointView : MessageView {

    fun showTaskPoints(list: List<TaskPoint>)

    fun showTaskError(message: String)
}
