/*
 * View callbacks for subtask names and lists; the list and failure callbacks default to no-ops.
 */
package app.transport.view

import app.ui.base.MessageView
import com.sytavio.admin.components.handover2.bean.Handover2SubTask

interface SubTaskView : MessageView {

  fun onGetSubTaskNames(subTaskNames: List<String>)

  fun onGetSubTasks(list: List<Handover2SubTask>) = Unit

  fun onGetSubTasksFailure(message: String?) = Unit

}
