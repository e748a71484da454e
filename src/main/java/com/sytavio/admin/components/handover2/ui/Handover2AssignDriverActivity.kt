/*
 * Screen that assigns or reassigns a driver, optionally through a carrier, to one sub-task or to a
 * group of a packet's sub-tasks that share a car type, then submits the choice through
 * Handover2AssignDriverPresenter. Loading runs as a chain of presenter callbacks. Packet detail
 * fills the task list, line info is fetched next, and each later change of carrier or driver calls
 * loadDriverCandidates, whose charge rules drive the fee and photo views. Much of the working
 * state lives in view tags: countText holds the assign mode, bottomTextA the driver mode,
 * summaryText and infoText the carrier and driver ids as strings, and timeText an IntArray of
 * chosen car type ids, while errorText holds the work time text. Both presenters are attached in
 * setupViews before readIntentExtras can start a load, and are detached in onDestroy.
 */
package com.sytavio.admin.components.handover2.ui

import app.ui.stringlist.SelectableSubTaskAdapter
import app.ui.stringlist.StringListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.formatDate
import com.sytavio.admin.common.utils.obtainRequestString
import com.sytavio.admin.common.widget.MessageDialog as CommonDialog
import com.lxj.xpopup.core.BasePopupView as PictureScanner
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.common.utils.showMultipleSelectGridDialogWithDefaults
import com.sytavio.admin.components.common.utils.showPairListDialogWithDefaults
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialogWithDefaults
import com.sytavio.admin.components.common.utils.showSingleSelectListDialog
import com.sytavio.admin.components.cyvevio.bean.TemporaryPriceData
import com.sytavio.admin.components.handover2.bean.Handover2PacketDetail
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import com.sytavio.admin.components.handover2.presenter.Handover2AssignDriverPresenter
import com.sytavio.admin.components.handover2.presenter.Handover2TaskDetailPresenter as TaskDetailPresenter
import com.sytavio.admin.components.suggest.SuggestView
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.DriverInfo
import com.sytavio.admin.components.task.ui.activity.DriverMultipleSelectActivity
import com.sytavio.admin.components.task.ui.adapter.ChineseNumberAdapter
import app.config.DateFormats
import app.transport.view.PacketDetailView
import app.transport.view.TransportView
import app.ui.binding.ContentPageBinding
import recycler.BaseListAdapter
import com.lxj.xpopup.XPopup as PictureScanConfig
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import java.util.Calendar

/**
 * 分包指派/重新指派司机
 */
class Handover2AssignDriverActivity : BaseActivity(), TransportView, PacketDetailView {
  /**
   * Loads line info, car types, charge rules and recommended transports and performs the final
   * submit; its results come back through the on... callbacks of this activity.
   */
  private val assignDriverPresenter by lazy { Handover2AssignDriverPresenter() }
  /**
   * Used here only to load packet detail; onGetPacketDetail and onGetPacketDetailFailure receive
   * the outcome.
   */
  private val taskDetailPresenter by lazy { TaskDetailPresenter() }
  private val suggestView by lazy { SuggestView() }
  /**
   * Kept so onBackPressed can close an open photo viewer before leaving the screen.
   */
  private var pictureScanner: PictureScanner? = null
  private lateinit var packetId: String
  /**
   * Null or blank means the whole packet is handled; otherwise only the sub-task with this id is
   * listed, see filterSubTasks.
   */
  private var subTaskId: String? = null
  /**
   * Compared with the literal "指派" by isAssignOperation; any other non-blank value takes the
   * reassign paths.
   */
  private lateinit var operation: String // 指派 重新指派
  private var wholePacket = false // 整包分包
  /**
   * Set only in bindPacketDetail; submit, pickDriver and openDriverSelect expect it to be
   * initialized.
   */
  private lateinit var packetDetail: Handover2PacketDetail
  /**
   * Set in onGetLineInfo, which arrives after packet detail, so several methods check
   * isInitialized before reading it.
   */
  private lateinit var lineInfo: LineInfo
  /**
   * Replaced on every bindRecommendTransports call, including the reset to empty in onLoadStart2,
   * and passed unchanged to both submit calls.
   */
  private var recommendTransports: List<TransportInfo> = emptyList()
  /**
   * True when the recommendation response sets isHideOtherAssign to 1; it locks the mode pickers
   * and adds the carrier's driver name filter in openDriverSelect.
   */
  private var hideOtherAssign = false
  /**
   * Tasks eligible for the operation; the selection count, select-all check and count label are
   * measured against it even when the adapter shows fewer rows.
   */
  private lateinit var filteredList: List<Handover2SubTask>

  /**
   * Cache for the car type dialog: null makes pickCarType request the types, empty means none
   * apply. updateViews resets it to null when the car type label changes.
   */
  private var carTypes: List<CarType>? = null
  /**
   * Latest charge rules; submit reads the first base line rule to decide whether a typed price
   * must be sent.
   */
  private var chargeRules: ChargeRulesInfoNew? = null
  private var taskIds: List<String>? = null
  /**
   * Photo URLs from base and extra line cost rules, rebuilt in bindChargeRules and opened from
   * labelText and noteText respectively.
   */
  private val baseLinePhotos = ArrayList<String>()
  private val extraLinePhotos = ArrayList<String>()
  /**
   * Ids are stored in countText's tag by switchAssignMode: 1 makes the pickers offer only
   * recommended transports, 2 opens the search suggestions.
   */
  internal val assignModes by lazy {
    listOf(
      PairBean(1, getString(R.string.driver_single_dispatch_pick)),
      PairBean(2, getString(R.string.driver_single_dispatch_single))
    )
  }
  /**
   * Ids are stored in bottomTextA's tag by switchDriverMode: 1 picks a carrier and then one of its
   * drivers, 2 picks a driver directly.
   */
  internal val transportTypes by lazy {
    listOf(
      PairBean(1, getString(R.string.transport_company)),
      PairBean(2, getString(R.string.settings_driver))
    )
  }
  private val isAssignOperation: Boolean
    get() = operation == "指派"
  /**
   * Compares sizes only, so it is true when the selected count equals the eligible count; reading
   * it before filteredList is set throws, which is why toggleSelectAll checks isInitialized first.
   */
  private val isAllSelected: Boolean
    get() = filteredList.size == subTaskAdapter.selectedItems.size

  /**
   * Shows the month and day of each selected task's work begin time, filled by updateViews.
   */
  private val workDateAdapter by lazy { StringListAdapter(this) }
  private val subTaskAdapter: SelectableSubTaskAdapter by lazy {
    SelectableSubTaskAdapter(this, itemClickListener, true)
  }
  /**
   * Show the same-project and different-project discount lists of the current charge rules.
   */
  private val sameProjectDiscountAdapter = ChineseNumberAdapter(this)
  private val diffProjectDiscountAdapter = ChineseNumberAdapter(this)

  private lateinit var binding: ContentPageBinding

  /**
   * Toggles a row's selection. Adding a row is refused with a toast when findFirstUnselected
   * returns a task with a different carTypeName, which keeps a selection within one car type; when
   * it returns null the row is accepted.
   */
  private val itemClickListener = object : BaseListAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
      val item = subTaskAdapter.getItem(position) ?: return
      if (subTaskAdapter.isSelected(item)) {
        subTaskAdapter.deselectItem(item)
      } else {
        val firstUnselected = subTaskAdapter.findFirstUnselected()
        if (firstUnselected != null && firstUnselected.carTypeName != item.carTypeName) {
          ToastUtils.showShortResource(R.string.driver_single_dispatch_same_car_type_only)
          return
        }
        subTaskAdapter.selectItem(item)
      }
      // Refreshes labels, work time and car type state, and may request recommended transports
      // again.
      updateViews()
    }
  }

  override fun onBackPressed() {
    // The return inside run leaves onBackPressed itself because run is inline, so an open photo
    // viewer is closed instead of the activity finishing.
    pictureScanner?.takeIf { it.isShowing }?.run {
      pictureScanner?.dismiss()
      return
    }
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ContentPageBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // setupViews must run first so the presenters are attached before readIntentExtras triggers a
    // load or calls onGetPacketDetail directly.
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
   * Clears recommended transports when a load starts; with an empty list bindRecommendTransports
   * switches to search mode and disables the assign mode picker.
   */
  override fun onLoadStart2() {
    bindRecommendTransports(null)
  }

  override fun onGetPacketDetail(detail: Handover2PacketDetail) {
    bindPacketDetail(detail)
    // With no eligible task there is nothing to do, so a non-cancelable dialog finishes the
    // screen; otherwise line info is requested next.
    if (filteredList.isEmpty()) {
      showNoTaskDialog()
    } else {
      queryAvailableTasks()
    }
  }

  /**
   * Submit success: shows a toast and finishes with RESULT_OK; the task id list is not used.
   */
  override fun onGetPlateNumbers(taskIds: List<String>) {
    ToastUtils.showShortResource(R.string.driver_single_dispatch_submit_success)
    finishWithResult()
  }

  override fun onGetLineInfoFailure(msg: String?) {
    // One dialog choice finishes the screen, the other repeats the line info request.
    showConfirmDialog(msg, { _, _ -> finish() }) { _, _ -> queryAvailableTasks() }
  }

  override fun onGetPacketDetailFailure(msg: String?) {
    // One dialog choice finishes the screen, the other reloads the packet detail.
    showConfirmDialog(msg, { _, _ -> finish() }) { _, _ ->
      taskDetailPresenter.loadPacketDetail(packetId)
    }
  }

  override fun onGetLineInfo(lineInfo: LineInfo) {
    // lineInfo must be stored before loadDriverCandidates, which returns at once without it.
    this@Handover2AssignDriverActivity.lineInfo = lineInfo
    loadDriverCandidates()
  }

  override fun onGetCarTypes(list: List<CarType>) {
    // Ignored until line info has arrived, because the filter below depends on it.
    if (!::lineInfo.isInitialized) return
    // Takes the text inside the parentheses of chargeCarTypeDisplay and splits it on commas. For
    // "Van(A,B)" the names are A and B, so a value named C is removed and attributes left without
    // values are dropped; with no parentheses the name list is empty and every attribute is
    // dropped.
    val carTypeNames = Regex("\\((.*)\\)")
      .find(lineInfo.chargeCarTypeDisplay.orEmpty())?.groupValues?.getOrNull(1)?.split(",").orEmpty()
    val ret = mutableListOf<CarType>()
    list.forEach {
      ret.add(
        it.copy(
          attributes = it.attributes?.map { attr ->
            attr.copy(values = attr.values.filter { value ->
              carTypeNames.contains(value.valueName)
            })
          }?.filter { attr -> attr.values.isNotEmpty() })
      )
    }
    // Caches the filtered list and opens the selection dialog at once, completing the request made
    // by pickCarType.
    setCarTypes(ret)
  }

  /**
   * Reassign success: shows a toast and finishes with RESULT_OK.
   */
  override fun onGetLineNames(list: List<String>) {
    ToastUtils.showShortResource(R.string.driver_single_dispatch_redispatch_success)
    finishWithResult()
  }

  override fun onGetChargeRules(rules: ChargeRulesInfoNew?) {
    chargeRules = rules
    bindChargeRules(rules)
  }

  override fun onGetRecommendTransport(recommendTransport: RecommendTransport?) {
    bindRecommendTransports(recommendTransport)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or failed results are ignored.
    if (resultCode != RESULT_OK) {
      return
    }
    when (requestCode) {
      // Code 1 returns sub-task ids under "data". They are matched against filteredList, so
      // unknown ids are dropped, and an empty or missing list keeps the current selection.
      1 -> {
        val ids = data?.getStringArrayListExtra("data")
        if (ids.isNullOrEmpty()) {
          return
        }
        val selected = filteredList.filter { ids.contains(it.id) }
        subTaskAdapter.setSelectedItems(selected)
        updateViews()
      }

      // Code 2 returns a serialized list; only its first entry is used as the chosen driver.
      2 -> {
        (data?.getSerializableExtra("data") as? ArrayList<*>)?.firstOrNull()?.let {
          it as DriverInfo
          setDriver(it.id.toString(), it.driverName)
        }
      }
    }
  }

  private fun setupViews() {
    taskDetailPresenter.attachView(this)
    assignDriverPresenter.attachView(this)

    binding.historyList.adapter = subTaskAdapter
    binding.workDateList.adapter = workDateAdapter
    binding.resultList.adapter = sameProjectDiscountAdapter
    binding.itemList.adapter = diffProjectDiscountAdapter

    binding.checkedOption.setOnClickListener {
      toggleSelectAll()
    }
    binding.bottomTextB.setOnClickListener {
      openSubTaskSelect()
    }
    binding.timeText.setOnClickListener {
      pickCarType()
    }
    binding.errorText.setOnClickListener {
      pickWorkTime()
    }
    // The labels double as pickers; the chosen pair ids are applied through switchAssignMode and
    // switchDriverMode.
    binding.countText.setOnClickListener {
      showPairListDialogWithDefaults(this, assignModes) {
        switchAssignMode(assignModes[it].id)
      }
    }
    binding.bottomTextA.setOnClickListener {
      showPairListDialogWithDefaults(this, transportTypes) {
        switchDriverMode(transportTypes[it].id)
      }
    }
    binding.summaryText.setOnClickListener {
      pickCarrier()
    }
    binding.infoText.setOnClickListener {
      pickDriver()
    }
    binding.labelText.setOnClickListener {
      showCapacityPhotos(baseLinePhotos)
    }
    binding.noteText.setOnClickListener {
      showCapacityPhotos(extraLinePhotos)
    }
    binding.actionButton.setOnClickListener { onBackPressed() }
    binding.submitButton.setOnClickListener { submit() }
  }

  private fun toggleSelectAll() {
    if (!ClickThrottle.isNotRapidClick()) return
    if (!::filteredList.isInitialized) return
    // If everything is selected, the selection is cleared. Otherwise every eligible task sharing
    // the car type of findFirstUnselected's task, or of the first eligible task, is selected; a
    // mixed list cannot be fully covered, so the toast explains why select-all stays unchecked.
    if (isAllSelected) {
      subTaskAdapter.clearSelection()
    } else {
      val firstUnselected = subTaskAdapter.findFirstUnselected() ?: filteredList.firstOrNull()
      if (firstUnselected != null) {
        val sameCarTypeList = filteredList.filter { it.carTypeName == firstUnselected.carTypeName }
        subTaskAdapter.setSelectedItems(sameCarTypeList)
      }
      if (!isAllSelected) ToastUtils.showShortResource(R.string.driver_single_dispatch_same_car_type_only)
    }
    updateViews()
  }

  private fun pickWorkTime() {
    if (!ClickThrottle.isNotRapidClick()) return

    if (subTaskAdapter.selectedItems.isEmpty()) {
      ToastUtils.showShortResource(R.string.driver_single_dispatch_select_history_first)
      return
    }
    // The six flags enable only the fourth and fifth picker columns; the result, formatted with
    // DateFormats.timeFormat, goes into errorText, which submit and openDriverSelect read back as
    // the work time.
    showSingleDatePickerDialogWithDefaults(
      activity = this,
      title = getString(R.string.driver_single_dispatch_choose_work_time),
      type = booleanArrayOf(
        false, false, false,
        true, true, false
      )
    ) { result ->
      binding.errorText.text = formatDate(result, DateFormats.timeFormat())
    }
  }

  private fun pickCarType() {
    if (!ClickThrottle.isNotRapidClick()) return

    // Car types are requested with the car type id of findFirstUnselected's task; a missing task
    // or blank id stops here with a toast.
    val firstUnselected = subTaskAdapter.findFirstUnselected()
    if (firstUnselected == null) {
      ToastUtils.showShortResource(R.string.driver_single_dispatch_select_history_first)
      return
    }
    if (firstUnselected.carTypeId.isNullOrBlank()) {
      ToastUtils.showShortResource(R.string.driver_scan_car_type_required)
      return
    }
    // Null means not loaded: the result arrives in onGetCarTypes, which opens the dialog itself.
    // An empty cached list means no type matched the line.
    val types = carTypes
    if (types == null) {
      assignDriverPresenter.loadCarTypes(firstUnselected.carTypeId.toInt())
    } else if (types.isEmpty()) {
      ToastUtils.showShortResource(R.string.driver_scan_car_type_required)
    } else {
      showCarTypeDialog(types)
    }
  }

  private fun pickCarrier() {
    if (!ClickThrottle.isNotRapidClick()) return

    // Assign mode 1 offers only recommended entries with a non-zero carrierId; any other mode, or
    // no tag yet (treated as 2), opens the carrier search.
    if ((binding.countText.tag as? Int ?: 2) == 1) {
      showSingleSelectListDialog(
        this,
        recommendTransports.filter { it.carrierId != 0 },
        null,
        1
      ) {
        it as TransportInfo
        setCarrier(it.carrierId.toString(), it.name)
      }
    } else {
      suggestView.carrierSuggest(
        activity = this,
        placeholder = getString(R.string.transport_company)
      ) {
        setCarrier(it.carrierId.toString(), it.carrierName.orEmpty())
      }
    }
  }

  private fun submit() {
    if (!ClickThrottle.isNotRapidClick()) return

    // Checks run in order and stop at the first failure with a toast: selection, project name,
    // line name, work time, carrier (carrier mode only) and driver.
    val ids = subTaskAdapter.selectedItems.map { it.id }
    if (ids.isEmpty()) {
      ToastUtils.showShortResource(R.string.driver_single_dispatch_select_history_first)
      return
    }
    if (packetDetail.projectName.isNullOrBlank()) {
      ToastUtils.showShortResource(R.string.find_car_project_empty)
      return
    }
    if (packetDetail.lineName.isNullOrBlank()) {
      ToastUtils.showShortResource(R.string.find_car_line_empty)
      return
    }

    val time = binding.errorText.text.toString()
    if (time.isBlank()) {
      ToastUtils.showShortResource(R.string.driver_scan_work_time_required)
      return
    }

    // A missing mode tag counts as carrier mode; in driver mode the carrier id may be absent and
    // is sent as 0.
    val mode = binding.bottomTextA.tag as? Int ?: 1
    val carrierId = binding.summaryText.tag as? String
    val driverId = binding.infoText.tag as? String
    if (mode == 1 && carrierId.isNullOrBlank()) {
      ToastUtils.showShortResource(R.string.driver_single_dispatch_select_transport_first)
      return
    }
    if (driverId.isNullOrBlank()) {
      ToastUtils.showShortResource(R.string.driver_single_dispatch_select_driver_first)
      return
    }
    val driver = TransportInfo(carrierId?.toInt() ?: 0, driverId.toInt())
    val selectedIds = binding.timeText.tag as? IntArray
    // Keeps only cached car types whose ids are in timeText's tag; with nothing picked or nothing
    // cached, carTypeStr is built from an empty list.
    val acceptedCarTypes = carTypes?.filter { selectedIds?.contains(it.carTypeId) ?: false } ?: emptyList()
    val carTypeStr = obtainRequestString(acceptedCarTypes)
    val firstUnselected = subTaskAdapter.findFirstUnselected()
    // remark starts as chargeCarType without its first and last characters, for example
    // "{\"7\":{}}" becomes "\"7\":{}".
    var remark = lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
    val taskCarType = firstUnselected?.carTypeId?.let { "\"$it\":{}" } ?: ""
    // Charge car type only applies when the task car type is the line's charge car type
    if (firstUnselected?.carTypeId != lineInfo.chargeCarTypeId?.toString()) {
      remark = taskCarType
    }
    // Joins remark and carTypeStr inside braces and skips whichever is blank. With task car type
    // "5" and charge car type 7, remark is "\"5\":{}"; a carTypeStr of "\"9\":{}" then gives
    // "{\"5\":{},\"9\":{}}", and both blank give "{}".
    val carTypeParam = StringBuilder().append('{')
      .append(
        if (remark.isNotBlank()) {
          if (carTypeStr.isBlank()) remark else "$remark,$carTypeStr"
        } else {
          carTypeStr
        }
      )
      .append('}').toString()
    // Price data is sent only when the first base line rule has recommendCostRuleType 30, the same
    // test under which bindChargeRules shows the price field; otherwise the list stays empty.
    val data = ArrayList<TemporaryPriceData>()
    val baseLineCostRules = chargeRules?.baseLineCostRules
    if (!baseLineCostRules.isNullOrEmpty()) {
      val rule = baseLineCostRules[0]
      if (rule.recommendCostRuleType == 30) {
        val datum = TemporaryPriceData()
        datum.date = rule.workBeginDates!![0]
        datum.tempPriceId = rule.driverTempPriceId
        // Sends the typed price in thousandths, e.g. "12.5" gives 12500. Empty
        // or non-numeric text asks for a price, focuses the price field and stops the submit.
        val price = binding.searchField.text.toString().toBigDecimalOrNull()
        if (price == null) {
          ToastUtils.showShortResource(R.string.hint_no_price)
          binding.searchField.requestFocus()
          return
        }
        datum.basePrice = price.movePointRight(3).toInt()
        data.add(datum)
      }
    }
    // Both calls append ":00", so "08:30" is sent as "08:30:00"; the reassign call takes an extra
    // 0 argument.
    if (isAssignOperation) {
      assignDriverPresenter.submitOperation(
        packetId,
        ids, carTypeParam, "$time:00",
        listOf(driver), recommendTransports, data
      )
    } else {
      assignDriverPresenter.submitOperationWithType(
        packetId,
        ids, 0, carTypeParam, "$time:00",
        listOf(driver), recommendTransports, data
      )
    }
  }

  private fun pickDriver() {
    if (!ClickThrottle.isNotRapidClick()) return

    val assignMode = binding.countText.tag as? Int ?: 2
    // In driver mode the driver is chosen directly: from recommended entries with a non-zero
    // driverId in assign mode 1, otherwise through the driver search, limited to the project city
    // code when one is known. Carrier mode opens the carrier's driver list instead.
    if ((binding.bottomTextA.tag as? Int ?: 1) == 2) {
      if (assignMode == 1) {
        showSingleSelectListDialog(
          this,
          recommendTransports.filter { it.driverId != 0 },
          null,
          1
        ) { item ->
          item as TransportInfo
          setDriver(item.driverId.toString(), item.name)
        }
      } else {
        val projectAreaCodes = arrayListOf<Int>()
        if (packetDetail.projectCityAdcode != null) {
          projectAreaCodes.add(packetDetail.projectCityAdcode!!)
        }

        suggestView.showDriverSuggest(
          activity = this,
          placeholder = getString(R.string.settings_driver),
          queryBusinessRange = 300,
          selectedProjectAreaCodes = projectAreaCodes.toTypedArray()
        ) { result ->
          setDriver(result.driverId.toString(), result.driverName.orEmpty())
        }
      }
    } else {
      openDriverSelect()
    }
  }

  private fun openDriverSelect() {
    val task = subTaskAdapter.findFirstUnselected()
    if (task == null) {
      ToastUtils.showShortResource(R.string.driver_single_dispatch_select_history_first)
      return
    }
    val carrierId = binding.summaryText.tag as? String
    if (carrierId.isNullOrBlank()) {
      ToastUtils.showShortResource(R.string.driver_single_dispatch_select_transport_first)
      return
    }
    // Groups 1 to 3 of the pattern are year, month and day and groups 4 and 5 hour and minute, so
    // "$1-$2-$3" keeps only the date; text that does not match comes back unchanged, and only a
    // null or blank result stops here.
    val workDate = task.workBeginTime?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$1-$2-$3")
    if (workDate.isNullOrBlank()) {
      ToastUtils.showShortResource(R.string.driver_scan_work_date_required)
      return
    }
    val workTime = binding.errorText.text.toString()
    if (workTime.isEmpty()) {
      ToastUtils.showShortResource(R.string.driver_scan_work_time_required)
      return
    }
    val cityNames = listOf(packetDetail.cityName).filter { !it.isNullOrBlank() }
    val selectedIds = binding.timeText.tag as? IntArray
    val acceptedCarTypes = carTypes?.filter { selectedIds?.contains(it.carTypeId) ?: false } ?: emptyList()
    val carTypeStr = obtainRequestString(acceptedCarTypes)
    // Same car type parameter as in submit, built from this task's car type id.
    var remark = lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
    val taskCarType = task.carTypeId?.let { "\"$it\":{}" } ?: ""
    if (task.carTypeId != lineInfo.chargeCarTypeId?.toString()) {
      remark = taskCarType
    }
    val carTypeParam = StringBuilder().append('{')
      .append(
        if (remark.isNotBlank()) {
          if (carTypeStr.isBlank()) remark else "$remark,$carTypeStr"
        } else {
          carTypeStr
        }
      )
      .append('}').toString()
    // Parameters for the driver list screen; the work begin time joins the task's date with the
    // time in errorText and adds seconds.
    val params = hashMapOf<String, Any?>()
    params["carrier_id"] = carrierId
    params["is_emergency_transport"] = 0
    params["time_cost"] = lineInfo.runningRange
    params["work_begin_time"] = "$workDate $workTime:00"
    params["car_type"] = carTypeParam
    params["line_ids[]"] = lineInfo.id
    params["city_ids[]"] = packetDetail.projectCityAdcode
    // Lists every task of the packet detail, not only the selected ones, and keeps their ids in
    // taskIds.
    taskIds = packetDetail.tasks?.map { it.id }
    for (i in 0 until taskIds!!.size) {
      params["ct_task_ids[$i]"] = taskIds!![i]
    }
    // When other assignment is hidden, the driver list is narrowed to the driver name stored for
    // the chosen recommended carrier, if there is one.
    if (hideOtherAssign) {
      recommendTransports.firstOrNull { it.carrierId.toString() == carrierId }
        ?.carrierInfo?.driverNameOfCarrier?.let {
          params["driver_name_or_mobile"] = it
        }
    }
    DriverMultipleSelectActivity.start(this, params, 1, 2)
  }

  private fun openSubTaskSelect() {
    if (!ClickThrottle.isNotRapidClick()) return

    // Does nothing before packet detail has produced the eligible list; the chosen ids come back
    // through onActivityResult code 1.
    if (!::filteredList.isInitialized) return
    SubTaskSelectActivity.start(
      this,
      operation,
      filteredList,
      subTaskAdapter.selectedItems.map { it.id },
      1
    )
  }

  /**
   * Not cancelable, so the only way out is the confirm button, which finishes the screen.
   */
  private fun showNoTaskDialog() {
    CommonDialog.Builder(this)
      .setCancelableFlag(false)
      .setIcon(R.drawable.ic_dialog_warning)
      .setMessage(getString(R.string.driver_single_dispatch_no_task, operation))
      .setPositiveButton(R.string.confirm) { _, _ -> finish() }
      .show()
  }

  internal fun switchAssignMode(type: Int) {
    // Returns early when the mode is unchanged, so repeated calls keep the current carrier and
    // driver.
    if (binding.countText.tag == type) {
      return
    }
    // The tag is set before switchDriverMode runs, because that method reads it to decide whether
    // to preselect a recommended entry.
    binding.countText.tag = type
    if (type == 1) {
      binding.countText.setText(R.string.driver_single_dispatch_pick)
      val first = recommendTransports.firstOrNull()
      // In pick mode the driver mode follows the first recommendation: a first entry with driverId
      // 0 selects carrier mode, any other entry or an empty list selects driver mode.
      switchDriverMode(if (first != null && first.driverId == 0) 1 else 2)
    } else if (type == 2) {
      binding.countText.setText(R.string.driver_single_dispatch_single)
      switchDriverMode(1)
    }
  }

  internal fun switchDriverMode(type: Int) {
    val old = binding.countText.tag as? Int ?: 2
    binding.bottomTextA.tag = type
    // Every driver mode change discards the chosen carrier and driver.
    clearCarrierSelection()
    if (type == 1) {
      binding.bottomTextA.setText(R.string.transport_company)
      binding.summaryText.isVisible = true
      // Only in assign mode 1 is the first recommended carrier preselected; setCarrier then loads
      // charge rules and the return skips a second load. Without such a carrier, charge rules are
      // reloaded for the cleared selection.
      if (old == 1) {
        recommendTransports.firstOrNull { it.carrierId != 0 }?.run {
          setCarrier(carrierId.toString(), name)
          return
        }
      }
      loadDriverCandidates()
    } else if (type == 2) {
      binding.bottomTextA.setText(R.string.settings_driver)
      binding.summaryText.isGone = true
      // Same preselection for drivers: the first recommended entry with a driverId is applied
      // through setDriver.
      if (old == 1) {
        recommendTransports.firstOrNull { it.driverId != 0 }?.run {
          setDriver(driverId.toString(), name)
          return
        }
      }
      loadDriverCandidates()
    }
  }

  private fun clearCarrierSelection() {
    binding.summaryText.text = null
    binding.summaryText.tag = null
    clearDriverSelection()
  }

  private fun clearDriverSelection() {
    binding.infoText.text = null
    binding.infoText.tag = null
  }

  private fun bindPacketDetail(detail: Handover2PacketDetail) {
    // packetDetail must be assigned before updateViews, which reads its lineId when line info is
    // present.
    this@Handover2AssignDriverActivity.packetDetail = detail
    filterSubTasks(detail)
    bindProjectAndLine(detail)

    updateViews()
  }

  private fun bindRecommendTransports(recommendTransport: RecommendTransport?) {
    val list = recommendTransport?.list.orEmpty()
    recommendTransports = list
    // An isHideOtherAssign of 1 locks the carrier controls and forces pick mode; otherwise the
    // mode picker is enabled only when there is a recommendation. Because switchAssignMode skips
    // unchanged modes, a fresh list in the same mode does not reselect.
    hideOtherAssign = recommendTransport?.isHideOtherAssign == 1

    if (hideOtherAssign) {
      binding.countText.isEnabled = false
      binding.bottomTextA.isEnabled = false
      binding.summaryText.isEnabled = false
      switchAssignMode(1)
    } else {
      binding.bottomTextA.isEnabled = true
      binding.summaryText.isEnabled = true
      if (list.isEmpty()) {
        binding.countText.isEnabled = false
        switchAssignMode(2)
      } else {
        binding.countText.isEnabled = true
        switchAssignMode(1)
      }
    }
  }

  private fun filterSubTasks(detail: Handover2PacketDetail) {
    // Single sub-task: the list holds only the task with subTaskId, shown and fully selected; if
    // that id is not in the packet the list is empty and onGetPacketDetail shows the no-task
    // dialog.
    if (!wholePacket) {
      filteredList = detail.tasks?.filter { it.id == subTaskId }.orEmpty()
      subTaskAdapter.setItems(filteredList)
      subTaskAdapter.setSelectedItems(filteredList)
      return
    }
    // Whole packet: assign uses assignAble and reassign uses isAllowedReassign. Assign preselects
    // every task sharing the first task's car type name; reassign starts with nothing selected.
    filteredList = detail.tasks?.filter { if (isAssignOperation) it.assignAble else it.isAllowedReassign }.orEmpty()
    if (isAssignOperation && filteredList.isNotEmpty()) {
      val carTypeName = filteredList.first().carTypeName
      subTaskAdapter.setSelectedItems(filteredList.filter { it.carTypeName == carTypeName })
    }
    // The adapter receives at most the first two eligible tasks, while filteredList keeps all of
    // them for counting, select-all and openSubTaskSelect.
    subTaskAdapter.setItems(filteredList.take(2))
  }

  private fun bindProjectAndLine(detail: Handover2PacketDetail) {
    // Blank names show "-" here; submit still rejects them.
    binding.projectText.text = detail.projectName?.takeIf { it.isNotEmpty() } ?: "-"
    binding.subtitleText.text = detail.lineName?.takeIf { it.isNotEmpty() } ?: "-"
  }

  private fun updateViews() {
    binding.checkedOption.isChecked = isAllSelected
    binding.emptyText.text = getString(
      R.string.driver_single_dispatch_selected_tasks,
      operation, filteredList.size, subTaskAdapter.selectedItems.size
    )
    binding.submitButton.isEnabled = subTaskAdapter.selectedItems.isNotEmpty()
    // The line, transport and car type labels and the work time all describe findFirstUnselected's
    // task, falling back to "-" or an empty name when it is null.
    val task = subTaskAdapter.findFirstUnselected()

    binding.statusText.text = ResourceUtil.getFormattedString(R.string.driver_single_dispatch_line_label, task?.lineCode.orEmpty().ifEmpty { "-" })
    binding.valueText.text = ResourceUtil.getFormattedString(R.string.driver_single_dispatch_transport_label, task?.conveyanceName.orEmpty().ifEmpty { "-" })
    val old = binding.headerText.text.toString()
    val carTypeLabel = getString(
      R.string.driver_single_dispatch_car_type_label, task?.carTypeName.orEmpty()
    )
    binding.headerText.text = carTypeLabel

    // "$4:$5" keeps the hour and minute of workBeginTime and overwrites any time picked earlier; a
    // null task leaves errorText empty.
    binding.errorText.text = task?.workBeginTime?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$4:$5")
    binding.errorText.isEnabled = isWorkTimeInFuture(task?.workBeginTime)

    // "$2-$3" keeps month and day, one row per selected task.
    workDateAdapter.setItems(subTaskAdapter.selectedItems.map {
      it.workBeginTime?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$2-$3").orEmpty()
    })

    // A changed car type label discards the chosen car types and the cache, so pickCarType reloads
    // them, and refreshCarType clears the driver in carrier mode.
    if (old != carTypeLabel) {
      binding.timeText.text = null
      binding.timeText.tag = null
      carTypes = null
      refreshCarType()
    }
    // Recommendations need line info, so none are requested until an updateViews call runs after
    // onGetLineInfo; each later call requests them again.
    if (task != null && ::lineInfo.isInitialized) {
      assignDriverPresenter.loadRecommendTransports(
        packetDetail.lineId?.toInt() ?: 0,
        isAssignOperation, subTaskAdapter.selectedItems.map {
          it.workBeginTime?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$1-$2-$3").orEmpty()
        }, listOf(task.lineCode.orEmpty()), listOf(task.grdLineId.orEmpty())
      )
    }
  }

  private fun isWorkTimeInFuture(workBeginTime: String?): Boolean {
    val currentDateTime = DateUtils.createFormatter("yyyy-MM-dd HH:mm")
      .format(Calendar.getInstance().time)
    // Compares formatted strings lexicographically and returns true only when the current
    // "yyyy-MM-dd HH:mm" text sorts after workBeginTime; a null time compares as empty and yields
    // true.
    return currentDateTime.compareTo(workBeginTime.orEmpty()) > 0
  }

  private fun refreshCarType() {
    // Only carrier mode clears the driver here; the driver list opened in that mode is filtered by
    // the car type parameter.
    if ((binding.bottomTextA.tag as? Int ?: 1) == 1) {
      clearDriverSelection()
    }
  }

  private fun queryAvailableTasks() {
    // Line info is queried with the date of each selected task and the lineCode and grdLineId of
    // findFirstUnselected's task; a missing packet lineId is sent as 0.
    val dates = subTaskAdapter.selectedItems.map {
      it.workBeginTime?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$1-$2-$3").orEmpty()
    }
    val lineCode = subTaskAdapter.findFirstUnselected()?.lineCode.orEmpty()
    val grdLineId = subTaskAdapter.findFirstUnselected()?.grdLineId.orEmpty()
    assignDriverPresenter.loadLineInfo(
      packetDetail.lineId?.toInt() ?: 0,
      isAssignOperation, dates, listOf(lineCode), listOf(grdLineId)
    )
  }

  private fun loadDriverCandidates() {
    if (!::lineInfo.isInitialized) {
      return
    }
    val dates = arrayListOf<String>()
    // Only the date of findFirstUnselected's task is sent; unset driver and carrier tags are sent
    // as "0".
    val date = subTaskAdapter.findFirstUnselected()?.workBeginTime?.replace(Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})"), "$1-$2-$3")
    if (!date.isNullOrBlank()) {
      dates.add(date)
    }
    assignDriverPresenter.loadChargeRules(
      binding.infoText.tag as? String ?: "0",
      binding.summaryText.tag as? String ?: "0",
      lineInfo.id.toString(), dates
    )
  }

  private fun setCarTypes(list: List<CarType>) {
    carTypes = list
    showCarTypeDialog(list)
  }

  private fun showCarTypeDialog(list: List<CarType>) {
    val oldDesc = binding.timeText.text.toString()
    val selectedIds = binding.timeText.tag as? IntArray
    // Preselects cached types whose ids are in timeText's tag.
    val selectedSet = mutableSetOf<CarType>()
    if (selectedIds != null) {
      selectedSet.addAll(list.filter { selectedIds.contains(it.carTypeId) })
    }
    showMultipleSelectGridDialogWithDefaults(
      this, list, selectedSet.toList()
    ) { items ->
      val newDesc = if (items.isNotEmpty()) {
        // Names are joined with commas, such as "A,B"; the tag keeps the matching ids, and
        // refreshCarType runs only when the joined text changed.
        items.map { it.name }.reduce { acc, s -> "$acc,$s" }
      } else {
        ""
      }
      binding.timeText.tag = items.asSequence().filterIsInstance<CarType>().map { it.carTypeId }.toList().toIntArray()
      binding.timeText.text = newDesc
      if (oldDesc != newDesc) {
        refreshCarType()
      }
    }
  }

  /**
   * The tag holds the id that submit and the pickers read; charge rules are reloaded because they
   * are requested with the carrier and driver ids.
   */
  private fun setCarrier(carrierId: String, carrierName: String) {
    binding.summaryText.tag = carrierId
    binding.summaryText.text = carrierName
    loadDriverCandidates()
  }

  /**
   * Stores the driver id in infoText's tag and reloads charge rules with it.
   */
  private fun setDriver(driverId: String, driverName: String) {
    binding.infoText.tag = driverId
    binding.infoText.text = driverName
    loadDriverCandidates()
  }

  private fun finishWithResult() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  private fun bindChargeRules(rules: ChargeRulesInfoNew?) {
    baseLinePhotos.clear()
    extraLinePhotos.clear()
    // With null rules the photos and discount lists end up empty and the driver field keeps its
    // state.
    if (rules != null) {
      // In carrier mode the driver field is enabled when no carrier is chosen or the rules allow
      // automatic acceptance; in driver mode it is always enabled, and the hint follows that
      // state.
      if (binding.bottomTextA.tag == 1) {
        val carrierId = binding.summaryText.tag as? String
        binding.infoText.isEnabled = carrierId.isNullOrBlank() || rules.isAutoAcceptDispatch
      } else {
        binding.infoText.isEnabled = true
      }
      binding.infoText.hint = getString(
        if (binding.infoText.isEnabled) {
          R.string.driver_single_dispatch_select_driver_first
        } else {
          R.string.driver_single_dispatch_driver_disabled
        }
      )
      rules.baseLineCostRules?.forEach {
        if (!it.capacityRulesPhoto.isNullOrBlank()) {
          baseLinePhotos.add(it.capacityRulesPhoto)
        }
      }
      rules.extraLineCostRules?.forEach {
        if (!it.capacityRulesPhoto.isNullOrBlank()) {
          extraLinePhotos.add(it.capacityRulesPhoto)
        }
      }
    }
    binding.labelText.isGone = baseLinePhotos.isEmpty()
    binding.noteText.isGone = extraLinePhotos.isEmpty()
    sameProjectDiscountAdapter.setItems(rules?.sameProjectDiscounts.orEmpty())
    diffProjectDiscountAdapter.setItems(rules?.diffProjectDiscounts.orEmpty())
    binding.bannerLayout.isVisible = true
    val baseLineCostRules = rules?.baseLineCostRules
    if (!baseLineCostRules.isNullOrEmpty()) {
      val rule = baseLineCostRules[0]
      // recommendCostRuleType 30 replaces the photo links with the price field, prefilled from
      // driverTempPriceDisplay; submit tests the same condition before reading the field.
      if (rule.recommendCostRuleType == 30) {
        binding.labelText.isGone = true
        binding.noteText.isGone = true
        binding.actionRow.isVisible = true
        binding.searchField.isVisible = true
        binding.searchField.text = Editable.Factory.getInstance().newEditable(rule.driverTempPriceDisplay)
      }
    }
  }

  private fun showCapacityPhotos(photos: List<String>) {
    // Opens an image viewer at the first photo and keeps a reference so the back key can close it.
    pictureScanner = PictureScanConfig.Builder(this)
      .asImageViewer(null, 0, photos, false, -1, -1, -1, false, PictureScanCallback(), GlideImageLoader())
      .show()
  }

  private fun readIntentExtras() {
    val packetId = intent.getStringExtra("packet_id")
    val warpPacketDetail = intent.getSerializableExtra("packet_detail") as? Handover2PacketDetail
    val subTaskId = intent.getStringExtra("sub_task_id")
    val operation = intent.getStringExtra("operation")

    // A packet id that is blank in both the extra and the passed detail, or a blank operation,
    // finishes the screen at once.
    this.packetId = packetId ?: warpPacketDetail?.id.orEmpty()
    if (this.packetId.isBlank()) {
      finish()
      return
    }
    if (operation.isNullOrBlank()) {
      finish()
      return
    }
    this.subTaskId = subTaskId
    this.operation = operation
    wholePacket = subTaskId.isNullOrBlank()

    if (isAssignOperation) {
      setTitle(R.string.task_assign_driver)
    } else {
      setTitle(R.string.task_handover_redispatch)
    }
    // Select-all only makes sense for the whole packet, because a single sub-task is always fully
    // selected.
    binding.selectAllLayout.isVisible = wholePacket
    // A detail passed in the intent goes straight to onGetPacketDetail; otherwise it is loaded.
    if (warpPacketDetail == null) {
      taskDetailPresenter.loadPacketDetail(this.packetId)
    } else {
      onGetPacketDetail(warpPacketDetail)
    }
  }

  /** Listener handed to the capacity rule photo viewer. */
  private class PictureScanCallback : OnSrcViewUpdateListener {
    /**
     * Page changes in the viewer are not handled.
     */
    override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {}
  }

  companion object {
    /**
     * Starts the screen for a result; RESULT_OK is returned only from the submit success
     * callbacks. A blank operation, or a missing packet id and detail, makes the screen finish at
     * once.
     */
    fun start(
      activity: Activity,
      packetId: String?,
      packetDetail: Handover2PacketDetail?,
      subTaskId: String? = null,
      operation: String,
      requestCode: Int = 0
    ) {
      activity.startActivityForResult(
        Intent(activity, Handover2AssignDriverActivity::class.java)
          .putExtra("packet_id", packetId)
          .putExtra("packet_detail", packetDetail)
          .putExtra("sub_task_id", subTaskId)
          .putExtra("operation", operation), requestCode
      )
    }
  }
}
