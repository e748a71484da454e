/*
 * Lists FeederBillingRule items, each in a DetailRowBinding row. onCreateViewHolder inflates a row
 * and hands it to an inner view holder, and bind then copies eight fields of the rule into the
 * row's eight labels as text.
 */
package app.cyvevio.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sytavio.admin.components.cyvevio.bean.FeederBillingRule
import app.ui.binding.DetailRowBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class BillingRuleAdapter(context: Context) : BaseListAdapter<FeederBillingRule, BillingRuleAdapter.BillingRuleViewHolder>(context) {
    inner class BillingRuleViewHolder(adapter: BillingRuleAdapter, private val binding: DetailRowBinding) : BaseViewHolder<FeederBillingRule>(adapter, binding.root) {
        /**
         * Every label is set on each bind, so a recycled row never keeps text from the item it
         * showed before. A null field becomes an empty label.
         */
        override fun bind(data: FeederBillingRule) {
            binding.label1.text = data.chargeEnergyTypeDisplay ?: ""
            binding.label2.text = data.groundCarId ?: ""
            binding.label3.text = data.groundLineCode ?: ""
            binding.label4.text = data.renewalMileagePriceDisplay ?: ""
            binding.label5.text = data.renewalTimePriceDisplay ?: ""
            binding.label6.text = data.startPriceDiscount ?: ""
            binding.label7.text = data.startPriceDisplay ?: ""
            binding.label8.text = data.subsidyDisplay ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingRuleViewHolder {
        // attachToParent is false because the RecyclerView adds the row to the list itself.
        val rowBinding = DetailRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillingRuleViewHolder(this, rowBinding)
    }
}
