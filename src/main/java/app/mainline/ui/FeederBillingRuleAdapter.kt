/*
 * Lists feeder billing rules with one DetailRowBinding3 row per rule. The holder's bind copies
 * eight fields of a FeederBillingRule straight into labels without formatting, and it blanks a
 * label when its field is null or empty.
 */
package app.mainline.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DetailRowBinding3
import com.sytavio.admin.components.cyvevio.bean.FeederBillingRule
import recycler.BaseListAdapter
import recycler.BaseViewHolder

/**
 * 支线计费规则列表 Adapter
 */
class FeederBillingRuleAdapter(context: Context) :
    BaseListAdapter<FeederBillingRule, FeederBillingRuleAdapter.FeederBillingRuleViewHolder>(context) {

    /**
     * Row views are created unattached, and the list adds them to parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeederBillingRuleViewHolder {
        val binding = DetailRowBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeederBillingRuleViewHolder(this, binding)
    }

    inner class FeederBillingRuleViewHolder(
        adapter: FeederBillingRuleAdapter,
        private val binding: DetailRowBinding3
    ) : BaseViewHolder<FeederBillingRule>(
        adapter, binding.root
    ) {
        /**
         * Every label is rewritten on each bind, even with an empty string, so a reused row cannot
         * keep text from an earlier rule. Label numbers do not follow field order. For instance,
         * label3 takes the line code and label2 takes the car id, so match labels by name against
         * the layout when moving fields.
         */
        override fun bind(data: FeederBillingRule) {
            // 能源类型
            binding.label1.text = if (data.chargeEnergyTypeDisplay.isNullOrEmpty()) {
                ""
            } else {
                data.chargeEnergyTypeDisplay
            }
            
            // 地面线班号
            binding.label3.text = if (data.groundLineCode.isNullOrEmpty()) {
                ""
            } else {
                data.groundLineCode
            }
            
            // 地面配车
            binding.label2.text = if (data.groundCarId.isNullOrEmpty()) {
                ""
            } else {
                data.groundCarId
            }
            
            // 起步单价
            binding.label7.text = if (data.startPriceDisplay.isNullOrEmpty()) {
                ""
            } else {
                data.startPriceDisplay
            }
            
            // 续里程单价
            binding.label4.text = if (data.renewalMileagePriceDisplay.isNullOrEmpty()) {
                ""
            } else {
                data.renewalMileagePriceDisplay
            }
            
            // 续时间单价
            binding.label5.text = if (data.renewalTimePriceDisplay.isNullOrEmpty()) {
                ""
            } else {
                data.renewalTimePriceDisplay
            }
            
            // 起步价折扣
            binding.label6.text = if (data.startPriceDiscount.isNullOrEmpty()) {
                ""
            } else {
                // startPriceDiscount is shown raw, unlike the neighbouring price fields, which use
                // their display forms.
                data.startPriceDiscount
            }
            
            // 补贴
            binding.label8.text = if (data.subsidyDisplay.isNullOrEmpty()) {
                ""
            } else {
                data.subsidyDisplay
            }
        }
    }
}
