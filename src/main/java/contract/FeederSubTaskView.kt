package contract

import app.ui.base.MessageView
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask

/**
 * What FeederSubTaskPresenter reports: the recallable sub-tasks, and the ids an operation (recall)
 * went through for.
 */
interface FeederSubTaskView : MessageView {

    fun showSubTasks(subTasks: List<FeederSubTask>) = Unit

    fun showSubTasksError(message: String?) = Unit

    fun showOperationSuccess(taskIds: List<String>) = Unit
}
