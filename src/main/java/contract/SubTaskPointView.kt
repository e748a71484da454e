package contract

import app.ui.base.MessageView
import com.sytavio.admin.components.cyvevio.bean.TaskPoint

/**
 * Task points of one feeder sub-task (SubTaskPointPresenter → CyveVioPointListActivity).
 */
interface SubTaskPointView : MessageView {

    fun showTaskPoints(taskPoints: List<TaskPoint>)

    fun showError(message: String?)

    fun showTaskPointsError(message: String?) {
        showError(message)
    }
}
