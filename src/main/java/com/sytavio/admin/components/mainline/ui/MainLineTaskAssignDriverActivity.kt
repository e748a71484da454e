/*
 * Runs a page that assigns or reassigns drivers for the sub-tasks of a main-line packet, and
 * returns RESULT_OK to the caller on success. onCreate attaches both presenters and reads the
 * intent. The packet detail, either passed in or loaded, filters and preselects sub-tasks; that
 * leads to a line-info load, then a charge-rules load whose result fills the price and photo
 * panels. Several bound views keep state in their tags: countText holds the assign mode,
 * bottomTextA the transport type, summaryText the carrier id, infoText the driver id and timeText
 * the chosen car type ids, while errorText holds the work time as text. Changing the selection,
 * mode, carrier or driver clears dependent choices and reloads the charge rules, and submitAssign
 * reads all these tags to build its request.
 */
package com.sytavio.admin.components.mainline.ui

import app.mainline.ui.SubTaskSelectAdapter
import app.mainline.ui.TextItemAdapter
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.formatDate
import com.sytavio.admin.common.utils.obtainRequestString
import com.sytavio.admin.common.widget.MessageDialog
import com.lxj.xpopup.core.BasePopupView as PictureScanner
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.common.utils.showMultipleSelectGridDialog
import com.sytavio.admin.components.common.utils.showPairListDialog
import com.sytavio.admin.components.common.utils.showSingleChoiceDialog
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialog
import com.sytavio.admin.components.mainline.bean.MainLinePacketDetail
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import com.sytavio.admin.components.mainline.bean.TemporaryPriceData
import com.sytavio.admin.components.mainline.presenter.MainLinePacketPresenter
import com.sytavio.admin.components.mainline.presenter.MainLineTaskAssignDriverPresenter
import com.sytavio.admin.components.suggest.SuggestView
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.DriverInfo
import com.sytavio.admin.components.task.ui.activity.DriverMultipleSelectActivity
import com.sytavio.admin.components.task.ui.adapter.ChineseNumberAdapter
import app.config.DateFormats
import app.ui.binding.ContentPageBinding
import recycler.BaseListAdapter
import com.lxj.xpopup.XPopup as ImagePreview
import view.FreightQuoteView
import view.MainLineView
import java.util.Calendar

/**
 * 主线任务指派 / 再调度页
 */
class MainLineTaskAssignDriverActivity : BaseActivity(), FreightQuoteView,
    MainLineView {
    // 运输方式
    internal val assignModes by lazy {
        // setAssignMode expects codes, not list positions. onAssignModeClick maps the picked index
        // back to a code, so index 0 becomes mode 1 (specified) and index 1 becomes mode 2
        // (disposable).
        listOf(
            PairBean(1, getString(R.string.common_specified)),
            PairBean(2, getString(R.string.common_disposable))
        )
    }
    /**
     * Code 1 selects a carrier and code 2 a single driver. setTransportType, pickDriver and
     * refreshDriverSelection branch on these codes through bottomTextA's tag.
     */
    internal val transportTypes by lazy {
        listOf(
            PairBean(1, getString(R.string.common_carrier)),
            PairBean(2, getString(R.string.common_driver))
        )
    }

    // 工作时间
    private val workDateAdapter by lazy { TextItemAdapter(this) }

    // 任务
    private val itemClickListener = object : BaseListAdapter.OnItemClickListener {
        // Tapping a selected task deselects it. Tapping another task selects it only when its
        // carTypeName matches that of the task findFirstUnselected returns, so the selection never
        // mixes car type names. A mismatch shows a toast and returns before updateSummaryViews,
        // which leaves every view unchanged.
        override fun onItemClick(view: View, position: Int) {
            val item = subTaskAdapter.getItem(position) ?: return
            if (subTaskAdapter.isSelected(item)) {
                // 取消选择
                subTaskAdapter.removeItem(item)
            } else {
                // 车型一致
                subTaskAdapter.findFirstUnselected()?.takeIf {
                    it.carTypeName != item.carTypeName
                }?.let {
                    ToastUtils.showShortResource(R.string.error_main_line_packet_car_type)
                    return
                }

                subTaskAdapter.addItem(item)
            }
            updateSummaryViews()
        }
    }
    /**
     * Lazy, so itemClickListener, which is created before it, can refer to it.
     */
    private val subTaskAdapter: SubTaskSelectAdapter by lazy { SubTaskSelectAdapter(this, itemClickListener, true) }
    /**
     * applyChargeRules fills both discount adapters, this one from sameProjectDiscounts and the
     * next from diffProjectDiscounts.
     */
    private val sameProjectAdapter = ChineseNumberAdapter(this)
    private val diffProjectAdapter = ChineseNumberAdapter(this)

    /**
     * Holds the image viewer opened by showPhotoPicker, so onBackPressed can close it before
     * leaving the page.
     */
    private var pictureScanner: PictureScanner? = null

    private lateinit var binding: ContentPageBinding
    /**
     * True when the intent carried no sub-task id. filterSubTasks then offers every eligible task;
     * otherwise it offers only the named one.
     */
    private var singleTask = false

    /**
     * Both presenters are attached in setupListeners before parseIntent can call them, and
     * detached in onDestroy.
     */
    private val taskDetailPresenter by lazy {
        MainLinePacketPresenter()
    }

    private val assignDriverPresenter by lazy {
        MainLineTaskAssignDriverPresenter()
    }

    private val suggestView by lazy {
        SuggestView()
    }

    // 数据
    private lateinit var packetId: String
    private var subTaskId: String? = null
    private lateinit var packetDetail: MainLinePacketDetail
    private lateinit var operation: String
    /**
     * The operation text is compared literally, so any value other than "指派" is treated as a
     * reassign wherever this is read.
     */
    private val isAssignOperation get() = operation == "指派"
    /**
     * Compares counts, not contents, against filteredList, which may hold more tasks than the two
     * the adapter shows. Reading it before filteredList is set throws, so callers either check
     * isInitialized or run after filterSubTasks.
     */
    private val isAllSubTasksSelected get() = filteredList.size == subTaskAdapter.getSelectedItems().size
    /**
     * Holds the last rules from onGetChargeRules. submitAssign reads the first base rule here to
     * decide whether a typed temporary price must be sent.
     */
    private var chargeRules: ChargeRulesInfoNew? = null
    private lateinit var filteredList: List<MainLineSubTask>
    /**
     * Cache for pickCarType: null means the types must be loaded from the presenter, and empty
     * means no usable car type. updateSummaryViews resets it to null when the leading task's car
     * type name changes.
     */
    private var carTypes: List<CarType>? = null
    private lateinit var recommendTransports: List<TransportInfo>
    /**
     * Photo paths of the cost rules. They are rebuilt on each applyChargeRules call and shown by
     * onBaseCostClick and onExtraCostClick.
     */
    private val baseCostRules = mutableListOf<String>()
    private val extraCostRules = mutableListOf<String>()
    private lateinit var lineInfo: LineInfo
    /**
     * Filled by openDriverMultiSelect from the packet's tasks; updatePacketLine only logs its
     * first entry.
     */
    private var ctTaskIds: List<String>? = null

    /**
     * Set from the recommend-transport response. When true, the mode, transport-type and carrier
     * fields are disabled, and openDriverMultiSelect narrows the driver search to the matched
     * carrier's driver name.
     */
    private var hideOtherAssign = false

    companion object {
        /**
         * Starts the page for a result. The extra keys must match those read in parseIntent, which
         * reads packetDetail back with getSerializableExtra. A null packetId is allowed when
         * packetDetail carries an id.
         */
        fun start(
            activity: Activity,
            packetId: String?,
            packetDetail: MainLinePacketDetail?,
            subTaskId: String? = null,
            operation: String,
            requestCode: Int = 0
        ) {
            val intent = Intent(activity, MainLineTaskAssignDriverActivity::class.java)
                .putExtra("packet_id", packetId)
                .putExtra("packet_detail", packetDetail)
                .putExtra("sub_task_id", subTaskId)
                .putExtra("operation", operation)

            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 车型选择
     */
    private fun pickCarType() {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }

        // The car type comes from the task findFirstUnselected returns. If there is no such task,
        // or its carTypeId is blank, a toast is shown and nothing loads.
        val task = subTaskAdapter.findFirstUnselected()
        if (task == null) {
            ToastUtils.showShortResource(R.string.error_carrier_packet_choose_task)
            return
        }
        val id = task.carTypeId
        if (id.isNullOrBlank()) {
            // 不支持的车型
            ToastUtils.showShortResource(R.string.error_task_car_range)
            return
        }

        // The first tap loads the types for this id; onGetCarTypes filters them, and setCarTypes
        // caches them and opens the dialog. Later taps reuse the cache until updateSummaryViews
        // clears it.
        val carTypes = carTypes
        if (carTypes == null) {
            assignDriverPresenter.loadCarTypes(id.toInt())
        } else {
            if (carTypes.isEmpty()) {
                ToastUtils.showShortResource(R.string.error_task_car_range)
            } else {
                showCarTypeDialog(carTypes)
            }
        }
    }

    /**
     * 运力商选择
     */
    private fun pickCarrier() {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        // The mode comes from countText's tag and defaults to 2 when unset. Mode 1 offers only
        // recommended transports with a nonzero carrierId; any other mode opens the free carrier
        // search. Either way, setCarrierSelection stores the id as a String tag and reloads the
        // charge rules.
        val mode = binding.countText.tag as? Int ?: 2
        if (mode == 1) {
            showSingleChoiceDialog(this, recommendTransports.filter {
                it.carrierId != 0
            }, null, 1) {
                val item = it as TransportInfo
                setCarrierSelection(item.carrierId.toString(), item.name)
            }
        } else {
            suggestView.carrierSuggest(
                this,
                getString(R.string.common_carrier)
            ) {
                setCarrierSelection(it.carrierId.toString(), it.carrierName.orEmpty())
            }
        }
    }

    /**
     * 全选
     */
    private fun toggleSelectAll() {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        // filteredList is set only after the packet detail arrives, so taps before then do
        // nothing.
        if (!::filteredList.isInitialized) {
            return
        }
        if (isAllSubTasksSelected) {
            subTaskAdapter.clearSelection()
        } else {
            // Select-all keeps car types uniform. It selects every filtered task that shares the
            // car type name of the leading task, or of the first task when there is none. Example:
            // with three tasks named A, A and B and no selection, both A tasks are picked, the
            // all-selected check fails and the car type toast shows.
            val task = subTaskAdapter.findFirstUnselected() ?: filteredList.firstOrNull()
            if (task != null) {
                subTaskAdapter.setSelectedItems(filteredList.filter {
                    it.carTypeName == task.carTypeName
                })
            }
            if (!isAllSubTasksSelected) {
                ToastUtils.showShortResource(R.string.error_main_line_packet_car_type)
            }
        }
        updateSummaryViews()
    }

    override fun onLoadStart() {
        // A null response resets the recommendations to an empty list and clears hideOtherAssign.
        // The page then falls back to mode 2 with the mode picker disabled, so no earlier
        // recommendation is offered while a new request runs.
        applyRecommendTransports(null)
    }

    private fun updatePacketLine() {
        // Charge rules need the line id, so calls before onGetLineInfo are ignored; onGetLineInfo
        // calls this method again once the line arrives.
        if (!::lineInfo.isInitialized) {
            return
        }
        val list = mutableListOf<String>().apply {
            // The regex keeps only the year-month-day part of a begin time shaped like
            // "year-month-day hour:minute" and drops everything after the space. A missing or
            // blank result sends an empty date list.
            val date = subTaskAdapter.findFirstUnselected()?.workBeginTime
                ?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$1-$2-$3")
            if (!date.isNullOrBlank()) {
                add(date)
            }
        }
        LogUtils.logInfo("ctTaskIds?.get(0) = ${ctTaskIds?.get(0)}")
        // The driver tag goes first and the carrier tag second, each "0" when unset. The last
        // argument requires packetDetail.tasks to be non-null and non-empty.
        assignDriverPresenter.loadChargeRules(
            binding.infoText.tag as? String ?: "0",
            binding.summaryText.tag as? String ?: "0",
            lineInfo.id.toString(),
            list,
            subTaskAdapter.findFirstUnselected()?.lineCode ?: "",
            subTaskAdapter.findFirstUnselected()?.grdLineId ?: "",
            packetDetail.tasks!![0].id
        )
    }

    private fun showPacketHeader(packetDetail: MainLinePacketDetail) {
        // A null or empty name shows as "-".
        binding.subLabel.text = packetDetail.projectName.takeUnless { it.isNullOrEmpty() } ?: "-"
        binding.subtitleText.text = packetDetail.lineName.takeUnless { it.isNullOrEmpty() } ?: "-"
    }

    /**
     * Reached from parseIntent with an intent-supplied detail, or from the presenter. An empty
     * filtered list ends the flow with a dialog that closes the page; otherwise line info is
     * loaded next.
     */
    override fun onGetPacketDetail(packetDetail: MainLinePacketDetail) {
        applyPacketDetail(packetDetail)
        if (filteredList.isEmpty()) {
            showNoTaskDialog()
        } else {
            loadLineInfo()
        }
    }

    override fun onPacketDetailFailure(errorMsg: String?) {
        // One listener finishes the page; the other retries the load with the same packetId.
        showConfirmDialog(
            errorMsg,
            DialogInterface.OnClickListener { _, _ ->
                finish()
            },
            DialogInterface.OnClickListener { _, _ ->
                taskDetailPresenter.loadPacketDetail(packetId)
            })
    }

    override fun onGetRecommendTransport(recommendTransports: RecommendTransport?) {
        applyRecommendTransports(recommendTransports)
    }

    override fun onGetLineInfo(lineInfo: LineInfo) {
        // Stored before updatePacketLine runs, because that method returns early until this field
        // is initialized.
        this.lineInfo = lineInfo
        // 更新计费规则
        updatePacketLine()
    }

    override fun onGetLineInfoFailure(errorMsg: String?) {
        showConfirmDialog(
            errorMsg,
            DialogInterface.OnClickListener { _, _ ->
                finish()
            },
            DialogInterface.OnClickListener { _, _ ->
                loadLineInfo()
            })
    }

    override fun onGetChargeRules(info: ChargeRulesInfoNew?) {
        // Kept so submitAssign can read the temporary-price rule later.
        chargeRules = info
        applyChargeRules(info)
    }

    override fun onGetNewChargeRules(crin: ChargeRulesInfoNew?) {
        // Opens the billing-rules page with whatever rules arrive, including null.
        MainLineBillingRulesActivity.start(this, crin)
    }

    override fun onGetCarTypes(carTypes: List<CarType>) {
        // Keeps only attribute values whose names appear inside the parentheses of
        // chargeCarTypeDisplay. Example: "X(a,b)" gives [a, b]. The greedy match runs to the last
        // ')'. With no parentheses the list is empty, so every attribute ends up dropped by the
        // isNotEmpty filter. Before the line info arrives nothing is kept, so the next tap loads
        // them again.
        if (!::lineInfo.isInitialized) {
            return
        }
        val strings = Regex("\\((.*)\\)").find(lineInfo.chargeCarTypeDisplay ?: "")?.groupValues?.getOrNull(1)
            ?.split(",")
            ?: emptyList()
        setCarTypes(carTypes.map {
            it.copy(attributes = it.attributes?.map {
                it.copy(values = it.values.filter {
                    it.valueName in strings
                })
            }?.filter { it.values.isNotEmpty() })
        })
    }

    override fun showCityList(taskIds: List<String>) {
        // Both success callbacks show a toast and finish with RESULT_OK; their list arguments are
        // not used.
        ToastUtils.showShortResource(R.string.msg_assign_success)
        finishWithResult()
    }

    override fun showLineNames(ctTaskIds: List<String>) {
        ToastUtils.showShortResource(R.string.msg_reassign_success)
        finishWithResult()
    }

    /**
     * 工作时间
     */
    private fun pickWorkTime() {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }

        // At least one task must be selected before a time can be picked.
        val subTasks = subTaskAdapter.getSelectedItems()
        if (subTasks.isEmpty()) {
            ToastUtils.showShortResource(R.string.error_carrier_packet_choose_task)
            return
        }

        // The chosen value is formatted with DateFormats.timeFormat into errorText, where
        // submitAssign and openDriverMultiSelect read it back as the work time.
        showSingleDatePickerDialog(
            this,
            getString(R.string.common_work_start_time),
            null,
            booleanArrayOf(false, false, false, true, true, false)
        ) {
            val date = formatDate(it, DateFormats.timeFormat())
            binding.errorText.text = date
        }
    }

    /**
     * 执行操作
     */
    private fun submitAssign() {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        // Validation runs in a fixed order and stops at the first failure with a toast: selected
        // tasks, project name, line name, work time, carrier, driver, and finally the typed price
        // when the rule requires one.
        val taskIds = subTaskAdapter.getSelectedItems().map { it.id }
        if (taskIds.isEmpty()) {
            ToastUtils.showShortResource(R.string.error_carrier_packet_choose_task)
            return
        }

        val projectName = packetDetail.projectName
        if (projectName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.error_choose_project)
            return
        }
        val lineName = packetDetail.lineName
        if (lineName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.error_choose_line)
            return
        }

        val workDate = binding.errorText.text.toString()
        if (workDate.isBlank()) {
            ToastUtils.showShortResource(R.string.hint_work_begin_time)
            return
        }

        // The tag read here is bottomTextA's, which holds the transport type. A carrier is
        // required only when it is 1 or unset, while a driver id is always required. Both ids go
        // through toInt, so they must be numeric text.
        val assignMode = binding.bottomTextA.tag as? Int ?: 1
        val carrierId = binding.summaryText.tag as? String
        val driverId = binding.infoText.tag as? String

        if (assignMode == 1 && carrierId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.error_carrier_not_null)
            return
        }

        if (driverId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.error_driver_not_null)
            return
        }

        val transportInfo = TransportInfo(carrierId?.toInt() ?: 0, driverId.toInt())

        // Only cached car types whose ids appear in timeText's tag go into the body. With no cache
        // or no choice, the list is empty.
        val carTypeIds = binding.timeText.tag as? IntArray

        // 车型-规则：{"车型id":{},"车型id":{}}
        val carAndCargoBody = carTypes?.filter {
            carTypeIds?.contains(it.carTypeId) ?: false
        }.orEmpty()
        var carAndCargoBodyString = obtainRequestString(carAndCargoBody)
        val selectedItem = subTaskAdapter.findFirstUnselected()
        // The line's chargeCarType loses its first and last characters, the outer braces. If the
        // leading task's carTypeId differs from chargeCarTypeId, that entry is replaced by an
        // empty one for the task's own type. The entry is then placed before obtainRequestString's
        // output, and the whole is wrapped in braces. Example: with chargeCarType {"7":{}},
        // chargeCarTypeId 7 and a blank extra string, task type 9 gives {"9":{}} and task type 7
        // gives {"7":{}}.
        var carAndCargoString =
            lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
        val jsonCarAndCargoBody2 =
            selectedItem?.carTypeId?.let { "\"$it\":{}" } ?: ""
        // 如果选中的车型不是计费车型
        if (selectedItem?.carTypeId != lineInfo.chargeCarTypeId?.toString()) {
            carAndCargoString = jsonCarAndCargoBody2
        }
        val builder = StringBuilder().append('{')
        if (carAndCargoString.isNotBlank()) {
            carAndCargoBodyString = if (carAndCargoBodyString.isBlank()) {
                carAndCargoString
            } else {
                "$carAndCargoString,$carAndCargoBodyString"
            }
        }
        carAndCargoBodyString = builder.append(carAndCargoBodyString).append('}').toString()

        val temporaryPriceData = mutableListOf<TemporaryPriceData>()
        val baseLineCostRules = chargeRules?.baseLineCostRules
        // Only the first base rule counts. Type 30 requires a typed price and sends it along with
        // the rule's first work date and its temp price id, so workBeginDates must hold at least
        // one entry.
        if (!baseLineCostRules.isNullOrEmpty()) {
            val rule = baseLineCostRules[0]
            if (rule.recommendCostRuleType == 30) {
                val data = TemporaryPriceData()
                data.date = rule.workBeginDates!![0]
                data.tempPriceId = rule.driverTempPriceId
                // The typed price is sent in thousandths. Example: "12.5" gives 12500.
                // applyChargeRules fills and shows this field only for rule type 30.
                val price = binding.searchField.text.toString().toBigDecimalOrNull()
                if (price == null) {
                    ToastUtils.showShortResource(R.string.hint_no_price)
                    binding.searchField.requestFocus()
                    return
                }
                data.basePrice = price.movePointRight(3).toInt()
                temporaryPriceData.add(data)
            }
        }

        // Assign and reassign send the same data, except that reassign adds a fixed amount of 0.
        // The work time gains ":00" seconds, so "08:30" goes out as "08:30:00".
        if (isAssignOperation) {
            assignDriverPresenter.assignDrivers(
                packetId,
                taskIds,
                carAndCargoBodyString,
                "$workDate:00",
                listOf(transportInfo),
                recommendTransports,
                temporaryPriceData
            )
        } else {
            assignDriverPresenter.assignDriversWithAmount(
                packetId,
                taskIds,
                0,
                carAndCargoBodyString,
                "$workDate:00",
                listOf(transportInfo),
                recommendTransports,
                temporaryPriceData
            )
        }
    }

    private fun onAssignModeClick(view: View) {
        showPairListDialog(this, assignModes) {
            setAssignMode(assignModes[it].code!!)
        }
    }

    private fun onTransportTypeClick(view: View) {
        showPairListDialog(this, transportTypes) {
            setTransportType(transportTypes[it].code!!)
        }
    }

    private fun onCarTypeClick(view: View) {
        pickCarType()
    }

    private fun onSelectAllClick(view: View) {
        toggleSelectAll()
    }

    private fun onCarrierClick(view: View) {
        pickCarrier()
    }

    private fun onDriverClick(view: View) {
        pickDriver()
    }

    private fun onSubTaskSelectClick(view: View) {
        openSubTaskSelect()
    }

    private fun showNoTaskDialog() {
        // Tapping outside cannot dismiss the dialog. Confirming finishes the page without setting
        // a result.
        MessageDialog.Builder(this)
            .setCancelableOnTouchOutside(false)
            .setIconResource(R.drawable.error_warning)
            .setMessage(getString(R.string.common_operation_no_task, operation))
            .setPositiveButton(R.string.dialog_confirm) { _, _ -> finish() }
            .show()
    }

    private fun onBaseCostClick(view: View) {
        if (!::lineInfo.isInitialized) {
            return
        }
        // Cost rule type 10 shows the stored base-rule photos. Any other type requests driver
        // charge rules for the leading task.
        if (lineInfo.costRuleType == 10) {
            showPhotoPicker(baseCostRules)
            return
        }
        loadDriverChargeRules()
    }

    private fun onExtraCostClick(view: View) {
        showPhotoPicker(extraCostRules)
    }

    private fun onWorkTimeClick(view: View) {
        pickWorkTime()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSubmitClick(view: View) {
        submitAssign()
    }

    /**
     * 车型选择
     */
    private fun setCarTypes(list: List<CarType>) {
        // Caches the filtered list so later taps skip the load until updateSummaryViews clears it.
        carTypes = list
        showCarTypeDialog(list)
    }

    private fun loadDriverChargeRules() {
        // Here the carrier tag comes before the driver tag, each "0" when unset. The date list
        // holds at most the leading task's date, and the last argument requires packetDetail.tasks
        // to be non-empty.
        assignDriverPresenter.loadDriverChargeRules(
            packetDetail.lineId.orEmpty(),
            binding.summaryText.tag as? String ?: "0",
            binding.infoText.tag as? String ?: "0",
            mutableListOf<String>().apply {
                val date = subTaskAdapter.findFirstUnselected()?.workBeginTime
                    ?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$1-$2-$3")
                if (!date.isNullOrBlank()) {
                    add(date)
                }
            },
            subTaskAdapter.findFirstUnselected()?.lineCode.orEmpty(),
            subTaskAdapter.findFirstUnselected()?.grdLineId.orEmpty(),
            packetDetail.tasks!![0].id
        )
    }

    private fun loadLineInfo() {
        // Dates come from every selected task, with an empty string for a task that has no begin
        // time. lineCode and grdLineId come only from the leading task.
        val dates = subTaskAdapter.getSelectedItems().map {
            it.workBeginTime?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$1-$2-$3") ?: ""
        }
        val lineCode = subTaskAdapter.findFirstUnselected()?.lineCode ?: ""
        val grdLineId = subTaskAdapter.findFirstUnselected()?.grdLineId ?: ""
        assignDriverPresenter.loadLineInfo(
            packetDetail.lineId?.toInt() ?: 0,
            isAssignOperation,
            dates,
            listOf(lineCode),
            listOf(grdLineId)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled result leaves the page untouched.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            // 子任务选择
            1 -> {
                // Code 1 is the sub-task picker opened by openSubTaskSelect, which returns the
                // selected ids. The selection is rebuilt from filteredList, so ids outside it are
                // dropped, and an empty or missing result keeps the current selection.
                val selection = data?.getStringArrayListExtra("data")
                if (!selection.isNullOrEmpty()) {
                    subTaskAdapter.setSelectedItems(filteredList.filter {
                        selection.contains(it.id)
                    })
                    updateSummaryViews()
                }
            }
            // 司机选择
            2 -> {
                // Code 2 carries a driver list, and only its first entry is used.
                val list = data?.getSerializableExtra("data") as? ArrayList<*>
                if (list != null) {
                    val item = list.firstOrNull() as DriverInfo?
                    if (item != null) {
                        setDriverSelection(item.id.toString(), item.driverName)
                    }
                }
            }
        }
    }

    private fun showPhotoPicker(photoPaths: List<String>) {
        // The viewer starts at position 0 over all paths and is kept in pictureScanner for
        // back-press handling.
        pictureScanner = ImagePreview.Builder(this).asImageViewer(
            null, 0, photoPaths,
            false, -1, -1, -1, false, null, GlideImageLoader()
        ).show()
    }

    private fun finishWithResult() {
        // RESULT_OK tells the caller that the assignment went through.
        setResult(RESULT_OK)
        finish()
    }

    private fun openDriverMultiSelect() {
        // Requires, in this order, the leading task, a chosen carrier, a begin date from that task
        // and a work time in errorText.
        val selector = subTaskAdapter.findFirstUnselected()
        if (selector == null) {
            ToastUtils.showShortResource(R.string.error_carrier_packet_choose_task)
            return
        }

        val carrierId = binding.summaryText.tag as? String
        if (carrierId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.error_carrier_not_null)
            return
        }

        // The date part of the task's begin time, joined with the chosen time plus ":00", forms
        // work_begin_time.
        val workDate = selector.workBeginTime
            ?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$1-$2-$3")
        if (workDate.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.hint_work_start_time)
            return
        }

        val workTime = binding.errorText.text.toString()
        if (workTime.isEmpty()) {
            ToastUtils.showShortResource(R.string.hint_work_begin_time)
            return
        }

        val cityIds = listOf(packetDetail.cityName).filter {
            !it.isNullOrBlank()
        }

        val carTypeIds = binding.timeText.tag as? IntArray

        val carAndCargoBody = carTypes?.filter {
            carTypeIds?.contains(it.carTypeId) ?: false
        }.orEmpty()
        var carAndCargoBodyString = obtainRequestString(carAndCargoBody)

        // Builds the car-type body the same way submitAssign does: the line's charge entry, or the
        // task's own type when it is not the charge type, placed before the chosen extra types.
        var carAndCargoString =
            lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
        val jsonCarAndCargoBody2 =
            selector.carTypeId?.let { "\"$it\":{}" } ?: ""

        if (selector.carTypeId != lineInfo.chargeCarTypeId?.toString()) {
            carAndCargoString = jsonCarAndCargoBody2
        }
        val builder = StringBuilder().append('{')
        if (carAndCargoString.isNotBlank()) {
            carAndCargoBodyString = if (carAndCargoBodyString.isBlank()) {
                carAndCargoString
            } else {
                "$carAndCargoString,$carAndCargoBodyString"
            }
        }
        carAndCargoBodyString = builder.append(carAndCargoBodyString).append('}').toString()

        // Request parameters for the driver picker. ct_task_ids goes out as indexed keys, so tasks
        // a and b become ct_task_ids[0]=a and ct_task_ids[1]=b; this requires packetDetail.tasks
        // to be non-null.
        var requestParam = HashMap<String, Any?>()
        requestParam["carrier_id"] = carrierId
        requestParam["is_emergency_transport"] = 0
        requestParam["time_cost"] = lineInfo.runningRange
        requestParam["work_begin_time"] = "$workDate $workTime:00"
        requestParam["car_type"] = carAndCargoBodyString
        requestParam["line_ids[]"] = lineInfo.id
        requestParam["city_ids[]"] = packetDetail.projectCityAdcode
        ctTaskIds = packetDetail.tasks?.map { it.id }
        (0 until ctTaskIds!!.size).forEach {
            requestParam["ct_task_ids[" + it + "]"] = ctTaskIds!![it]
        }

        // When other assignment is hidden, the search is narrowed to the driver name of the
        // recommended carrier whose id matches the chosen one, if any matches.
        if (hideOtherAssign) {
            val info = recommendTransports.firstOrNull {
                it.carrierId.toString() == carrierId
            }
            info?.carrierInfo?.driverNameOfCarrier?.let {
                requestParam["driver_name_or_mobile"] = it
            }
        }

        // onActivityResult reads the driver reply under request code 2.
        DriverMultipleSelectActivity.start(
            this,
            requestParam,
            1,
            2
        )
    }

    private fun clearCarrierSelection() {
        // Clearing the carrier also clears the driver chosen with it.
        binding.summaryText.text = null
        binding.summaryText.tag = null

        clearDriverSelection()
    }

    private fun setCarrierSelection(carrierId: String, carrierName: String) {
        // The tag holds the id as a String, the type every reader casts to. updatePacketLine then
        // reloads the charge rules for the new carrier.
        binding.summaryText.tag = carrierId
        binding.summaryText.text = carrierName

        updatePacketLine()
    }

    private fun clearDriverSelection() {
        binding.infoText.text = null
        binding.infoText.tag = null
    }

    private fun setDriverSelection(driverId: String, driverName: String) {
        // Uses the same String-tag rule as the carrier, and the charge rules reload for the new
        // driver.
        binding.infoText.tag = driverId
        binding.infoText.text = driverName

        updatePacketLine()
    }

    private fun pickDriver() {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }

        // Transport type 2 picks a single driver. In mode 1 the choice comes from recommendations
        // with a nonzero driverId; otherwise it comes from a search with applyTakeCount 300,
        // limited to the project city adcode when present. Transport type 1 opens the multi-select
        // driver page under the chosen carrier.
        val mode = binding.countText.tag as? Int ?: 2
        val type = binding.bottomTextA.tag as? Int ?: 1

        if (type == 2) {
            if (mode == 1) {
                showSingleChoiceDialog(this, recommendTransports.filter {
                    it.driverId != 0
                }, null, 1) {
                    val item = it as TransportInfo
                    setDriverSelection(item.driverId.toString(), item.name)
                }
            } else {
                val cityIds = mutableListOf<Int>()
                if (packetDetail.projectCityAdcode != null) {
                    cityIds.add(packetDetail.projectCityAdcode!!)
                }
                suggestView.driverSuggest(
                    this,
                    getString(R.string.common_driver),
                    applyTakeCount = 300,
                    cityIds = cityIds.toTypedArray()
                ) {
                    setDriverSelection(it.driverId.toString(), it.driverName.orEmpty())
                }
            }
        } else {
            openDriverMultiSelect()
        }
    }

    private fun updateSummaryViews() {
        // Refreshes every view that depends on the selection. It needs filteredList, so it runs
        // only after filterSubTasks.
        binding.checkedOption.isChecked = isAllSubTasksSelected

        binding.emptyText.text = getString(
            R.string.common_assign_task_tip,
            operation,
            filteredList.size,
            subTaskAdapter.getSelectedItems().size
        )

        binding.submitButton.isEnabled = subTaskAdapter.getSelectedItems().isNotEmpty()

        // Line code, conveyance, car type and work time all follow the task findFirstUnselected
        // returns; missing fields show "-" or nothing.
        val task = subTaskAdapter.findFirstUnselected()
        binding.statusText.text = ResourceUtil.getFormattedString(
            R.string.text_task_line_package,
            task?.lineCode.takeUnless { it.isNullOrEmpty() } ?: "-"
        )
        binding.valueText.text = ResourceUtil.getFormattedString(
            R.string.text_creation_mode,
            task?.conveyanceName.takeUnless { it.isNullOrEmpty() } ?: "-"
        )

        val oldTitle = binding.headerText.text.toString()
        val newWorkType = getString(
            R.string.text_selected_work_type,
            task?.carTypeName.orEmpty()
        )
        binding.headerText.text = newWorkType

        // 时间自动定位
        binding.errorText.text = task?.workBeginTime
            ?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$4:$5")
        // The time field is enabled exactly when isFutureTime returns true for the leading task's
        // begin time.
        binding.errorText.isEnabled = isFutureTime(task?.workBeginTime)
        // Each selected task appears as month-day in workDateAdapter.
        val dates = subTaskAdapter.getSelectedItems().map {
            it.workBeginTime?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$2-$3") ?: ""
        }
        workDateAdapter.setItems(dates)

        // A change in the leading car type name clears the earlier car type choices and the cached
        // list, and also clears the driver for transport type 1.
        if (oldTitle != newWorkType) {
            binding.timeText.text = null
            binding.timeText.tag = null
            carTypes = null

            refreshDriverSelection()
        }

        // Recommendations are requested only once line info exists and a leading task is known;
        // the reply arrives in onGetRecommendTransport.
        if (task != null && ::lineInfo.isInitialized) {
            val allowSubTasks = subTaskAdapter.getSelectedItems().map {
                it.workBeginTime?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$1-$2-$3")
                    ?: ""
            }
            assignDriverPresenter.loadRecommendTransports(
                packetDetail.lineId?.toInt() ?: 0,
                isAssignOperation,
                allowSubTasks,
                listOf(task.lineCode ?: ""),
                listOf(task.grdLineId ?: "")
            )
        }
    }

    private fun refreshDriverSelection() {
        // Only transport type 1 or an unset type clears the driver, so a single driver picked
        // under type 2 is kept.
        val type = binding.bottomTextA.tag as? Int ?: 1
        if (type == 1) {
            clearDriverSelection()
        }
    }

    /**
     * 工作时间定位
     */
    private fun isFutureTime(timeText: String?): Boolean {
        // The comparison is between formatted strings, so it is lexical. It returns true when the
        // current time, as yyyy-MM-dd HH:mm, sorts after timeText, that is, when that time has
        // already passed. A null time compares against "" and yields true.
        return DateUtils.createFormatter("yyyy-MM-dd HH:mm")
            .format(Calendar.getInstance().time).compareTo(timeText ?: "") > 0
    }

    private fun applyPacketDetail(packetDetail: MainLinePacketDetail) {
        // Stored first, because updateSummaryViews may read its lineId.
        this.packetDetail = packetDetail
        this.filterSubTasks(packetDetail)
        showPacketHeader(packetDetail)

        updateSummaryViews()
    }

    private fun filterSubTasks(packetDetail: MainLinePacketDetail) {
        // singleTask is false when a subTaskId came in. Then only that task is listed and
        // selected, and an unknown id yields an empty list.
        if (!singleTask) {
            // 指定任务
            filteredList = packetDetail.tasks?.filter {
                it.id == subTaskId
            }.orEmpty()
            with(subTaskAdapter) {
                setItems(filteredList)
                setSelectedItems(filteredList)
            }
        } else {
            // Without a subTaskId, tasks are filtered by assignAble for assign or
            // isAllowedReassign for reassign. Assign preselects every task that shares the last
            // task's car type name; for reassign this method sets no selection.
            filteredList = packetDetail.tasks?.filter {
                if (isAssignOperation) {
                    it.assignAble
                } else {
                    it.isAllowedReassign
                }
            }.orEmpty()

            if (isAssignOperation) {
                if (filteredList.isNotEmpty()) {
                    with(filteredList.last()) {
                        subTaskAdapter.setSelectedItems(filteredList.filter {
                            it.carTypeName == carTypeName
                        })
                    }
                }
            }

            // 最多展示两单
            subTaskAdapter.setItems(filteredList.take(2))
        }
    }

    private fun applyRecommendTransports(recommendTransports: RecommendTransport?) {
        // The list is stored before setAssignMode runs, because setAssignMode and setTransportType
        // read recommendTransports.
        val transports = recommendTransports?.list.orEmpty()
        this.recommendTransports = transports

        // 0=否|1=是
        hideOtherAssign = recommendTransports?.isHideOtherAssign == 1
        // Hidden other assignment forces mode 1 and locks the mode, transport-type and carrier
        // fields. Otherwise the mode picker is enabled only when recommendations exist: an empty
        // list forces mode 2 and a non-empty one mode 1.
        if (hideOtherAssign) {//禁用
            binding.countText.isEnabled = false
            binding.bottomTextA.isEnabled = false
            binding.summaryText.isEnabled = false
            setAssignMode(1)
        } else {
            binding.bottomTextA.isEnabled = true
            binding.summaryText.isEnabled = true

            if (transports.isEmpty()) {
                binding.countText.isEnabled = false
                setAssignMode(2)
            } else {
                binding.countText.isEnabled = true
                setAssignMode(1)
            }
        }
    }

    private fun applyChargeRules(info: ChargeRulesInfoNew?) {
        // The photo lists are cleared even when info is null, so no earlier photos remain. A null
        // info still shows the panel, with empty discount lists.
        baseCostRules.clear()
        extraCostRules.clear()

        if (info != null) {
            // For transport type 1, the driver field stays enabled only when no carrier is chosen
            // or the rules allow auto-accept dispatch. When disabled, its hint switches to
            // error_carrier_packet_requires_manual. The Any? tag equals 1 through boxed equality.
            if (binding.bottomTextA.tag == 1) {
                val carrierId = binding.summaryText.tag as? String
                binding.infoText.isEnabled = carrierId.isNullOrBlank() || info.isAutoAcceptDispatch
            } else {
                binding.infoText.isEnabled = true
            }
            binding.infoText.setHint(
                getString(
                    if (binding.infoText.isEnabled) {
                        R.string.error_driver_not_null
                    } else {
                        R.string.error_carrier_packet_requires_manual
                    }
                )
            )

            info.baseLineCostRules?.forEach {
                val path = it.capacityRulesPhoto
                if (!path.isNullOrBlank()) {
                    baseCostRules.add(path)
                }
            }
            info.extraLineCostRules?.forEach {
                val path = it.capacityRulesPhoto
                if (!path.isNullOrBlank()) {
                    extraCostRules.add(path)
                }
            }
        }

        // The extra-cost entry appears only when at least one extra rule photo exists.
        binding.noteText.visibility = if (extraCostRules.isEmpty()) View.GONE else View.VISIBLE

        sameProjectAdapter.setItems(info?.sameProjectDiscounts.orEmpty())
        diffProjectAdapter.setItems(info?.diffProjectDiscounts.orEmpty())

        binding.panelLayout.visibility = View.VISIBLE

        val baseLineCostRules = info?.baseLineCostRules
        if (!baseLineCostRules.isNullOrEmpty()) {
            val rule = baseLineCostRules[0]
            // Rule type 30 replaces the photo entries with the price row and prefills the field
            // from driverTempPriceDisplay; submitAssign then requires a numeric value there.
            if (rule.recommendCostRuleType == 30) {
                binding.labelText.visibility = View.GONE
                binding.noteText.visibility = View.GONE
                binding.actionRow.visibility = View.VISIBLE
                binding.searchField.visibility = View.VISIBLE
                binding.searchField.setText(
                    Editable.Factory.getInstance().newEditable(
                        rule.driverTempPriceDisplay
                    )
                )
            }
        }
    }

    internal fun setAssignMode(assignMode: Int) {
        // Returns early when the mode is unchanged, so reselecting the same mode keeps the carrier
        // and driver choices.
        val oldMode = binding.countText.tag
        if (oldMode == assignMode) {
            return
        }

        binding.countText.tag = assignMode
        if (assignMode == 1) {
            binding.countText.setText(R.string.common_specified)

            // 个人司机?
            val type =
                if (recommendTransports.firstOrNull()?.driverId == 0) {
                    1
                } else {
                    2
                }
            // Mode 1 picks transport type 1 when the first recommendation has driverId 0, and 2
            // otherwise. An empty list gives null rather than 0, so it also picks 2. Example: a
            // first recommendation with carrierId 5 and driverId 0 gives type 1.
            setTransportType(type)
        } else if (assignMode == 2) {
            binding.countText.setText(R.string.common_disposable)

            // Mode 2 always uses transport type 1.
            setTransportType(1)
        }
    }

    internal fun setTransportType(transportType: Int) {
        // When called from setAssignMode, countText's tag already holds the new mode, so this
        // value is the current mode rather than the previous one.
        val oldAssignMode = binding.countText.tag as? Int ?: 2
        binding.bottomTextA.tag = transportType

        // Every transport-type change first clears the carrier and driver.
        clearCarrierSelection()
        if (transportType == 1) {
            binding.bottomTextA.setText(R.string.common_carrier)
            binding.summaryText.visibility = View.VISIBLE

            // 带入
            if (oldAssignMode == 1) {
                // In mode 1, the first recommendation with a carrier is prefilled.
                // setCarrierSelection already reloads the charge rules, so the return skips the
                // second reload below.
                recommendTransports.firstOrNull {
                    it.carrierId != 0
                }?.let {
                    setCarrierSelection(it.carrierId.toString(), it.name)
                    return
                }
            }

            // 刷新
            updatePacketLine()
        } else if (transportType == 2) {
            binding.bottomTextA.setText(R.string.common_driver)
            binding.summaryText.visibility = View.GONE

            // 带入
            if (oldAssignMode == 1) {
                // Prefills a single driver the same way, using the recommendation's name as the
                // driver name.
                recommendTransports.firstOrNull {
                    it.driverId != 0
                }?.let {
                    setDriverSelection(it.driverId.toString(), it.name)
                    return
                }
            }

            // 刷新
            updatePacketLine()
        }
    }

    private fun openSubTaskSelect() {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }

        if (!::filteredList.isInitialized) {
            return
        }
        // The picker receives all filtered tasks and the current selection, and its reply comes
        // back under request code 1 in onActivityResult.
        val selectedTaskIds = subTaskAdapter.getSelectedItems().map {
            it.id
        }
        MainLineSubTaskSelectActivity.start(
            this,
            operation,
            filteredList,
            selectedTaskIds,
            1
        )
    }

    private fun showCarTypeDialog(list: List<CarType>) {
        // Preselects the cached car types whose ids are in timeText's tag. On confirm, the names
        // are joined with commas and the ids replace the tag as an IntArray; if the label changed,
        // the driver is cleared for transport type 1. Example: picking types named X and Y sets
        // the label "X,Y".
        val oldTitle = binding.timeText.text.toString()
        val carTypeIds = binding.timeText.tag as? IntArray
        val checked = mutableSetOf<CarType>()
        carTypeIds?.let {
            checked += list.filter {
                carTypeIds.contains(it.carTypeId)
            }
        }
        showMultipleSelectGridDialog(this, list, checked.toMutableSet()) {
            val text = if (it.isNotEmpty())
                it.map {
                    it.name
                }.reduce { acc, name -> "$acc,$name" } else ""
            binding.timeText.tag = it.asSequence().filterIsInstance<CarType>().map {
                it.carTypeId
            }.toList().toIntArray()
            binding.timeText.text = text

            if (oldTitle != text) {
                refreshDriverSelection()
            }
        }
    }

    private fun parseIntent() {
        val packetId = intent.getStringExtra("packet_id")
        // The detail may be absent; in that case it is loaded by id.
        val packetDetail = intent.getSerializableExtra("packet_detail")
            as? MainLinePacketDetail
        val subTaskId = intent.getStringExtra("sub_task_id")
        val operation = intent.getStringExtra("operation")

        // packetId falls back to the detail's id. A blank id or a blank operation closes the page
        // at once.
        this.packetId = packetId ?: packetDetail?.id ?: ""
        if (this.packetId.isBlank()) {
            finish()
            return
        }

        // 操作
        if (operation.isNullOrBlank()) {
            finish()
            return
        }

        this.subTaskId = subTaskId
        this.operation = operation
        // A blank subTaskId makes singleTask true and shows the banner.
        singleTask = subTaskId.isNullOrBlank()
        if (isAssignOperation) {
            setTitle(R.string.common_assignment_action)
        } else {
            setTitle(R.string.common_reassign_action)
        }
        binding.bannerLayout.visibility = if (singleTask) View.VISIBLE else View.GONE

        if (packetDetail == null) {
            taskDetailPresenter.loadPacketDetail(this.packetId)
        } else {
            // A detail passed in the intent skips the load and goes straight to onGetPacketDetail.
            onGetPacketDetail(packetDetail)
        }
    }

    private fun setupListeners() {
        // Presenters are attached here, before parseIntent, so any load it starts has a view to
        // report to.
        taskDetailPresenter.attachView(this)
        assignDriverPresenter.attachView(this)

        // 子任务
        binding.historyList.adapter = subTaskAdapter
        binding.workDateList.adapter = workDateAdapter

        // 报价单
        binding.resultList.adapter = sameProjectAdapter
        binding.itemList.adapter = diffProjectAdapter

        binding.checkedOption.setOnClickListener(this::onSelectAllClick)
        binding.bottomTextB.setOnClickListener(this::onSubTaskSelectClick)

        // 车型
        binding.timeText.setOnClickListener(this::onCarTypeClick)
        binding.errorText.setOnClickListener(this::onWorkTimeClick)

        binding.countText.setOnClickListener(this::onAssignModeClick)
        binding.bottomTextA.setOnClickListener(this::onTransportTypeClick)
        binding.summaryText.setOnClickListener(this::onCarrierClick)
        binding.infoText.setOnClickListener(this::onDriverClick)

        binding.labelText.setOnClickListener(this::onBaseCostClick)
        binding.noteText.setOnClickListener(this::onExtraCostClick)

        binding.actionButton.setOnClickListener(this::onBackClick)
        binding.submitButton.setOnClickListener(this::onSubmitClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setupListeners and parseIntent, because both use it.
        binding = ContentPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupListeners()
        parseIntent()
    }

    override fun onBackPressed() {
        // An open image viewer takes the back press first.
        if (pictureScanner?.isShowing() == true) {
            pictureScanner?.dismiss()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases suggestView and detaches both presenters attached in setupListeners.
        suggestView.release()
        taskDetailPresenter.detachView()
        assignDriverPresenter.detachView()
    }
}
