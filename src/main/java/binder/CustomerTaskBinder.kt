/*
 * Fills one customer sub-task row from a CustomerSubTask, wires its buttons to the adapter's
 * listener, and shows the confirm dialog for recalling a task. bind writes seven text fields
 * through format strings, turning null or empty values into a dash. It then decides which action
 * buttons show from the task's state and the user's permissions, and finally attaches a click
 * handler to each of the four action views.
 */
package binder

import adapter.CustomerTaskAdapter
import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.ui.binding.ConstraintFormBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.customertask.bean.CustomerSubTask

/**
 * 客户任务子任务行：文字、按权限显示的操作，以及撤回确认框
 */
object CustomerTaskBinder {

    /**
     * Row actions: recall → onPrimaryAction, handling points → onSecondaryAction,
     * assign → onThirdAction, reassign → onFourthAction.
     */
    fun bind(
        binding: ConstraintFormBinding,
        data: CustomerSubTask,
        listener: CustomerTaskAdapter.OnItemActionListener
    ) {
        binding.titleText.text = data.thirdTaskNo
        binding.subtitleText.text = ResourceUtils.getFormattedString(R.string.feeder_task_status, orDash(data.statusDisplay))
        binding.detailText.text = ResourceUtils.getFormattedString(R.string.feeder_task_car_type, orDash(data.carTypeName))
        binding.valueText.text = ResourceUtils.getFormattedString(R.string.feeder_task_end_time, orDash(data.workBeginTime))
        binding.noteText.text = ResourceUtils.getFormattedString(R.string.feeder_task_remark, orDash(data.remark))
        binding.footerText.text = ResourceUtils.getFormattedString(R.string.feeder_task_driver, orDash(data.driverInfo))
        binding.statusText.text = ResourceUtils.getFormattedString(R.string.feeder_task_waybill, orDash(data.waybillId))

        // A button shows only when the task allows the action and the user holds the permission.
        val canAssign = data.status == 10 && UserSession.hasPermission("任务管理.客户任务.指派运力")
        val canReassign = data.isAllowedReassign && UserSession.hasPermission("任务管理.客户任务.改派运力")
        val canRecall = data.isAllowedRecall && UserSession.hasPermission("任务管理.客户任务.撤回任务")
        // Assign, reassign and recall map to tagText, actionText and priorityText. dueText, which
        // opens handling points, gets no visibility rule here.
        binding.tagText.visibility = if (canAssign) View.VISIBLE else View.GONE
        binding.actionText.visibility = if (canReassign) View.VISIBLE else View.GONE
        binding.priorityText.visibility = if (canRecall) View.VISIBLE else View.GONE

        // Listeners are set on every bind, even on hidden views, and replace any listener from a
        // row bound earlier to the same views; a GONE view receives no clicks.
        binding.priorityText.setOnClickListener { listener.onPrimaryAction(data) }
        binding.dueText.setOnClickListener { listener.onSecondaryAction(data) }
        binding.tagText.setOnClickListener { listener.onThirdAction(data) }
        binding.actionText.setOnClickListener { listener.onFourthAction(data) }
    }

    /**
     * For example, null or "" becomes "-", while " " is kept, since only emptiness is tested.
     */
    private fun orDash(text: String?): String = if (text.isNullOrEmpty()) "-" else text

    /**
     * 撤回确认框：确定时调用 listener。
     */
    fun showConfirm(context: Context, listener: DialogInterface.OnClickListener) {
        // Cancel is given no listener, so only confirm calls back into the caller.
        MessageDialog.Builder(context)
            .setIconResource(R.drawable.icon_wechat_phone)
            .setMessage(R.string.transport_dialog_recall_message)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_confirm, listener)
            .show()
    }
}
