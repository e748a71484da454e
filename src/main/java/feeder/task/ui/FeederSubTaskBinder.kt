/*
 * Fills one sub-task list row and offers a confirmation dialog for recalling a task. bindView
 * formats every text field through a string resource, putting "-" in place of any null or empty
 * value. It shows each of the three action buttons only when both the task's own flag and the
 * user's permission string allow it. It then sends every click through one of the private helpers
 * to the caller's listener. showRecallDialog is separate: it builds the dialog, and only its
 * confirm button runs the caller's listener.
 */
package feeder.task.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.cyvevio.ui.SubTaskAdapter
import app.ui.binding.ItemRowBinding3
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.AppUtil
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask

object FeederSubTaskBinder {


    /**
     * Calls the listener's onEdit; bindView attaches this to editButton. The view argument is not
     * used here or in the three helpers below.
     */
    private fun onAssignClick(onItemActionListener: SubTaskAdapter.OnItemActionListener, data: FeederSubTask, view: View?) {
        onItemActionListener.onEdit(data)
    }

    /**
     * Calls the listener's onRecall; bindView attaches this to textView1.
     */
    private fun onTransferClick(onItemActionListener: SubTaskAdapter.OnItemActionListener, data: FeederSubTask, view: View?) {
        onItemActionListener.onRecall(data)
    }

    /**
     * Calls the listener's onDetail; bindView attaches this to textView11.
     */
    private fun onRecallClick(onItemActionListener: SubTaskAdapter.OnItemActionListener, data: FeederSubTask, view: View?) {
        onItemActionListener.onDetail(data)
    }

    /**
     * Calls the listener's onDelete; bindView attaches this to textView10.
     */
    private fun onCancelClick(onItemActionListener: SubTaskAdapter.OnItemActionListener, data: FeederSubTask, view: View?) {
        onItemActionListener.onDelete(data)
    }

    /**
     * Every text, visibility, click listener and style is set on each call, whatever the data
     * holds, so a reused binding keeps nothing from the task it showed before.
     */
    fun bindView(binding: ItemRowBinding3,
                 data: FeederSubTask, onItemActionListener: SubTaskAdapter.OnItemActionListener) {
        binding.textView8.text = data.thirdTaskNo
        // The fallback is chosen before formatting: a null or empty lineCode passes "-" as the
        // format argument, so the label still shows with a dash.
        binding.textView5.text = ResourceUtil.getFormattedString(R.string.feeder_task_line, if (data.lineCode.isNullOrEmpty()) "-" else data.lineCode)
        binding.textView4.text = ResourceUtil.getFormattedString(R.string.feeder_task_team, if (data.conveyanceName.isNullOrEmpty()) "-" else data.conveyanceName)
        binding.textView6.text = ResourceUtil.getFormattedString(R.string.feeder_task_timeout, if (data.invalidDate.isNullOrEmpty()) "-" else data.invalidDate)
        binding.textView14.text = ResourceUtil.getFormattedString(
            R.string.feeder_task_status,
            if (data.statusDisplay.isNullOrEmpty()) "-" else data.statusDisplay
        )
        binding.textView2.text = ResourceUtil.getFormattedString(R.string.feeder_task_car_type, if (data.carTypeName.isNullOrEmpty()) "-" else data.carTypeName)
        binding.textView16.text =
            ResourceUtil.getFormattedString(R.string.feeder_task_end_time, if (data.workBeginTime.isNullOrEmpty()) "-" else data.workBeginTime)
        binding.textView13.text =
            ResourceUtil.getFormattedString(R.string.feeder_task_begin_time, if (data.startTime.isNullOrEmpty()) "-" else data.startTime)
        binding.textView7.text = ResourceUtil.getFormattedString(R.string.feeder_task_last_time, if (data.lastAssignTime.isNullOrEmpty()) "-" else data.lastAssignTime)
        binding.textView12.text = ResourceUtil.getFormattedString(R.string.feeder_task_remark, if (data.remark.isNullOrEmpty()) "-" else data.remark)
        binding.textView3.text = ResourceUtil.getFormattedString(R.string.feeder_task_driver, if (data.driverInfo.isNullOrEmpty()) "-" else data.driverInfo)
        binding.textView15.text = ResourceUtil.getFormattedString(R.string.feeder_task_waybill, if (data.waybillId.isNullOrEmpty()) "-" else data.waybillId)

        // The task flag and the permission must both be true. If either is false the button
        // becomes GONE, which also removes the space it takes in the layout.
        val isAllowedAssign = data.assignAble && UserSession.hasPermission("任务管理.GroundB任务.指派运力")
        val isAllowedReassign = data.isAllowedReassign && UserSession.hasPermission("任务管理.GroundB任务.改派运力")
        val isAllowedRecall = data.isAllowedRecall && UserSession.hasPermission("任务管理.GroundB任务.撤回任务")
        binding.textView1.visibility = if (isAllowedAssign) View.VISIBLE else View.GONE
        binding.textView10.visibility = if (isAllowedReassign) View.VISIBLE else View.GONE
        binding.textView11.visibility = if (isAllowedRecall) View.VISIBLE else View.GONE

        // 按钮点击
        binding.editButton.setOnClickListener { view: View? -> onAssignClick(onItemActionListener, data, view) }
        // Each lambda captures this call's data and listener, so a click always reports the task
        // that was bound most recently.
        binding.textView1.setOnClickListener { view: View? -> onTransferClick(onItemActionListener, data, view) }
        binding.textView11.setOnClickListener { view: View? -> onRecallClick(onItemActionListener, data, view) }
        binding.textView10.setOnClickListener { view: View? -> onCancelClick(onItemActionListener, data, view) }

        // 是否可分配运力
        binding.textView1.isEnabled = data.isAllowedAssign
        // Enabled state and colors come from isAllowedAssign, not from the assignAble flag that
        // controls textView1's visibility. A visible textView1 can therefore still appear gray and
        // disabled.
        if (data.isAllowedAssign) {
            binding.textView1.setTextColor(AppUtil.getAppResources().getColor(R.color.colorPrimary))
            binding.textView1.setBackgroundDrawable(AppUtil.getAppResources().getDrawable(R.drawable.theme_button_selector_square))
        } else {
            binding.textView1.setTextColor(AppUtil.getAppResources().getColor(R.color.colorTextInverse))
            binding.textView1.setBackgroundDrawable(AppUtil.getAppResources().getDrawable(R.drawable.gray_button_selector_square))
        }
    }

    // 撤销的弹框
    fun showRecallDialog(context: Context, recallListener: DialogInterface.OnClickListener) {
        // The cancel button gets a null listener, so recallListener runs only on confirm.
        MessageDialog.Builder(context)
            .setIconResource(R.drawable.icon_wechat_phone)
            .setMessage(R.string.transport_dialog_recall_message)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_confirm, recallListener)
            .show()
    }
}
