/*
 * Displays one exception record and lets the user handle it, close it or move to the next one,
 * with the activity acting as the view for AbnormalDetailPresenter. A record arrives either
 * serialized in the "data" extra or is fetched by the "ext_id" extra. bindDetail then fills the
 * header, the log lists and the button visibility, and stores the record in abnormalDetail, which
 * every later action reads. Configuration from loadConfigBean is cached in configBean and supplies
 * the judge and deal result choices, while the newest operation or create log seeds the handle
 * form's prices and preselected deal result. Submitting, closing and paging all go through the
 * presenter, whose replies arrive through the overridden view callbacks; secondary lists open in a
 * right-hand drawer that only code can open.
 */
package com.sytavio.admin.components.abnormal

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import app.ui.binding.DrawerBinding
import app.ui.binding.EditFormBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.widget.BottomDialog
import com.sytavio.admin.common.widget.MessageDialog
import com.lxj.xpopup.core.BasePopupView as PictureScanner
import com.sytavio.admin.components.abnormal.adapter.CreateLogAdapter
import com.sytavio.admin.components.abnormal.adapter.OperationLogAdapter
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import com.sytavio.admin.components.abnormal.bean.AbnormalUpdateResult
import com.sytavio.admin.components.abnormal.contract.AbnormalDetailView
import com.sytavio.admin.components.abnormal.presenter.AbnormalDetailPresenter
import com.sytavio.admin.components.abnormal.view.AuditInfoView
import com.sytavio.admin.components.abnormal.view.AbnormalDetailView as BasicInfoView
import com.sytavio.admin.components.abnormal.view.ChangeRecordView
import com.sytavio.admin.components.abnormal.view.RelationExceptionView
import com.sytavio.admin.components.abnormal.view.WaybillRecordView
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.utils.showPairListDialog
import com.lxj.xpopup.interfaces.XPopupImageLoader as ImageLoader
import com.lxj.xpopup.XPopup.Builder as DialogBuilder
import java.io.File

class AbnormalDetailActivity : BaseActivity(), AbnormalDetailView {
    /**
     * Cached once showConfig receives a non-null bean; every dialog path that reads it with !!
     * first checks for null and loads it through the presenter.
     */
    private var configBean: ConfigBean? = null
    private lateinit var binding: DrawerBinding

    /**
     * Prefill values for the handle form, taken from the newest log with any leading "-" stripped;
     * showLoading clears both back to null.
     */
    private var customerPrice: String? = null
    private var driverPrice: String? = null
    /**
     * Kept so that a back press can close the image viewer before anything else.
     */
    private var photoViewer: PictureScanner? = null

    /**
     * Deal result preselected when the handle form opens; selectDealResult only ever replaces it,
     * so a log with no usable code leaves the previous choice in place.
     */
    private var selectedDealResult: PairBean? = null

    /**
     * Shared by the create-log adapter and the waybill record view: it builds an image viewer over
     * the given URLs, shows it, and remembers it in photoViewer.
     */
    private val photoCallback: (List<String>) -> Unit = { urls ->
        photoViewer = DialogBuilder(this).asImageViewer(
            null,
            1,
            urls,
            false,
            -1,
            -1,
            -1,
            false,
            null,
            object : ImageLoader {
                // Loads each page through Glide at the image's original size, showing the
                // placeholder drawable until the image is ready.
                override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
                    Glide.with(imageView)
                        .load(uri)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.placehold_bg)
                                .override(Target.SIZE_ORIGINAL)
                        )
                        .into(imageView)
                }

                // Resolves the image to a file through Glide's cache; any failure is logged and
                // reported as null rather than thrown.
                override fun getImageFile(
                    context: Context,
                    uri: Any
                ): File? {
                    try {
                        // submit().get() blocks the calling thread until Glide has the file, so
                        // this must not run on the main thread.
                        val cache = Glide.with(context).asFile()
                            .load(uri)
                            .submit().get()
                        return cache
                    } catch (e: Exception) {
                        LogUtils.logError(e)
                    }
                    return null
                }
            },
        ).show()
    }

    private val presenter by lazy { AbnormalDetailPresenter() }

    /**
     * Drawer contents are created on first use and reused, so each later open refills the same
     * view instance.
     */
    private val auditInfoView by lazy { AuditInfoView(this) }

    private val basicInfoView by lazy { BasicInfoView(this) }
    private val waybillRecordView by lazy { WaybillRecordView(this, showPhoto = photoCallback) }
    private val changeRecordView by lazy { ChangeRecordView(this) }
    private val relationExceptionView by lazy { RelationExceptionView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews and initFromIntent, because both touch its
        // views.
        binding = DrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        initFromIntent()
    }

    /**
     * Back closes the innermost layer first: the image viewer, then the open drawer, and only then
     * the activity.
     */
    override fun onBackPressed() {
        val viewer = photoViewer
        if (viewer != null && viewer.isShowing) {
            viewer.dismiss()
            return
        }

        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            return
        }
        super.onBackPressed()
    }

    private var detail: AbnormalDetail? = null
    private var extId: String? = null
    /**
     * Set only by bindDetail; the click handlers, dialogs and presenter callbacks read it without
     * a check, so they rely on a detail having been bound first.
     */
    private lateinit var abnormalDetail: AbnormalDetail

    /**
     * Prefers the serialized detail. Without it, extId is required and the !! throws if the caller
     * supplied neither extra.
     */
    private fun initFromIntent() {
        detail = intent.getSerializableExtra("data") as? AbnormalDetail
        extId = intent.getStringExtra("ext_id")
        if (null == detail) {
            presenter.loadDetail(extId!!)
        } else {
            bindDetail(detail!!)
        }
    }

    private fun setupViews() {
        setTitle(R.string.exception_info)
        showTextRes(R.string.detail)
        // Locked closed, so the drawer cannot be swiped open; onClick and onRetry open it in code.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Consumes every touch on the drawer's content frame so touches do not reach the views
        // beneath it.
        binding.contentFrame.setOnTouchListener { v, _ ->
            v.performClick()
            return@setOnTouchListener true
        }

        // Attached before any load is requested, so presenter callbacks always have a view to
        // reach.
        presenter.attachView(this)

        binding.headerBinding.apply {
            closeButton.setOnClickListener(::onCloseButtonClick)
            handleButton.setOnClickListener(::onHandleButtonClick)
            nextExceptionButton.setOnClickListener(::onNextExceptionClick)
            changeRecordButton.setOnClickListener(::onClick)
            waybillRecordButton.setOnClickListener(::onClick)

            orderInfoContainer.setOnClickListener(::onClick)
            relationExceptionContainer.setOnClickListener(::onClick)
        }
    }

    private fun onCloseButtonClick(view: View) {
        showCloseConfirmDialog()
    }

    /**
     * Rapid repeat taps are dropped so the bottom sheet is not stacked twice.
     */
    private fun onHandleButtonClick(view: View) {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        showHandleDialog(customerPrice, driverPrice)
    }

    /**
     * Holds the open handle dialog so that a successful submit can dismiss it; cleared again on
     * dismiss.
     */
    private var handleDialog: Dialog? = null
    /**
     * A null or 0 id means there is no next record, matching the visibility rule in
     * bindProjectInfo.
     */
    private fun onNextExceptionClick(view: View) {
        val nextExceptionId = abnormalDetail.nextExceptionId ?: return
        if (nextExceptionId == 0) return
        LogUtils.logInfo("nextExceptionId id = $nextExceptionId")
        presenter.loadDetail(nextExceptionId.toString())
    }

    /**
     * Can run again after each reload; every binder overwrites its views, so a second bind
     * replaces the first.
     */
    private fun bindDetail(aseDetail: AbnormalDetail) {
        abnormalDetail = aseDetail
        bindProjectInfo(aseDetail)
        bindDrawOutInfo(aseDetail)
        bindExceptionInfo(aseDetail)
        bindCreateLog(aseDetail)
        bindLogsAndRelations(aseDetail)

        // The close button appears only when showCloseBtn is exactly 1; the handle button appears
        // only when exceptionsOperStatus is 30.
        binding.headerBinding.closeButton.visibility =
            if (1 == aseDetail.showCloseBtn) View.VISIBLE else View.GONE
        binding.headerBinding.handleButton.visibility =
            if (aseDetail.exceptionsOperStatus == 30) View.VISIBLE else View.GONE

        // Hides the whole button bar when none of its children is visible, for example when both
        // flags above hide their buttons.
        binding.headerBinding.buttonContainer.run {
            var visible = false
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.VISIBLE) {
                    visible = true
                    break
                }
            }
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        // On the first bind the config is fetched, and then the deal result and prices are seeded
        // from this record's logs.
        if (configBean == null) {
            presenter.loadConfigBean {
                bindDealResult(abnormalDetail)
            }
        }
    }

    /**
     * A null log list is bound as empty, and the empty-state view is shown in its place.
     */
    private fun bindLogsAndRelations(aseDetail: AbnormalDetail) {
        binding.headerBinding.operationLogList.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        binding.headerBinding.operationLogList.adapter =
            OperationLogAdapter(this, aseDetail.operationLogs ?: emptyList())
        binding.headerBinding.operationLogsEmptyView.visibility =
            if (aseDetail.operationLogs.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.headerBinding.relationExceptionContainer.visibility =
            if (aseDetail.relationException.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindCreateLog(aseDetail: AbnormalDetail) {
        binding.headerBinding.createLogList.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        val divider = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        ResourceUtil.getDrawable(R.drawable.shape_list_divider16)?.let { divider.setDrawable(it) }
        // The detail can be bound again after a reload; add the divider only once
        if (binding.headerBinding.createLogList.itemDecorationCount == 0) {
            binding.headerBinding.createLogList.addItemDecoration(divider)
        }
        binding.headerBinding.createLogList.adapter = CreateLogAdapter(
            this,
            aseDetail.createLog ?: emptyList(),
            photoCallback
        )
    }

    private fun bindExceptionInfo(aseDetail: AbnormalDetail) {
        binding.headerBinding.apply {
            exceptionTypeText.text =
                getString(R.string.exception_type2, aseDetail.exceptionTypeDisplay)
            statusText.text = getString(R.string.status2, aseDetail.statusDisplay)
            originText.text = getString(R.string.exception_origin2, aseDetail.exceptionOriginDisplay)
            createdAtText.text = getString(R.string.create_at2, aseDetail.createdAt)
        }
    }

    /**
     * The late-finish line is shown only for non-blank text; the order info row is shown only when
     * orderInfo has entries.
     */
    private fun bindDrawOutInfo(aseDetail: AbnormalDetail) {
        binding.headerBinding.apply {
            drawOutStatusText.text =
                getString(R.string.waybill_status2, aseDetail.drawOutStatusDisplay)
            workEndTimeText.text = getString(R.string.end_time2, aseDetail.workEndTime)
            finishTimeText.text = getString(R.string.finish_time2, aseDetail.finishTime)
            val lateFinishTime = aseDetail.waybillFinishLateTimeDisplay
            if (!lateFinishTime.isNullOrBlank()) {
                lateFinishText.visibility = View.VISIBLE
                lateFinishText.text = lateFinishTime
            } else lateFinishText.visibility = View.GONE

            orderInfoContainer.visibility =
                if (aseDetail.orderInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun bindProjectInfo(aseDetail: AbnormalDetail) {
        binding.headerBinding.apply {
            projectNameText.text =
                getString(R.string.project_name2, aseDetail.projectName)
            lineNameText.text =
                getString(R.string.line_name2, aseDetail.lineName)
            carInfoText.text =
                getString(R.string.car_info2, aseDetail.carInfo)
            driverText.text =
                getString(
                    R.string.driver_and_type2,
                    "${aseDetail.driverName}(${aseDetail.driverTypeDisplay})"
                )
            workBeginTimeText.text =
                getString(R.string.work_begin_time2, aseDetail.workBeginTime)

            // Same rule as onNextExceptionClick: the button stays hidden for null or 0.
            nextExceptionButton.visibility =
                if (aseDetail.nextExceptionId != null && aseDetail.nextExceptionId != 0)
                    View.VISIBLE
                else
                    View.GONE
        }
    }

    /**
     * Builds a fresh bottom sheet each time. The price inputs are prefilled, and the selected deal
     * code rides in emailLabel.tag, where onSubmitHandleClick reads it back.
     */
    private fun showHandleDialog(customerPrice: String?, driverPrice: String?) {
        val dialog = BottomDialog(this)
        val formBinding = EditFormBinding.inflate(LayoutInflater.from(this))
        formBinding.nameInput.setText(customerPrice)
        formBinding.phoneInput.setText(driverPrice)

        // Code 200 labels the two inputs as customer and driver price and 300 as refund and
        // pay-driver; any other code, including none, hides both rows. showDealResultDialog
        // repeats this mapping.
        when (selectedDealResult?.code) {
            200 -> {
                formBinding.nameLabel.setText(R.string.customer_price)
                formBinding.phoneLabel.setText(R.string.driver_price)

                formBinding.formContainer.visibility = View.VISIBLE
                formBinding.phoneRow.visibility = View.VISIBLE
            }
            300 -> {
                formBinding.nameLabel.setText(R.string.refund_checkbox)
                formBinding.phoneLabel.setText(R.string.pay_driver_checkbox)

                formBinding.formContainer.visibility = View.VISIBLE
                formBinding.phoneRow.visibility = View.VISIBLE
            }
            else -> {
                formBinding.formContainer.visibility = View.GONE
                formBinding.phoneRow.visibility = View.GONE
            }
        }
        formBinding.emailLabel.tag = selectedDealResult?.code
        formBinding.emailLabel.text = selectedDealResult?.desc

        formBinding.emailRow.setOnClickListener { onDealResultClick(formBinding, it) }
        formBinding.buttonRow.setOnClickListener { onJudgeResultClick(formBinding, it) }
        formBinding.saveButton.setOnClickListener { onSubmitHandleClick(formBinding, it) }

        dialog.addContent(formBinding.root)
        dialog.show()
        handleDialog = dialog

        // The dismiss listener clears handleDialog however the sheet closes.
        dialog.setOnDismissListener(this::onHandleDialogDismissed)
    }

    /**
     * If the config is not cached yet, the picker opens only after the presenter delivers it; a
     * null config means it never opens.
     */
    private fun onDealResultClick(formBinding: EditFormBinding, view: View) {
        if (configBean == null) {
            presenter.loadConfigBean {
                showDealResultDialog(formBinding)
            }
        } else {
            showDealResultDialog(formBinding)
        }
    }

    /**
     * For a record with type 40 and secondType 4009, only the entries keyed supply, refund and
     * reject are offered; otherwise every configured deal result is listed.
     */
    private fun showDealResultDialog(formBinding: EditFormBinding) {
        val dealResultMap: Map<String, PairBean> =
            if (abnormalDetail.type == 40 && abnormalDetail.secondType == 4009) {
                configBean!!.waybill.exceptionDealResult.filterKeys { key ->
                    (key == "supply" || key == "refund" || key == "reject")
                }
            } else configBean!!.waybill.exceptionDealResult

        // The list keeps the map's value order, so the position returned by the picker indexes
        // straight into it.
        val list = dealResultMap.values.toList()

        showPairListDialog(
            this@AbnormalDetailActivity,
            list
        ) { position ->
            val item = list[position]
            formBinding.emailLabel.tag = item.code
            formBinding.emailLabel.text = item.desc
            when (item.code) {
                200 -> {
                    formBinding.nameLabel.setText(R.string.customer_price)
                    formBinding.phoneLabel.setText(R.string.driver_price)

                    formBinding.formContainer.visibility = View.VISIBLE
                    formBinding.phoneRow.visibility = View.VISIBLE
                }
                300 -> {
                    formBinding.nameLabel.setText(R.string.refund_checkbox)
                    formBinding.phoneLabel.setText(R.string.pay_driver_checkbox)

                    formBinding.formContainer.visibility = View.VISIBLE
                    formBinding.phoneRow.visibility = View.VISIBLE
                }
                else -> {
                    formBinding.formContainer.visibility = View.GONE
                    formBinding.phoneRow.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads the choices back from view tags, with 0 meaning not chosen. Empty prices count as "0",
     * and validation stops at the first failure with a toast.
     */
    private fun onSubmitHandleClick(binding: EditFormBinding, view: View) {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        // Accepts a whole number without a leading zero with up to two decimals ("12", "12.5"), a
        // bare "0", or a single digit with one or two decimals ("0.25"); "01" and "1.234" are
        // rejected.
        val valueReg = "(^[1-9]([0-9]+)?(\\.[0-9]{1,2})?\$)|(^0\$)|(^[0-9]\\.[0-9]([0-9])?\$)"
        var judgeResult: Int = binding.errorText.tag as? Int ?: 0
        val remark: String = binding.noteInput.text.toString()
        var dealResult: Int = binding.emailLabel.tag as? Int ?: 0
        var customerPrice: String = binding.nameInput.text.toString()
        var driverPrice: String = binding.phoneInput.text.toString()

        if (customerPrice.isEmpty()) {
            customerPrice = "0"
        }
        if (driverPrice.isEmpty()) {
            driverPrice = "0"
        }

        if (judgeResult == 0) {
            ToastUtils.showShortResource(R.string.please_select_judge_result)
            return
        }

        if (dealResult == 0) {
            ToastUtils.showShortResource(R.string.please_select_deal_result)
            return
        }

        if (!customerPrice.matches(valueReg.toRegex())) {
            ToastUtils.showShortResource(R.string.wrong_price_type)
            return
        }

        if (!driverPrice.matches(valueReg.toRegex())) {
            ToastUtils.showShortResource(R.string.wrong_price_type)
            return
        }

        // Disables the header buttons while the request runs; showJudgeResult or onRequestFailed
        // restores the screen.
        showLoading()
        presenter.submitJudgeResult(
            abnormalDetail.id,
            judgeResult,
            remark,
            dealResult,
            customerPrice,
            driverPrice
        )
    }

    private fun onHandleDialogDismissed(dialog: DialogInterface) {
        handleDialog = null
    }

    /**
     * Same deferred-config pattern as onDealResultClick, but the chosen judge code is stored in
     * errorText.tag.
     */
    private fun onJudgeResultClick(binding: EditFormBinding, view: View) {
        if (configBean == null) {
            presenter.loadConfigBean {
                showJudgeResultDialog(binding)
            }
        } else {
            showJudgeResultDialog(binding)
        }
    }

    private fun showJudgeResultDialog(formBinding: EditFormBinding) {
        val list = configBean!!.waybill.exceptionJudgeResult.values.toList()
        showPairListDialog(this@AbnormalDetailActivity, list) { position ->
            formBinding.errorText.tag = list[position].code
            formBinding.errorText.text = list[position].desc
        }
    }

    /**
     * Only the positive button acts; it asks the presenter to delete the current record.
     */
    private fun showCloseConfirmDialog() {
        MessageDialog.Builder(this)
            .setMessage(R.string.confirm_close_exception)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { dialog, which -> onCloseConfirmed(dialog, which) }
            .show()
    }

    private fun onCloseConfirmed(dialog: DialogInterface, which: Int) {
        presenter.deleteException(abnormalDetail.id)
    }

    /**
     * Shows the audit progress of the bound record in the drawer, replacing whatever the drawer
     * held before.
     */
    override fun onRetry() {
        binding.contentFrame.removeAllViews()
        auditInfoView.setNodes(abnormalDetail.auditProgress)
        binding.contentFrame.addView(auditInfoView)
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    /**
     * A null bean is ignored, so the callback never runs and the dialog or binding waiting on it
     * does nothing.
     */
    override fun showConfig(bean: ConfigBean?, callback: () -> Unit) {
        if (bean != null) {
            this.configBean = bean
            callback.invoke()
        }
    }

    /**
     * Greys out and disables both header buttons and forgets the prefill prices until the next
     * bindDealResult.
     */
    override fun showLoading() {
        customerPrice = null
        driverPrice = null
        binding.headerBinding.apply {
            nextExceptionButton.isEnabled = false
            handleButton.isEnabled = false
            handleButton.setBackgroundResource(R.drawable.hui_background)
            handleButton.setTextColor(resources.getColor(R.color.grey_f))
            nextExceptionButton.setTextColor(resources.getColor(R.color.grey_f))

        }
    }

    /**
     * Undoes showLoading's styling and re-enables both buttons.
     */
    override fun onRequestFailed() {
        binding.headerBinding.apply {
            nextExceptionButton.isEnabled = true
            handleButton.isEnabled = true
            handleButton.setBackgroundResource(R.drawable.hong_background)
            handleButton.setTextColor(resources.getColor(R.color.red_f00))
            nextExceptionButton.setTextColor(resources.getColor(R.color.black))

        }
    }

    /**
     * After a submit, loads the next record when the result names one; otherwise, including a null
     * result, reloads the current record. For example, nextExceptionId 57 loads "57".
     */
    override fun showJudgeResult(result: AbnormalUpdateResult?) {
        handleDialog?.dismiss()
        hideProgress()
        if (result?.nextExceptionId != null && result?.nextExceptionId != 0) {
            presenter.loadDetail(result?.nextExceptionId.toString())
        } else {
            presenter.loadDetail(abnormalDetail.id)
        }
    }

    /**
     * A null detail leaves the screen unchanged. bindDetail already requests the config when it is
     * missing; this path re-seeds the deal result when the config is already cached.
     */
    override fun showDetail(detail: AbnormalDetail?) {
        // 更新页面
        if (null == detail) {
            return
        }
        bindDetail(detail)

        if (configBean == null) {
            presenter.loadConfigBean {
                bindDealResult(detail)
            }
        } else {
            bindDealResult(detail)
        }
    }

    /**
     * Seeds the prefill from the newest operation log, falling back to the newest create log only
     * when there are no operation logs.
     */
    private fun bindDealResult(detail: AbnormalDetail) {
        val dealResult = configBean!!.waybill.exceptionDealResult.values.toList()
        val logs = detail.operationLogs
        if (!logs.isNullOrEmpty()) {
            customerPrice = logs[0].customerPriceDisplay?.removePrefix("-")
            driverPrice = logs[0].driverPriceDisplay?.removePrefix("-")

            // dealResult wins when positive, otherwise dealType is used; for example, dealResult 0
            // with dealType 300 yields 300.
            val code = logs[0].dealResult.takeIf { it > 0 } ?: logs[0].dealType
            selectDealResult(code, dealResult)
            return
        }

        val createLogs = detail.createLog
        if (!createLogs.isNullOrEmpty()) {
            customerPrice = createLogs[0].customerPriceDisplay?.removePrefix("-")
            driverPrice = createLogs[0].driverPriceDisplay?.removePrefix("-")
            val code = createLogs[0].dealResult.takeIf { it > 0 } ?: createLogs[0].dealType
            selectDealResult(code, dealResult)
        }
    }

    /**
     * Non-positive codes change nothing. Otherwise the loop checks every entry, so the last entry
     * with that code becomes the selection.
     */
    private fun selectDealResult(
        dealResult: Int,
        results: List<PairBean>
    ) {
        if (dealResult > 0) {
            results.forEach {
                if (it.code == dealResult) {
                    selectedDealResult = it
                }
            }
        }
    }

    /**
     * Reloads the same record after the close request succeeds, so the page shows its new state.
     */
    override fun showDeleteSuccess() {
        presenter.loadDetail(abnormalDetail.id)
    }

    /**
     * Each setter's return value becomes the drawer's content, which replaces the previous content
     * before the drawer opens.
     */
    private fun onClick(v: View) {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        val contentView = when (v.id) {
            R.id.exceptionInfoButton -> basicInfoView.setDetail(abnormalDetail)
            R.id.waybillRecordButton -> waybillRecordView.setPoints(abnormalDetail.points)
            R.id.changeRecordButton -> changeRecordView.setRecords(abnormalDetail.orderInfo)
            R.id.relationExceptionContainer -> relationExceptionView.setExceptions(abnormalDetail.relationException)
            else -> null
        }

        binding.contentFrame.removeAllViews()
        binding.contentFrame.addView(contentView)
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    companion object {
        /**
         * The extra keys here must match the ones initFromIntent reads; pass a detail, an extId,
         * or both.
         */
        fun start(mContext: Context, detail: AbnormalDetail?, extId: String?) {
            val intent = Intent(mContext, AbnormalDetailActivity::class.java)
            intent.putExtra("data", detail)
            intent.putExtra("ext_id", extId)
            mContext.startActivity(intent)
        }
    }
}
