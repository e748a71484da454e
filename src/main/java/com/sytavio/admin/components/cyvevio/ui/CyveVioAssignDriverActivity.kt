/*
 * Runs the screen that assigns or reassigns drivers to the sub-tasks of one feeder packet, reading
 * its packet, sub-task and operation from the launching intent. Load order is a chain: packet
 * detail, then line info through requestPrice, then charge rules through queryPrice, with the
 * presenters calling back into the CyveVioAssignView methods. Recommended transports are requested
 * from refreshViews once line info exists. Selection state lives in subTaskAdapter. The chosen
 * assign mode, transport type, carrier id, driver id and car type ids are kept in the tags of
 * their views and read back when pickers open and when submitAssign builds the request.
 */
package com.sytavio.admin.components.cyvevio.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.formatDate
import com.sytavio.admin.common.utils.obtainRequestString
import com.sytavio.admin.common.widget.MessageDialog as CenterMsgDialog
import com.lxj.xpopup.core.BasePopupView as PictureScanner
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.common.utils.showDateTimePicker
import com.sytavio.admin.components.common.utils.showMultiSelectDialog
import com.sytavio.admin.components.common.utils.showOptionDialog
import com.sytavio.admin.components.common.utils.showSingleSelectDialog
import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import com.sytavio.admin.components.cyvevio.bean.TemporaryPriceData
import com.sytavio.admin.components.cyvevio.presenter.FeederPacketPresenter
import com.sytavio.admin.components.cyvevio.presenter.CyveVioAssignDriverPresenter
import com.sytavio.admin.components.suggest.SuggestView
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.DriverInfo
import com.sytavio.admin.components.task.ui.activity.DriverMultipleSelectActivity
import com.sytavio.admin.components.task.ui.adapter.ChineseNumberAdapter
import app.ui.binding.ContentPageBinding
import java.util.Calendar
import app.ui.base.BaseActivity
import app.config.DateFormats
import app.ui.stringlist.StringListAdapter as LoadingDialog
import app.cyvevio.ui.SelectableSubTaskAdapter
import feedercontract.CyveVioAssignView
import feedercontract.SubTaskActionListener
import recycler.BaseListAdapter
import com.lxj.xpopup.XPopup as PictureScanDialog

@Suppress("TooManyFunctions")
class CyveVioAssignDriverActivity : BaseActivity(), CyveVioAssignView,
    SubTaskActionListener {

    /**
     * Assigned in onCreate before any other member touches a view, so every handler and callback
     * relies on it being set.
     */
    private lateinit var binding: ContentPageBinding

    /**
     * Tapping a row toggles it. Adding a row is refused with a toast when its carTypeName differs
     * from the task returned by findFirstUnselected, so a mixed selection cannot be built by
     * tapping. When that call returns null, any row is accepted.
     */
    private val itemClickListener = object : BaseListAdapter.OnItemClickListener {
        override fun onItemClick(itemView: View, position: Int) {
            subTaskAdapter.getItem(position)?.let { sub ->
                if (subTaskAdapter.isSelected(sub)) {
                    subTaskAdapter.deselect(sub)
                } else {
                    val firstItem = subTaskAdapter.findFirstUnselected()
                    if (firstItem != null && firstItem.carTypeName != sub.carTypeName) {
                        ToastUtils.showResource(R.string.must_be_same_vehicletype)
                        return
                    }
                    subTaskAdapter.select(sub)
                }
                refreshViews()
            }
        }
    }

    /**
     * Ids 1 and 2 are the values setAssignMode accepts and stores in the assign mode view's tag.
     */
    internal val assignModes by lazy {
        listOf(
            PairBean(1, getString(R.string.accounts_of_transport)),
            PairBean(2, getString(R.string.single_driver))
        )
    }

    /**
     * Ids 1 and 2 are the values setTransportType accepts. Id 1 shows the carrier field, and id 2
     * hides it.
     */
    internal val transportTypes by lazy {
        listOf(
            PairBean(1, getString(R.string.individual_driter)),
            PairBean(2, getString(R.string.inner_driter))
        )
    }

    private val workDateAdapter by lazy { LoadingDialog(this) }

    private val subTaskAdapter: SelectableSubTaskAdapter by lazy {
        SelectableSubTaskAdapter(this, itemClickListener, isSelectable = true)
    }

    private val chineseNumberAdapter = ChineseNumberAdapter(this)
    private val violateProjectNumberAdapter = ChineseNumberAdapter(this)
    private val taskDetailPresenter: FeederPacketPresenter by lazy { FeederPacketPresenter() }
    private val assignDriverPresenter: CyveVioAssignDriverPresenter by lazy { CyveVioAssignDriverPresenter() }

    private val suggestView: SuggestView by lazy { SuggestView() }

    private var packetId: String = ""
    /**
     * Filled from the packet's task ids when the driver picker opens; queryPrice only logs its
     * first entry.
     */
    private var ctTaskIds: List<String>? = null
    /**
     * Set by applyPacketDetail. Submit, the driver pickers and queryPrice read it without a check,
     * so they assume a detail has already loaded.
     */
    private lateinit var packetDetail: FeederPacketDetail
    private var chargeRules: ChargeRulesInfoNew? = null
    /**
     * Set only by onLineInfoLoaded. Methods that run earlier check isInitialized and return.
     */
    private lateinit var lineInfo: LineInfo
    /**
     * Replaced on every recommendation callback, and emptied when recommendations are cleared.
     */
    private var recommendTransports: List<TransportInfo> = emptyList()
    /**
     * Mirrors the recommendation flag. When true, the assign mode, transport type and carrier
     * inputs are locked.
     */
    private var hideOtherAssign = false
    private lateinit var operation: String
    private var isMultipleTasks: Boolean = false

    /**
     * Photo URLs gathered from the base and extra cost rules of the last charge rules, cleared
     * each time new rules arrive.
     */
    private val basePicURLs = mutableListOf<String>()
    private val attendancePicURLs = mutableListOf<String>()
    private var subTaskId: String? = null
    /**
     * Cached car types for the selected task's vehicle type. Null means not loaded yet, and
     * refreshViews resets it whenever the shown vehicle type changes.
     */
    private var carTypes: List<CarType>? = null
    private lateinit var filteredList: List<FeederSubTask>
    /**
     * Kept so that back can close an open image viewer before leaving the screen.
     */
    private var pictureScanner: PictureScanner? = null

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSelectAllClick(view: View) {
        toggleSelectAll()
    }

    private fun onCarrierSelectClick(view: View) {
        showCarrierPicker()
    }

    private fun onAssignModeClick(view: View) {
        showOptionDialog(
            this@CyveVioAssignDriverActivity,
            data = assignModes,
            onConfirm = { setAssignMode((it as PairBean).id) })
    }

    private fun onTransportTypeClick(view: View) {
        showOptionDialog(
            this@CyveVioAssignDriverActivity,
            data = transportTypes,
            onConfirm = { setTransportType((it as PairBean).id) })
    }

    private fun onDriverSelectClick(view: View) {
        showDriverPicker()
    }

    private fun onWorkTimeClick(view: View) {
        showWorkTimePicker()
    }

    private fun onCarTypeSelectClick(view: View) {
        showCarTypeDialog()
    }

    private fun onSubmitClick(view: View) {
        submitAssign()
    }

    private fun onSubTaskSelectClick(view: View) {
        openSubTaskSelect()
    }

    /**
     * Unless the line's cost rule type is 10, this asks the presenter for driver charge rules. It
     * uses the selected carrier and driver ids, defaulting to "0", and the first task's date
     * reduced to year-month-day. It also needs the packet's task list to be non-empty. For type 10
     * it only shows the base rule photos.
     */
    private fun onBaseRulesClick(view: View) {
        if (!::lineInfo.isInitialized) return
        if (lineInfo.costRuleType != 10) {
            val ctTaskTimes = ArrayList<String>()
            val workDate = subTaskAdapter.findFirstUnselected()?.workBeginTime
                ?.replace(WORK_TIME_PATTERN.toRegex(), "$1-$2-$3")
            if (!workDate.isNullOrBlank()) {
                ctTaskTimes.add(workDate)
            }
            assignDriverPresenter.loadDriverChargeRules(
                packetDetail.lineId ?: "",
                binding.carrierText.tag as? String ?: "0",
                binding.driverText.tag as? String ?: "0",
                ctTaskTimes,
                subTaskAdapter.findFirstUnselected()?.lineCode ?: "",
                subTaskAdapter.findFirstUnselected()?.grdLineId ?: "",
                packetDetail.tasks!![0].id
            )
        } else {
            showPhotos(basePicURLs)
        }
    }

    private fun onExtraRulesClick(view: View) {
        showPhotos(attendancePicURLs)
    }

    /**
     * An open image viewer is dismissed first, so a single back press does not also close the
     * activity.
     */
    override fun onBackPressed() {
        if (pictureScanner?.isShowing() == true) {
            pictureScanner?.dismiss()
            return
        }
        super.onBackPressed()
    }

    /**
     * setupViews runs before readIntentExtras because a packet passed in the intent is applied at
     * once. That path uses the bound adapters and attached presenters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        readIntentExtras()
    }

    override fun onDestroy() {
        super.onDestroy()
        suggestView.release()
        taskDetailPresenter.detachView()
        assignDriverPresenter.detachView()
    }

    /**
     * The packet id comes from the "packet_id" extra or, failing that, the serialized detail's id.
     * A blank id or a missing operation closes the screen at once. A blank sub-task id switches to
     * multi-task mode, which shows the extra group. The detail is fetched only when the intent did
     * not carry it.
     */
    private fun readIntentExtras() {
        val packetID = intent.getStringExtra("packet_id")
        val packetDetail = intent.getSerializableExtra("packet_detail") as? FeederPacketDetail
        val ssubTaskId = intent.getStringExtra("sub_task_id")
        val soperation = intent.getStringExtra("operation")
        this.packetId = packetID ?: packetDetail?.id ?: ""
        when {
            this.packetId.isBlank() -> finish()
            soperation.isNullOrBlank() -> finish()

            else -> {
                subTaskId = ssubTaskId
                operation = soperation
                isMultipleTasks = ssubTaskId.isNullOrBlank()
                setTitle(if (isAssignOperation()) R.string.assign_operation else R.string.allowed_reassign)
                binding.picGroupMore.visibility = if (!isMultipleTasks) View.GONE else View.VISIBLE
                if (packetDetail == null) {
                    taskDetailPresenter.loadPacketDetail(this.packetId)
                } else {
                    onPacketDetailLoaded(packetDetail)
                }
            }
        }
    }

    /**
     * Compares against a fixed literal. Any other operation value takes the reassign path for
     * title, filtering and submission.
     */
    private fun isAssignOperation(): Boolean = operation == "指派"

    private fun setupViews() {
        taskDetailPresenter.attachView(this)
        assignDriverPresenter.attachView(this)
        binding.subTaskRecycler.adapter = subTaskAdapter
        binding.baseRecycler.adapter = workDateAdapter
        binding.sameProjectRecycler.adapter = chineseNumberAdapter
        binding.diffProjectRecycler.adapter = violateProjectNumberAdapter
        binding.checkedOption.setOnClickListener { onSelectAllClick(it) }
        binding.subTaskSelect.setOnClickListener { onSubTaskSelectClick(it) }
        binding.carTypeSelect.setOnClickListener { onCarTypeSelectClick(it) }
        binding.workTimeText.setOnClickListener { onWorkTimeClick(it) }
        binding.assignModeText.setOnClickListener { onAssignModeClick(it) }
        binding.transportTypeText.setOnClickListener { onTransportTypeClick(it) }
        binding.carrierText.setOnClickListener { onCarrierSelectClick(it) }
        binding.driverText.setOnClickListener { onDriverSelectClick(it) }
        binding.rowView.setOnClickListener { onBaseRulesClick(it) }
        binding.extraRulesView.setOnClickListener { onExtraRulesClick(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Opens the image viewer over the given URLs and keeps it in pictureScanner for onBackPressed.
     */
    private fun showPhotos(data: List<String>) {
        pictureScanner = PictureScanDialog.Builder(this@CyveVioAssignDriverActivity)
            .asImageViewer(null, 0, data, false, -1, -1, -1, false, null, GlideImageLoader()).show()
    }

    /**
     * An empty filtered list leaves nothing to act on, so a blocking dialog closes the screen.
     * Otherwise line info is requested, which starts the price chain.
     */
    override fun onPacketDetailLoaded(detail: FeederPacketDetail) {
        applyPacketDetail(detail)
        if (this.filteredList.isEmpty()) {
            showExitDialog()
        } else {
            requestPrice()
        }
    }

    private fun applyPacketDetail(data: FeederPacketDetail) {
        this.packetDetail = data
        filterSubTasks(data)
        showPacketInfo(data)
        refreshViews()
    }

    /**
     * In single-task mode only the task whose id matches subTaskId is shown and it is preselected.
     * In multi-task mode assign keeps assignAble tasks and reassign keeps isAllowedReassign ones.
     * Only assign preselects, choosing every task that shares the first task's carTypeName. The
     * adapter is given just the first two tasks, so the selection can include tasks not listed on
     * this screen.
     */
    private fun filterSubTasks(data: FeederPacketDetail) {
        val subTasks = data.tasks ?: emptyList()
        if (!isMultipleTasks) {
            filteredList = subTasks.filter { it.id == subTaskId }
            subTaskAdapter.setItems(filteredList)
            subTaskAdapter.setSelectedTasks(filteredList)
            return
        }
        filteredList =
            if (isAssignOperation()) subTasks.filter { it.assignAble } else subTasks.filter { it.isAllowedReassign }
        if (isAssignOperation() && filteredList.isNotEmpty()) {
            val carTypeName = filteredList.first().carTypeName
            subTaskAdapter.setSelectedTasks(filteredList.filter { it.carTypeName == carTypeName })
        }
        subTaskAdapter.setItems(filteredList.take(2))
    }

    private fun showPacketInfo(data: FeederPacketDetail) {
        binding.projectText.text =
            if (data.projectName.isNullOrEmpty()) "-" else data.projectName
        binding.lineText.text = if (data.lineName.isNullOrEmpty()) "-" else data.lineName
    }

    /**
     * Opens the full sub-task chooser with request code 1, passing every filtered task and the
     * current selection ids. The result returns in onActivityResult.
     */
    private fun openSubTaskSelect() {
        if (!ClickThrottle.isNotRapidClick()) return
        if (!::filteredList.isInitialized) return
        SubTaskSelectActivity.Launcher.start(
            this,
            operation,
            filteredList,
            subTaskAdapter.getSelectedTasks().map { it.id },
            1
        )
    }

    /**
     * Request code 1 replaces the selection with the filtered tasks whose ids came back; an empty
     * or missing list keeps the old selection. Request code 2 reads a DriverInfo list, and only
     * its first driver is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == 1) {
            val ids = data?.getStringArrayListExtra("data")
            if (!ids.isNullOrEmpty()) {
                subTaskAdapter.setSelectedTasks(filteredList.filter { ids.contains(it.id) })
                refreshViews()
            }
        } else if (requestCode == 2) {
            @Suppress("UNCHECKED_CAST")
            val drivers = data?.getSerializableExtra("data") as? ArrayList<DriverInfo>
            drivers?.firstOrNull()?.let { driver ->
                setDriver(driver.id.toString(), driver.driverName)
            }
        }
    }

    /**
     * Needs a task from findFirstUnselected that has a car type id. The first call with no cache
     * asks the presenter to load types for that id, parsed as Int, and the list is shown later by
     * onCarTypesLoaded. Later calls reuse the cache, and an empty cache only shows a toast.
     */
    private fun showCarTypeDialog() {
        if (!ClickThrottle.isNotRapidClick()) return
        val selectedTask = subTaskAdapter.findFirstUnselected()
        if (selectedTask == null) {
            ToastUtils.showResource(R.string.select_sub_task_first)
            return
        }
        val carTypeId = selectedTask.carTypeId
        if (carTypeId.isNullOrBlank()) {
            ToastUtils.showResource(R.string.car_type_list_empty)
            return
        }
        val types = carTypes
        if (types == null) {
            assignDriverPresenter.loadCarTypes(carTypeId.toInt())
            return
        }
        if (types.isEmpty()) {
            ToastUtils.showResource(R.string.car_type_list_empty)
            return
        }
        showCarTypeSelector(types)
    }

    /**
     * With everything selected this clears the selection. Otherwise it selects every filtered task
     * sharing the car type of the current task, or of the first filtered task when none is
     * current. If that still leaves some tasks out, the toast explains why. For example, with
     * types A, A, B, two tasks end up selected and the toast shows.
     */
    private fun toggleSelectAll() {
        if (!ClickThrottle.isNotRapidClick()) return
        if (!::filteredList.isInitialized) return
        if (isAllSelected()) {
            subTaskAdapter.clearSelection()
        } else {
            // 重新选中时按最新车型自动筛选与第一个子任务车型相同的工单
            val firstTask = subTaskAdapter.findFirstUnselected() ?: filteredList.firstOrNull()
            if (firstTask != null) {
                subTaskAdapter.setSelectedTasks(
                    filteredList.filter { it.carTypeName == firstTask.carTypeName })
            }
            if (!isAllSelected()) {
                ToastUtils.showResource(R.string.must_be_same_vehicletype)
            }
        }
        refreshViews()
    }

    /**
     * Compares counts only. An empty filtered list with no selection therefore counts as all
     * selected.
     */
    private fun isAllSelected(): Boolean {
        return filteredList.size == subTaskAdapter.getSelectedTasks().size
    }

    /**
     * The assign mode tag defaults to 2 when unset. Mode 1 picks from recommended transports that
     * carry a carrier id. Any other mode opens a free carrier search.
     */
    private fun showCarrierPicker() {
        if (!ClickThrottle.isNotRapidClick()) return
        val assignMode = binding.assignModeText.tag as? Int ?: 2
        if (assignMode == 1) {
            showSingleSelectDialog(
                this,
                recommendTransports.filter { transportInfo -> transportInfo.carrierId != 0 },
                null,
                1,
                onConfirm = {
                    val info = it as TransportInfo
                    setCarrier(info.carrierId.toString(), info.name)
                }
            )
        } else {
            val title = getString(R.string.individual_driter)
            suggestView.carrierSuggest(this, title = title) {
                setCarrier(it.carrierId.toString(), it.carrierName ?: "")
            }
        }
    }

    /**
     * Checks, in order: a selection exists, the packet has project and line names, a work time is
     * set, a carrier is chosen when transport type is 1 (the default), and a driver is chosen. The
     * driver id and a present carrier id are parsed as Int. The car type JSON is built the same
     * way as in openDriverMultiSelect.
     */
    private fun submitAssign() {
        if (!ClickThrottle.isNotRapidClick()) return
        val stIds = subTaskAdapter.getSelectedTasks().map { it.id }
        if (stIds.isEmpty()) {
            ToastUtils.showResource(R.string.select_sub_task_first)
            return
        } else if (packetDetail.projectName.isNullOrBlank()) {
            ToastUtils.showResource(R.string.dest_project_out_of_market)
            return
        } else if (packetDetail.lineName.isNullOrBlank()) {
            ToastUtils.showResource(R.string.none_match_line_info)
            return
        }

        val workTime = binding.workTimeText.text.toString()
        if (workTime.isBlank()) {
            ToastUtils.showResource(R.string.toast_select_worktime)
            return
        }
        val submitType = binding.transportTypeText.tag as? Int ?: 1
        val carrierId = binding.carrierText.tag as? String
        val driverId = binding.driverText.tag as? String
        if (submitType == 1 && carrierId.isNullOrBlank()) {
            ToastUtils.showResource(R.string.select_trans_tips)
            return
        } else if (driverId.isNullOrBlank()) {
            ToastUtils.showResource(R.string.select_driver_tips)
            return
        }
        val info = TransportInfo(carrierId?.toInt() ?: 0, driverId.toInt())
        val btIds = binding.carTypeSelect.tag as? IntArray
        val currentCarTypes = carTypes?.filter { btIds != null && btIds.contains(it.carTypeId) }
            ?: emptyList()
        val ctypes = currentCarTypes.obtainRequestString()
        val firstTask = subTaskAdapter.findFirstUnselected()
        // chargeCarType has its first and last characters dropped, leaving the inner part of the
        // line's object.
        val jsonStr = lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
        val jsonStr2 = firstTask?.carTypeId?.let { "\"$it\":{}" } ?: ""
        // the line's own charge car type is kept only while the selected task uses that car type
        val jsonStr3 = if (firstTask?.carTypeId == lineInfo.chargeCarTypeId?.toString()) {
            jsonStr
        } else {
            jsonStr2
        }
        // Joins the task part and the chosen car types with a comma, skipping whichever is blank.
        // For example, a task part of "\"7\":{}" with no chosen types gives the carType
        // "{\"7\":{}}".
        val params = if (jsonStr3.isBlank()) ctypes else if (ctypes.isBlank())
            jsonStr3
        else "$jsonStr3,$ctypes"
        val carType = "{$params}"
        // Temporary price data is added only when the first base cost rule has recommend type 30.
        // Its date is the first of that rule's workBeginDates, and its price comes from the
        // editable price field.
        val priceData = mutableListOf<TemporaryPriceData>().apply {
            chargeRules?.baseLineCostRules?.takeIf { it.isNotEmpty() }
                ?.get(0)
                ?.takeIf { it.recommendCostRuleType == 30 }?.let {
                    add(TemporaryPriceData().apply {
                        date = it.workBeginDates!![0]
                        tempPriceId = it.driverTempPriceId
                        // The typed price is sent multiplied by 1000 and truncated, so 12.5
                        // becomes 12500. Blank or non-numeric text shows a toast and stops the submit.
                        val typedPrice = binding.basePriceText.text.toString().trim().toBigDecimalOrNull()
                        if (typedPrice == null) {
                            ToastUtils.showResource(R.string.hint_no_price)
                            return
                        }
                        basePrice = typedPrice.movePointRight(3).toInt()
                    })
                }
        }
        // Both calls send the work time with ":00" appended for seconds. The reassign call also
        // passes 0 as an extra argument.
        if (isAssignOperation()) {
            assignDriverPresenter.submitAssignment(
                packetId, stIds, carType, "$workTime:00", listOf(info), recommendTransports, priceData
            )
        } else {
            assignDriverPresenter.submitIndexedAssignment(
                packetId, stIds, 0, carType, "$workTime:00", listOf(info), recommendTransports, priceData
            )
        }
    }

    /**
     * Any transport type other than 2 opens the multi-select driver screen, which needs a carrier.
     * For type 2, mode 1 picks from recommended transports that carry a driver id. Otherwise a
     * driver search opens, limited to 300 and filtered by the packet's city adcode when there is
     * one.
     */
    private fun showDriverPicker() {
        if (!ClickThrottle.isNotRapidClick()) return
        val assignMode = binding.assignModeText.tag as? Int ?: 2
        val transportType = binding.transportTypeText.tag as? Int ?: 1
        if (transportType != 2) {
            openDriverMultiSelect()
        } else if (assignMode == 1) {
            showSingleSelectDialog(
                this,
                recommendTransports.filter { transportInfo -> transportInfo.driverId != 0 },
                null,
                1,
                onConfirm = {
                    val info = it as TransportInfo
                    setDriver(info.driverId.toString(), info.name)
                }
            )
        } else {
            val ids = ArrayList<Int>()
            packetDetail.projectCityAdcode?.let { ids.add(it) }
            suggestView.driverSuggest(
                this,
                getString(R.string.inner_driter),
                limit = 300,
                cities = ids.toTypedArray()
            ) {
                setDriver(it.driverId.toString(), it.driverName ?: "")
            }
        }
    }

    /**
     * Refuses with a toast unless a task, a carrier, a parseable work date and a work time are all
     * set. It then builds the query map for the driver screen.
     */
    private fun openDriverMultiSelect() {
        val selectedTask = subTaskAdapter.findFirstUnselected()
        if (selectedTask == null) {
            ToastUtils.showResource(R.string.select_sub_task_first)
            return
        }
        val carrierId = binding.carrierText.tag as? String
        if (carrierId.isNullOrBlank()) {
            ToastUtils.showResource(R.string.select_trans_tips)
            return
        }
        val workDate = selectedTask.workBeginTime?.replace(WORK_TIME_PATTERN.toRegex(), "$1-$2-$3")
        if (workDate.isNullOrBlank()) {
            ToastUtils.showResource(R.string.toast_select_workdate)
            return
        }
        val workTime = binding.workTimeText.text.toString()
        if (workTime.isEmpty()) {
            ToastUtils.showResource(R.string.toast_select_worktime)
            return
        }
        // Blank city names are filtered out, and the result is not used further in this method.
        val cityNames = listOf(packetDetail.cityName).filter { !it.isNullOrBlank() }
        val btIds = binding.carTypeSelect.tag as? IntArray
        val currentCarTypes = carTypes?.filter { btIds != null && btIds.contains(it.carTypeId) }
            ?: emptyList()
        val ctypes = currentCarTypes.obtainRequestString()
        val jsonStr = lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
        val jsonStr2 = selectedTask.carTypeId?.let { "\"$it\":{}" } ?: ""
        val jsonStr3 = if (selectedTask.carTypeId == lineInfo.chargeCarTypeId?.toString()) {
            jsonStr
        } else {
            jsonStr2
        }
        val params = if (jsonStr3.isBlank()) ctypes else if (ctypes.isBlank())
            jsonStr3
        else "$jsonStr3,$ctypes"
        val carType = "{$params}"
        // The map's keys are sent as request parameters. Each packet task id goes in under its own
        // indexed "ct_task_ids[i]" key. The packet's task list must be non-null here.
        val map = HashMap<String, Any?>()
        map["carrier_id"] = carrierId
        map["is_emergency_transport"] = 0
        map["time_cost"] = lineInfo.runningRange
        map["work_begin_time"] = "$workDate $workTime:00"
        map["car_type"] = carType
        map["line_ids[]"] = lineInfo.id
        map["city_ids[]"] = packetDetail.projectCityAdcode
        ctTaskIds = packetDetail.tasks?.map { it.id }
        val size = ctTaskIds!!.size
        for (i in 0 until size) {
            map["ct_task_ids[$i]"] = ctTaskIds!![i]
        }
        // When other assignments are hidden, the search is narrowed to the driver name stored on
        // the recommended transport whose carrier matches the chosen one.
        if (hideOtherAssign) {
            recommendTransports.firstOrNull { it.carrierId.toString() == carrierId }
                ?.carrierInfo?.driverNameOfCarrier?.let { map["driver_name_or_mobile"] = it }
        }
        DriverMultipleSelectActivity.start(this, map, 1, 2)
    }

    /**
     * The time can only be picked after at least one sub-task is selected. The picked value is
     * written as text only, and submit reads it back from there.
     */
    private fun showWorkTimePicker() {
        if (!ClickThrottle.isNotRapidClick()) return
        if (subTaskAdapter.getSelectedTasks().isEmpty()) {
            ToastUtils.showResource(R.string.select_sub_task_first)
            return
        }
        showDateTimePicker(
            this@CyveVioAssignDriverActivity,
            title = getString(R.string.scrollbar_alwaysShowHorizontalTrack_summary),
            string_type = booleanArrayOf(false, false, false, true, true, false),
            onConfirm = {
                binding.workTimeText.text = it.formatDate(DateFormats.timeFormat())
            })
    }

    /**
     * Clearing the carrier also clears the driver, since a chosen driver belongs to the carrier
     * that was set before.
     */
    private fun clearCarrierInput() {
        binding.carrierText.text = null
        binding.carrierText.tag = null
        clearDriverInput()
    }

    private fun clearDriverInput() {
        binding.driverText.text = null
        binding.driverText.tag = null
    }

    /**
     * Compares strings, not dates. The current time is formatted as "yyyy-MM-dd HH:mm" and
     * compared lexically, so the result is only meaningful for a zero-padded time in the same
     * format. Null or empty input returns true.
     */
    private fun isPastTime(time: String?): Boolean {
        return DateUtils.getDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().time) > (time ?: "")
    }

    /**
     * Of the two handlers, the first closes the screen and the second restarts the price chain
     * from line info.
     */
    override fun onAssignConfirm(msg: String?) {
        showConfirmDialog(msg, { dialog, which -> onExitConfirm(dialog, which) }) { dialog, which ->
            onRetryConfirm(dialog, which)
        }
    }

    private fun onExitConfirm(dialog: DialogInterface, which: Int) {
        finish()
    }

    private fun onRetryConfirm(dialog: DialogInterface, which: Int) {
        requestPrice()
    }

    /**
     * Of the two handlers, the first closes the screen and the second reloads the packet detail,
     * which runs filtering and pricing again.
     */
    override fun onUnassignConfirm(msg: String?) {
        showConfirmDialog(msg, { dialog, which -> onCloseConfirm(dialog, which) }) { dialog, which ->
            onCancelConfirm(dialog, which)
        }
    }

    private fun onCloseConfirm(dialog: DialogInterface, which: Int) {
        finish()
    }

    private fun onCancelConfirm(dialog: DialogInterface, which: Int) {
        taskDetailPresenter.loadPacketDetail(packetId)
    }

    /**
     * Cannot be cancelled, so the only way out is the button, which closes the activity. The
     * operation text is formatted into the message.
     */
    private fun showExitDialog() {
        CenterMsgDialog.Builder(this).setCancelable(false)
            .setIconResource(R.drawable.ic_confirm)
            .setMessage(getString(R.string.cannot_match_vehicletype, operation))
            .setPositiveButton(R.string.confirm) { _, _ -> finish() }.show()
    }

    /**
     * The second link in the load chain: stores line info, then requests charge rules.
     */
    override fun onLineInfoLoaded(data: LineInfo) {
        lineInfo = data
        queryPrice()
    }

    /**
     * Allowed value names are taken from the text between the outermost parentheses of
     * chargeCarTypeDisplay and split on commas. Each attribute keeps only values whose names are
     * in that list, and attributes left empty are dropped. Without parentheses the list is empty,
     * so every attribute is removed. Results are cached and shown through setCarTypes.
     */
    override fun onCarTypesLoaded(carTypes: List<CarType>) {
        if (!::lineInfo.isInitialized) return
        val list = Regex("\\((.*)\\)").find(lineInfo.chargeCarTypeDisplay ?: "")?.groupValues?.getOrNull(1)?.split(",") ?: emptyList()
        val filter = carTypes.map { type ->
            type.copy(attributes = type.attributes?.map {
                it.copy(values = it.values.filter { va ->
                    list.contains(va.valueName)
                })
            }?.filter { it.values.isNotEmpty() })
        }
        setCarTypes(filter)
    }

    override fun onRecommendTransportsLoaded(data: RecommendTransport?) {
        applyRecommendTransport(data)
    }

    override fun onChargeRulesLoaded(chargeRules: ChargeRulesInfoNew?) {
        this.chargeRules = chargeRules
        applyChargeRules(chargeRules)
    }

    /**
     * The billing rules page opens when the rules have a standard price, or when the base cost
     * rule list is missing or non-empty. The toast appears only for null rules, or when the base
     * list exists but is empty and there is no standard price.
     */
    override fun onBillingRulesMismatch(chargeRules: ChargeRulesInfoNew?) {
        if (chargeRules != null) {
            if (chargeRules.allBranchStandardPrice != null) {
                FeederBillingRulesActivity.start(this, chargeRules)
                return
            }
            if (chargeRules.baseLineCostRules?.isEmpty() != true) {
                FeederBillingRulesActivity.start(this, chargeRules)
                return
            }
        }
        ToastUtils.showLongText("未匹配到当前流向的计费规则，请先进行配置``")
    }

    override fun onRecommendCleared() {
        applyRecommendTransport(null)
    }

    override fun onAssignSuccess(taskIds: List<String>) {
        ToastUtils.showResource(R.string.room_assign_driver_success)
        finishWithResult()
    }

    override fun onUnassignSuccess(taskIds: List<String>) {
        ToastUtils.showResource(R.string.room_unassign_driver_success)
        finishWithResult()
    }

    /**
     * With hidden assignment, mode, transport type and carrier are disabled and mode 1 is forced.
     * Otherwise an empty list locks the mode to 2, and a non-empty list enables it and picks mode
     * 1. setAssignMode does nothing when the mode is unchanged, so the carrier and driver are
     * reset only on a real mode switch.
     */
    private fun applyRecommendTransport(data: RecommendTransport?) {
        val list = data?.list ?: emptyList()
        recommendTransports = list
        hideOtherAssign = data?.isHideOtherAssign == 1
        if (hideOtherAssign) {
            binding.assignModeText.isEnabled = false
            binding.transportTypeText.isEnabled = false
            binding.carrierText.isEnabled = false
            setAssignMode(1)
            return
        }
        binding.transportTypeText.isEnabled = true
        binding.carrierText.isEnabled = true
        if (list.isEmpty()) {
            binding.assignModeText.isEnabled = false
            setAssignMode(2)
        } else {
            binding.assignModeText.isEnabled = true
            setAssignMode(1)
        }
    }

    /**
     * Under transport type 1 the driver field is enabled only when no carrier is set yet or the
     * rules auto-accept dispatch. The hint follows that state. Photo lists are rebuilt from the
     * new rules, and the extra rules row shows only when extra photos exist.
     */
    private fun applyChargeRules(chargeRules: ChargeRulesInfoNew?) {
        basePicURLs.clear()
        attendancePicURLs.clear()
        if (chargeRules != null) {
            if (binding.transportTypeText.tag == 1) {
                val carrierId = binding.carrierText.tag as? String
                binding.driverText.isEnabled =
                    carrierId.isNullOrBlank() || chargeRules.isAutoAcceptDispatch
            } else {
                binding.driverText.isEnabled = true
            }
            binding.driverText.hint =
                getString(if (binding.driverText.isEnabled) R.string.select_driver_tips else R.string.input_carrier_name)
            chargeRules.baseLineCostRules?.forEach {
                it.capacityRulesPhoto?.takeIf { it.isNotBlank() }?.let { url -> basePicURLs.add(url) }
            }
            chargeRules.extraLineCostRules?.forEach {
                it.capacityRulesPhoto?.takeIf { it.isNotBlank() }?.let { url -> attendancePicURLs.add(url) }
            }
        }
        binding.extraRulesView.visibility = if (attendancePicURLs.isEmpty()) View.GONE else View.VISIBLE
        chineseNumberAdapter.setItems(chargeRules?.sameProjectDiscounts ?: emptyList())
        violateProjectNumberAdapter.setItems(chargeRules?.diffProjectDiscounts ?: emptyList())
        binding.formGroup.visibility = View.VISIBLE
        // A first base rule of recommend type 30 switches the form to temporary pricing. The rule
        // rows are hidden and the price field shows, prefilled with the rule's display price,
        // which submitAssign later reads.
        if (chargeRules?.baseLineCostRules.isNullOrEmpty().not()) {
            chargeRules!!.baseLineCostRules!![0].takeIf { it.recommendCostRuleType == 30 }?.let {
                binding.rowView.visibility = View.GONE
                binding.extraRulesView.visibility = View.GONE
                binding.tempPriceGroup.visibility = View.VISIBLE
                binding.basePriceText.visibility = View.VISIBLE
                binding.basePriceText.text = Editable.Factory.getInstance().newEditable(it.driverTempPriceDisplay)
            }
        }
    }

    /**
     * Sends every selected task's date reduced to year-month-day, plus the line code and grd line
     * id of the task from findFirstUnselected. A missing line id becomes 0, and the result arrives
     * in onLineInfoLoaded.
     */
    private fun requestPrice() {
        val workDates = subTaskAdapter.getSelectedTasks().map {
            it.workBeginTime?.replace(WORK_TIME_PATTERN.toRegex(), "$1-$2-$3") ?: ""
        }
        val lineCode = subTaskAdapter.findFirstUnselected()?.lineCode ?: ""
        val grdLineId = subTaskAdapter.findFirstUnselected()?.grdLineId ?: ""
        assignDriverPresenter.loadLineInfo(
            packetDetail.lineId?.toInt() ?: 0,
            isAssignOperation(),
            workDates,
            listOf(lineCode),
            listOf(grdLineId)
        )
    }

    /**
     * Does nothing until line info exists. It sends the driver and carrier tags, defaulting to
     * "0", with the line id, the current task's date, line code and grd line id, and the first
     * packet task's id.
     */
    private fun queryPrice() {
        if (!::lineInfo.isInitialized) return
        val ctTaskTimes = ArrayList<String>()
        val workDate = subTaskAdapter.findFirstUnselected()?.workBeginTime
            ?.replace(WORK_TIME_PATTERN.toRegex(), "$1-$2-$3")
        if (!workDate.isNullOrBlank()) {
            ctTaskTimes.add(workDate)
        }

        LogUtils.logInfo("ctTaskIds?.get(0) = ${ctTaskIds?.get(0)}")
        assignDriverPresenter.loadChargeRules(
            binding.driverText.tag as? String ?: "0",
            binding.carrierText.tag as? String ?: "0",
            lineInfo.id.toString(),
            ctTaskTimes,
            subTaskAdapter.findFirstUnselected()?.lineCode
                ?: "",
            subTaskAdapter.findFirstUnselected()?.grdLineId
                ?: "",
            packetDetail.tasks!![0].id
        )
    }

    /**
     * Every carrier change triggers a new charge rule query.
     */
    private fun setCarrier(carrierId: String, carrierName: String?) {
        binding.carrierText.tag = carrierId
        binding.carrierText.text = carrierName
        queryPrice()
    }

    private fun setCarTypes(carTypes: List<CarType>) {
        this.carTypes = carTypes
        showCarTypeSelector(carTypes)
    }

    /**
     * Every driver change triggers a new charge rule query.
     */
    private fun setDriver(driverId: String, driverName: String?) {
        binding.driverText.tag = driverId
        binding.driverText.text = driverName
        queryPrice()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The tag guard makes repeat calls with the same mode no-ops. In mode 1 the transport type
     * follows the first recommendation: a driver id of 0 means a carrier entry and gives type 1,
     * any other entry gives type 2. With no recommendations type 2 is used. Mode 2 always uses
     * type 1.
     */
    internal fun setAssignMode(assignMode: Int) {
        if (binding.assignModeText.tag == assignMode) return
        binding.assignModeText.tag = assignMode
        if (assignMode == 1) {
            binding.assignModeText.setText(R.string.accounts_of_transport)
            val firstTransport = recommendTransports.firstOrNull()
            setTransportType(if (firstTransport != null && firstTransport.driverId == 0) 1 else 2)
        } else if (assignMode == 2) {
            binding.assignModeText.setText(R.string.single_driver)
            setTransportType(1)
        }
    }

    /**
     * Reads the assign mode tag, which setAssignMode has already updated when it is the caller.
     * The carrier and driver are always cleared first. In mode 1 the first matching recommended
     * driver or carrier is filled in. Each branch for types 1 and 2 ends in exactly one charge
     * rule query, either directly or through setDriver or setCarrier.
     */
    internal fun setTransportType(transportType: Int) {
        val oldAssignType = binding.assignModeText.tag as? Int ?: 2
        binding.transportTypeText.tag = transportType
        clearCarrierInput()
        if (transportType == 2) {
            binding.transportTypeText.setText(R.string.inner_driter)
            binding.carrierText.visibility = View.GONE
            if (oldAssignType == 1) {
                val driverInfo = recommendTransports.firstOrNull { it.driverId != 0 }
                if (driverInfo != null) {
                    setDriver(driverInfo.driverId.toString(), driverInfo.name)
                    return
                }
            }
            queryPrice()
        } else if (transportType == 1) {
            binding.transportTypeText.setText(R.string.individual_driter)
            binding.carrierText.visibility = View.VISIBLE
            if (oldAssignType == 1) {
                val carrierInfo = recommendTransports.firstOrNull { it.carrierId != 0 }
                if (carrierInfo != null) {
                    setCarrier(carrierInfo.carrierId.toString(), carrierInfo.name)
                    return
                }
            }
            queryPrice()
        }
    }

    /**
     * Earlier choices are preselected by matching stored ids against the given types. On confirm,
     * names are joined with commas, and reduce runs only on a non-empty list. The ids go into the
     * view's tag, and a changed name string clears the driver under transport type 1.
     */
    private fun showCarTypeSelector(carTypes: List<CarType>) {
        val oldSelected = binding.carTypeSelect.text.toString()
        val selectedCarIds = binding.carTypeSelect.tag as? IntArray
        val set = LinkedHashSet<CarType>()
        if (selectedCarIds != null) {
            set.addAll(carTypes.filter { selectedCarIds.contains(it.carTypeId) })
        }
        showMultiSelectDialog(
            this,
            data = carTypes,
            selectedList = set.toList(),
            onConfirm = {
                val newSelected = if (it.isNotEmpty()) {
                    it.map { item -> item.name }.reduce { acc, name -> "$acc,$name" }
                } else ""
                binding.carTypeSelect.tag = it.filterIsInstance<CarType>().map { type -> type.carTypeId }.toIntArray()
                binding.carTypeSelect.text = newSelected
                if (oldSelected != newSelected) {
                    onCarTypeChanged()
                }
            })
    }

    /**
     * Under transport type 1, the default, the driver found for the old car types no longer
     * applies, so it is cleared.
     */
    private fun onCarTypeChanged() {
        if ((binding.transportTypeText.tag as? Int ?: 1) == 1) {
            clearDriverInput()
        }
    }

    /**
     * Redraws the header and task info from the current selection. The work time field is enabled
     * only when isPastTime is true for the task's begin time. A change in the shown vehicle type
     * drops the chosen car types and the cached list, so the next dialog reloads them.
     * Recommendations are requested only when a task is current and line info has loaded.
     */
    private fun refreshViews() {
        binding.checkedOption.isChecked = isAllSelected()
        binding.headerText.text =
            getString(R.string.assign_task_info, operation, filteredList.size, subTaskAdapter.getSelectedTasks().size)
        binding.submitButton.isEnabled = subTaskAdapter.getSelectedTasks().isNotEmpty()
        val selectedTask = subTaskAdapter.findFirstUnselected()
        val packetLineName = selectedTask?.lineCode.takeUnless { it.isNullOrEmpty() } ?: "-"
        binding.infoText.text = ResourceUtils.getFormattedString(R.string.task_info_line_code, packetLineName)
        val selectCarrayName = selectedTask?.conveyanceName.takeUnless { it.isNullOrEmpty() } ?: "-"
        binding.valueText.text = ResourceUtils.getFormattedString(R.string.task_conveyance_name, selectCarrayName)
        val oldVehicleType = binding.summaryText.text.toString()
        val vehicleType = selectedTask?.carTypeName.takeUnless { it.isNullOrEmpty() } ?: ""
        val realVehicleType = getString(R.string.show_vehicle_type, vehicleType)
        binding.summaryText.text = realVehicleType
        // Replaces the date and time part with only its hour and minute, so the field shows the
        // task's start time.
        binding.workTimeText.text = selectedTask?.workBeginTime?.replace(WORK_TIME_PATTERN.toRegex(), "$4:$5")
        binding.workTimeText.isEnabled = isPastTime(selectedTask?.workBeginTime)
        workDateAdapter.setItems(subTaskAdapter.getSelectedTasks().map {
            it.workBeginTime?.replace(WORK_TIME_PATTERN.toRegex(), "$2-$3") ?: ""
        })
        if (oldVehicleType != realVehicleType) {
            binding.carTypeSelect.text = null
            binding.carTypeSelect.tag = null
            carTypes = null
            onCarTypeChanged()
        }
        if (selectedTask == null || !::lineInfo.isInitialized) return
        assignDriverPresenter.loadRecommendTransports(
            packetDetail.lineId?.toInt() ?: 0,
            isAssignOperation(),
            subTaskAdapter.getSelectedTasks().map {
                it.workBeginTime?.replace(WORK_TIME_PATTERN.toRegex(), "$1-$2-$3")
                    ?: ""
            },
            listOf(selectedTask.lineCode ?: ""),
            listOf(selectedTask.grdLineId ?: "")
        )
    }

    companion object Launcher {
        // groups: year, month, day, hour, minute of a work begin time
        private const val WORK_TIME_PATTERN = "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"

        /**
         * Extra keys must match those read in readIntentExtras. The caller gets the result through
         * its own onActivityResult with requestCode, and finishWithResult reports RESULT_OK after
         * a successful assign or unassign.
         */
        fun start(
            context: Activity, packetId: String?, packet: FeederPacketDetail?, id: String? = null,
            operation: String, requestCode: Int = 0
        ) {
            val i = Intent(context, CyveVioAssignDriverActivity::class.java)
                .putExtra("packet_id", packetId)
                .putExtra("packet_detail", packet)
                .putExtra("sub_task_id", id)
                .putExtra("operation", operation)
            context.startActivityForResult(i, requestCode)
        }
    }
}
