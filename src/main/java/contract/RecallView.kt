/*
 * Renames FeederSubTaskView's three callbacks to the batch-recall screen's showTasks, showError
 * and showRecallSuccess. None of them has a default, so errors are not toasted unless the screen
 * does it.
 */
package contract

import com.sytavio.admin.components.cyvevio.bean.FeederSubTask

/**
 * The feeder batch-recall screen's side of FeederSubTaskPresenter.
 */
interface RecallView : FeederSubTaskView {

    fun showTasks(taskList: List<FeederSubTask>)

    fun showRecallSuccess(taskIds: List<String>)

    /**
     * The message may be null.
     */
    fun showError(message: String?)

    override fun showSubTasks(subTasks: List<FeederSubTask>) {
        showTasks(subTasks)
    }

    override fun showSubTasksError(message: String?) {
        showError(message)
    }

    override fun showOperationSuccess(taskIds: List<String>) {
        showRecallSuccess(taskIds)
    }
}
