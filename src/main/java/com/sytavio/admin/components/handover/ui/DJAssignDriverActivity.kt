/*
 * Shows a handover loaded by task id and lets the user pick a project, line and driver, then
 * either reassign it to a listed waybill or create a new task. onCreate attaches the presenter and
 * requests the detail. onHandoverLoaded binds it, then either checks the waybill status (which
 * unlocks the driver picker) or loads assignment info (which fills the pickers and loads candidate
 * waybills). Selected ids are kept as tags on the picker TextViews, and each picker choice reloads
 * the waybill list through submitAssign. Choosing a waybill and ticking the new-task checkbox
 * exclude each other, and confirmAssignment sends one of two presenter calls depending on which is
 * active.
 */
package com.sytavio.admin.components.handover.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseActivity
import app.ui.binding.ActivityDjAssignDriverBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.common.adapter.SimpleSelectAdapter
import com.sytavio.admin.components.common.model.bean.Driver
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.common.utils.showSearchDialog
import com.sytavio.admin.components.handover.bean.AssignInfo
import com.sytavio.admin.components.handover.bean.HandoverDetail
import com.sytavio.admin.components.handover.bean.Waybill
import com.sytavio.admin.components.handover.presenter.DJAssignDriverPresenter
import com.sytavio.admin.components.suggest.SuggestPresenter
import contract.AssignDriverView
import item.ItemNameProvider
import recycler.BaseListAdapter
import ui.adapter.WaybillAdapter

/**
 * 指派司机
 */
class DJAssignDriverActivity : BaseActivity(), AssignDriverView {

    /**
     * start puts the id under the "taskId" key, which loadHandover reads back; a missing or blank
     * id makes the screen close at once.
     */
    companion object Launcher {
        /**
         * Handed unchanged to presenter.loadWaybills on every waybill reload.
         */
        private val pageSizes = listOf(10, 20, 50)

        fun start(context: Context, taskId: String) {
            val intent = Intent(context, DJAssignDriverActivity::class.java).apply {
                putExtra("taskId", taskId)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityDjAssignDriverBinding

    /**
     * Attached in initViews and detached in onDestroy, so view callbacks can only arrive while the
     * activity is alive.
     */
    private val presenter: DJAssignDriverPresenter by lazy {
        DJAssignDriverPresenter()
    }

    private val suggestPresenter: SuggestPresenter by lazy {
        SuggestPresenter()
    }

    private val waybillAdapter: WaybillAdapter by lazy {
        WaybillAdapter(this)
    }

    /**
     * Both are replaced each time a picker opens; the item listeners read these fields, so they
     * always act on the picker opened last.
     */
    private lateinit var mSuggestAdapter: SimpleSelectAdapter
    private lateinit var mSuggestDialog: MessageDialog

    /**
     * Assigned only when the intent carries a non-blank task id; the activity finishes otherwise,
     * and reading it before assignment would throw.
     */
    private lateinit var handoverId: String //交接ID
    /**
     * Date part of the loading point's latest arrival time; confirmAssignment allows creating a
     * new task only when it equals today's date.
     */
    private var loadDate: String? = null //装车日期
    /**
     * Together with endTime this spans the whole receive day: the text before the first space of
     * receiveTime joined with 00:00:00 and with 23:59:59. Both stay null when there is no receive
     * time.
     */
    private var startTime: String? = null
    private var endTime: String? = null

    /**
     * Starts true and is reset from the handover status in bindHandover; it picks the title and
     * layouts and makes the car number required in validateAssignInput.
     */
    private var completed = true
    private var handoverDetail: HandoverDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDjAssignDriverBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Views are set up first because initViews attaches the presenter, which must happen
        // before the detail request.
        initViews()
        loadHandover()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    private fun loadHandover() {
        val taskId = intent.getStringExtra("taskId")
        if (taskId.isNullOrBlank()) {
            finish()
        } else {
            handoverId = taskId
            presenter.loadHandoverDetail(taskId)
        }
    }

    private fun initViews() {
        presenter.attachView(this)
        binding.waybillRv.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.waybillRv.adapter = waybillAdapter
        // Picking a waybill unticks the new-task checkbox, so confirm always means reassigning to
        // that waybill.
        waybillAdapter.setItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val waybill = waybillAdapter.getItem(position)
                waybillAdapter.selectedWaybill = waybill
                binding.newTaskCb.isChecked = false
                updateConfirmButton()
            }
        })
        // Both buttons stay off until data arrives: newTaskBtn is enabled at the end of
        // bindHandover, confirmBtn by updateConfirmButton.
        binding.newTaskBtn.isEnabled = false
        binding.confirmBtn.isEnabled = false
        // Pickers start locked; the driver picker is unlocked in onWaybillStatusChecked, project
        // and line in showAssignInfo.
        setArrowEnabled(binding.projectTv, false)
        setArrowEnabled(binding.lineTv, false)
        setArrowEnabled(binding.driverTv, false)
        setArrowEnabled(binding.carNoTv, false)
        binding.projectTv.setOnClickListener(::onClick)
        binding.lineTv.setOnClickListener(::onClick)
        binding.driverTv.setOnClickListener(::onClick)
        binding.newTaskBtn.setOnClickListener(::onClick)
        binding.confirmBtn.setOnClickListener(::onClick)
    }

    private fun updateConfirmButton() {
        val waybill = waybillAdapter.selectedWaybill
        val checked = binding.newTaskCb.isChecked
        binding.confirmBtn.isEnabled = waybill != null || checked
    }

    private fun setArrowEnabled(view: TextView, enable: Boolean) {
        view.isEnabled = enable
        // Resource id 0 means no drawable, so a disabled picker loses its arrow.
        val drawable = if (enable) R.drawable.ic_arrow_forward else 0
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }

    private fun setDriver(driverId: String?, driverName: String?) {
        // The tag holds the id that submitAssign and confirmAssignment read back; the text is only
        // what the user sees.
        binding.driverTv.tag = driverId
        binding.driverTv.text = driverName
    }

    private fun bindHandover(handover: HandoverDetail) {
        val basicInfo = handover.basicInfo
        val waybillInfo = handover.waybillInfo
        val cargoInfo = handover.cargoInfo
        // Only the first cargo entry is shown.
        val cargo = cargoInfo?.list?.firstOrNull()

        // split keeps the text before the first space; a value with no space is used whole.
        val date = basicInfo?.receiveTime?.split(" ")?.get(0)
        startTime = if (date.isNullOrBlank()) null else DateUtils.joinDateTime(date, "00:00:00")
        endTime = if (date.isNullOrBlank()) null else DateUtils.joinDateTime(date, "23:59:59")

        // Status 2 puts the screen in detail mode; any other status, including a missing one,
        // gives assign mode.
        completed = basicInfo?.status == 2
        if (completed) {
            setTitle(R.string.dj_handover_detail)
            binding.assignInfoLayout.visibility = View.VISIBLE
        } else {
            setTitle(R.string.dj_assign_driver)
            binding.currentAssignLayout.visibility = View.VISIBLE
            // In assign mode the last entry of the assignment list is shown as the current driver
            // and car.
            handover.assignInfo?.also { info ->
                val assign = info.list?.lastOrNull()
                binding.currentDriverTv.text = assign?.driverName
                binding.currentCarNoTv.text = assign?.carNum
            }
            // The car number row is shown only in detail mode.
            binding.carNoLabel.visibility = View.GONE
            binding.carNoTv.visibility = View.GONE
        }

        basicInfo?.also { info ->
            val thirdPartyId = info.thirdPartyId
            binding.thirdPartyIdTv.text = if (thirdPartyId.isNullOrEmpty()) "-" else thirdPartyId
            setProject(info.projectId, info.projectName)
            setLine(info.lineId, info.lineName)
        }
        cargo?.also {
            val waybillNo = it.waybillNo
            binding.waybillNoTv.text = if (waybillNo.isNullOrEmpty()) "-" else waybillNo
            val mainWaybill = it.isMainWaybill
            binding.mainWaybillTv.text = if (mainWaybill.isNullOrEmpty()) "" else mainWaybill
            binding.cargoInfoTv.text = Html.fromHtml(
                ResourceUtil.getFormattedString(
                    R.string.cargo_info_template,
                    it.cargoWeight ?: "",
                    it.cargoAmount ?: "",
                    it.averageWeight ?: ""
                )
            )
        }
        // The first point of type 10 gives loadDate and the loading address, the first of type 20
        // the unloading address; with no match the field is null.
        waybillInfo?.list?.also {
            var point = it.find { item ->
                item.pointType == 10
            }
            loadDate = point?.latestArrivalTime?.split(" ")?.get(0)
            binding.loadAddressTv.text = point?.address
            point = it.find { item ->
                item.pointType == 20
            }
            binding.unloadAddressTv.text = point?.address
        }

        binding.newTaskBtn.isEnabled = true
    }

    private fun setLine(lineId: String?, lineName: String?) {
        binding.lineTv.tag = lineId
        binding.lineTv.text = lineName
    }

    private fun setProject(projectId: String?, projectName: String?) {
        binding.projectTv.tag = projectId
        binding.projectTv.text = projectName
    }

    fun onClick(view: View) {
        // Rapid repeated clicks are dropped before dispatch, so one tap cannot send two
        // assignments.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        when (view.id) {
            R.id.confirm_btn -> confirmAssignment()
            R.id.driver_tv -> chooseDriver()
            R.id.line_tv -> chooseLine()
            R.id.new_task_btn -> validateAssignInput()
            R.id.project_tv -> chooseProject()
        }
    }

    /**
     * Nothing is sent here: a chosen driver (plus a car number in detail mode) switches to
     * new-task mode and clears the waybill selection.
     */
    private fun validateAssignInput() {
        val payDriverId = binding.driverTv.tag as? String
        val carNum = binding.carNoTv.text as? String
        if (payDriverId.isNullOrEmpty()) {
            ToastUtils.showShortResource(R.string.assign_info_incomplete)
        } else if (completed && carNum.isNullOrEmpty()) {
            ToastUtils.showShortResource(R.string.assign_info_incomplete)
        } else {
            binding.newTaskCb.isChecked = true
            waybillAdapter.selectedWaybill = null
            updateConfirmButton()
        }
    }

    /**
     * With the checkbox ticked a new task is created only when loadDate is today, otherwise a
     * toast explains why; unticked, the driver is reassigned to the selected waybill.
     */
    private fun confirmAssignment() {
        val checked = binding.newTaskCb.isChecked
        val projectId = binding.projectTv.tag as? String
        val lineId = binding.lineTv.tag as? String
        val driverId = binding.driverTv.tag as? String
        val waybillId = waybillAdapter.selectedWaybill?.waybillId
        if (checked) {
            if (TextUtils.equals(loadDate, DateUtils.currentDate())) {
                presenter.assignDriver(handoverId, driverId, projectId, lineId)
            } else {
                //装货时间不是今天
                ToastUtils.showShortResource(R.string.dj_assign_create_task)
            }
        } else {
            presenter.reassignDriver(handoverId, driverId, waybillId, projectId, lineId)
        }
    }

    private fun chooseDriver() {
        // Each picker replaces the shared adapter and dialog. A search reply fills the adapter
        // only while the picker that asked for it is still the current one.
        mSuggestAdapter = SimpleSelectAdapter(
            this,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val driver = mSuggestAdapter.getItem(position) as Driver
                    setDriver(driver.driverId, driver.driverName)
                    mSuggestDialog.dismiss()
                    submitAssign()
                }
            }
        )
        mSuggestDialog = showSearchDialog(
            this,
            getString(R.string.dj_assign_driver_hint),
            mSuggestAdapter
        ) { keyword ->
            if (keyword.isBlank()) {
                mSuggestAdapter.clearItems()
            } else {
                // The list holds at most the project's city code and is empty when the handover
                // lacks it.
                val citys = mutableListOf<Int>()
                handoverDetail?.basicInfo?.projectCityAdcode?.also {
                    citys.add(it)
                }
                suggestPresenter.driverSuggest(
                    keyword,
                    cityAdcodes = citys.toTypedArray(),
                    callback = suggestCallbackFor(mSuggestAdapter)
                )
            }
        }
    }

    private fun chooseLine() {
        mSuggestAdapter = SimpleSelectAdapter(
            this,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val line = mSuggestAdapter.getItem(position) as Line
                    setProject(line.projectId, line.projectName)
                    setLine(line.id, line.lineName)
                    mSuggestDialog.dismiss()
                    submitAssign()
                }
            }
        )
        // Read once when the dialog opens, so line searches stay limited to the project chosen at
        // that time.
        val projectId = binding.projectTv.tag as? String
        mSuggestDialog = showSearchDialog(
            this, getString(R.string.dj_select_line), mSuggestAdapter
        ) { keyword ->
            if (keyword.isBlank()) {
                mSuggestAdapter.clearItems()
            } else {
                // The filter string and number are passed through unchanged.
                suggestPresenter.searchLines(
                    keyword,
                    projectId,
                    "20,50",
                    80,
                    suggestCallbackFor(mSuggestAdapter)
                )
            }
        }
    }

    private fun chooseProject() {
        mSuggestAdapter = SimpleSelectAdapter(
            this,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val project = mSuggestAdapter.getItem(position) as Project
                    setProject(project.projectId, project.projectName)
                    mSuggestDialog.dismiss()
                    submitAssign()
                }
            }
        )
        mSuggestDialog = showSearchDialog(
            this, getString(R.string.dj_select_project), mSuggestAdapter
        ) { keyword ->
            if (keyword.isBlank()) {
                mSuggestAdapter.clearItems()
            } else {
                suggestPresenter.searchProjects(keyword, "20", 80, suggestCallbackFor(mSuggestAdapter))
            }
        }
    }

    /**
     * A null reply leaves the previous results in the list.
     */
    private val updateSuggestData: (List<ItemNameProvider>?) -> Unit = { suggest ->
        if (suggest != null) {
            mSuggestAdapter.setItems(suggest)
        }
    }

    /**
     * The adapter is captured when the search starts; the identity check drops replies that arrive
     * after another picker has replaced it.
     */
    private fun suggestCallbackFor(adapter: SimpleSelectAdapter): (List<ItemNameProvider>?) -> Unit =
        { suggest ->
            if (adapter === mSuggestAdapter) {
                updateSuggestData(suggest)
            }
        }

    /**
     * Reloads waybills only when project, line and driver ids are all set; any missing id silently
     * ends the call.
     */
    private fun submitAssign() {
        val projectId = binding.projectTv.tag as? String ?: return
        val lineId = binding.lineTv.tag as? String ?: return
        val driverId = binding.driverTv.tag as? String ?: return
        presenter.loadWaybills(projectId, lineId, driverId, pageSizes, startTime, endTime)
    }

    /**
     * The detail is kept for the driver search's city filter. Without basic info no follow-up
     * request is made; an absent waybill id is sent as an empty string.
     */
    override fun onHandoverLoaded(handover: HandoverDetail) {
        handoverDetail = handover
        bindHandover(handover)
        val basicInfo = handover.basicInfo ?: return
        if (basicInfo.status != 2) {
            presenter.loadWaybill(basicInfo.waybillId ?: "")
        } else {
            presenter.loadAssignInfo(handoverId)
        }
    }

    /**
     * Status 30 closes the screen with a toast; any other status lets the user pick a driver.
     */
    override fun onWaybillStatusChecked(waybill: Waybill) {
        val status = waybill.status
        if (status != 30) {
            setArrowEnabled(binding.driverTv, true)
        } else {
            ToastUtils.showShortResource(R.string.msg_waybill_status_changed)
            finish()
        }
    }

    /**
     * Fills the pickers from the saved assignment, unlocks project and line, and loads candidate
     * waybills for those ids at once.
     */
    override fun showAssignInfo(assignInfo: AssignInfo) {
        binding.reasonTv.text = assignInfo.reason
        binding.carNoTv.text = assignInfo.carNum
        setProject(assignInfo.projectId, assignInfo.projectName)
        setLine(assignInfo.lineId, assignInfo.lineName)
        setDriver(assignInfo.driverId, assignInfo.driverName)
        setArrowEnabled(binding.projectTv, true)
        setArrowEnabled(binding.lineTv, true)
        submitAssign()
    }

    override fun onAssignSuccess() {
        ToastUtils.showShortResource(R.string.assign_success)
        finish()
    }

    /**
     * The screen closes whether or not a message came back.
     */
    override fun onAssignResult(message: String?) {
        if (message != null) {
            ToastUtils.showShortText(message)
        }
        finish()
    }

    /**
     * The earlier selection is kept across reloads by matching waybill ids; if that waybill is no
     * longer listed, the selection is cleared and confirm may turn off.
     */
    override fun onWaybillsLoaded(waybillList: List<Waybill>) {
        val lastSelected = waybillAdapter.selectedWaybill
        waybillAdapter.setItems(waybillList)
        waybillAdapter.selectedWaybill = waybillList.find { waybill ->
            TextUtils.equals(waybill.waybillId, lastSelected?.waybillId)
        }
        // Either the list or the empty view is visible, never both.
        binding.waybillRv.visibility = if (waybillList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (waybillList.isEmpty()) View.VISIBLE else View.GONE
        updateConfirmButton()
    }
}
