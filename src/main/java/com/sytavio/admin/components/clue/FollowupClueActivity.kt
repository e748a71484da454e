/*
 * Presents a follow-up form for one clue, whose id arrives in the "clue_id" extra. Setup runs in a
 * fixed order. initData validates the id and requests the config. onConfigLoaded builds the option
 * lists without scrapped entries and only then asks for the clue detail, because showClueDetail
 * matches the detail's codes against those lists. Every picker writes the label into a TextView's
 * text and the value into its tag: a code, a list of PairBean, or an encoded reconciliation date.
 * submitForm reads those tags back, together with the edit texts and photoUrls, and passes
 * everything to presenter.addDetailRecord.
 */
package com.sytavio.admin.components.clue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.BaseActivity
import clueview.FollowupClueView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ImageLoader
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.toPairList
import com.sytavio.admin.common.view.PhotoBrowseActivity
import com.sytavio.admin.common.view.PhotoItemView
import com.sytavio.admin.common.view.PickPhotoActivity
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.clue.model.bean.ClueDetail
import com.sytavio.admin.components.clue.presenter.FollowupCluePresenter
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.utils.addDecimalLimitWatcher
import com.sytavio.admin.components.common.utils.applyBottomDialogLayout
import com.sytavio.admin.components.common.utils.showMultipleSelectGridDialog
import com.sytavio.admin.components.common.utils.showPairListDialog
import com.sytavio.admin.components.suggest.SuggestView
import app.view.ConfigView
import com.sytavio.admin.components.clue.presenter.ClueConfigPresenter
import app.ui.binding.FormScreenBinding
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class FollowupClueActivity : BaseActivity(), FollowupClueView, ConfigView {
    /**
     * Both presenters are attached in initViews and detached in onDestroy, so their callbacks
     * reach this activity only while it is alive.
     */
    private val presenter by lazy { FollowupCluePresenter() }
    private val configPresenter by lazy { ClueConfigPresenter() }
    private val suggestView by lazy { SuggestView() }
    private lateinit var binding: FormScreenBinding
    /**
     * Set from the launching intent in initData; a blank id finishes the activity before any
     * loading starts.
     */
    private lateinit var clueId: String
    /**
     * Holds the last detail shown by showClueDetail.
     */
    private var clueDetail: ClueDetail? = null
    /**
     * Assigned only in onConfigLoaded once a non-null config arrives.
     */
    private lateinit var filterConfigBean: ConfigBean

    //添加图片地址（用于提交）
    private val photoUrls = mutableListOf<String>()

    /**
     * These option lists stay uninitialized until onConfigLoaded runs, which is why each choose
     * method first checks isInitialized and ignores taps that come before the config has loaded.
     */
    private lateinit var partnerShipList: List<PairBean>
    private lateinit var businessSituationList: List<PairBean>
    private lateinit var productList: List<PairBean>
    private lateinit var projectPlateList: List<PairBean>
    private lateinit var cargoTypeList: List<PairBean>
    private lateinit var receiverTypeList: List<PairBean>
    private lateinit var quotedTypeList: List<PairBean>
    private lateinit var followTypeList: List<PairBean>

    //是否保合同枚举
    private lateinit var isBondList: List<PairBean>

    /**
     * reconciliationMonths has two labels, indexed by the hundreds part of an encoded date (0 or
     * 1); reconciliationDays holds 28 labels, where index n is day n + 1.
     */
    private lateinit var reconciliationMonths: List<String>
    private lateinit var reconciliationDays: List<String>

    /**
     * binding must exist before initViews, because every listener and watcher set there reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initData()
    }

    private fun initViews() {
        presenter.attachView(this)
        configPresenter.attachView(this)
        setTitle(R.string.title_activity_clue_followup)
        binding.monthlyFreightEdit.addDecimalLimitWatcher(2, 1000000.00, 0.0)
        binding.depositEdit.addDecimalLimitWatcher(3, 1000000.00, 0.0)
        // All of these views share onClick, which throttles rapid taps and then dispatches by view
        // identity.
        binding.partnerShipTv.setOnClickListener(this::onClick)
        binding.businessSituationTv.setOnClickListener(this::onClick)
        binding.productNameTv.setOnClickListener(this::onClick)
        binding.businessBranchTv.setOnClickListener(this::onClick)
        binding.cargoTypeTv.setOnClickListener(this::onClick)
        binding.receiverTypeTv.setOnClickListener(this::onClick)
        binding.quotedTypeTv.setOnClickListener(this::onClick)
        binding.isBondTv.setOnClickListener(this::onClick)
        binding.reconciliationDateTv.setOnClickListener(this::onClick)
        binding.confirmReconciliationDateTv.setOnClickListener(this::onClick)
        binding.visitTypeTv.setOnClickListener(this::onClick)
        binding.iconView.setOnClickListener(this::onClick)
        binding.submitButton.setOnClickListener(this::onClick)
    }

    private fun initData() {
        // orEmpty turns a missing extra into an empty string, so an absent id and a blank id are
        // rejected the same way.
        clueId = intent.getStringExtra("clue_id").orEmpty()
        if (clueId.isBlank()) {
            ToastUtils.showShortResource(R.string.error_clue_id_empty)
            finish()
            return
        }
        // Starts the loading chain: config first, then the clue detail from onConfigLoaded.
        configPresenter.loadConfig()

        //添加是否保合同数据
        isBondList =
            listOf(PairBean(0, getString(R.string.no)), PairBean(1, getString(R.string.is_yes)))

        val lengthFormat = getString(R.string.length_day)
        this.reconciliationMonths = listOf(
            getString(R.string.month_in_date),
            getString(R.string.month_not_in_date)
        )

        // Builds the day labels for days 1 to 28 with the length_day format; index 0 is day 1 and
        // index 27 is day 28.
        this.reconciliationDays = (1..28).map {
            String.format(lengthFormat, it)
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        configPresenter.detachView()
        suggestView.release()
        super.onDestroy()
    }

    override fun onClueDetailLoaded(clueDetail: ClueDetail) {
        showClueDetail(clueDetail)
    }

    /**
     * Called after a record is added: shows the success toast and resets only the follow-up part
     * (visit type, note and photos), leaving the clue fields as they are, and shows the add-photo
     * icon again.
     */
    override fun clearForm() {
        ToastUtils.showShortResource(R.string.success_add)
        binding.visitTypeTv.tag = null
        binding.visitTypeTv.text = null
        binding.noteEdit.text = null
        photoUrls.clear()
        binding.contentLayout.removeAllViews()
        binding.iconView.visibility = View.VISIBLE
    }

    /**
     * A null config opens the retry dialog instead of building lists, so the clue detail is never
     * requested without option lists in place.
     */
    override fun onConfigLoaded(bean: ConfigBean?) {
        if (bean == null) {
            showError(null)
            return
        }

        filterConfigBean = bean
        // bean and filterConfigBean are the same object here; each group is converted to pairs and
        // entries marked scrapped are dropped.
        partnerShipList = bean.clue.partnerShip.toPairList().filter { item ->
            !item.isScrapped()
        }
        businessSituationList = filterConfigBean.project.businessSituation.toPairList().filter { item ->
            !item.isScrapped()
        }
        productList = filterConfigBean.project.projectProductName.toPairList().filter { item ->
            !item.isScrapped()
        }
        projectPlateList = filterConfigBean.clue.projectPlate.toPairList().filter { item ->
            !item.isScrapped()
        }
        cargoTypeList = filterConfigBean.task.cargoType.toPairList().filter { item ->
            !item.isScrapped()
        }
        receiverTypeList = filterConfigBean.project.receiverType.toPairList().filter { item ->
            !item.isScrapped()
        }
        quotedTypeList = filterConfigBean.clue.quotedType.toPairList().filter { item ->
            !item.isScrapped()
        }
        followTypeList = filterConfigBean.clue.followType.toPairList().filter { item ->
            !item.isScrapped()
        }
        // Requested only after all lists above are assigned, since showClueDetail reads them.
        presenter.loadClueDetail(clueId)
    }

    /**
     * The message argument is ignored. The dialog cannot be closed by touching outside it; one
     * button finishes the activity and the other calls loadConfig again.
     */
    override fun showError(message: String?) {
        MessageDialog.Builder(this).setCancelableOnTouchOutside(false)
            .setMessage(R.string.error_load_data)
            .setNegativeButton(R.string.dialog_reconnect) { _, _ -> finish() }
            .setPositiveButton(R.string.prompt_ok) { _, _ -> configPresenter.loadConfig() }.show()
    }

    /**
     * Same dialog as showError, but the retry reloads only the clue detail, since the config is
     * already in place.
     */
    override fun showExitDialog() {
        MessageDialog.Builder(this).setCancelableOnTouchOutside(false)
            .setMessage(R.string.error_load_data)
            .setNegativeButton(R.string.dialog_reconnect) { _, _ -> finish() }
            .setPositiveButton(R.string.prompt_ok) { _, _ -> presenter.loadClueDetail(clueId) }.show()
    }

    /**
     * For single-choice fields the first pair whose code equals the detail's value is applied;
     * when none matches, for example because the option was filtered out as scrapped, the field
     * stays empty and its tag stays null.
     */
    private fun showClueDetail(detail: ClueDetail) {
        this.clueDetail = detail
        binding.nameTv.text = detail.name
        val find = partnerShipList.firstOrNull {
            it.code == detail.partnerShip
        }
        find?.let {
            binding.partnerShipTv.applyPair(it)
        }
        businessSituationList.firstOrNull {
            it.code == detail.businessSituation
        }?.let {
            binding.businessSituationTv.applyPair(it)
        }
        productList.firstOrNull {
            it.code == detail.productName
        }?.let {
            binding.productNameTv.applyPair(it)
        }
        projectPlateList.firstOrNull {
            it.code == detail.projectPlate
        }?.let {
            binding.businessBranchTv.applyPair(it)
        }
        detail.cargoType?.let {
            binding.cargoTypeTv.showSelectedLabels(cargoTypeList, it)
        }
        detail.receiverType?.let {
            binding.receiverTypeTv.showSelectedLabels(receiverTypeList, it)
        }
        binding.monthlyFreightEdit.setText(detail.transportMoneyDisplay)
        quotedTypeList.firstOrNull {
            it.code == detail.quotedType
        }?.let {
            binding.quotedTypeTv.applyPair(it)
        }
        isBondList.firstOrNull {
            // isBond is compared as a string, so a detail value of "1" matches the pair with code
            // 1.
            detail.isBond == it.code.toString()
        }?.let {
            binding.isBondTv.applyPair(it)
        }
        binding.depositEdit.setText(detail.depositDisplay)
        binding.settlementPeriodEdit.setText(detail.settlementPeriod)
        binding.billingPeriodEdit.setText(detail.billingPeriod)

        // An encoded value of 0 is ignored by setReconciliationDateText, so an unset date leaves
        // the view blank.
        detail.reconciliationDate?.toInt()?.let {
            binding.reconciliationDateTv.setReconciliationDateText(it)
        }

        detail.confirmReconciliationDate?.toInt()?.let {
            binding.confirmReconciliationDateTv.setReconciliationDateText(it)
        }

    }

    /**
     * The tag keeps the code that submitForm later reads back with as? Int.
     */
    private fun TextView.applyPair(bean: PairBean) {
        text = bean.desc
        tag = bean.code
    }

    /**
     * Parses str as a JSON array of codes, for example "[2,5]", and keeps the list entries whose
     * code is among them, in list order. The matching PairBean list goes into the tag, which is
     * the form read by the multi-select dialogs and submitForm. Codes with no entry are dropped,
     * and a blank string or an empty array leaves the view unchanged.
     */
    private fun TextView.showSelectedLabels(list: List<PairBean>, str: String) {
        if (str.isBlank()) {
            return
        }
        val ids = Gson().fromJson<List<Int>>(str, object : TypeToken<List<Int>>() {}.type)

        if (ids.isNotEmpty()) {
            val groups = list.filter { it.code in ids }
            tag = groups
            text = groups.map { it.desc }.joinToString(",")
        }
    }

    /**
     * Decodes month index times 100 plus day: 105 gives month label 1 and day label index 4, which
     * is day 5. It must stay the inverse of the encoding in showDatePicker.
     */
    private fun TextView.setReconciliationDateText(code: Int) {
        if (code == 0) {
            return
        }
        tag = code
        text = reconciliationMonths[code / 100] + reconciliationDays[code % 100 - 1]
    }

    private fun chooseIncomeType() {
        if (!::partnerShipList.isInitialized) return
        showPairListDialog(this, partnerShipList) { i ->
            binding.partnerShipTv.applyPair(partnerShipList[i])
        }
    }

    private fun chooseBusinessSituation() {
        if (!::businessSituationList.isInitialized) return
        showPairListDialog(this, businessSituationList) { i ->
            binding.businessSituationTv.applyPair(businessSituationList[i])
        }
    }

    /**
     * Two-level choice. The first dialog lists products without a parent, followed by one entry
     * with code -1 for each distinct parent name. Picking such an entry opens a second dialog with
     * that parent's products. For example, A without a parent and B and C under X give [A, X], and
     * choosing X shows [B, C].
     */
    private fun chooseProductName() {
        if (!::productList.isInitialized) return
        val items = ArrayList(productList.filter { it.parent.isNullOrBlank() })
        val groupedProducts = productList.groupBy { it.parent }
        // groupBy puts parentless products under a null key, and filterNotNull removes it so they
        // are not listed twice.
        groupedProducts.keys.filterNotNull().forEach {
            items.add(PairBean(-1, it))
        }
        showPairListDialog(this, items) { i ->
            val any = items[i]
            if (any.code == -1) {
                chooseProductNameByParent(any.desc)
            } else {
                binding.productNameTv.applyPair(items[i])
            }
        }
    }

    private fun chooseProductNameByParent(parent: String?) {
        // TextUtils.equals compares the parent names without failing when either one is null.
        val items = productList.filter { TextUtils.equals(parent, it.parent) }
        showPairListDialog(this, items) { i ->
            binding.productNameTv.applyPair(items[i])
        }
    }

    private fun chooseBusinessBranch() {
        if (!::projectPlateList.isInitialized) return
        showPairListDialog(this, projectPlateList) { i ->
            binding.businessBranchTv.applyPair(projectPlateList[i])
        }
    }

    /**
     * The dialog starts with the PairBeans already stored in the tag. On confirm, the tag is
     * replaced with the chosen PairBeans and the text with their labels joined by commas.
     */
    private fun chooseCargoType() {
        if (!::cargoTypeList.isInitialized) return
        val selectedSet = (binding.cargoTypeTv.tag as? List<*>)?.filterIsInstance<PairBean>()
            ?.toSet() ?: emptySet()
        showMultipleSelectGridDialog(
            this, cargoTypeList, selectedSet, onConfirm = { selected ->
            val pairSet = selected.filterIsInstance<PairBean>()
            binding.cargoTypeTv.tag = pairSet
            binding.cargoTypeTv.text = pairSet.map { it.desc }.joinToString(",")
        })
    }

    /**
     * Works the same way as chooseCargoType, but for the receiver type view and list.
     */
    private fun chooseConsigneeType() {
        if (!::receiverTypeList.isInitialized) return
        val selectedSet = (binding.receiverTypeTv.tag as? List<*>)?.filterIsInstance<PairBean>()
            ?.toSet() ?: emptySet()
        showMultipleSelectGridDialog(
            this, receiverTypeList, selectedSet, onConfirm = { selected ->
            val pairSet = selected.filterIsInstance<PairBean>()
            binding.receiverTypeTv.tag = pairSet
            binding.receiverTypeTv.text = pairSet.map { it.desc }.joinToString(",")
        })
    }

    private fun chooseQuotedType() {
        if (!::quotedTypeList.isInitialized) return
        showPairListDialog(this, quotedTypeList) { i ->
            binding.quotedTypeTv.applyPair(quotedTypeList[i])
        }
    }

    //是否保
    private fun chooseBond() {
        // isBondList is assigned in initData before any click can arrive, so no initialization
        // check is needed here.
        showPairListDialog(this, isBondList) { i ->
            binding.isBondTv.applyPair(isBondList[i])
        }
    }

    /**
     * Two-column picker (month, then day) that is cancelled by tapping outside it. A choice is
     * encoded as options1 * 100 + option2 + 1; month index 1 with day index 4 gives 105, which
     * setReconciliationDateText decodes back to the same labels.
     */
    private fun showDatePicker(title: String, textView: TextView) {
        val datePickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            textView.apply {
                text = reconciliationMonths[options1] + reconciliationDays[option2]
                tag = options1 * 100 + option2 + 1
            }
        }).setTitleText(title).setOutSideCancelable(true).build<String>()
        datePickerView.setNPicker(reconciliationMonths, reconciliationDays, null)
        datePickerView.applyBottomDialogLayout()
        datePickerView.show()
    }

    private fun chooseFollowType() {
        if (!::followTypeList.isInitialized) return
        showPairListDialog(this, followTypeList) { index ->
            binding.visitTypeTv.applyPair(followTypeList[index])
        }
    }

    private fun openPhotoPicker() {
        // Request code 1 is the one handled in onActivityResult.
        val options = PickPhotoActivity.Options.Builder().setFolder("receipt").build()
        PickPhotoActivity.start(this, options, 1)
    }

    /**
     * Every tag read with as? yields null for a field never set, and null is sent as-is to the
     * presenter.
     */
    private fun submitForm() {
        val favorType = binding.partnerShipTv.tag as? Int
        val businessSituationCode = binding.businessSituationTv.tag as? Int
        val productNameCode = binding.productNameTv.tag as? Int
        val projectPlateCode = binding.businessBranchTv.tag as? Int
        val cargoTypes =
            (binding.cargoTypeTv.tag as? List<*>)?.filterIsInstance<PairBean>()?.mapNotNull { it.code }
        val consigneeTypes =
            (binding.receiverTypeTv.tag as? List<*>)?.filterIsInstance<PairBean>()?.mapNotNull { it.code }
        val priceText = binding.monthlyFreightEdit.text.toString().trim()
        val quotedType = binding.quotedTypeTv.tag as? Int
        //是否保合同
        val isBond = binding.isBondTv.tag as? Int
        val depositText = binding.depositEdit.text.toString().trim()
        val accountTermText = binding.settlementPeriodEdit.text.toString().trim()
        val rememberText = binding.billingPeriodEdit.text.toString().trim()
        val summary = binding.reconciliationDateTv.tag as? Int
        val confirmSummary = binding.confirmReconciliationDateTv.tag as? Int
        val type = binding.visitTypeTv.tag as? Int
        val summaryOne = binding.noteEdit.text.toString().trim()
        // The follow-up part is all or nothing: if a visit type, note or photo is given, both type
        // and note are required; if all three are empty, only the clue fields are submitted.
        if (type != null || summaryOne.isNotBlank() || photoUrls.isNotEmpty()) {
            if (type == null) {
                showMessageRes(R.string.no_follow_type)
                return
            }
            if (summaryOne.isBlank()) {
                showMessageRes(R.string.no_note_text)
                return
            }
        }
        // Amounts are sent as rounded integers in thousandths, so "12.5" becomes 12500; an empty
        // field becomes null.
        val priceNum = if (priceText.isEmpty()) null else Math.round(priceText.toDouble() * 1000)
        val depositNum =
            if (depositText.isEmpty()) null else Math.round(depositText.toDouble() * 1000)
        // The settlement and billing period texts are sent as whole numbers, or null when empty.
        val accountTerm = if (accountTermText.isEmpty()) null else accountTermText.toInt()
        val remember = if (rememberText.isEmpty()) null else rememberText.toInt()
        presenter.addDetailRecord(
            clueId,
            favorType,
            businessSituationCode,
            productNameCode,
            projectPlateCode,
            cargoTypes,
            consigneeTypes,
            priceNum,
            quotedType,
            isBond,
            depositNum,
            accountTerm,
            remember,
            summary,
            confirmSummary,
            type,
            summaryOne,
            photoUrls

        )
    }

    //  添加图片
    private fun addPhoto(url: String) {
        // Blank URLs are skipped. Each accepted URL is appended to photoUrls and gets its own
        // view, so the list order and the view order match.
        if (url.isBlank()) {
            return
        }
        photoUrls.add(url)
        val picView = PhotoItemView(this)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The left margin is in pixels, not dp.
            leftMargin = 20
        }
        binding.contentLayout.addView(picView, params)
        ImageLoader.display(this, url, picView.imageView)

        // Deleting removes this URL and its view and always shows the add icon again, because the
        // count has dropped below three.
        picView.setOnDeleteClickListener {
            photoUrls.remove(url)
            binding.contentLayout.removeView(picView)
            binding.iconView.visibility = View.VISIBLE
        }

        picView.setOnDetailClickListener {
            PhotoBrowseActivity.startWithUrl(this, url)
        }

        // Three photos hide the add icon, so openPhotoPicker cannot be reached until one is
        // deleted.
        if (photoUrls.size == 3) {
            binding.iconView.visibility = View.GONE
        } else {
            binding.iconView.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results are handled; the picked URL comes from the "data" extra.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // request code passed by openPhotoPicker
                1 -> {
                    data?.getStringExtra("data")?.let {
                        addPhoto(it)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onClick(view: View) {
        // Taps rejected by ClickThrottle are dropped before any dialog or submit runs.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        when (view) {
            binding.partnerShipTv -> chooseIncomeType()
            binding.businessSituationTv -> chooseBusinessSituation()
            binding.productNameTv -> chooseProductName()
            binding.businessBranchTv -> chooseBusinessBranch()
            binding.cargoTypeTv -> chooseCargoType()
            binding.receiverTypeTv -> chooseConsigneeType()
            binding.quotedTypeTv -> chooseQuotedType()
            binding.isBondTv -> chooseBond()
            binding.reconciliationDateTv -> showDatePicker(getString(R.string.ask_reconciliation), view as TextView)
            binding.confirmReconciliationDateTv -> showDatePicker(getString(R.string.ask_confirm_reconciliation), view as TextView)
            binding.visitTypeTv -> chooseFollowType()
            binding.iconView -> openPhotoPicker()
            binding.submitButton -> submitForm()

        }
    }

    companion object {
        /**
         * Puts the id under the "clue_id" key that initData reads.
         */
        fun start(context: Context, clueId: String) {
            val intent = Intent(context, FollowupClueActivity::class.java)
                .putExtra("clue_id", clueId)
            context.startActivity(intent)
        }
    }
}
