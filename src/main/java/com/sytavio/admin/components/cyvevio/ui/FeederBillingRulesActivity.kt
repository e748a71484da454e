/*
 * Shows the billing rules carried in the intent extra "data". The companion start method puts a
 * ChargeRulesInfoNew into that extra, and onCreate sets up the list before renderRules reads the
 * extra back. renderRules picks one of three displays and hides the others: the branch price list,
 * a single formatted text, or the standard rules sub-layout.
 */
package com.sytavio.admin.components.cyvevio.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sytavio.admin.R
import com.sytavio.admin.components.task.bean.ChargeRule
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew

import app.cyvevio.ui.BillingRuleAdapter
import app.ui.base.BaseActivity
import app.ui.binding.ActivityBillingRulesBinding

import java.io.Serializable

class FeederBillingRulesActivity : BaseActivity() {
    private lateinit var binding: ActivityBillingRulesBinding
    private val adapter by lazy { BillingRuleAdapter(this) }

    companion object {
        /**
         * crin may be null; casting it to Serializable? lets a null extra be stored, and
         * renderRules then shows nothing.
         */
        fun start(context: Context, crin: ChargeRulesInfoNew?) {
            val intent = Intent(context, FeederBillingRulesActivity::class.java)
            intent.putExtra("data", crin as Serializable?)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBillingRulesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        renderRules()
    }

    private fun setupViews() {
        setTitle(R.string.title_billing_rules)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Branch standard prices take priority: when allBranchStandardPrice is non-null,
     * baseLineCostRules is never read.
     */
    private fun renderRules() {
        // A missing extra, or one that is not a ChargeRulesInfoNew, leaves every view at its
        // layout default.
        val data = intent.getSerializableExtra("data") as? ChargeRulesInfoNew ?: return
        if (data.allBranchStandardPrice != null) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.ruleText.visibility = View.GONE
            binding.standardBillingRulesLayout.root.visibility = View.GONE
            adapter.setItems(data.allBranchStandardPrice)
            return
        }

        // A null or empty rule list changes no views.
        data.baseLineCostRules?.apply {
            if (isNotEmpty()) {
                binding.recyclerView.visibility = View.GONE

                // Falls back to the first rule when no rule matches the loop. For example, types
                // [10, 40, 20] select the 40 rule. Types [10, 30] keep the 10 rule, which matches
                // no branch below, so only the list is hidden and no text is set.
                var currentData: ChargeRule = get(0)
                // 取第一条类型为 20、40 或 50 的规则
                for (rule in this) {
                    if (rule.recommendCostRuleType == 20 || rule.recommendCostRuleType == 40
                        || rule.recommendCostRuleType == 50) {
                        currentData = rule
                        break
                    }
                }

                // Type 20 splits on groundCostRuleType: 10 gives the same text as type 50, and any
                // other value fills the five fields of the standard rules sub-layout.
                if (currentData.recommendCostRuleType == 20) {
                    if (currentData.groundCostRuleType == 10) {
                        binding.ruleText.visibility = View.VISIBLE
                        binding.standardBillingRulesLayout.root.visibility = View.GONE
                        binding.ruleText.text = "基础计费  ${currentData.perWaybillFeeDisplay}\nGround编码：${currentData.groundLineCode}\n车次id：${currentData.groundCarId}"
                    } else {
                        binding.ruleText.visibility = View.GONE
                        binding.standardBillingRulesLayout.root.visibility = View.VISIBLE
                        binding.standardBillingRulesLayout.apply {
                            fourthText.text = currentData.startPriceDisplay
                            firstText.text = currentData.renewalMileagePriceDisplay
                            secondText.text = currentData.renewalTimePriceDisplay
                            thirdText.text = currentData.startPriceDiscount
                            fifthText.text = currentData.subsidyDisplay
                        }
                    }
                } else if (currentData.recommendCostRuleType == 40) {
                    // The type 40 text uses the start price and subsidy, not the per-waybill fee
                    // and Ground fields.
                    binding.ruleText.visibility = View.VISIBLE
                    binding.standardBillingRulesLayout.root.visibility = View.GONE
                    binding.ruleText.text = "里程计费  ${currentData.startPriceDisplay}\n场景费：${currentData.subsidyDisplay}"
                }
                else if (currentData.recommendCostRuleType == 50) {
                    binding.ruleText.visibility = View.VISIBLE
                    binding.standardBillingRulesLayout.root.visibility = View.GONE
                    binding.ruleText.text = "基础计费  ${currentData.perWaybillFeeDisplay}\nGround编码：${currentData.groundLineCode}\n车次id：${currentData.groundCarId}"
                }
            }
        }
    }
}
