/*
 * Renames FeederSubTaskView's three callbacks for the recall screen. Only onTasksRecalled must be
 * implemented. By default the sub-task list is ignored and error text is shown through
 * showMessage.
 */
package contract

import com.sytavio.admin.components.cyvevio.bean.FeederSubTask

/**
 * The feeder packet detail screen's side of FeederSubTaskPresenter (recall of single sub-tasks).
 */
interface FeederTaskRecallView : FeederSubTaskView {

    fun onTasksRecalled(taskIds: List<String>)

    fun onTasksAssigned(tasks: List<FeederSubTask>?) = Unit

    /**
     * A null message is dropped without any toast.
     */
    fun onMessage(message: String?) {
        message?.let { showMessage(it) }
    }

    override fun showSubTasks(subTasks: List<FeederSubTask>) {
        onTasksAssigned(subTasks)
    }

    override fun showSubTasksError(message: String?) {
        onMessage(message)
    }

    override fun showOperationSuccess(taskIds: List<String>) {
        onTasksRecalled(taskIds)
    }
}
