package app.cyvevio.view

import contract.FeederSubTaskView

/**
 * The feeder sub-task list screen's side of FeederSubTaskPresenter (recall of single sub-tasks).
 */
interface CyveVioLoadView : FeederSubTaskView {

    /** These sub-tasks were recalled. */
    fun recallTasks(taskIds: List<String>)

    fun showMessage2(message: String?)

    override fun showSubTasksError(message: String?) {
        showMessage2(message)
    }

    override fun showOperationSuccess(taskIds: List<String>) {
        recallTasks(taskIds)
    }
}
