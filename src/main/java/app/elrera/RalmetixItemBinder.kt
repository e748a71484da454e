/*
 * Fills one sub-task row of a ConstraintFormBinding2 from an ElreRaSubTask and wires two tap
 * targets to the adapter's listener. Each optional text field is formatted into its labelled
 * string resource, with "-" for null or empty values. titleView is shown only when both the task's
 * assignAble flag and a session permission allow it.
 */
package app.elrera

import android.view.View
import app.ui.binding.ConstraintFormBinding2
import app.ui.elrera.SubTaskAdapter
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.components.elreRa.bean.ElreRaSubTask

/**
 * A modular component binding [ElreRaSubTask] with the item forms.
 *
 */
object RalmetixItemBinder {
    /**
     * Sets all texts it touches, the titleView visibility and both click listeners on every call,
     * so a recycled row keeps none of the previous item's values in these views.
     */
    fun bind(
        binding: ConstraintFormBinding2,
        data: ElreRaSubTask,
        onItemActionListener: SubTaskAdapter.OnItemActionListener
    ) {
        with(binding) {
            noteView.text = data.thirdTaskNo

            // The takeIf-elvis pattern repeated below maps both null and "" to "-". For example,
            // lineCode = "" renders the link-line label with "-" rather than a blank.
            nameView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_link_line,
                data.lineCode.takeIf { it != null && it.isNotEmpty()}?:"-")
            captionView.text = ResourceUtil.getFormattedString(
                R.string.handover_section_car_plate,
                data.conveyanceName.takeIf { it != null && it.isNotEmpty() }?:"-")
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
            detailView.text = ResourceUtil.getFormattedString(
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

            // Both conditions must hold: the task's own assignAble flag and the session permission
            // named by the key string. If either is false, the result is 0 and titleView is
            // hidden.
            val assignAble =
                if (data.assignAble && UserSession.hasPermission("\u4efb\u52a1\u7ba1\u7406.\u987a\u9646B\u4efb\u52a1.\u6307\u6d3e\u8fd0\u529b")) 1 else 0

            titleView.visibility = if (assignAble != 0) View.VISIBLE else View.GONE

            // statusView reports the row as checked and titleView as clicked. Both lambdas capture
            // this call's data, so rebinding replaces them with the new item.
            statusView.setOnClickListener {
                onItemActionListener?.onItemChecked(data)
            }
            titleView.setOnClickListener {
                onItemActionListener?.onItemClicked(data)
            }
        }
    }
}
