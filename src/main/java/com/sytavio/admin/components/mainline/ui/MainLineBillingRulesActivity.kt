/*
 * Shows the billing rules handed over as a serializable ChargeRulesInfoNew extra, picking one of
 * three displays. onCreate inflates the binding, attaches the adapter in setupViews and only then
 * calls bindRules. A non-null allBranchStandardPrice list goes to the recycler view. Otherwise one
 * rule from baseLineCostRules is shown either as a single summary text or in the standard rules
 * layout.
 */
package com.sytavio.admin.components.mainline.ui

import app.mainline.ui.FeederBillingRuleAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import app.ui.binding.ActivityBillingRulesBinding
import com.sytavio.admin.R
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import java.io.Serializable

class MainLineBillingRulesActivity : BaseActivity() {
    private lateinit var binding: ActivityBillingRulesBinding

    private val adapter by lazy { FeederBillingRuleAdapter(this) }

    companion object {
        fun start(context: Context, crin: ChargeRulesInfoNew?) {
            context.startActivity(Intent(context, MainLineBillingRulesActivity::class.java).putExtra("data", crin as Serializable))
        }
    }

    private fun bindRules() {
        // A missing extra, or one of another type, returns at once and leaves every view as the
        // layout defines it.
        val crin = intent.getSerializableExtra("data") as? ChargeRulesInfoNew ?: return
        // A non-null list wins even when it is empty, and the return keeps the base line rules
        // from ever being shown.
        crin.allBranchStandardPrice?.let {
            binding.rvBillingRules.visibility = View.VISIBLE
            binding.tvBaseBilling.visibility = View.GONE
            binding.standardBillingRulesLayout.root.visibility = View.GONE
            adapter.setItems(it)
            return
        }
        crin.baseLineCostRules?.let { rules ->
            if (rules.isEmpty()) return
            binding.rvBillingRules.visibility = View.GONE
            // Prefer the rule whose recommended cost type is 20, otherwise the first one
            val c = rules.firstOrNull { it.recommendCostRuleType == 20 } ?: rules.first()
            // A groundCostRuleType of 10 gives a three-line text with the per-waybill fee, line
            // code and car id. Any other value fills the five fields of the standard layout.
            if (c.groundCostRuleType == 10) {
                binding.tvBaseBilling.visibility = View.VISIBLE
                binding.standardBillingRulesLayout.root.visibility = View.GONE
                binding.tvBaseBilling.text = String.format(
                    "基础计费  %s\nGround编码：%s\n车次id：%s",
                    c.perWaybillFeeDisplay,
                    c.groundLineCode,
                    c.groundCarId
                )
            } else {
                binding.tvBaseBilling.visibility = View.GONE
                binding.standardBillingRulesLayout.root.visibility = View.VISIBLE
                binding.standardBillingRulesLayout.tvStartPrice.text = c.startPriceDisplay
                binding.standardBillingRulesLayout.tvRenewalMileagePrice.text = c.renewalMileagePriceDisplay
                binding.standardBillingRulesLayout.tvRenewalTimePrice.text = c.renewalTimePriceDisplay
                binding.standardBillingRulesLayout.tvStartPriceDiscount.text = c.startPriceDiscount
                binding.standardBillingRulesLayout.tvSubsidy.text = c.subsidyDisplay
            }
        }
    }

    private fun setupViews() {
        setTitle(R.string.common_billing_rules)
        binding.rvBillingRules.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityBillingRulesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        bindRules()
    }
}
