package views

import app.ui.base.MessageView
import com.sytavio.admin.components.customertask.bean.CustomerSubTask

/**
 * 客户任务的子任务（可撤回列表、撤回结果）
 */
interface CustomerTaskView : MessageView {

    fun showSubTasks(list: List<CustomerSubTask>) = Unit

    fun showError(message: String) = Unit

    /**
     * Called with the ids of the sub-tasks just recalled.
     */
    fun showTaskNames(taskIds: List<String>)
}
