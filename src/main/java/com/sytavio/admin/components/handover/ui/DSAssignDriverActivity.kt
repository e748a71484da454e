/*
 * Shows a handover task and lets the user pick one waybill, and with it a driver, from a list
 * filtered by project and line, then submits that choice through the presenter. The flow starts in
 * onCreate, which reads the "taskId" extra and asks the presenter for the handover detail;
 * presenter callbacks fill the views and then request the matching waybills. The chosen project
 * and line ids live as view tags on payText and companyText. Both search dialogs rewrite those
 * tags and reload the list. Tapping a waybill enables the action button, and submitSelection sends
 * the ids from the tags and the selection.
 */
package com.sytavio.admin.components.handover.ui

import ui.adapter.WaybillContactAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import app.ui.binding.DetailScreenBinding3
import com.sytavio.admin.R
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.DialUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.common.adapter.SimpleSelectAdapter
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.common.utils.showSearchSelectDialog
import com.sytavio.admin.components.handover.bean.AssignInfo
import com.sytavio.admin.components.handover.bean.HandoverDetail
import com.sytavio.admin.components.handover.bean.Waybill
import com.sytavio.admin.components.handover.presenter.DJAssignDriverPresenter
import com.sytavio.admin.components.suggest.SuggestPresenter
import contract.AssignDriverView
import item.ItemNameProvider
import recycler.BaseListAdapter

class DSAssignDriverActivity : BaseActivity(),
    AssignDriverView {

    private val presenter: DJAssignDriverPresenter by lazy { DJAssignDriverPresenter() }
    private val suggestPresenter: SuggestPresenter by lazy { SuggestPresenter() }

    private val waybillAdapter: WaybillContactAdapter by lazy { WaybillContactAdapter(this) }

    /**
     * Set in bindHandover to whether the basic info status equals 2. That choice also decides
     * which of the two layouts is shown.
     */
    private var completed = true

    /**
     * Assigned in loadDetail before any presenter request. It is read again by onHandoverLoaded
     * and submitSelection.
     */
    private lateinit var handoverId: String
    /**
     * Copied from the last tapped waybill and sent with the submit request. It stays null until a
     * row is tapped.
     */
    private var driverId: String? = null
    private var latestArrivalTime: String? = null
    /**
     * Together with endDate, these bound the loading day of the handover and are passed to every
     * waybill query. Both stay null when the handover has no loading time.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    private lateinit var binding: DetailScreenBinding3

    /**
     * Shared by the project and line dialogs. Each dialog replaces both fields, so item taps and
     * search replies always act on the most recently opened dialog.
     */
    private lateinit var mSuggestDialog: MessageDialog
    private lateinit var mSuggestAdapter: SimpleSelectAdapter

    /**
     * Needs binding to be inflated first, because binding is lateinit.
     */
    private fun initViews() {
        presenter.attachView(this)

        with(binding.listView) {
            layoutManager = LinearLayoutManager(this@DSAssignDriverActivity).apply { orientation = LinearLayoutManager.VERTICAL }
            adapter = waybillAdapter
        }
        waybillAdapter.setItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val waybill = waybillAdapter.getItem(position)
                waybillAdapter.selectedWaybill = waybill
                // The adapter keeps the selected waybill, and driverId gets a copy of its driver
                // so submit can send both.
                driverId = waybill!!.driverId
                updateSubmitButton()
            }
        })

        // Stays disabled until a waybill is selected; updateSubmitButton is the only place that
        // turns it back on.
        binding.actionButton.isEnabled = false

        binding.payText.setOnClickListener(this::onClick)
        binding.companyText.setOnClickListener(this::onClick)
        binding.actionButton.setOnClickListener(this::onClick)
        binding.countText.setOnClickListener(this::onClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DetailScreenBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        loadDetail()
    }

    override fun onDestroy() {
        // The view is detached before super.onDestroy, so later presenter replies no longer reach
        // this activity.
        presenter.detachView()

        super.onDestroy()
    }

    private fun submitSelection() {
        // The tags may be null if nothing was bound or chosen, and the nulls are passed through to
        // the presenter as they are.
        val projectId = binding.payText.tag as? String
        val lineId = binding.companyText.tag as? String
        val waybillId = waybillAdapter.selectedWaybill?.waybillId
        presenter.assignDriverWithRemark(handoverId, driverId, waybillId, projectId, lineId)
    }

    private val updateSuggestData: (selections: List<ItemNameProvider>?) -> Unit = { selections ->
        if (selections != null) {
            mSuggestAdapter.setItems(selections)
        }
    }

    /**
     * The adapter is captured when the search starts. If the project dialog (adapter A) searches
     * and the line dialog (adapter B) opens before the reply comes back, A !== mSuggestAdapter and
     * that reply is dropped.
     */
    private fun suggestCallbackFor(adapter: SimpleSelectAdapter): (List<ItemNameProvider>?) -> Unit =
        { selections ->
            if (adapter === mSuggestAdapter) {
                updateSuggestData(selections)
            }
        }

    private fun chooseProject() {
        // Each dialog builds a new adapter and reassigns the shared field. A search reply fills it
        // only while the dialog that asked for it is still the most recently opened one.
        mSuggestAdapter = SimpleSelectAdapter(this, object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Picking a project changes only the project tag; the line tag keeps its earlier
                // value for the reload in doAssign.
                val project = mSuggestAdapter.getItem(position) as Project
                showProject(project.projectId, project.projectName)
                mSuggestDialog.dismiss()
                doAssign()
            }
        })
        val title = this.resources.getString(R.string.project_partition)
        mSuggestDialog = showSearchSelectDialog(this, title, mSuggestAdapter) { keyword ->
            if (keyword.isBlank()) {
                mSuggestAdapter.clearItems()
            } else {
                suggestPresenter.searchProjects(keyword, "20", 90, suggestCallbackFor(mSuggestAdapter))
            }
        }
    }

    private fun chooseLine() {
        // Read once when the dialog opens, so every line search in this dialog is limited to the
        // project chosen at that moment, which may be null.
        val projectId = binding.payText.tag as? String

        mSuggestAdapter = SimpleSelectAdapter(this, object : BaseListAdapter.OnItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                val line = mSuggestAdapter.getItem(position) as Line
                // The project is taken from the chosen line, so the two tags always agree after a
                // line is picked.
                showProject(line.projectId, line.projectName)
                showLine(line.id, line.lineName)
                mSuggestDialog.dismiss()
                doAssign()
            }
        })
        val title = this.resources.getString(R.string.line_partition)
        mSuggestDialog = showSearchSelectDialog(this, title, mSuggestAdapter) { keyword ->
            if (keyword.isBlank()) {
                mSuggestAdapter.clearItems()
            } else {
                suggestPresenter.searchLines(keyword, projectId, "20,50", 90, suggestCallbackFor(mSuggestAdapter))
            }
        }
    }

    private fun copyWaybillNo() {
        val context = MyApplication.getAppContext()
        // The mobile number is only put in this tag by bindHandover when the status is not 2;
        // without it, nothing happens.
        val mobile = binding.countText.tag as? String ?: return
        DialUtils.dialPhone(context, mobile)
    }

    private fun loadDetail() {
        val temp = intent.getStringExtra("taskId")
        // A missing or blank id closes the screen before handoverId is assigned, so no later code
        // can reach the uninitialised property.
        if (temp.isNullOrBlank()) {
            finish()
            return
        }
        handoverId = temp
        presenter.loadHandoverDetail(temp)
    }

    private fun doAssign() {
        // No request is sent until both the project and the line tag are set. The keyword is sent
        // empty and the status list is fixed.
        val projectId = binding.payText.tag as? String ?: return
        val lineId = binding.companyText.tag as? String ?: return
        presenter.loadWaybills(projectId, lineId, "", statusFilter, startDate, endDate)
    }

    private fun bindHandover(data: HandoverDetail) {
        val basicInfo = data.basicInfo
        val waybillInfo = data.waybillInfo
        val cargoInfo = data.cargoInfo
        val cargo = cargoInfo?.list?.firstOrNull()

        // Keeps the text before the first space of the loading time. The query range then runs
        // from 00:00:00 to 23:59:59 on that day.
        val day = basicInfo?.loadingTime?.split(" ")?.get(0)
        startDate = if (day.isNullOrBlank()) null else DateUtils.joinDateTime(day, "00:00:00")
        endDate = if (day.isNullOrBlank()) null else DateUtils.joinDateTime(day, "23:59:59")

        // Status 2 shows contentLayout; any other status shows sectionLayout and the first
        // assigned driver in countText.
        completed = basicInfo?.status == 2
        if (completed) {
            setTitle(R.string.detail_info)
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            setTitle(R.string.route_partition)
            binding.sectionLayout.visibility = View.VISIBLE

            val assignInfo = data.assignInfo
            if(assignInfo != null) {
                val assign = assignInfo.list?.firstOrNull()
                binding.countText.text = assign?.driverName
                binding.countText.tag = assign?.driverMobile
            }
        }

        basicInfo?.let {
            // An empty or null value is shown as "-" so the row never looks blank.
            binding.rowTextA.text = it.thirdPartyId.let { if (it.isNullOrEmpty()) "-" else it }
            showProject(it.projectId, it.projectName)
            showLine(it.lineId, it.lineName)
        }
        cargo?.let {
            binding.discountText.text = it.waybillNo.let { if (it.isNullOrEmpty()) "-" else it }
            binding.phoneText.text = it.isMainWaybill.let { if (it.isNullOrEmpty()) "" else it }
            // Null weight, amount and average become empty strings before they fill the
            // waybill_price format, and the result is read as HTML.
            binding.titleText.text = Html.fromHtml(ResourceUtil.getFormattedString(
                R.string.waybill_price, it.cargoWeight.let { if (it == null) "" else it },
                it.cargoAmount.let { if (it == null) "" else it },
                it.averageWeight.let { if (it == null) "" else it }))
        }
        waybillInfo?.list?.let { waybillList ->
            val pickUpPoint = waybillList.firstOrNull { it.pointType == 10 }
            latestArrivalTime = pickUpPoint?.latestArrivalTime?.split(" ")?.get(0)
            binding.remarkText.text = pickUpPoint?.address
            binding.rowTextB.text = waybillList.firstOrNull { it.pointType == 20 }?.address
        }
    }

    /**
     * The tag holds the id that doAssign, chooseLine and submitSelection read back; the text is
     * only for display.
     */
    private fun showLine(id: String?, name: String?) {
        binding.companyText.tag = id
        binding.companyText.text = name
    }

    private fun showProject(id: String?, name: String?) {
        binding.payText.tag = id
        binding.payText.text = name
    }

    /**
     * The project and line from the assign info replace the ones from the handover detail, and the
     * list is then reloaded with them.
     */
    override fun onAssignInfoLoaded(info: AssignInfo) {
        binding.emptyText.text = info.reason
        showProject(info.projectId, info.projectName)
        showLine(info.lineId, info.lineName)
        doAssign()
    }

    override fun onHandoverLoaded(data: HandoverDetail) {
        bindHandover(data)

        val basicInfo = data.basicInfo ?: return
        // With status 2 the assign info is loaded as well; onAssignInfoLoaded calls doAssign
        // again, so waybills may be requested twice.
        when (basicInfo.status) {
            2 -> {
                presenter.loadAssignInfo(handoverId)
            }
            else -> {
                basicInfo.waybillId?.let {
                    presenter.loadWaybill(it)
                }
            }
        }
        doAssign()
    }

    override fun onWaybillLoaded(waybill: Waybill) {
        binding.emailText.text = waybill.lineName
        binding.rowTextE.text = waybill.waybillId

        val beginTime = waybill.workBeginTime
        binding.rowTextG.text = beginTime

        val carInfo = waybill.carInfo
        binding.rowTextC.text = carInfo

        val status = waybill.status
        // A waybill with status 30 shows a notice and closes the screen.
        if (status == 30) {
            ToastUtils.showShortResource(R.string.can_not_dispatch_same)
            finish()
        }
    }

    override fun onWaybillsLoaded(waybillList: List<Waybill>) {
        // The selection is kept across reloads by matching waybillId. If that id is missing from
        // the new list, the selection becomes null and the button is disabled.
        val selected = waybillAdapter.selectedWaybill
        waybillAdapter.setItems(waybillList)
        waybillAdapter.selectedWaybill = waybillList.firstOrNull { it.waybillId == selected?.waybillId }

        // Either the list or the rowTextD empty view is shown, never both.
        binding.listView.visibility = if (waybillList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rowTextD.visibility = if (waybillList.isEmpty()) View.VISIBLE else View.GONE
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        binding.actionButton.isEnabled = waybillAdapter.selectedWaybill != null
    }

    override fun onAssignSuccess() {
        ToastUtils.showShortResource(R.string.do_success_notice)
        finish()
    }

    override fun onFailure(data: String?) {
        data?.let {
            ToastUtils.showShortText(it)
        }
        // The screen closes 3000 ms after any failure, even when no message was given.
        binding.actionButton.postDelayed({
            finishDelayed()
        }, 3000)
    }

    private fun finishDelayed() {
        finish()
    }

    fun onClick(view: View) {
        // Taps that come too close together are ignored, so repeated taps cannot open two dialogs
        // or send two submits.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }

        when (view.id) {
            R.id.countText -> {
                copyWaybillNo()
            }
            R.id.payText -> {
                chooseProject()
            }
            R.id.companyText -> {
                chooseLine()
            }
            R.id.actionButton -> {
                submitSelection()
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * The fixed status values that every waybill query filters on.
         */
        private val statusFilter = listOf(10, 20, 50)

        fun start(context: Context, taskId: String) {
            val launcher = Intent(context, DSAssignDriverActivity::class.java)
            // The "taskId" key must match the one loadDetail reads, or the activity finishes at
            // once.
            launcher.putExtra("taskId", taskId)
            context.startActivity(launcher)
        }

    }

}
