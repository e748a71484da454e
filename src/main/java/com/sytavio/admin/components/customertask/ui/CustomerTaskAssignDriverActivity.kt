/*
 * Lets an operator choose sub-tasks of one customer packet and dispatch them to a carrier or a
 * registered driver, under the operation label passed in: "指派" is whole-task assignment and any
 * other label takes the reassign path. onCreate binds presenters and listeners before
 * readIntentData, which shows a detail that was passed in or loads it. Line info, charge rules,
 * recommended transports and car types then arrive through the LineInfoView and PacketDetailView
 * callbacks. Form choices are kept in view tags, and every selection change runs refreshViews,
 * which resets choices tied to the selected car type. submit builds a car type JSON and a work
 * time for the assign presenter, and two view callbacks end the screen with RESULT_OK.
 */
package com.sytavio.admin.components.customertask.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.formatDate
import com.sytavio.admin.common.utils.obtainRequestString
import com.sytavio.admin.common.widget.MessageDialog
import com.lxj.xpopup.core.BasePopupView as PictureScanner
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.common.utils.showMultipleSelectGridDialogWithDefaults
import com.sytavio.admin.components.common.utils.showPairListDialogWithDefaults
import com.sytavio.admin.components.common.utils.showSelectableItemDialog
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialogWithDefaults
import com.sytavio.admin.components.customertask.bean.CustomerPacketDetail
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import com.sytavio.admin.components.customertask.presenter.CustomerPacketDetailPresenter
import com.sytavio.admin.components.customertask.presenter.CustomerTaskAssignDriverPresenter
import com.sytavio.admin.components.suggest.SuggestView
import com.sytavio.admin.components.task.bean.ChargeRulesInfo
import com.sytavio.admin.components.task.bean.DriverInfo
import com.sytavio.admin.components.task.ui.activity.DriverMultipleSelectActivity
import com.sytavio.admin.components.task.ui.adapter.ChineseNumberAdapter
import adapter.CustomerSubTaskAdapter
import app.mainline.ui.TextItemAdapter as PlainTextAdapter
import app.ui.base.BaseActivity
import app.ui.binding.DetailPageBinding
import app.config.DateFormats
import com.lxj.xpopup.XPopup as PicturePreview
import recycler.BaseListAdapter
import views.LineInfoView
import views.PacketDetailView
import java.util.ArrayList
import java.util.LinkedHashSet
import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.interfaces.XPopupImageLoader as ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.sytavio.admin.common.utils.LogUtils
import java.io.File

class CustomerTaskAssignDriverActivity : BaseActivity(), LineInfoView, PacketDetailView {

    /**
     * Codes feed textView18.tag through setSelectedMode: 1 is the recommended source and 2 is the
     * search source.
     */
    private val assignModes by lazy {
        listOf(
            PairBean(1, getString(R.string.assign_mode)),
            PairBean(2, getString(R.string.assign_carrier))
        )
    }
    /**
     * Codes feed checkBox.tag through showMode: 1 dispatches to a carrier and 2 to a registered
     * driver.
     */
    private val transportTypes by lazy {
        listOf(
            PairBean(1, getString(R.string.common_carrier)),
            PairBean(2, getString(R.string.driver_register))
        )
    }
    private val workDateAdapter by lazy { PlainTextAdapter(this) }
    private val subTaskAdapter: CustomerSubTaskAdapter by lazy {
        CustomerSubTaskAdapter(
            this,
            object : BaseListAdapter.OnItemClickListener {
                // Tapping toggles a row. A row can join the selection only if its carTypeName
                // matches the first selected row, so a selection made here holds a single car type
                // name.
                override fun onItemClick(view: View, position: Int) {
                    subTaskAdapter.getItem(position)?.let { subTask ->
                        if (subTaskAdapter.isSelected(subTask)) {
                            subTaskAdapter.removeItem(subTask)
                        } else {
                            subTaskAdapter.findFirstSelectedItem()?.let {
                                if (it.carTypeName != subTask.carTypeName) {
                                    ToastUtils.showShortResource(R.string.car_type_not_match)
                                    return
                                }
                            }
                            subTaskAdapter.addItem(subTask)
                        }
                        refreshViews()
                    }
                }
            },
            true
        )
    }
    private val taskDetailPresenter by lazy { CustomerPacketDetailPresenter() }
    private val assignDriverPresenter by lazy { CustomerTaskAssignDriverPresenter() }
    private val suggestView by lazy { SuggestView() }

    /**
     * Shows rulesInfo.sameProjectDiscounts; driverAdapter below shows diffProjectDiscounts.
     */
    private val carrierAdapter = ChineseNumberAdapter(this)
    private val driverAdapter = ChineseNumberAdapter(this)

    /**
     * Rule photo URLs, filled by showChargeRulesInfo and opened by the textView3 and textView11
     * buttons.
     */
    private val carrierPhotos = ArrayList<String>()
    private val driverPhotos = ArrayList<String>()

    /**
     * Form state lives in view tags. textView18 holds the source mode, checkBox the transport
     * mode, textView5 the carrier id string, textView10 the driver id string, and textView15 an
     * IntArray of accepted car type ids.
     */
    private lateinit var binding: DetailPageBinding
    /**
     * Kept so that a back press closes an open image viewer before leaving the screen.
     */
    private var pictureScanner: PictureScanner? = null

    private lateinit var packetId: String
    private var subTaskId: String? = null // 子任务id
    private lateinit var operation: String // 操作类型
    private var noSubTask = false // 是否没有子任务

    private lateinit var packetDetail: CustomerPacketDetail
    private lateinit var lineInfo: LineInfo
    /**
     * Sub-tasks eligible for this operation. filterSubTasks sets this list before any
     * refreshViews, and the counts and select-all compare against it.
     */
    private lateinit var filteredList: List<CustomerSubTask>
    /**
     * Replaced whenever showTransports runs; it stays empty until recommendations arrive.
     */
    private var recommendTransports: List<TransportInfo> = emptyList()
    /**
     * null means the car types are not yet loaded for the current car type, and empty means they
     * were loaded with none. refreshViews resets this to null when the selected car type name
     * changes.
     */
    private var carTypes: List<CarType>? = null

    companion object {
        /**
         * Either the packet id or the detail must be given, and operation must be non-blank, or
         * readIntentData closes the screen. The label "指派" selects the whole-task flow.
         */
        fun start(
            activity: Activity,
            packetId: String?,
            detail: CustomerPacketDetail?,
            subTaskId: String? = null,
            operation: String,
            requestCode: Int = 0
        ) {
            activity.startActivityForResult(Intent(
                activity,
                CustomerTaskAssignDriverActivity::class.java
            ).putExtra("packet_id", packetId)
                .putExtra("packet_detail", detail)
                .putExtra("sub_task_id", subTaskId)
                .putExtra("operation", operation), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailPageBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Listeners and presenters must be bound first, because readIntentData can call
        // showPacketDetail straight away, and that uses the adapters and presenters.
        bindListeners()
        readIntentData()
    }

    /**
     * 当前是否全选
     */
    private fun isAllFilteredSelected() =
        filteredList.size == subTaskAdapter.getSelectedItems().size

    /**
     * Car types are fetched lazily. The first valid click asks the presenter for types based on
     * the first selected row's carTypeId, and showCarTypes then opens the dialog. Later clicks
     * reuse the cached list.
     */
    private fun onCarTypeClick() {
        if (!ClickThrottle.isNotRapidClick()) return
        val firstSelectedItem = subTaskAdapter.findFirstSelectedItem()
        if (firstSelectedItem == null) {
            ToastUtils.showShortResource(R.string.select_operation_first)
            return
        }
        if (firstSelectedItem.carTypeId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.select_car_type_first)
            return
        }
        if (carTypes == null) {
            assignDriverPresenter.loadCarTypes(firstSelectedItem.carTypeId.toInt())
            return
        }
        // An empty loaded list is treated like a missing car type and opens no dialog.
        if (carTypes!!.isEmpty()) {
            ToastUtils.showShortResource(R.string.select_car_type_first)
            return
        }
        showAcceptableCarTypesDialog(carTypes!!)
    }

    /**
     * 选择运输方
     */
    private fun onCarrierClick() {
        if (!ClickThrottle.isNotRapidClick()) return
        // Without a tag the source counts as search (2), which ignores recommendations.
        val mode = (binding.textView18.tag as? Int) ?: 2
        if (mode == 1) {
            // Only recommendations with a non-zero carrierId are offered.
            showSelectableItemDialog(
                this,
                recommendTransports.filter { it.carrierId != 0 },
                null,
                1
            ) { item ->
                setCarrier((item as TransportInfo).carrierId.toString(), item.name)
            }
        } else {
            suggestView.carrierSuggest(
                this,
                getString(R.string.common_carrier)
            ) { code ->
                setCarrier(code.carrierId.toString(), code.carrierName ?: "")
            }
        }
    }

    /**
     * 点击全选或者清除全部
     */
    private fun onSelectAllClick() {
        if (!ClickThrottle.isNotRapidClick()) return
        // All-selected is judged by comparing counts only. An empty filtered list with no
        // selection therefore also counts as all selected, and the tap just clears.
        if (isAllFilteredSelected()) {
            subTaskAdapter.clearSelection()
        } else {
            // Select-all keeps to one car type. It takes the name of the first selected row, or of
            // the first filtered row when none is selected, and selects every filtered row with
            // that name. Example: three rows of type A and one of type B with nothing selected
            // leads to the three A rows being selected, and the check below then shows the
            // mismatch toast.
            subTaskAdapter.findFirstSelectedItem().let {
                val selectedItem = it ?: filteredList.firstOrNull()
                if (selectedItem != null) {
                    subTaskAdapter.replaceSelection(filteredList.filter { it.carTypeName == selectedItem.carTypeName })
                }
            }
            if (!isAllFilteredSelected()) {
                ToastUtils.showShortResource(R.string.car_type_not_match)
            }
        }
        refreshViews()
    }

    /**
     * 提交派车
     */
    private fun submit() {
        if (!ClickThrottle.isNotRapidClick()) return
        // Checks run in this order: at least one selected row, the project name, the line name,
        // the work time, then the carrier id in carrier mode (1) or the driver id in driver mode
        // (2).
        val subTaskIds = subTaskAdapter.getSelectedItems().map { it.id }
        if (subTaskIds.isEmpty()) {
            ToastUtils.showShortResource(R.string.select_operation_first)
            return
        }
        val projectName = packetDetail.projectName
        if (projectName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.project_empty)
            return
        }
        val lineName = packetDetail.lineName
        if (lineName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.package_service_line_empty)
            return
        }
        val workTime = binding.textView27.text.toString()
        if (workTime.isBlank()) {
            ToastUtils.showShortResource(R.string.work_time_empty)
            return
        }
        // Transport mode defaults to carrier (1) when the tag was never set.
        val mode = (binding.checkBox.tag as? Int) ?: 1
        val carrierId = binding.textView5.tag as? String
        val driverId = binding.textView10.tag as? String
        if (mode == 1 && carrierId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.carrier_code_hint)
            return
        }
        if (mode == 2 && driverId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.driver_code_hint)
            return
        }
        // Absent ids become 0. In driver mode textView5 is hidden and showMode has cleared it, so
        // the carrier id is sent as 0.
        val transportInfos =
            listOf(TransportInfo(carrierId?.toInt() ?: 0, driverId?.toInt() ?: 0))
        val intArray = binding.textView15.tag as? IntArray
        // Only cached car types whose ids are in textView15's tag array are kept; no tag or no
        // cache gives an empty list.
        var selectedCarTypes = carTypes?.filter { intArray?.contains(it.carTypeId) ?: false } ?: emptyList()

        var carTypesJson: String =
            selectedCarTypes.obtainRequestString()
        // Strips the first and last characters of chargeCarType, so a value like {"3":{}} gives
        // "3":{}. A null value gives an empty string.
        var lineCarTypesJson: String =
            lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
        val selectedCarType =
            subTaskAdapter.findFirstSelectedItem()?.carTypeId?.let { "\"$it\":{}" } ?: ""
        if (subTaskAdapter.findFirstSelectedItem()?.carTypeId != lineInfo.chargeCarTypeId?.toString()) {
            // 子单车型与线路计费车型不一致时, 使用子单的车型
            lineCarTypesJson = selectedCarType
        }
        // The line part comes first, the selected car types follow after a comma, and everything
        // is then wrapped in braces. Example: a line chargeCarType of {"3":{}}, a first row with
        // carTypeId "5" and no extra types give {"5":{}}. With row id "3" and extra types X, the
        // result is {"3":{},X}.
        if (lineCarTypesJson.isNotBlank()) {
            carTypesJson =
                if (carTypesJson.isBlank()) lineCarTypesJson else "$lineCarTypesJson,$carTypesJson"
        }
        carTypesJson = "{$carTypesJson}"

        // The whole-task label "指派" submits without a reassign flag. Other labels send 1 when the
        // reassign box is checked and 0 otherwise. The work time gets ":00" seconds appended, so
        // 08:30 becomes 08:30:00.
        if (isWholeTaskOperation()) {
            assignDriverPresenter.submitAssignment(
                packetId,
                subTaskIds,
                carTypesJson,
                "$workTime:00",
                transportInfos, recommendTransports
            )
        } else {
            val reassignType =
                if (binding.reassignCheckBox.isChecked) 1 else 0
            assignDriverPresenter.submitAssignmentWithIndex(
                packetId, subTaskIds,
                reassignType, carTypesJson,
                "$workTime:00", transportInfos, recommendTransports
            )
        }
    }

    /**
     * 点击司机
     */
    private fun onDriverClick() {
        if (!ClickThrottle.isNotRapidClick()) return
        // The source mode defaults to search (2) and the transport mode to carrier (1).
        val mode = (binding.textView18.tag as? Int) ?: 2
        val transportMode = (binding.checkBox.tag as? Int) ?: 1
        // Only driver-register mode picks a driver directly. In carrier mode the driver comes from
        // the multi-select screen, which is filtered by the chosen carrier.
        if (transportMode == 2) {
            if (mode == 1) {
                showSelectableItemDialog(
                    this,
                    recommendTransports.filter { it.driverId != 0 },
                    null,
                    1
                ) { item ->
                    setDriver((item as TransportInfo).driverId.toString(), item.name)
                }
            } else {
                suggestView.driverSuggest(
                    this,
                    getString(R.string.driver_register),
                    limit = 300
                ) { code ->
                    setDriver(code.driverId.toString(), code.driverName ?: "")
                }
            }
        } else {
            openDriverMultiSelect()
        }
    }

    /**
     * 点击工作时间打开日期选择对话框
     */
    private fun onWorkTimeClick() {
        if (!ClickThrottle.isNotRapidClick()) return
        // A work time can be picked only once a sub-task is selected. The picker result is
        // formatted with the app's time format into textView27.
        if (subTaskAdapter.getSelectedItems().isEmpty()) {
            ToastUtils.showShortResource(R.string.select_operation_first)
            return
        }
        showSingleDatePickerDialogWithDefaults(
            this,
            getString(R.string.work_time),
            type = booleanArrayOf(false, false, false, true, true, false)
        ) { date ->
            binding.textView27.text = date.formatDate(DateFormats.instance.timeFormat)
        }
    }

    /**
     * 刷新各个View
     */
    private fun refreshViews() {
        // Runs after every selection change. It recomputes the select-all check, the count text
        // and the submit button, then resets the choices that depend on the selected car type.
        binding.checkedTextView.isChecked = isAllFilteredSelected()
        // 显示已选作业数目
        binding.textView20.text =
            getString(
                R.string.operation_count,
                operation,
                filteredList.size,
                subTaskAdapter.getSelectedItems().size
            )
        binding.button2.isEnabled = subTaskAdapter.getSelectedItems().isNotEmpty()

        // 更新可接车型
        val firstSelectedItem = subTaskAdapter.findFirstSelectedItem()
        // The old car type text is captured before it is overwritten, so the comparison below can
        // tell whether the first selected row's car type name changed.
        val carType = binding.textView4.text.toString()
        val carTypeText = getString(
            R.string.available_car_type,
            if (firstSelectedItem?.carTypeName.isNullOrEmpty()) "" else firstSelectedItem?.carTypeName
        )
        binding.textView4.text = carTypeText
        // The regex keeps the hour and minute of the first selected row's begin time, so a value
        // of the form YYYY-MM-DD 08:30 becomes 08:30. A non-matching value is kept as it is, and
        // no selection gives null text.
        binding.textView27.text =
            firstSelectedItem?.workBeginTime?.replace("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(), "$4:$5")
        // Each selected row contributes its month and day groups joined by a dash ($2-$3); a null
        // begin time gives an empty entry.
        workDateAdapter.setItems(
            subTaskAdapter.getSelectedItems().map {
                it.workBeginTime?.replace(
                    "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(),
                    "$2-$3"
                ) ?: ""
            }
        )
        // A changed car type name invalidates the chosen accepted car types, the cached carTypes
        // and, in carrier mode, the driver.
        if (carType != carTypeText) {
            binding.textView15.text = null
            binding.textView15.tag = null
            carTypes = null
            clearDriverIfNeeded()
        }
        // Recommendations are requested only once line info has been stored, so a refresh before
        // showLineInfo sends nothing. The dates sent are the year-month-day part of each selected
        // row's begin time.
        if (firstSelectedItem != null && this::lineInfo.isInitialized) {
            assignDriverPresenter.loadRecommendTransports(
                packetDetail.lineId?.toInt() ?: 0,
                isWholeTaskOperation(),
                subTaskAdapter.getSelectedItems().map {
                    it.workBeginTime?.replace(
                        "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(),
                        "$1-$2-$3"
                    ) ?: ""
                }
            )
        }
    }

    /**
     * 获取计费规则
     */
    private fun loadChargeRules() {
        // Charge rules need line info. Missing driver or carrier ids are sent as "0" and a null
        // line id as 0, and the result comes back through showChargeRules.
        if (!this::lineInfo.isInitialized) return
        assignDriverPresenter.loadChargeRules(
            (binding.textView10.tag as? String) ?: "0",
            (binding.textView5.tag as? String) ?: "0",
            lineInfo.id ?: 0
        )
    }

    /**
     * 清除司机
     */
    private fun clearDriverIfNeeded() {
        // Only carrier mode (1, which is also the default) clears the driver; driver-register mode
        // keeps its choice.
        val mode = (binding.checkBox.tag as? Int) ?: 1
        if (mode == 1) clearDriver()
    }

    /**
     * 选择可接车型
     */
    private fun showAcceptableCarTypesDialog(items: List<CarType>) {
        // The current names and ids are read first. The ids preselect matching items in the grid
        // dialog, and the names are compared with the new choice to decide whether to clear the
        // driver.
        val text = binding.textView15.text.toString()
        val intArray = binding.textView15.tag as? IntArray
        showMultipleSelectGridDialogWithDefaults(
            this,
            items,
            LinkedHashSet<CarType>().apply { intArray?.let { array -> addAll(items.filter { array.contains(it.carTypeId) }) } }.toList()
        ) { types ->
            val carTypeString = if (types.isNotEmpty()) {
                types.map { it.name }.joinToString(",")
            } else {
                ""
            }
            // Only CarType entries go into the id array, so the tag holds plain ints that submit
            // and openDriverMultiSelect can match.
            binding.textView15.tag =
                types.asSequence().filterIsInstance<CarType>().map { it.carTypeId }.toList().toIntArray()
            binding.textView15.text = carTypeString
            if (text != carTypeString) {
                clearDriverIfNeeded()
            }
        }
    }

    /**
     * 显示无可派作业对话框
     */
    private fun showNoTaskDialog() {
        // Cannot be dismissed by touching outside; confirming closes the screen.
        MessageDialog.Builder(this)
            .setCancelableOnTouchOutside(false)
            .setIconResource(R.drawable.ic_warning)
            .setMessage(getString(R.string.no_task, operation))
            // 确定按钮文本
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                finish()
            }
            .show()
    }

    /**
     * 查看计费规则图片
     */
    private fun showPickerList(photos: List<String>) {
        // The created popup is kept in pictureScanner so that onBackPressed can close it first.
        pictureScanner = PicturePreview.Builder(this)
            .asImageViewer(
                null,
                0,
                photos,
                false,
                -1,
                -1,
                -1,
                false,
                null,
                PreviewImageLoader()
            )
            .show()
    }

    /**
     * 切换运输方式
     */
    private fun setSelectedMode(mode: Int) {
        // A repeated mode returns here without calling showMode, so fresh recommendations in the
        // same mode do not refill the carrier or driver.
        if (binding.textView18.tag == mode) {
            return
        }
        binding.textView18.tag = mode
        when (mode) {
            1 -> {  // 推荐
                binding.textView18.setText(R.string.assign_mode)
                // Before the recommendations arrive the list is empty and the driver mode is shown.
                // showTransports selects mode 1 only for a non-empty list.
                if (recommendTransports.firstOrNull()?.driverId == 0) {
                    showMode(1)
                } else {
                    showMode(2)
                }
            }

            2 -> {  // 搜索
                binding.textView18.setText(R.string.assign_carrier)
                // Search mode switches to carrier transport.
                showMode(1)
            }
        }
    }

    /**
     * 提交成功
     */
    private fun finishWithSuccess() {
        ToastUtils.showShortResource(R.string.operation_success)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 切换保存运输方式
     */
    private fun showMode(mode: Int) {
        // lastMode is the source mode from textView18, not the previous transport mode.
        // Recommendations are auto-filled only in recommended mode (1), and the default is search
        // (2).
        var lastMode = (binding.textView18.tag as? Int) ?: 2
        binding.checkBox.tag = mode
        // Switching clears the carrier and, through clearCarrier, the driver before anything is
        // filled in.
        clearCarrier()
        if (mode == 1) {  // 切换成运输方
            binding.checkBox.setText(R.string.common_carrier)
            binding.textView5.visibility = View.VISIBLE
            if (lastMode == 1) {
                // The first recommendation with a carrier is filled in. setCarrier already reloads
                // the charge rules, so the method returns to avoid a second request.
                val transport = recommendTransports.firstOrNull { it.carrierId != 0 }
                if (transport != null) {
                    setCarrier(
                        transport.carrierId.toString(),
                        transport.name
                    )
                    return
                }
            }
            // Reached when nothing was filled in, so the charge rules still refresh for the
            // cleared form.
            loadChargeRules()
        } else if (mode == 2) {   // 切换成司机登记
            binding.checkBox.setText(R.string.driver_register)
            binding.textView5.visibility = View.GONE
            if (lastMode == 1) {
                val transport = recommendTransports.firstOrNull { it.driverId != 0 }
                if (transport != null) {
                    setDriver(
                        transport.driverId.toString(),
                        transport.name
                    )
                    return
                }
            }
            loadChargeRules()
        }
    }

    /**
     * 选择子作业
     */
    private fun selectSubTasks() {
        if (!ClickThrottle.isNotRapidClick()) return
        // Opens the full sub-task picker with the currently selected ids; onActivityResult reads
        // the chosen ids under request code 1.
        SubTaskSelectActivity.start(
            this,
            operation,
            filteredList,
            subTaskAdapter.getSelectedItems().map { it.id },
            1
        )
    }

    /**
     * 选择单个司机
     */
    private fun openDriverMultiSelect() {
        // Requires, in order, a selected row, a carrier id, a work date parsed from the first
        // selected row, and a work time. Each missing piece shows its own toast.
        subTaskAdapter.findFirstSelectedItem().let {
            if (it == null) {
                ToastUtils.showShortResource(R.string.select_operation_first)
                return
            }
            val carrierId = binding.textView5.tag as? String
            if (carrierId.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.carrier_code_hint)
                return
            }

            // Keeps the year-month-day part of the begin time. The entered work time plus ":00" is
            // appended when the query is built.
            val workDateTime =
                it.workBeginTime?.replace(
                    "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(),
                    "$1-$2-$3"
                )
            if (workDateTime.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.work_date_empty)
                return
            }

            val workTime = binding.textView27.text.toString()
            if (workTime.isEmpty()) {
                ToastUtils.showShortResource(R.string.work_time_empty)
                return
            }
            val cities = lineInfo.disPoints?.map { it.city }?.filter { !it.isNullOrBlank() }
            val intArray = binding.textView15.tag as? IntArray
            var selectedCarTypes = carTypes?.filter { intArray?.contains(it.carTypeId) ?: false } ?: emptyList()

            // The car type JSON is built the same way as in submit, so the picker filters by the
            // same types that would be submitted.
            var carTypesJson: String =
                selectedCarTypes.obtainRequestString()
            var lineCarTypesJson: String =
                lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
            val selectedCarType = subTaskAdapter.findFirstSelectedItem()?.carTypeId?.let { "\"$it\":{}" } ?: ""
            if (subTaskAdapter.findFirstSelectedItem()?.carTypeId != lineInfo.chargeCarTypeId?.toString()) {
                // 子单车型与线路计费车型不一致时, 使用子单的车型
                lineCarTypesJson = selectedCarType
            }
            if (lineCarTypesJson.isNotBlank()) {
                carTypesJson =
                    if (carTypesJson.isBlank()) lineCarTypesJson else "$lineCarTypesJson,$carTypesJson"
            }
            carTypesJson = "{$carTypesJson}"

            // The filter map carries the carrier, the line, the running range, the combined
            // date-time, the car type JSON and the project city. onActivityResult reads the chosen
            // driver under request code 2.
            DriverMultipleSelectActivity.start(
                this,
                hashMapOf<String, Any?>(
                    "carrier_id" to carrierId,
                    "is_emergency_transport" to 0,
                    "time_cost" to lineInfo.runningRange,
                    "work_begin_time" to "$workDateTime $workTime:00",
                    "car_type" to carTypesJson,
                    "line_ids[]" to lineInfo.id,
                    "city_ids[]" to packetDetail.projectCityAdcode
                ),
                1,
                2
            )
        }
    }

    /**
     * 清除运输方的显示和存储数据
     */
    private fun clearCarrier() {
        binding.textView5.text = null
        binding.textView5.tag = null
        // Clearing the carrier also clears the driver, which openDriverMultiSelect picks per
        // carrier.
        clearDriver()
    }

    /**
     * 清除司机的显示和存储数据
     */
    private fun clearDriver() {
        binding.textView10.text = null
        binding.textView10.tag = null
    }

    private fun showChargeRulesInfo(rulesInfo: ChargeRulesInfo?) {
        // The photo lists are cleared first, so a null rules object leaves both photo buttons
        // hidden and both discount lists empty.
        carrierPhotos.clear()
        driverPhotos.clear()
        rulesInfo?.let {
            val mode = (binding.checkBox.tag as? Int)
            // In carrier mode the driver field stays editable only while no carrier is chosen or
            // the rules allow auto-accepting dispatch, and the hint switches to match. A null mode
            // tag takes the else branch and keeps the field editable.
            if (mode == 1) {
                val carrierId = binding.textView5.tag as? String
                binding.textView10.isEnabled =
                    carrierId.isNullOrBlank() || it.isAutoAcceptDispatch
            } else {
                binding.textView10.isEnabled = true
            }
            binding.textView10.hint =
                getString(if (binding.textView10.isEnabled) R.string.driver_code_hint else R.string.driver_code_hint2)
            // Base rule photos go to carrierPhotos and extra rule photos to driverPhotos; blank
            // entries are skipped.
            it.baseLineCostRules?.forEach { rule ->
                if (!rule.capacityRulesPhoto.isNullOrBlank()) {
                    carrierPhotos.add(rule.capacityRulesPhoto)
                }
            }
            it.extraLineCostRules?.forEach { rule ->
                if (!rule.capacityRulesPhoto.isNullOrBlank()) {
                    driverPhotos.add(rule.capacityRulesPhoto)
                }
            }
        }
        binding.textView3.visibility =
            if (carrierPhotos.isEmpty()) View.GONE else View.VISIBLE
        binding.textView11.visibility =
            if (driverPhotos.isEmpty()) View.GONE else View.VISIBLE
        carrierAdapter.setItems(
            rulesInfo?.sameProjectDiscounts ?: emptyList()
        )
        driverAdapter.setItems(
            rulesInfo?.diffProjectDiscounts ?: emptyList()
        )
        // The rules panel is shown even when rulesInfo is null.
        binding.layout2.visibility = View.VISIBLE
    }

    /**
     * 设置司机的存储数据和显示
     */
    private fun setDriver(id: String, name: String) {
        // The id is stored as text in the tag, and every change reloads the charge rules.
        binding.textView10.tag = id
        binding.textView10.text = name
        loadChargeRules()
    }

    /**
     * 设置运输方的显示和存储数据
     */
    private fun setCarrier(id: String, name: String) {
        binding.textView5.tag = id
        binding.textView5.text = name
        loadChargeRules()
    }

    /**
     * 设置可接车型数据, 并显示
     */
    private fun setCarTypes(items: List<CarType>) {
        // Caches the list so that later car type clicks skip the request.
        carTypes = items
        showAcceptableCarTypesDialog(items)
    }

    /**
     * 展示获取到的作业详情信息
     */
    private fun showPacketDetailData(detail: CustomerPacketDetail) {
        // Order matters: filterSubTasks sets filteredList and the selection that refreshViews
        // reads.
        packetDetail = detail
        bindPacketHeader(detail)
        filterSubTasks(detail)
        refreshViews()
    }

    /**
     * 展示推荐的司机和运输方信息
     */
    private fun showTransports(data: List<TransportInfo>) {
        recommendTransports = data
        // No recommendations disable the source picker and force search mode; any recommendation
        // enables the picker and switches to recommended mode.
        if (data.isEmpty()) {
            binding.textView18.isEnabled = false
            setSelectedMode(2)
        } else {
            binding.textView18.isEnabled = true
            setSelectedMode(1)
        }
    }

    /**
     * 装载作业数据
     */
    private fun filterSubTasks(detail: CustomerPacketDetail) {
        // Without a sub-task id the list holds every row allowed for this operation: assignAble
        // rows for "指派", isAllowedReassign rows otherwise.
        if (noSubTask) {
            filteredList = detail.tasks?.filter {
                if (isWholeTaskOperation()) it.assignAble else it.isAllowedReassign
            } ?: emptyList()
            if (isWholeTaskOperation()) {
                // 指派只能全选同个车型
                if (filteredList.isNotEmpty()) {
                    // The first eligible row's car type name decides which rows are preselected.
                    val carTypeName = filteredList.first().carTypeName
                    subTaskAdapter.replaceSelection(filteredList.filter { it.carTypeName == carTypeName })
                }
            }
            // Only the first two rows are shown here, while the selection, counts and select-all
            // use the whole filtered list. selectSubTasks opens the full list.
            subTaskAdapter.setItems(filteredList.take(2))
        } else {
            // With a sub-task id only that row is listed and preselected. An unknown id leaves the
            // list empty, which leads to the no-task dialog.
            filteredList = detail.tasks?.filter { it.id == subTaskId } ?: emptyList()
            subTaskAdapter.setItems(filteredList)
            subTaskAdapter.replaceSelection(filteredList)
        }
    }

    /**
     * 显示作业详情头部
     */
    private fun bindPacketHeader(detail: CustomerPacketDetail) {
        // Null or empty names show as "-".
        binding.textView17.text = detail.projectName.takeIf { !it.isNullOrEmpty() } ?: "-"
        binding.textView13.text = detail.lineName.takeIf { !it.isNullOrEmpty() } ?: "-"
    }

    override fun showTransportInfo(transports: List<TransportInfo>) {
        showTransports(transports)
    }

    override fun showPacketDetail(detail: CustomerPacketDetail) {
        showPacketDetailData(detail)
        // An empty eligible list ends in the no-task dialog, and no line info is requested.
        if (filteredList.isEmpty()) {
            showNoTaskDialog()
            return
        }
        // Line info is requested with a null lineId sent as 0, together with the year-month-day
        // part of each selected row's begin time.
        assignDriverPresenter.loadLineInfo(
            detail.lineId?.toInt() ?: 0,
            isWholeTaskOperation(),
            subTaskAdapter.getSelectedItems().map {
                it.workBeginTime?.replace(
                    "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(),
                    "$1-$2-$3"
                ) ?: ""

            })
    }

    override fun showChargeRules(data: ChargeRulesInfo?) {
        showChargeRulesInfo(data)
    }

    override fun showEmptyState() {
        super<PacketDetailView>.showEmptyState()
    }

    /**
     * An empty recommendation result is handled like an empty list, which forces search mode.
     */
    override fun showEmpty() {
        showTransports(emptyList())
    }

    override fun onGetPacketDetailFailure(errorMsg: String?) {
        // The first callback closes the screen and the second retries loading the packet.
        showConfirmDialog(errorMsg, { _, _ ->
            finish()
        }, { _, _ ->
            taskDetailPresenter.loadCustomerPacketDetail(packetId)
        })
    }

    override fun onGetLineInfoFailure(errorMsg: String?) {
        // The same choice as above, but the retry repeats the line info request with the current
        // selection's dates.
        showConfirmDialog(errorMsg, { _, _ ->
            finish()
        }, { _, _ ->
            assignDriverPresenter.loadLineInfo(
                packetDetail.lineId?.toInt() ?: 0,
                isWholeTaskOperation(),
                subTaskAdapter.getSelectedItems().map {
                    it.workBeginTime?.replace(
                        "(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(),
                        "$1-$2-$3"
                    ) ?: ""
                })
        })
    }

    override fun showLineInfo(lineInfo: LineInfo) {
        // Storing line info unlocks recommendations, charge rules and car type handling, which all
        // check isInitialized.
        this.lineInfo = lineInfo
        loadChargeRules()
    }

    override fun showCarTypes(carTypes: List<CarType>) {
        // Car types that arrive before line info are dropped.
        if (!this::lineInfo.isInitialized) return
        // 只保留线路计费车型显示中括号内列出的属性值
        val allowedValues = "\\((.*)\\)".toRegex().find(lineInfo.chargeCarTypeDisplay ?: "")?.groupValues?.getOrNull(1)?.split(",")
            ?: emptyList()
        // Allowed values are the text between the first "(" and the last ")" of
        // chargeCarTypeDisplay, split on commas with no trimming; for X(a,b) they are a and b.
        // Each attribute keeps only exactly matching values, and attributes left empty are
        // removed. With no parentheses, every attribute is removed.
        setCarTypes(carTypes.map { carType ->
            carType.copy(attributes = carType.attributes?.map { attribute ->
                attribute.copy(
                    values = attribute.values.filter {
                        allowedValues.contains(it.valueName)
                    }
                )
            }?.filter { it.values.isNotEmpty() })
        })
    }

    /**
     * Both view callbacks end the screen with a success toast and RESULT_OK.
     */
    override fun showLineNames(taskIds: List<String>) {
        finishWithSuccess()
    }

    override fun showCityNames(taskIds: List<String>) {
        finishWithSuccess()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) return

        when (requestCode) {
            1 -> {
                // Returned ids are matched against filteredList; a null or empty list keeps the
                // current selection.
                val selectedTaskIds = data?.getStringArrayListExtra("data")
                if (!selectedTaskIds.isNullOrEmpty()) {
                    val selectedTasks = filteredList.filter { it.id in selectedTaskIds }
                    subTaskAdapter.replaceSelection(selectedTasks)
                    refreshViews()
                }
            }

            // Only the first driver in the returned list is used.
            2 -> {
                (data?.getSerializableExtra("data") as? ArrayList<*>)?.firstOrNull()
                    ?.let { driverInfo ->
                        setDriver(
                            (driverInfo as DriverInfo).id.toString(), driverInfo.driverName
                        )
                    }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // An open image viewer is closed first, and the screen stays open.
        pictureScanner?.let {
            if (it.isShowing()) {
                it.dismiss()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        suggestView.release()
        taskDetailPresenter.detachView()
        assignDriverPresenter.detachView()
    }

    private fun readIntentData() {
        val packetId = intent.getStringExtra("packet_id")
        val packetDetail = intent.getSerializableExtra("packet_detail") as? CustomerPacketDetail
        val subTaskId = intent.getStringExtra("sub_task_id")
        val operation = intent.getStringExtra("operation")

        // The explicit packet id wins over the detail's id. With neither, or with a blank result,
        // the screen closes.
        this.packetId = packetId ?: packetDetail?.id ?: ""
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
        // A blank sub-task id means the whole packet supplies the rows, which also shows the
        // layout3 selection area.
        this.noSubTask = subTaskId.isNullOrBlank()

        if (isWholeTaskOperation()) {
            setTitle(R.string.tab_whole)
        } else {
            setTitle(R.string.tab_split)
            binding.reassignCheckBox.visibility = View.VISIBLE
        }
        binding.layout3.visibility = if (noSubTask) View.VISIBLE else View.GONE
        // A passed-in detail is shown at once; otherwise it is loaded and arrives through
        // showPacketDetail.
        if (packetDetail == null) {
            taskDetailPresenter.loadCustomerPacketDetail(this.packetId)
        } else {
            showPacketDetail(packetDetail)
        }
    }

    private fun isWholeTaskOperation(): Boolean {
        // Only the exact label "指派" counts as the whole-task operation; every other label takes
        // the reassign path.
        return operation == "指派"
    }

    private fun bindListeners() {
        // Presenters are attached before any request, so early callbacks reach this view.
        taskDetailPresenter.attachView(this)
        assignDriverPresenter.attachView(this)

        binding.recyclerView3.adapter = subTaskAdapter
        binding.recyclerView4.adapter = workDateAdapter
        binding.recyclerView2.adapter = carrierAdapter
        binding.recyclerView1.adapter = driverAdapter

        binding.checkedTextView.setOnClickListener {
            onSelectAllClick()
        }
        binding.textView24.setOnClickListener {
            selectSubTasks()
        }
        binding.textView15.setOnClickListener {
            onCarTypeClick()
        }
        binding.textView27.setOnClickListener {
            onWorkTimeClick()
        }
        binding.textView18.setOnClickListener {
            // The picked index maps to a code in assignModes; a null code throws.
            showPairListDialogWithDefaults(this, assignModes) { pair ->
                setSelectedMode(assignModes[pair].code!!)
            }
        }
        binding.checkBox.setOnClickListener {
            showPairListDialogWithDefaults(this, transportTypes) { pair ->
                showMode(transportTypes[pair].code!!)
            }
        }

        binding.textView5.setOnClickListener {
            onCarrierClick()
        }
        binding.textView10.setOnClickListener {
            onDriverClick()
        }
        binding.textView3.setOnClickListener {
            showPickerList(carrierPhotos)
        }
        binding.textView11.setOnClickListener {
            showPickerList(driverPhotos)
        }
        binding.backView.setOnClickListener {
            // The back view goes through onBackPressed, so it closes an open image viewer first.
            onBackPressed()
        }
        binding.button2.setOnClickListener {
            submit()
        }
    }

    /**
     * Loads preview images for the viewer with Glide at their full original size.
     */
    private class PreviewImageLoader : ImageLoader {
        override fun loadImage(placeholderId: Int, uri: Any, imageView: ImageView) {
            Glide.with(imageView)
                    .load(uri)
                    .apply(RequestOptions().placeholder(2131231011).override(Target.SIZE_ORIGINAL))
                    .into(imageView)
        }

        override fun getImageFile(context: Context, uri: Any): File? {
            return try {
                // Blocks until Glide has the file. Any failure is logged and gives null.
                Glide.with(context).asFile().load(uri).submit().get()
            } catch (e: Exception) {
                LogUtils.logError(e)
                null
            }
        }
    }
}
