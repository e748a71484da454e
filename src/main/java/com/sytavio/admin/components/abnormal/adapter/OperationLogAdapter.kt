/*
 * Lists the operation log entries of an abnormal detail, one text grid per entry, with no click
 * handling. bind copies the timestamp, operator and judge result straight into labels. The judge
 * explanation and the two price differences go through formatted string resources.
 */
package com.sytavio.admin.components.abnormal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextGridBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class OperationLogAdapter(
    context: Context,
    data: List<AbnormalDetail.OperationLog>,
) : BaseListAdapter<AbnormalDetail.OperationLog, OperationLogAdapter.OperationLogViewHolder>(context, data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationLogViewHolder {
        val binding =
            TextGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperationLogViewHolder(this, binding)
    }

    class OperationLogViewHolder(
        adapter: OperationLogAdapter,
        private val binding: TextGridBinding
    ) : BaseViewHolder<AbnormalDetail.OperationLog>(adapter, binding.root) {
        override fun bind(data: AbnormalDetail.OperationLog) {
            with(binding) {
                thirdLabel.text = data.createdAt
                sixthLabel.text = data.operatorName
                // Unlike the formatted fields below, judgeResultDisplay is assigned as it is, with
                // no empty-string fallback.
                fifthLabel.text = data.judgeResultDisplay
                // Each formatted field substitutes an empty string for null, so the template text
                // still shows, with a blank value.
                fourthLabel.text = ResourceUtil.getFormattedString(R.string.apk_047, data.judgeExplainDisplay ?: "")
                firstLabel.text = ResourceUtil.getFormattedString(R.string.ctm_customers_cost_detail_cost_customer_difference, data.customerPriceDisplay ?: "")
                secondLabel.text = ResourceUtil.getFormattedString(
                    R.string.ctm_customers_cost_detail_cost_driver_difference,  data.driverPriceDisplay ?: ""
                )
            }
        }
    }
}
