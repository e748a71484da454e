/*
 * Binds one Handover2SubTask into an ItemRowBinding3 row and offers a confirmation dialog for
 * recalling a task. bind formats every optional field into its labelled string resource, using "-"
 * for null or empty values. It shows the assign, reassign and recall buttons each only when a task
 * flag and a matching session permission both allow it. Taps on the status, assign, recall and
 * reassign views are forwarded to the adapter's listener, while showRecallDialog is a separate
 * helper whose positive button runs the caller's listener.
 */
package app.handover2

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.ui.binding.ItemRowBinding3
import app.ui.stringlist.SubTaskAdapter
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.handover2.bean.Handover2SubTask

/**
 * A modular component binding [Handover2SubTask] with the item forms.
 *
 */
object HandoverItemBinder {

    /**
     * Rewrites the texts, the three button visibilities and four click listeners on each call, so
     * a recycled row shows only this item's state in those views.
     */
    fun bind(
        binding: ItemRowBinding3,
        data: Handover2SubTask,
        onItemActionListener: SubTaskAdapter.SubTaskActionListener
    ) {
        with(binding) {
            noteView.text = data.thirdTaskNo

            // Each takeIf-elvis maps null and "" alike to "-". For instance, invalidDate = null
            // shows the invalid-date label followed by "-".
            nameView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_link_line,
                data.lineCode.takeIf { it != null && it.isNotEmpty()}?:"-")
            captionView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_car_plate,
                data.conveyanceName.takeIf { it != null && it.isNotEmpty() }?:"-")
            detailView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_invalid_date,
                data.invalidDate.takeIf { it != null && it.isNotEmpty() }?:"-")
            footerView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_status,
                data.statusDisplay.takeIf { it != null && it.isNotEmpty() }?:"-")
            labelView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_car_type,
                data.carTypeName.takeIf { it != null && it.isNotEmpty() }?:"-")
            totalView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_assign_time,
                data.workBeginTime.takeIf { it != null && it.isNotEmpty() }?:"-")
            amountView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_interim_time,
                data.startTime.takeIf { it != null && it.isNotEmpty() }?:"-")
            assignedView.text = ResourceUtil.getFormattedString(
                R.string.lub_task_action_reassign_time,
                data.lastAssignTime.takeIf { it != null && it.isNotEmpty() }?:"-")
            tagView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_remark,
                data.remark.takeIf { it != null && it.isNotEmpty() }?:"-")
            valueView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_driver,
                data.driverInfo.takeIf { it != null && it.isNotEmpty() }?:"-")
            feeView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_stream,
                data.waybillId.takeIf { it != null && it.isNotEmpty() }?:"-")

            // Each button is gated twice: by the task's own flag and by a session permission key.
            // For example, isAllowedReassign = true without the reassign permission gives 0, which
            // hides reassignView.
            val assignAble =
                if (data.assignAble && UserSession.hasPermission("\u4efb\u52a1\u7ba1\u7406.\u4e8c\u7a0b\u63a5\u9a73.\u6307\u6d3e\u8fd0\u529b")) 1 else 0
            val allowedReassign =
                if (data.isAllowedReassign && UserSession.hasPermission("\u4efb\u52a1\u7ba1\u7406.\u4e8c\u7a0b\u63a5\u9a73.\u6539\u6d3e\u8fd0\u529b")) 1 else 0
            val allowedRecall =
                if (data.isAllowedRecall && UserSession.hasPermission("\u4efb\u52a1\u7ba1\u7406.\u4e8c\u7a0b\u63a5\u9a73.\u64a4\u56de\u4efb\u52a1")) 1 else 0

            assignView.visibility = if (assignAble != 0) View.VISIBLE else View.GONE
            reassignView.visibility = if (allowedReassign != 0) View.VISIBLE else View.GONE
            recallView.visibility = if (allowedRecall != 0) View.VISIBLE else View.GONE

            // Views map to callbacks exactly as written here: status to onDelete, assign to
            // onView, recall to onEdit, reassign to onSelect. Keep this pairing intact when
            // changing handlers.
            statusView.setOnClickListener { onItemActionListener?.onDelete(data) }
            assignView.setOnClickListener { onItemActionListener?.onView(data) }
            recallView.setOnClickListener {
                onItemActionListener?.onEdit(data)
            }
            reassignView.setOnClickListener { onItemActionListener?.onSelect(data) }
        }
    }

    /**
     * Shows message with recall dialogue.
     *
     * @param context [Context] instance.
     * @param recallListener The call-back that will run.
     */
    fun showRecallDialog(context: Context, recallListener: DialogInterface.OnClickListener) {
        // The Cancel button has no listener attached. Only the Yes button runs recallListener, so
        // the recall action itself is left entirely to the caller.
        MessageDialog.Builder(context)
            .setIconResource(R.drawable.ic_alert)
            .setMessage(R.string.handover_task_action_sure_2_abolish)
            .setNegativeButton(R.string.action_cancel, null)
            .setPositiveButton(R.string.action_yes, recallListener)
            .show()
    }
}
