/*
 * Lets the user edit a clue's settlement fields and sends them to a presenter, closing with
 * RESULT_OK when the update succeeds. The caller passes the clue through start, and initData reads
 * it back from the intent, then builds the picker option lists and fills the form. Each picker
 * writes its display text to a view and its raw code to that view's tag. submit reads the tags and
 * text fields back and passes them to UpdateSettlementInfoPresenter. The presenter is attached in
 * bindListeners and detached in onDestroy.
 */
package com.sytavio.admin.components.clue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.base.BaseActivity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.components.clue.model.bean.Clue
import com.sytavio.admin.components.clue.presenter.UpdateSettlementInfoPresenter
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.utils.applyBottomDialogLayout
import com.sytavio.admin.components.common.utils.showPairListDialogWithDefaults
import clueview.UpdateSettlementView
import app.ui.binding.FormInputBinding
import com.bigkoo.pickerview.listener.OnOptionsSelectListener as OptionsSelectListener

/**
 * 结算信息设置
 */
class UpdateSettlementInfoActivity : BaseActivity(), UpdateSettlementView {

    companion object {
        /**
         * The clue travels as an intent extra under the key "clue", and the caller learns of
         * success through requestCode and RESULT_OK.
         */
        fun start(context: Activity, clue: Clue?, requestCode: Int) {
            val intent = Intent(context, UpdateSettlementInfoActivity::class.java)
            intent.putExtra("clue", clue)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * This presenter is attached to this view when listeners are bound and detached in onDestroy,
     * so update callbacks only arrive between those calls.
     */
    private val mPresenter by lazy { UpdateSettlementInfoPresenter() }

    private lateinit var mClue: Clue

    /**
     * quotedTypeNames and quotedTypeValues are parallel resource arrays: index i of one pairs with
     * index i of the other.
     */
    private lateinit var quotedTypeNames: Array<String>
    private lateinit var quotedTypeValues: IntArray
    private lateinit var quotedTypeList: ArrayList<PairBean>

    /**
     * Codes 0 and 1 match list positions, so a picked index can stand in for the code.
     */
    private lateinit var isBondList: List<PairBean>

    private lateinit var reconciliationMonths: List<String>
    private lateinit var reconciliationDays: List<String>

    private fun chooseBond() {
        // The tag holds the picked index as a String, such as "1", which is the same form that
        // showClueInfo stores from mClue.isBond.
        showPairListDialogWithDefaults(this, isBondList) { i ->
            binding.valueText.text = isBondList[i].desc
            binding.valueText.tag = i.toString()
        }
    }

    private fun chooseQuotedType() {
        // Stores the numeric value from quotedTypeValues in the tag, not the list index, so submit
        // sends the resource value.
        showPairListDialogWithDefaults(this, quotedTypeList) { i ->
            binding.noteText.text = quotedTypeNames[i]
            binding.noteText.tag = quotedTypeValues[i]
        }
    }

    private fun updateDateText(textView: TextView, month: Int, day: Int) {
        // For example, month index 1 and day index 4 give tag 105, and month index 0 and day index
        // 27 give 28. formatReconciliationDate reads these values back.
        textView.text = "${reconciliationMonths[month]}${reconciliationDays[day]}"
        // Stored as month index * 100 + day of month
        textView.tag = month * 100 + day + 1
    }

    private fun showDatePicker(title: String, textView: TextView) {
        // Only the first two picker indexes are used, because setNPicker gets no third list.
        val listener = OptionsSelectListener { month, day, _, _ -> updateDateText(textView, month, day) }

        val picker = OptionsPickerBuilder(this, listener)
            .setTitleText(title)
            .isDialog(true)
            .build<Any>()

        // Both wheels share one listener, which writes the result into whichever TextView was
        // clicked.
        picker.setNPicker(reconciliationMonths, reconciliationDays, null)
        picker.applyBottomDialogLayout()
        picker.show()
    }

    private fun submit() {
        // Missing or non-Int tags fall back to 0, and a missing bond tag falls back to an empty
        // string, so untouched fields are still sent.
        val quotedType = binding.noteText.tag as? Int ?: 0
        val isBond = binding.valueText.tag as? String ?: ""
        val settlementPeriod = binding.secondInput.text.toString()
        val reconciliationDate = binding.errorText.tag as? Int ?: 0
        val confirmReconciliationDate = binding.hintText.tag as? Int ?: 0
        val billingPeriod = binding.inputField.text.toString()

        mPresenter.updateSettlementInfo(
            mClue.id,
            quotedType,
            isBond,
            settlementPeriod,
            reconciliationDate,
            confirmReconciliationDate,
            billingPeriod
        )
    }

    private fun formatReconciliationDate(oldVal: Int?): String? {
        // Reverses the tag encoding: 105 gives the second month label plus day 5, and 28 gives the
        // first month label plus day 28. Null, zero or negative values show no text.
        return when {
            oldVal != null && oldVal > 100 -> getString(2131690149) + getString(2131689862, oldVal - 100)
            oldVal != null && oldVal > 0 -> getString(2131690148) + getString(2131689862, oldVal)
            else -> null
        }
    }

    private fun initData() {
        // Without a clue the screen closes and returns before any list is built, so showClueInfo
        // never runs.
        mClue = (intent.getSerializableExtra("clue") as? Clue) ?: run {
            finish()
            return
        }

        quotedTypeNames = resources.getStringArray(R.array.clue_quoted_type_names)
        quotedTypeValues = resources.getIntArray(R.array.clue_quoted_type_values)
        // Every name index must have a matching value, or quotedTypeValues[i] throws.
        quotedTypeList = quotedTypeNames.indices.mapTo(ArrayList()) { i ->
            PairBean(quotedTypeValues[i], quotedTypeNames[i])
        }

        val bondNames = listOf(
            PairBean(0, getString(2131690151)),
            PairBean(1, getString(2131690420))
        )
        isBondList = bondNames

        val day = getString(2131689862)
        reconciliationMonths = listOf(getString(2131690148), getString(2131690149))
        // Only days 1 to 28 are offered, so picker day indexes run from 0 to 27 and encoded values
        // stay between 1 and 128.
        reconciliationDays = (1..28).map { String.format(day, it) }

        showClueInfo()
    }

    private fun bindListeners() {
        setTitle(2131690305)
        // Runs before initData, so it needs binding to be inflated first, as onCreate does.
        mPresenter.attachView(this)
        with(binding) {
            noteText.setOnClickListener(this@UpdateSettlementInfoActivity::onClick)
            valueText.setOnClickListener(this@UpdateSettlementInfoActivity::onClick)
            errorText.setOnClickListener(this@UpdateSettlementInfoActivity::onClick)
            hintText.setOnClickListener(this@UpdateSettlementInfoActivity::onClick)

            submitButton.setOnClickListener(this@UpdateSettlementInfoActivity::onClick)
            cancelButton.setOnClickListener(this@UpdateSettlementInfoActivity::onClick)
        }
    }

    private fun showClueInfo() {
        binding.labelView.text = mClue.name
        binding.detailText.text = getString(2131689858, mClue.projectCityName)
        binding.statusText.text = getString(2131689883, mClue.operateCityName)

        mClue.quotedType?.let { type ->
            val value = type.toInt()
            binding.noteText.tag = mClue.quotedType
            // A stored type that is not among quotedTypeValues leaves the text empty but keeps the
            // tag.
            binding.noteText.text = quotedTypeValues.indexOf(value).takeIf { it >= 0 }?.let { quotedTypeNames[it] }
        }
        binding.valueText.tag = mClue.isBond
        // Any value other than "0" or "1" leaves the label blank.
        binding.valueText.text = when (mClue.isBond) {
            "0" -> getString(2131690151)
            "1" -> getString(2131690420)
            else -> null
        }
        binding.errorText.tag = mClue.reconciliationDate
        binding.errorText.text = formatReconciliationDate(mClue.reconciliationDate)
        binding.hintText.tag = mClue.confirmReconciliationDate
        binding.hintText.text = formatReconciliationDate(mClue.confirmReconciliationDate)
        binding.secondInput.text = mClue.settlementPeriod
        binding.inputField.text = mClue.billingPeriod
    }

    override fun onUpdateSuccess(msg: String?) {
        setResult(RESULT_OK)
        finish()
    }

    fun onClick(view: View) {
        // Rapid repeat taps are ignored, so one tap opens one dialog or sends one submit.
        if (!ClickThrottle.isNotRapidClick()) return

        when (view.id) {
            R.id.noteText -> chooseQuotedType()
            R.id.valueText -> chooseBond()
            R.id.errorText -> {
                showDatePicker(getString(2131689630), view as TextView)
            }
            R.id.hintText -> {
                showDatePicker(getString(2131690262), view as TextView)
            }
            R.id.submitButton -> submit()
            R.id.cancelButton -> finish()
        }
    }

    private lateinit var binding: FormInputBinding

    /**
     * Binding must be inflated and set before bindListeners and initData, since both use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindListeners()
        initData()
    }

    override fun onDestroy() {
        // Detaching before super stops the presenter from calling back into a destroyed activity.
        mPresenter.detachView()
        super.onDestroy()
    }
}
