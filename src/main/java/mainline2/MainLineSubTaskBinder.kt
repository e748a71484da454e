/*
 * Fills one main-line sub-task row from a MainLineSubTask and wires its buttons to the adapter's
 * listener; it also builds the recall confirmation dialog. bind formats each text field through a
 * string resource, with orDash standing in for empty values. It then sets button visibility from
 * the task's flags combined with the user's permissions. showRecallDialog stands apart and hands
 * only the positive button to the given listener.
 */
package mainline2

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.mainline.ui.MainLineSubTaskAdapter
import app.ui.binding.ItemRowBinding3
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.AppUtil
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.mainline.bean.MainLineSubTask

/**
 * 干线子任务行：文字、按权限显示的指派/改派/撤回按钮，以及撤回确认框
 */
object MainLineSubTaskBinder {

    /**
     * Row actions: assign → onEdit, reassign → onView, recall → onConfirm, task points → onCancel.
     */
    fun bind(
        binding: ItemRowBinding3,
        data: MainLineSubTask,
        listener: MainLineSubTaskAdapter.OnItemActionListener
    ) {
        // thirdTaskNo is set raw, without orDash, so an empty or null value leaves the view blank
        // rather than showing "-".
        binding.textView8.text = data.thirdTaskNo
        binding.textView5.text = ResourceUtils.getFormattedString(R.string.feeder_task_line, orDash(data.lineCode))
        binding.textView4.text = ResourceUtils.getFormattedString(R.string.feeder_task_team, orDash(data.conveyanceName))
        binding.textView6.text = ResourceUtils.getFormattedString(R.string.feeder_task_timeout, orDash(data.invalidDate))
        binding.textView14.text = ResourceUtils.getFormattedString(R.string.feeder_task_status, orDash(data.statusDisplay))
        binding.textView2.text = ResourceUtils.getFormattedString(R.string.feeder_task_car_type, orDash(data.carTypeName))
        binding.textView16.text = ResourceUtils.getFormattedString(R.string.feeder_task_end_time, orDash(data.workBeginTime))
        binding.textView13.text = ResourceUtils.getFormattedString(R.string.feeder_task_begin_time, orDash(data.startTime))
        binding.textView7.text = ResourceUtils.getFormattedString(R.string.feeder_task_last_time, orDash(data.lastAssignTime))
        binding.textView12.text = ResourceUtils.getFormattedString(R.string.feeder_task_remark, orDash(data.remark))
        binding.textView3.text = ResourceUtils.getFormattedString(R.string.feeder_task_driver, orDash(data.driverInfo))
        binding.textView15.text = ResourceUtils.getFormattedString(R.string.feeder_task_waybill, orDash(data.waybillId))

        // A button shows only when the task allows the action and the user holds the permission.
        val canAssign = data.assignAble && UserSession.hasPermission("任务管理.GroundB任务.指派运力")
        val canReassign = data.isAllowedReassign && UserSession.hasPermission("任务管理.GroundB任务.改派运力")
        val canRecall = data.isAllowedRecall && UserSession.hasPermission("任务管理.GroundB任务.撤回任务")
        // GONE rather than INVISIBLE, so hidden buttons take no room in the row.
        binding.textView1.visibility = if (canAssign) View.VISIBLE else View.GONE
        binding.textView10.visibility = if (canReassign) View.VISIBLE else View.GONE
        binding.textView11.visibility = if (canRecall) View.VISIBLE else View.GONE

        // Listeners are attached even to hidden buttons. Each bind replaces the previous listener,
        // so a click reports the data from the latest bind of this row.
        binding.textView1.setOnClickListener { listener.onEdit(data) }
        binding.textView10.setOnClickListener { listener.onView(data) }
        binding.textView11.setOnClickListener { listener.onConfirm(data) }
        binding.editButton.setOnClickListener { listener.onCancel(data) }

        // 是否可分配运力
        binding.textView1.isEnabled = data.isAllowedAssign
        // Enabled state and colours follow isAllowedAssign, while visibility above follows
        // assignAble, so the assign button can be shown yet disabled. With assignAble true and
        // isAllowedAssign false, the row shows a grey assign button that ignores clicks.
        if (data.isAllowedAssign) {
            binding.textView1.setTextColor(AppUtil.getAppResources().getColor(R.color.colorPrimary))
            binding.textView1.setBackgroundResource(R.drawable.theme_button_selector_square)
        } else {
            binding.textView1.setTextColor(AppUtil.getAppResources().getColor(R.color.colorTextInverse))
            binding.textView1.setBackgroundResource(R.drawable.gray_button_selector_square)
        }
    }

    /**
     * null gives "-", "" gives "-", and "L12" stays "L12"; whitespace-only text is kept as it is.
     */
    private fun orDash(text: String?): String = if (text.isNullOrEmpty()) "-" else text

    /**
     * 撤回确认框：确定时调用 recallListener。
     */
    fun showRecallDialog(context: Context, recallListener: DialogInterface.OnClickListener) {
        // The negative button gets no listener, so only the positive button reaches
        // recallListener.
        MessageDialog.Builder(context)
            .setIconResource(R.drawable.icon_wechat_phone)
            .setMessage(R.string.transport_dialog_recall_message)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_confirm, recallListener)
            .show()
    }
}
