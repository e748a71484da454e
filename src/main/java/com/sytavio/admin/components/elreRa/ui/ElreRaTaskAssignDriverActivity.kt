/*
 * Runs a screen that assigns, or changes, the driver or carrier for the sub-tasks of one packet,
 * then submits the choice through ElreRaAssignDriverPresenter. Data flows in a fixed chain: the
 * packet detail arrives from the intent or from ElreRaPacketDetailPresenter, then line info is
 * loaded, then charge rules are loaded. Recommended transports come back through their own
 * callback, and set the assign mode and transport type shown on screen. Most form state lives in
 * view tags rather than fields. label7.tag holds the assign mode, label12.tag the transport type,
 * hintText.tag and text3.tag the carrier and driver ids, and text9.tag the chosen car type ids.
 * Every handler reads these tags back when it builds a request.
 */
package com.sytavio.admin.components.elreRa.ui

import android.app.Activity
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
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.common.utils.showMultipleSelectGridDialog
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialogWithDefaults
import com.sytavio.admin.components.common.utils.showSingleSelectGridDialog
import com.sytavio.admin.components.common.utils.showSingleSelectTextDialog
import com.sytavio.admin.components.cyvevio.bean.TemporaryPriceData
import com.sytavio.admin.components.elreRa.bean.ElreRaPacketDetail
import com.sytavio.admin.components.elreRa.bean.ElreRaSubTask
import com.sytavio.admin.components.elreRa.presenter.ElreRaAssignDriverPresenter
import com.sytavio.admin.components.elreRa.presenter.ElreRaPacketDetailPresenter
import com.sytavio.admin.components.suggest.SuggestView
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.DriverInfo
import com.sytavio.admin.components.task.ui.activity.DriverMultipleSelectActivity
import com.sytavio.admin.components.task.ui.adapter.ChineseNumberAdapter
import app.config.DateFormats
import app.ralmetix.view.RalmetixPacketDetailView
import app.ralmetix.view.RalmetixTransportView
import app.ui.binding.FragmentDetailBinding
import app.ui.elrera.SelectableSubTaskAdapter
import app.ui.elrera.StringListAdapter
import recycler.BaseListAdapter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * 顺路B-任务指派司机页面
 */
class ElreRaTaskAssignDriverActivity : BaseActivity(), RalmetixTransportView, RalmetixPacketDetailView {
    companion object {
        /**
         * Launches the screen for a result. A null or blank subTaskId puts the screen in
         * all-sub-tasks mode; otherwise only that sub-task is shown and pre-selected. packetDetail
         * may be passed to skip the network load, and operation is required because a blank value
         * makes the screen finish at once.
         */
        fun start(
            activity: Activity,
            packetId: String?,
            packetDetail: ElreRaPacketDetail?,
            subTaskId: String? = null,
            operation: String,
            requestCode: Int = 0,
        ) {
            activity.startActivityForResult(
                Intent(activity, ElreRaTaskAssignDriverActivity::class.java)
                    .putExtra("packet_id", packetId)
                    .putExtra("packet_detail", packetDetail)
                    .putExtra("sub_task_id", subTaskId)
                    .putExtra("operation", operation),
                requestCode
            )
        }
    }

    /**
     * The layout binding is inflated in onCreate. Every method below reaches the widgets through
     * it, so nothing may touch it before onCreate has run.
     */
    private lateinit var binding: FragmentDetailBinding
    /**
     * Comes from the "packet_id" extra, or from the passed detail's id when that extra is missing.
     * It stays empty only when the screen is about to finish.
     */
    private var packetId: String = ""
    private var subTaskId: String? = null
    private lateinit var operation: String
    /**
     * True when no sub-task id was given. In that mode the screen lists every eligible sub-task
     * and shows the select-all row (layoutA).
     */
    private var isAllSubTasks = false
    private lateinit var packetDetail: ElreRaPacketDetail
    /**
     * Set only by filterSubTasks. Click handlers check isInitialized before using it, because taps
     * can arrive before the packet detail has loaded.
     */
    private lateinit var filteredList: List<ElreRaSubTask> // 可选的子任务（已经过滤的）
    /**
     * Replaced on every recommend callback, and reset to empty when that call fails. Pickers in
     * recommend mode draw their choices from this list.
     */
    private var recommendTransports: List<TransportInfo> = emptyList() // 推荐的运力信息
    private var chargeRulesInfo: ChargeRulesInfoNew? = null // 计价规则数据
    /**
     * Set when the recommend response flags isHideOtherAssign == 1. While true, the mode, type and
     * carrier fields are disabled, and submitDriverAssign adds the carrier's driver name to its
     * search params.
     */
    private var hideOtherAssign = false
    /**
     * A cache of the car types for the current first sub-task. null means they are not loaded yet,
     * so onDriverClick will request them. refreshViews clears it whenever the displayed car type
     * changes.
     */
    private var carTypes: List<CarType>? = null
    /**
     * Set only by onGetLineInfo. requestTransportInfo, refreshViews and onGetCarTypes do nothing
     * until it is initialized.
     */
    private lateinit var lineInfo: LineInfo // 线路信息
    /**
     * The codes 1 and 2 match the values that setAssignMode stores in label7.tag.
     */
    private val assignModes by lazy {
        listOf(
            PairBean(1, getString(R.string.ralmetix_recommend_assign_mode)),
            PairBean(2, getString(R.string.ralmetix_alternative_assign_mode))
        )
    }
    /**
     * The codes 1 and 2 match the values that setTransportType stores in label12.tag: 1 is
     * carrier, 2 is driver.
     */
    private val transportTypes by lazy {
        listOf(
            PairBean(1, getString(R.string.carier)),
            PairBean(2, getString(R.string.ralmetix_unloud_person))
        )
    } // 运力类型
    /**
     * Filled by submitDriverAssign with the ids of every task in the packet, not just the selected
     * ones.
     */
    private var taskIds : List<String>?=null
    private val workDateAdapter by lazy { StringListAdapter(this) } // 工作日期列表
    private val subTaskAdapter by lazy { SelectableSubTaskAdapter(this, itemClickListener, true) } // 子任务列表
    private val sameProjectDiscountAdapter = ChineseNumberAdapter(this) // 同项目折扣信息列表
    private val diffProjectDiscountAdapter = ChineseNumberAdapter(this) // 不同项目折扣信息列表
    private val taskDetailPresenter: ElreRaPacketDetailPresenter by lazy { ElreRaPacketDetailPresenter() }
    private val assignDriverPresenter: ElreRaAssignDriverPresenter by lazy { ElreRaAssignDriverPresenter() }
    private val suggestView: SuggestView by lazy { SuggestView() }
    /**
     * Both photo lists are cleared and refilled on each applyChargeRules call, taking the
     * non-blank capacityRulesPhoto values from the base and extra cost rules.
     */
    private val capacityRulesPhotos : ArrayList<String> = ArrayList<String>() // 车型图
    private val extraCapacityRulesPhotos : ArrayList<String> = ArrayList<String>() // 额外车型图
    /**
     * Holds the recommended price of the first type-10 rule that has no photo. applyChargeRules
     * writes it into the price input as text.
     */
    private var recommendPrice : Double?=0.0 // 推荐价格
    private var canChangePrice: Boolean = true // 是否可以修改价格


    /**
     * Reads the launch extras and validates them, sets the title from the operation, then either
     * requests the packet detail or applies the one it was given. When packetId or operation is
     * blank, the screen finishes and returns before operation is assigned.
     */
    private fun readIntentExtras() {
        val packetId = intent.getStringExtra("packet_id")
        val packetDetail = intent.getSerializableExtra("packet_detail") as? ElreRaPacketDetail
        val subTaskId = intent.getStringExtra("sub_task_id")
        val operation = intent.getStringExtra("operation")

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
        // Only the sub-task id decides between single-task mode and all-sub-tasks mode.
        this.isAllSubTasks = subTaskId.isNullOrBlank()
        if (isAssignOperation) {
            title = getString(R.string.ralmetix_task_assign_driver)
        } else {
            title = getString(R.string.ralmetix_task_change_driver)
        }
        binding.layoutA.visibility = if (isAllSubTasks) View.VISIBLE else View.GONE

        // With no serialized detail, the presenter loads it and answers through onGetPacketDetail
        // or onGetPacketDetailFailure. Otherwise the same callback is called directly, without
        // waiting.
        if (packetDetail == null) {
            taskDetailPresenter.loadPacketDetail(this.packetId)
        } else {
            onGetPacketDetail(packetDetail)
        }
    }

    /**
     * This must run before readIntentExtras. onGetPacketDetail can be called synchronously from
     * there, and it needs the presenters attached and the adapters bound to their recycler views.
     */
    private fun bindListeners() {
        taskDetailPresenter.attachView(this)
        assignDriverPresenter.attachView(this)

        binding.recyclerThree.adapter = subTaskAdapter
        binding.recyclerOne.adapter = workDateAdapter
        binding.recyclerTwo.adapter = sameProjectDiscountAdapter
        binding.list.adapter = diffProjectDiscountAdapter

        // 全选/取消全选
        binding.check.setOnClickListener { onAssignClick() }
        // 选择子任务
        binding.label15.setOnClickListener { openSubTaskSelect() }
        // 选择车型
        binding.text9.setOnClickListener { onDriverClick() }
        // 要求到场时间
        binding.label16.setOnClickListener { showWorkTimePicker() }
        // 指派方式
        binding.label7.setOnClickListener { showAssignModePicker() }
        // 指派类型
        binding.label12.setOnClickListener { showTransportTypePicker() }
        // 承运商选择
        binding.hintText.setOnClickListener { showCarrierPicker() }
        // 司机选择
        binding.text3.setOnClickListener { showDriverPicker() }
        // 返回
        binding.actionButton.setOnClickListener { onBackPressed() }
        // 提交指派
        binding.button.setOnClickListener { submitTransport() }
    }

    /**
     * Toggles a sub-task's selection. Selecting is refused with a toast when the item's
     * carTypeName differs from the first selected item, so every selected sub-task shares one car
     * type. Deselecting is always allowed. Each accepted change ends in refreshViews.
     */
    private val itemClickListener: BaseListAdapter.OnItemClickListener = object : BaseListAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val item = subTaskAdapter.getItem(position) ?: return
            if (subTaskAdapter.isSelected(item)) {
                subTaskAdapter.deselectItem(item)
            } else {
                val firstSelected = subTaskAdapter.findFirstSelected()
                val existNotMatchSplit = firstSelected != null && firstSelected.carTypeName != item.carTypeName
                if (existNotMatchSplit) {
                    ToastUtils.showShortResource(R.string.sub_task_all_same_driver_error_hint)
                    return
                }
                subTaskAdapter.selectItem(item)
            }
            refreshViews()
        }
    }

    @Suppress("RegExpRedundantEscape")
    private fun refreshViews() {
        // 刷新列表选中状态
        binding.check.isChecked = isAllSubTasksSelected
        binding.label9.text = getString(
            R.string.ralmetix_b_sub_task_select_hint,
            this.operation,
            this.filteredList.size,
            subTaskAdapter.getSelectedItems().size
        )
        // Submitting needs at least one selected sub-task.
        binding.button.isEnabled = subTaskAdapter.getSelectedItems().isNotEmpty()

        val firstChooseSubTask = subTaskAdapter.findFirstSelected()
        // 刷新路线
        val lineCode = firstChooseSubTask?.lineCode.let { if (it.isNullOrEmpty())"-"else it }
        binding.text4.text = ResourceUtil.getFormattedString(R.string.ralmetix_b_line_number, lineCode)
        // 刷新干线车牌号
        val conveyance = firstChooseSubTask?.conveyanceName.let { if (it.isNullOrEmpty()) "-" else it }
        binding.text5.text = ResourceUtil.getFormattedString(R.string.ralmetix_b_feeder_line_conveyance_number, conveyance)
        // 刷新车型
        val oldCarType = binding.statusText.text.toString()
        val carType = firstChooseSubTask?.carTypeName.let { if (it.isNullOrEmpty()) "" else it }
        val newCarType = getString(R.string.common_car_types, carType)
        binding.statusText.text = newCarType
        // 刷新要求到场时间
        val workTime = firstChooseSubTask?.workBeginTime
        // Turns a "year-month-day hour:minute" value into just "hour:minute" by keeping groups 4
        // and 5. A value that does not match this pattern is shown unchanged.
        val filteredWorkTime = workTime?.replace("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(), "$4:$5")
        binding.label16.text = filteredWorkTime
        // Compares the current time string against the sub-task's begin time. A null begin time
        // becomes "", so the field is enabled in that case.
        binding.label16.isEnabled = isWorkTimeExpired(firstChooseSubTask?.workBeginTime)

        // Each row shows group 2 and group 3 of the begin time, which gives "month-day". A null
        // begin time gives an empty row.
        workDateAdapter.setItems(subTaskAdapter.getSelectedItems().map {
            it.workBeginTime?.replace("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(), "$2-$3" ) ?: "" })

        // 重置司机指派相关数据
        if (oldCarType != newCarType) {
            binding.text9.setText(null)
            binding.text9.tag = null
            carTypes = null
            resetCarTypeSelection()
        }
        // Below this point the code needs both a selection and the line info.
        if (firstChooseSubTask == null || !this::lineInfo.isInitialized) {
            return
        }
        val workDates = subTaskAdapter.getSelectedItems().map {
            it.workBeginTime?.replace("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(), "$1-$2-$3") ?: ""
        }
        // 刷新计价规则
        assignDriverPresenter.loadRecommendTransports(packetDetail.id, packetDetail.tasks?.get(0)!!.id)
    }


    /**
     * Stores the carrier id in the tag and the name in the text, then reloads the charge rules,
     * because they depend on the carrier id.
     */
    private fun setCarrier(id: String, value: String) {
        binding.hintText.tag = id
        binding.hintText.text = value
        requestTransportInfo()
    }

    /**
     * Same as setCarrier, but for the driver field text3. The charge rules are reloaded with the
     * new driver id.
     */
    private fun setDriver(id: String, value: String) {
        binding.text3.tag = id
        binding.text3.text = value
        requestTransportInfo()
    }

    /**
     * Caches the car types loaded by the presenter, then opens the selection dialog right away.
     */
    private fun setCarTypes(carTypes: List<CarType>) {
        this.carTypes = carTypes
        showCarTypeDialog(carTypes)
    }

    /**
     * A missing transport type tag counts as carrier (1). In that case the driver field is
     * cleared, because it depends on the car type chosen.
     */
    private fun resetCarTypeSelection() {
        // 如果选择的是承运商指派,需要重置司机字段
        if (((binding.label12.tag as? Int) ?: 1) == 1) {
            clearDriverField()
        }
    }

    /**
     * Clearing the carrier also clears the driver, since a driver chosen under the old carrier no
     * longer applies.
     */
    private fun clearCarrierField() {
        binding.hintText.setText(null)
        binding.hintText.tag = null
        clearDriverField()
    }

    private fun clearDriverField() {
        binding.text3.setText(null)
        binding.text3.tag = null
    }

    /**
     * 指派类型
     * @param type 1：承运商 2：司机
     */
    private fun setTransportType(type: Int) {
        // setAssignMode stores its tag before it calls this method, so this reads the mode just
        // chosen, not the one before it. Direct calls from the type picker see whatever mode is
        // current, or 2 when the tag is unset.
        val oldAssignMode = binding.label7.tag as? Int ?: 2
        binding.label12.tag = type
        // Any earlier carrier and driver are wiped before the new type is applied.
        clearCarrierField()
        when (type) {
            1 -> {
                binding.label12.setText(R.string.carier)
                binding.hintText.visibility = View.VISIBLE
                // 尝试从推荐中找出第一个承运商，使用承运商的id进行更新
                if (oldAssignMode == 1) {
                    // In recommend mode, the first recommendation with a non-zero carrierId is
                    // filled in. setCarrier already reloads the charge rules, so the method
                    // returns to skip a second request.
                    recommendTransports.let { it.find { it.carrierId != 0 } }?.let {
                        setCarrier(it.carrierId.toString(), it.name)
                        return
                    }
                }
                // Reached when no recommended carrier exists or the mode is alternative. The
                // charge rules are reloaded with the carrier id "0".
                requestTransportInfo()
            }
            2 -> {
                binding.label12.setText(R.string.ralmetix_unloud_person)
                binding.hintText.visibility = View.GONE
                // 尝试从推荐中找出第一个司机，使用司机的id进行更新
                if (oldAssignMode == 1) {
                    // Same as the carrier case, but it looks for the first recommendation with a
                    // non-zero driverId.
                    recommendTransports.find { it.driverId != 0 }?.let {
                        setDriver(it.driverId.toString(), it.name)
                        return
                    }
                }
                requestTransportInfo()
            }
        }
    }

    /**
     * 指派方式
     * @param type 1:推荐指派方式 2：自定义指派方式
     */
    private fun setAssignMode(type: Int) {
        // Choosing the mode already shown does nothing. Repeated recommend callbacks therefore do
        // not reset the carrier and driver when the mode stays the same.
        if (binding.label7.tag == type) return
        binding.label7.tag = type
        when (type) {
            1 -> {
                binding.label7.setText(R.string.ralmetix_recommend_assign_mode)
                // 判断推荐列表的第一项是否为承运商
                val isShowCarrier = recommendTransports.firstOrNull().let { it != null && it.driverId == 0 }
                setTransportType(if (isShowCarrier) 1 else 2) // 第一项为承运商则显示承运商，否则显示司机
            }
            2 -> {
                binding.label7.setText(R.string.ralmetix_alternative_assign_mode)
                setTransportType(1) // 默认用承运商
            }
        }
    }

    /**
     * Order matters here. filterSubTasks must set filteredList and the selection before
     * refreshViews reads them.
     */
    private fun applyPacketDetail(detail: ElreRaPacketDetail) {
        this.packetDetail = detail
        filterSubTasks(detail)
        showProjectInfo(detail)
        refreshViews()
    }

    private fun filterSubTasks(detail: ElreRaPacketDetail) {
        // 单个任务指派,只显示并选中该子任务
        if (!isAllSubTasks) {
            // In single mode the one matching sub-task is both listed and selected. An id not
            // present in the packet leaves the list empty, and onGetPacketDetail then shows the
            // no-task dialog.
            filteredList = detail.tasks?.filter { it.id == subTaskId } ?: emptyList()
            subTaskAdapter.setItems(filteredList)
            subTaskAdapter.setSelectedItems(filteredList)
        } else {
            // Only sub-tasks that can be assigned (assign operation) or can be reassigned (any
            // other operation) are offered.
            filteredList = detail.tasks?.filter {
                if (isAssignOperation) it.assignAble
                else it.isAllowedReassign
            } ?: emptyList()
            // 指派模式下，默认选中与第一个子任务车型相同的子任务
            if (isAssignOperation) {
                // In a change operation nothing is pre-selected. In an assign operation, every
                // sub-task sharing the first one's car type is pre-selected.
                if (filteredList.isNotEmpty()) {
                    val targetCarType = filteredList.first().carTypeName
                    subTaskAdapter.setSelectedItems(filteredList.filter { it.carTypeName == targetCarType })
                }
            }
            // Only the first two sub tasks are listed here. The full filteredList is passed to
            // ElreRaSubTaskSelectActivity.
            subTaskAdapter.setItems(filteredList.take(2))
        }
    }

    private fun showProjectInfo(detail: ElreRaPacketDetail) {
        binding.label6.text = detail.projectName.let { if (it.isNullOrEmpty()) "-" else it }
        // 线路
        binding.text7.text = detail.lineName.let { if (it.isNullOrEmpty()) "-" else it }
    }

    /**
     * Applies the detail, then either shows the no-task dialog, which finishes the screen, or
     * starts the line-info request that the rest of the loading depends on.
     */
    override fun onGetPacketDetail(detail: ElreRaPacketDetail) {
        applyPacketDetail(detail)
        if (filteredList.isEmpty()) {
            showNoTaskDialog()
        } else {
            fetchTransportInfo()
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it, and its only button finishes the
     * activity.
     */
    private fun showNoTaskDialog() {
        MessageDialog.Builder(this)
            .setCancelableOnTouchOutside(false)
            .setIconResource(R.mipmap.icon_dialog_tip)
            .setMessage(getString(R.string.ralmetix_b_sub_task_no_hint, operation))
            .setPositiveButton(R.string.dialog_continue_cancel) { _, _ ->
                finish()
            }
            .show()
    }

    /**
     * Acts as select-all or clear-all. Select-all picks every filtered sub-task with the car type
     * of the current first selection, or of the first item when nothing is selected. Example: with
     * types A, A, B, it selects 2 of 3 and shows a toast, because mixed car types cannot all be
     * selected together.
     */
    private fun onAssignClick() {
        if (!ClickThrottle.isNotRapidClick()) return
        if (!this::filteredList.isInitialized) return
        if (isAllSubTasksSelected) {
            subTaskAdapter.clearSelection()
        } else {
            var targetCarType = subTaskAdapter.findFirstSelected()
            if (targetCarType == null) {
                targetCarType = filteredList.firstOrNull()
            }
            if (targetCarType != null) {
                val selectedItems = filteredList.filter { it.carTypeName == targetCarType.carTypeName }
                subTaskAdapter.setSelectedItems(selectedItems)
            }
            if (!isAllSubTasksSelected) {
                ToastUtils.showShortResource(R.string.sub_task_all_same_driver_error_hint)
            }
        }
        refreshViews()
    }

    /**
     * Opens the full sub-task picker with request code 1, passing the whole filtered list and the
     * ids already selected. The result is handled in onActivityResult branch 1.
     */
    private fun openSubTaskSelect() {
        if (!ClickThrottle.isNotRapidClick()) return
        if (!this::filteredList.isInitialized) return
        ElreRaSubTaskSelectActivity.start(
            this,
            operation,
            filteredList,
            subTaskAdapter.getSelectedItems().map { it.id },
            1
        )
    }

    /**
     * A missing mode tag counts as alternative (2). Recommend mode offers only recommendations
     * with a non-zero carrierId. Alternative mode opens a free carrier search, and its picked name
     * falls back to "" when null.
     */
    private fun showCarrierPicker() {
        if (!ClickThrottle.isNotRapidClick()) return
        val assignMode = (binding.label7.tag as? Int) ?: 2
        if (assignMode == 1) {
            showSingleSelectGridDialog(
                this,
                recommendTransports.filter { it.carrierId != 0 },
                null,
                1
            ) {
                val info = it as TransportInfo
                setCarrier(info.carrierId.toString(), info.name)
            }
        } else {
            suggestView.carrierSuggest(
                this,
                getString(R.string.carier),
            ) {
                setCarrier(it.carrierId.toString(), it.carrierName ?: "")
            }
        }
    }

    /**
     * For the driver type, drivers come either from the recommendations or from a search limited
     * to the project's city adcode, with up to 300 results. For the carrier type (or a missing
     * tag), this tap instead opens the multi-select driver screen through submitDriverAssign.
     */
    private fun showDriverPicker() {
        if (!ClickThrottle.isNotRapidClick()) return
        val assignMode = (binding.label7.tag as? Int) ?: 2
        val transportType = (binding.label12.tag as? Int) ?: 1
        if (transportType == 2) {
            if (assignMode == 1) {
                showSingleSelectGridDialog(
                    this,
                    recommendTransports.filter { it.driverId != 0 },
                    null,
                    1
                ) {
                    val info = it as TransportInfo
                    setDriver(info.driverId.toString(), info.name)
                }
            } else {
                val cityIds = ArrayList<Int>()
                // Without an adcode the driver search gets no city filter, because the array stays
                // empty.
                if (packetDetail.projectCityAdcode != null) {
                    cityIds.add(packetDetail.projectCityAdcode!!)
                }
                suggestView.driverSuggest(
                    this,
                    getString(R.string.ralmetix_unloud_person),
                    pageSize = 300,
                    cityIds = cityIds.toTypedArray(),
                ) {
                    setDriver(it.driverId.toString(), it.driverName ?: "")
                }
            }
        } else {
            submitDriverAssign()
        }
    }

    /**
     * Checks the form in a fixed order, showing a toast and stopping at the first failure. It then
     * builds the car type JSON, any driver temporary price and the optional recommended price, and
     * submits.
     */
    private fun submitTransport() {
        if (!ClickThrottle.isNotRapidClick()) return
        val subTaskIds = subTaskAdapter.getSelectedItems().map { it.id }
        if (subTaskIds.isEmpty()) {
            ToastUtils.showShortResource(R.string.ralmetix_b_sub_task_select_tip)
            return
        }
        if (packetDetail.projectName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.ralmetix_b_load_project_tip)
            return
        }
        if (packetDetail.lineName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.ralmetix_b_load_line_tip)
            return
        }
        val workTime = binding.label16.text.toString() // 要求到场时间
        if (workTime.isBlank()) {
            ToastUtils.showShortResource(R.string.ralmetix_b_work_time_tip)
            return
        }
        val transportType = (binding.label12.tag as? Int) ?: 1 // 运力类型 1：承运商 2：司机
        val carrierId = binding.hintText.tag as? String // 承运商ID
        val driverId = binding.text3.tag as? String // 司机ID
        // The carrier is required only for the carrier type. A driver id is required for both
        // types.
        if (transportType == 1 && carrierId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.transport_carrier_not_choose_hint)
            return
        }
        if (driverId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.transport_driver_not_choose_hint)
            return
        }
        // Without a carrier, carrierId is sent as 0.
        val transportInfo = TransportInfo(
            carrierId?.toInt() ?: 0,
            driverId.toInt()
        )
        val carTypes = binding.text9.tag as? IntArray // 车型id
        // Keeps only the cached car types whose ids were ticked in the dialog. When nothing is
        // cached or nothing was ticked, the list is empty.
        val carTypeList = this.carTypes?.filter { carTypes?.contains(it.carTypeId) ?: false  } ?: emptyList()
        var carTypeDisplay = carTypeList.obtainRequestString()
        // 第一个选中的子任务
        val useRecommendRule = subTaskAdapter.findFirstSelected()
        // 线路计价车型，去掉首尾字符
        var chargeCarType = lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
        val useRecommendCharge = useRecommendRule?.carTypeId?.let { "\"$it\":{}" } ?: ""
        // When the first sub-task's car type differs from the line's charge car type, the line's
        // entry is replaced with an empty entry for the sub-task's type. For example, sub-task
        // type "5" against line type 9 gives "5":{}.
        if(useRecommendRule?.carTypeId != lineInfo.chargeCarTypeId?.toString()){
            chargeCarType = useRecommendCharge
        }
        // The charge car type entry goes first and the ticked types follow after a comma. typeJson
        // then wraps both in braces.
        chargeCarType.takeIf { it.isNotBlank() }?.let { chargeCarTypeStr ->
            carTypeDisplay = if (carTypeDisplay.isBlank()) {
                chargeCarTypeStr
            } else {
                "$chargeCarTypeStr,$carTypeDisplay"
            }
        }
        // 车型列表json
        val typeJson = "{" + carTypeDisplay + "}"
        val tempPriceJsonData = ArrayList<TemporaryPriceData>()
        val chargeRulesList  = chargeRulesInfo?.baseLineCostRules
        if (null != chargeRulesList && !chargeRulesList.isEmpty()) {
            val firstChargeRule = chargeRulesList[0]
            // Rule type 30 is the driver-priced case, the same one applyChargeRules uses to show
            // the editor field. Only the first rule and its first work date are sent.
            if (firstChargeRule.recommendCostRuleType == 30) {
                val first = TemporaryPriceData()
                first.date = firstChargeRule.workBeginDates!![0]
                first.tempPriceId = firstChargeRule.driverTempPriceId
                // The editor text must parse as a number, else a toast asks for the price. The
                // price is sent in thousandths, so "12.5" becomes 12500.
                first.basePrice = (binding.editor.text.toString().toBigDecimalOrNull()
                    ?: return ToastUtils.showShortResource(R.string.hint_no_price)).movePointRight(3).toInt()
                tempPriceJsonData.add(first)
            }
        }
        // Only assign operations reach the presenter. For any other operation the method builds
        // the data and ends without sending it.
        if (isAssignOperation)
            assignDriverPresenter.submitOperation(
                packetId,
                subTaskIds, // 所有选择的子任务ID
                typeJson, // 车型列表json
                "$workTime:00", // 要求到场时间(HH:mm)
                listOf(transportInfo),
                recommendTransports, // 推荐运力信息
                tempPriceJsonData,
                if (binding.inputLayout.visibility == View.VISIBLE) {
                    (binding.input.text.toString().trim().toBigDecimalOrNull()
                        ?: return ToastUtils.showShortResource(R.string.hint_no_price)).movePointRight(3).toInt()
                } else {
                    null
                }
            )
    }

    /**
     * The code of the picked row (1 or 2) is passed on. setAssignMode ignores it when that mode is
     * already shown.
     */
    private fun showAssignModePicker() {
        // 单选文字弹框
        showSingleSelectTextDialog(this, assignModes) { position ->
            setAssignMode(assignModes[position].code as Int)
        }
    }

    private fun showTransportTypePicker() {
        // 单选文字弹框
        showSingleSelectTextDialog(this, transportTypes) { position ->
            setTransportType(transportTypes[position].code as Int)
        }
    }

    /**
     * Pre-ticks the car types whose ids are stored in text9.tag. On confirm it writes the names,
     * joined by commas, into text9 and their ids as an IntArray into its tag. When the shown text
     * changes, the driver is cleared for the carrier type.
     */
    private fun showCarTypeDialog(carTypeList: List<CarType>) {
        val oldCarType = binding.text9.text.toString()
        val checkedItems = LinkedHashSet<CarType>()
        (binding.text9.tag as? IntArray)?.let { carTypes ->
            val carTypeList = carTypeList.filter { carTypes.contains(it.carTypeId) }
            checkedItems.addAll(carTypeList)
        }

        // 多选网格弹框
        showMultipleSelectGridDialog(this, carTypeList, checkedItems.toSet()) { items ->
            val newCarType = if (items.isNotEmpty()) items.map { item -> item.name }.joinToString(",") else ""
            // filterIsInstance drops any picked item that is not a CarType before the ids are
            // stored.
            binding.text9.tag = items.asSequence().filterIsInstance<CarType>().map { it.carTypeId }.toList().toIntArray()
            binding.text9.setText(newCarType)
            // 如果车型有更改,则重置司机字段
            if (oldCarType != newCarType) {
                resetCarTypeSelection()
            }
        }
    }

    /**
     * Opens the car type choice. It needs a selected sub-task with a car type id. An uncached list
     * is requested from the presenter and shown later by onGetCarTypes, while a cached empty list
     * only shows a toast.
     */
    private fun onDriverClick() {
        if (!ClickThrottle.isNotRapidClick()) return
        val firstChooseSubTask = subTaskAdapter.findFirstSelected()
        if (firstChooseSubTask == null) {
            ToastUtils.showShortResource(R.string.ralmetix_b_sub_task_select_tip)
            return
        }
        val carTypeId = firstChooseSubTask.carTypeId
        if (carTypeId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.ralmetix_car_type_cycle_not_choose_hint)
            return
        }
        val carTypes = this.carTypes
        if (carTypes == null) {
            assignDriverPresenter.loadCarTypes(carTypeId.toInt())
        } else {
            if (carTypes.isEmpty()) {
                ToastUtils.showShortResource(R.string.ralmetix_car_type_cycle_not_choose_hint)
            } else {
                showCarTypeDialog(carTypes)
            }
        }
    }

    /**
     * Collects search parameters for the multi-select driver screen under the chosen carrier. The
     * id is read from the carrier field's tag, and the date from the first selected sub-task is
     * joined to the chosen arrival time. onActivityResult branch 2 handles the returned driver
     * list.
     */
    private fun submitDriverAssign() {
        val firstChoose  = subTaskAdapter.findFirstSelected()
        if (firstChoose == null) {
            ToastUtils.showShortResource(R.string.ralmetix_b_sub_task_select_tip)
            return
        }
        val driverId = binding.hintText.tag as? String
        if (driverId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.transport_carrier_not_choose_hint)
            return
        }
        // Keeps only "year-month-day" from the begin time, so it can be joined to the "HH:mm" in
        // label16 below.
        val workTime = firstChoose.workBeginTime?.replace(
            Regex("""(\d{4})-(\d{1,2})-(\d{1,2}) (\d{1,2}):(\d{1,2})"""),
            "$1-$2-$3"
        )
        if (workTime.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.service_time_not_choose_hint)
            return
        }
        val arrivalTime = binding.label16.text.toString()
        if (arrivalTime.isEmpty()) {
            ToastUtils.showShortResource(R.string.ralmetix_b_work_time_tip)
            return
        }

        // Built but not added to params below.
        val cityNames = listOf(packetDetail.cityName).filter { !it.isNullOrBlank() }

        val carTypes = binding.text9.tag as? IntArray // 车型id
        val carTypeList = this.carTypes?.filter { carTypes?.contains(it.carTypeId) ?: false  } ?: emptyList()

        var carTypeDisplay = carTypeList.obtainRequestString()
        // 线路计价车型，去掉首尾字符
        var chargeCarType = lineInfo.chargeCarType?.drop(1)?.dropLast(1) ?: ""
        val useRecommendCharge = firstChoose.carTypeId?.let { "\"$it\":{}" } ?: ""
        if(firstChoose.carTypeId != lineInfo.chargeCarTypeId?.toString()){
            chargeCarType = useRecommendCharge
        }
        chargeCarType.takeIf { it.isNotBlank() }?.let { chargeCarTypeStr ->
            carTypeDisplay = if (carTypeDisplay.isBlank()) {
                chargeCarTypeStr
            } else {
                "$chargeCarTypeStr,$carTypeDisplay"
            }
        }
        val typeJson = "{" + carTypeDisplay + "}"
        val params = HashMap<String, Any?>()
        params["carrier_id"] = driverId
        params["is_emergency_transport"] = 0
        params["time_cost"] = lineInfo.runningRange
        params["work_begin_time"] = "$workTime $arrivalTime:00"
        params["car_type"] = typeJson
        params["line_ids[]"] = lineInfo.id
        params["city_ids[]"] = packetDetail.projectCityAdcode

        taskIds = packetDetail.tasks?.map { it.id }
        // Each task id becomes an indexed key, so two tasks give "ct_task_ids[0]" and
        // "ct_task_ids[1]".
        for (i in 0..<taskIds!!.size) {
            params["ct_task_ids[" + i + "]"] = taskIds!!.get(i)
        }
        // When other assign modes are hidden, the search is narrowed by the driver name attached
        // to the matching recommended carrier, if any.
        if (hideOtherAssign) {
            val carrierInfo = recommendTransports.find { it.carrierId.toString() == driverId }?.carrierInfo
            carrierInfo?.driverNameOfCarrier?.let {
                params["driver_name_or_mobile"] = it
            }
        }
        DriverMultipleSelectActivity.start(this, params, 1, 2)
    }

    /**
     * 提交指派完成
    */
    override fun onGetPlateNumbers(taskIds: List<String>) {
        ToastUtils.showShortResource(R.string.driver_change_success)
        finishWithResult()
    }

    /**
     * Compares two "yyyy-MM-dd HH:mm" strings character by character, not as dates. A null work
     * time compares as "", so the result is true.
     */
    private fun isWorkTimeExpired(workTime: String?): Boolean {
        val current = DateUtils.createFormatter("yyyy-MM-dd HH:mm").format(Calendar.getInstance().time)
        return current > (workTime ?: "")
    }

    /**
     * A sub-task must be selected first. The picked value is written to label16 in
     * DateFormats.timeFormat, and submitTransport later appends ":00" to that text.
     */
    private fun showWorkTimePicker() {
        if (!ClickThrottle.isNotRapidClick()) return
        if (subTaskAdapter.getSelectedItems().isEmpty()) {
            ToastUtils.showShortResource(R.string.ralmetix_b_sub_task_select_tip)
            return
        }
        showSingleDatePickerDialogWithDefaults(
            this,
            getString(R.string.dialog_time_selector_title),
            type = booleanArrayOf(false, false, false, true, true, false)
        ) { date: Date ->
            binding.label16.text = date.formatDate(DateFormats.timeFormat)
        }
    }

    /**
     * 获取线路信息
     */
    private fun fetchTransportInfo() {
        // Sends the date part of every selected sub-task's begin time, plus the first selection's
        // line code and grd line id. A missing lineId is sent as 0.
        val workDates = subTaskAdapter.getSelectedItems().map {
            it.workBeginTime?.replace("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(), "$1-$2-$3") ?: ""
        }
        val lineCode = subTaskAdapter.findFirstSelected()?.lineCode ?: ""
        val grdLineId = subTaskAdapter.findFirstSelected()?.grdLineId ?: ""
        assignDriverPresenter.loadLineInfo(
            packetDetail.lineId?.toInt() ?: 0,
            isAssignOperation,
            workDates,
            listOf(lineCode),
            listOf(grdLineId),
            packetDetail.id,
            packetDetail.tasks?.get(0)!!.id
        )
    }

    /**
     * The dialog offers two actions: one finishes the screen and the other retries the line-info
     * request.
     */
    override fun onGetLineInfoFailure(message: String?) {
        showConfirmDialog(message, { _, _ -> finish() }, { _, _ -> fetchTransportInfo() })
    }

    /**
     * The charge rules can only be requested once the line id is known, which is why they are
     * requested here.
     */
    override fun onGetLineInfo(lineInfo: LineInfo) {
        this.lineInfo = lineInfo
        requestTransportInfo()
    }

    /**
     * 获取推荐运力信息
     */
    private fun requestTransportInfo() {
        if (!this::lineInfo.isInitialized) {
            return
        }
        val taskExecuteDates = ArrayList<String>()
        val executeDateFormatted = subTaskAdapter.findFirstSelected()?.workBeginTime?.replace("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})".toRegex(), "$1-$2-$3")
        if (!executeDateFormatted.isNullOrBlank()) {
            taskExecuteDates.add(executeDateFormatted)
        }
        assignDriverPresenter.loadChargeRules(
            binding.text3.tag as? String ?: "0",
            binding.hintText.tag as? String ?: "0",
            lineInfo.id.toString(),
            taskExecuteDates
        )
    }

    /**
     * Keeps only the attribute values whose names appear inside the parentheses of the line's
     * charge car type display. Attributes left with no values are dropped. Example: "Van(A,B)"
     * gives names A and B, so a value C is removed.
     */
    override fun onGetCarTypes(carTypes: List<CarType>) {
        if (!this::lineInfo.isInitialized) return
        // The greedy group captures everything between the first "(" and the last ")". With no
        // parentheses, no names match and every attribute is dropped.
        val regex = "\\((.*)\\)".toRegex()
        val carTypeDisplay = lineInfo.chargeCarTypeDisplay ?: ""
        val extractedContent = regex.find(carTypeDisplay)
            ?.groupValues?.getOrNull(1)
        val valueNames = extractedContent?.split(",") ?: emptyList()
        val newCarType = carTypes.map {
            it.copy(
                attributes = it.attributes?.map {
                    it.copy(
                        values = it.values.filter { value -> valueNames.contains(value.valueName) }
                    )
                }?.filter { it.values.isNotEmpty() }
            )
        }
        this.setCarTypes(newCarType)
    }

    override fun onGetRecommendTransport(recommendTransport: RecommendTransport?) {
        applyRecommendTransport(recommendTransport)
    }

    /**
     * A failed request is treated like an empty recommendation, which switches the screen to
     * alternative mode.
     */
    override fun onGetRecommendTransportFailure() {
        applyRecommendTransport(null)
    }

    /**
     * Stores the recommendations and then picks the assign mode. A hide flag locks the screen in
     * recommend mode. Otherwise the mode is alternative and locked when the list is empty, and
     * recommend and editable when it is not.
     */
    private fun applyRecommendTransport(recommendTransport: RecommendTransport?) {
        val transports = recommendTransport?.list ?: emptyList()
        recommendTransports = transports
        // 是否隐藏其他指派方式
        hideOtherAssign = recommendTransport != null && recommendTransport.isHideOtherAssign == 1
        // 隐藏其他指派方式，锁定为推荐指派且不可修改
        if (hideOtherAssign) {
            binding.label7.isEnabled = false
            binding.label12.isEnabled = false
            binding.hintText.isEnabled = false
            setAssignMode(1) // 隐藏时使用推荐指派
            return
        }
        // 不锁定运力
        binding.label12.isEnabled = true
        binding.hintText.isEnabled = true
        // 推荐运力为空,切换为替代指派&不允许重新选择
        if (transports.isEmpty()) {
            binding.label7.isEnabled = false
            setAssignMode(2) // 不存在推荐运力时，切换默认选项为替代指派
        } else {
            binding.label7.isEnabled = true
            setAssignMode(1) // 存在推荐运力时，切换默认选项为推荐指派
        }
    }

    /**
     * Cached for submitTransport, which reads the first base rule to decide whether to send a
     * temporary price.
     */
    override fun onGetChargeRules(chargeRulesInfo: ChargeRulesInfoNew?) {
        this.chargeRulesInfo = chargeRulesInfo
        applyChargeRules(chargeRulesInfo)
    }

    /**
     * 应用计价规则到页面上
     * @param data 计价规则信息
     */
    private fun applyChargeRules(data : ChargeRulesInfoNew?){
        //已选车型图片
        capacityRulesPhotos.clear()
        //未选择车型图片
        extraCapacityRulesPhotos.clear()
        //是否为推荐计费
        var isRecommended = false
        data?.apply {
            // 承运商指派时，未选承运商或自动受理调度才可选司机
            if(binding.label12.tag == 1) {
                // With the carrier type, the driver can be picked only while no carrier is set or
                // when the rules allow auto-accepted dispatch. With the driver type it is always
                // enabled.
                binding.text3.isEnabled = (binding.hintText.tag as? String).isNullOrBlank() || data.isAutoAcceptDispatch
            }else
                binding.text3.isEnabled = true
          binding.text3.hint = if(binding.text3.isEnabled)getString(R.string.transport_driver_not_choose_hint) else getString(R.string.invoice_made_no_modity)
            // 已选择车型规则车型图（车型规则里）
            baseLineCostRules?.forEach {
                if(!it?.capacityRulesPhoto.isNullOrBlank()) {
                    capacityRulesPhotos.add(it.capacityRulesPhoto)
                }
            }
            // 未选择规则车型图（车型规则之外）
            extraLineCostRules?.forEach{
                if(!it?.capacityRulesPhoto.isNullOrBlank()) {
                    extraCapacityRulesPhotos.add(it.capacityRulesPhoto)
                }
            }
        }
        sameProjectDiscountAdapter.setItems(data?.sameProjectDiscounts ?: emptyList())
        diffProjectDiscountAdapter.setItems(data?.diffProjectDiscounts ?: emptyList())
        binding.label5.visibility = View.VISIBLE
        //是否司机计价
        val chargeRulesList = data?.baseLineCostRules

        if (null != chargeRulesList) {
            if (!chargeRulesList.isEmpty()) {
                val firstChargeRule = chargeRulesList[0]
                if (firstChargeRule.recommendCostRuleType == 30) { //司机计价
                    binding.inputLayout.visibility = View.GONE
                    binding.label13.visibility = View.VISIBLE
                    // The editor is prefilled with the rule's display price. submitTransport
                    // parses this text back into thousandths.
                    binding.editor.text = Editable.Factory.getInstance().newEditable(firstChargeRule.driverTempPriceDisplay)
                    canChangePrice = firstChargeRule.isCanChangePrice
                    binding.editor.isEnabled = canChangePrice
                    LogUtils.logInfo("canChangePrice =1  $canChangePrice")
                } else {
                    for (index in chargeRulesList.indices) {
                        if (chargeRulesList[index].recommendCostRuleType == 10) {
                            //是否有车型图片
                            val capacityRulesPhoto = chargeRulesList[index].capacityRulesPhoto
                            //如果没有图片
                            if (null == capacityRulesPhoto || capacityRulesPhoto.isEmpty()) {
                                //为推荐计费
                                isRecommended = true
                                // A display value of "350" becomes 350.0, which the input below
                                // shows as "350.0".
                                recommendPrice = chargeRulesList[index].recommendPriceDisplay?.toDouble()
                                canChangePrice = chargeRulesList[index].isCanChangePrice
                                LogUtils.logInfo("canChangePrice =2  $canChangePrice")
                                break
                            }
                        }
                    }
                    LogUtils.logInfo("canChangePrice =3  $canChangePrice")
                    if (isRecommended) {
                        binding.label13.visibility = View.GONE
                        binding.inputLayout.visibility = View.VISIBLE
                        binding.input.setText("$recommendPrice")
                        binding.input.isEnabled = canChangePrice
                    }
                }
            }
        }
    }

    /**
     * Offers the same finish-or-retry choice as the line-info failure, retrying the packet detail
     * load with the stored packetId.
     */
    override fun onGetPacketDetailFailure(message: String?) {
        showConfirmDialog(message, { _, _ -> finish() }, { _, _ -> taskDetailPresenter.loadPacketDetail(packetId) })
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The operation is compared with a fixed literal. Equal means assign mode, and every other
     * value is treated as a driver change.
     */
    private val isAssignOperation get() = operation == "指派"

    /**
     * Compares counts only. An empty list with no selection counts as all selected.
     */
    private val isAllSubTasksSelected get() = filteredList.size == subTaskAdapter.getSelectedItems().size

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers leave the current selection unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            1 -> {
                // Branch 1 applies the ids returned by the sub-task picker. Only ids present in
                // filteredList are kept, and an empty result changes nothing.
                val assignedIds = data?.getStringArrayListExtra("data")
                if (assignedIds.isNullOrEmpty()) return
                val assignedTasks = filteredList.filter { assignedIds.contains(it.id) }
                subTaskAdapter.setSelectedItems(assignedTasks)
                refreshViews()
            }

            2 -> {
                // Branch 2 applies the first returned driver through setDriver, which also reloads
                // the charge rules.
                val driverList = data?.getSerializableExtra("data") as? ArrayList<DriverInfo>
                val driverInfo = driverList?.firstOrNull()
                if (driverInfo != null) {
                    setDriver(driverInfo.id.toString(), driverInfo.driverName)
                }
            }
        }
    }

    /**
     * The binding must exist before bindListeners, and the listeners must be attached before
     * readIntentExtras starts loading data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindListeners()
        readIntentExtras()
    }

    /**
     * Releases the suggest view and detaches both presenters, so late callbacks do not reach this
     * finished screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        suggestView.release()
        taskDetailPresenter.detachView()
        assignDriverPresenter.detachView()
    }
}
