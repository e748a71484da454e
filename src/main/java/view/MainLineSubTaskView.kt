package view

import app.ui.base.MessageView
import com.sytavio.admin.components.mainline.bean.MainLineSubTask

/**
 * 干线子任务（可撤回列表、撤回结果）
 */
interface MainLineSubTaskView : MessageView {

    fun onGetSubTasks(list: List<MainLineSubTask>) = Unit

    fun onGetSubTasksFailure(message: String?) = Unit

    /**
     * Called with the ids of the sub-tasks just recalled.
     */
    fun onGetSubTaskStatuses(taskIds: List<String>)
}
