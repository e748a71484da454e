/*
 * Shows a pickup and delivery monitoring dashboard whose numbers come from a presenter call driven
 * by one shared query map. The filter drawer and the date row feed queryParams:
 * collectFilterParams rebuilds it from the drawer, and loadData adds the selected date before
 * asking the presenter to load. Results come back through showData or showEmptyState, which bind
 * the counts into charts and status tiles and stop the refresh indicator. Tapping a tile or a
 * summary text opens a list screen with the same parameters. The presenter is attached before the
 * first load and detached in onDestroy, where the project suggest helper is also released.
 */
package com.sytavio.admin.components.monitor.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.WeekDateAdapter
import app.config.DateFormats
import app.ui.base.BaseFragment
import app.ui.binding.DashboardBinding
import app.ui.binding.HeaderRowBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.event.UserCenterEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.formatDate
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialogWithDefaults
import com.sytavio.admin.components.monitor.bean.DriverMonitorBean
import com.sytavio.admin.components.monitor.bean.FlightMonitorBean
import com.sytavio.admin.components.monitor.bean.OverallMonitorBean
import com.sytavio.admin.components.suggest.SuggestView
import contract.MonitorView3
import org.greenrobot.eventbus.EventBus
import presentation.MonitorPresenter
import ui.badge.TextCountBinder

/**
 * 提货看板
 */
class KCMonitorFragment : BaseFragment(), MonitorView3 {

    private lateinit var binding: DashboardBinding
    private lateinit var filterBinding: HeaderRowBinding
    /**
     * Created lazily, so the instance first exists when onActivityCreated attaches the view to it.
     */
    private val presenter: MonitorPresenter by lazy { MonitorPresenter() }
    /**
     * Assigned in setupViews; loadData reads its selectedDate, so it must exist before any load
     * runs.
     */
    private lateinit var monitorDateAdapter: WeekDateAdapter

    /**
     * 项目选择
     */
    private val projectSuggest: SuggestView by lazy { SuggestView() }

    /**
     * 查询筛选参数
     */
    private val queryParams = HashMap<String, Any>()

    companion object {
        fun newInstance(): KCMonitorFragment {
            return KCMonitorFragment().apply { }
        }
    }

    /**
     * The view is attached before applyFilter, because applyFilter ends in loadMonitorData and the
     * first load needs a view to report back to.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.attachView(this)
        applyFilter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // filterBinding is the drawer's included layout inside the same inflated tree; both fields
        // must be set here before setupViews touches them.
        binding = DashboardBinding.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        projectSuggest.release()
    }

    override fun setupViews() {
        initHeader()
        // These two texts share the drawer's click handler, which opens list screens with the
        // current queryParams instead of editing filters.
        binding.valueText.setOnClickListener(::onFilterViewClick)
        binding.cityText.setOnClickListener(::onFilterViewClick)
        //状态监控点击监听
        binding.footerBinding.notPickLayout.setOnClickListener(::onOrderStatusClick)
        binding.footerBinding.pickWarnLayout.setOnClickListener(::onOrderStatusClick)
        binding.footerBinding.pickTimeOutLayout.setOnClickListener(::onOrderStatusClick)
        binding.footerBinding.pickInflowLayout.setOnClickListener(::onOrderStatusClick)

        //进港集港或进港装车点击监听
        binding.headerBinding.headerTitleText.setText(R.string.warehouse_import_and_loading)
        // Every tile click goes to onOrderStatusClick, which turns the tapped view into a
        // monitor_status code.
        binding.headerBinding.loadLayout.setOnClickListener(::onOrderStatusClick)

        binding.headerBinding.unloadLayout.setOnClickListener(::onOrderStatusClick)
        binding.headerBinding.unloadTimeoutLayout.setOnClickListener(::onOrderStatusClick)

        filterBinding.titleView.setOnClickListener(::onFilterViewClick)
        filterBinding.timeStartTv.setOnClickListener(::onFilterViewClick)
        filterBinding.timeEndTv.setOnClickListener(::onFilterViewClick)
        filterBinding.includedBar.resetButton.setOnClickListener(::onFilterViewClick)
        filterBinding.includedBar.confirmButton.setOnClickListener(::onFilterViewClick)

        binding.refreshLayout.setOnRefreshListener(::onRefreshList)
        // 日期筛选
        monitorDateAdapter = WeekDateAdapter(requireContext())
        // Date taps are ignored while a load is still refreshing; otherwise the tapped item
        // becomes the selected date, or an empty string if the item is null, and the data is
        // reloaded.
        monitorDateAdapter.setOnItemClickListener { _, i ->
            if (binding.refreshLayout.isRefreshing) {
                return@setOnItemClickListener
            }
            val selectedDate = monitorDateAdapter.getItem(i)
            monitorDateAdapter.selectedDate = selectedDate as String? ?: ""
            reloadData()
        }
        binding.recyclerView.adapter = monitorDateAdapter
    }

    /**
     * 初始化顶部
     */
    private fun initHeader() {
        binding.statusBinding.titleText.text = getString(R.string.hiring_order_monitor)
        binding.statusBinding.progressView.visibility = View.GONE

        //左上角按钮样式
        val imageView = binding.statusBinding.backButton.apply {
            setImageResource(R.mipmap.header_user)
            setPadding(
                KeyboardUtils.dpToPx(20F), KeyboardUtils.dpToPx(12F), paddingRight,
                KeyboardUtils.dpToPx(12F)
            )
        }
        imageView.setOnClickListener(::openUserCenter)

        // 右上角按钮样式
        binding.statusBinding.rightIcon.apply {
            setImageResource(R.mipmap.filter)
            visibility = View.VISIBLE
            setOnClickListener { openFilterDrawer(it) }
        }
    }

    /**
     * 点击顶部左上角按钮(打开用户中心侧边栏)
     */
    private fun openUserCenter(view: View) {
        // Only posts a UserCenterEvent on the default EventBus; whatever opens the user center is
        // a subscriber of that event.
        EventBus.getDefault().post(UserCenterEvent())
    }

    /**
     * 点击顶部右上角按钮(打开筛选侧边栏)
     */
    private fun openFilterDrawer(view: View) {
        // Refilling the drawer from queryParams first means it always opens showing the last
        // applied filters, so edits that were never confirmed are discarded.
        restoreFilterViews()
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    /**
     * 刷新列表
     */
    private fun onRefreshList() {
        reloadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Cleared again by showData or showEmptyState; the date row's click guard reads this flag
        // to block overlapping loads.
        binding.refreshLayout.isRefreshing = true
        // 计划接货日期
        queryParams["monitor_date"] = monitorDateAdapter.selectedDate
        // monitor_date is written after collectFilterParams has cleared the map, so the chosen
        // date survives every filter change.
        presenter.loadMonitorData(queryParams)
    }

    /**
     * 筛选视图点击
     */
    private fun onFilterViewClick(view: View) {
        // Rapid repeat taps are dropped before any branch runs.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        // Views are matched by identity, so only the exact bound instances trigger each action.
        if (view === filterBinding.titleView) {
            showProjectSuggest()
        } else if (view === filterBinding.timeStartTv) {
            showTimePicker(filterBinding.timeStartTv)
        } else if (view === filterBinding.timeEndTv) {
            showTimePicker(filterBinding.timeEndTv)
        } else if (view === filterBinding.includedBar.resetButton) {
            clearFilter()
        } else if (view === filterBinding.includedBar.confirmButton) {
            applyFilter()
        } else if (view === binding.valueText) {
            //进港监控List
            FlightPickupMonitorActivity.start(requireContext(), queryParams)
        } else if (view === binding.cityText) {
            //驾驶员派送进度List
            DriverDeliveryMonitorActivity.start(requireContext(), queryParams)
        }
    }

    /**
     * 订单列表
     */
    private fun onOrderStatusClick(view: View) {
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        // 点击的统计项对应的 monitor_status
        var pickType = -1
        if (view == binding.footerBinding.notPickLayout) {
            pickType = 100
        } else if (view == binding.footerBinding.pickWarnLayout) {
            pickType = 101
        } else if (view == binding.footerBinding.pickTimeOutLayout) {
            pickType = 102
        } else if (view == binding.footerBinding.pickInflowLayout) {
            pickType = 900
        } else if (view == binding.headerBinding.loadClickLayout) {
            pickType = 105
        } else if (view == binding.headerBinding.loadLayout) {
            pickType = 201
        } else if (view == binding.headerBinding.unloadLayout) {
            pickType = 301
        }else if (view == binding.headerBinding.unloadTimeoutLayout) {
            pickType = 303
        }
        // A copy is used so monitor_status is never written into the shared map and sent with the
        // next dashboard load.
        val params = HashMap<String, Any>()
        params.putAll(queryParams)
        params["monitor_status"] = pickType
        OrderMonitorActivity.start(requireContext(), params)
    }

    /**
     * 显示项目提示
     */
    private fun showProjectSuggest() {
        // The picked project's name goes into titleView's text and its id into the tag, which
        // collectFilterParams later reads as project_ids.
        projectSuggest.showSuggestDialog(
            requireContext(),
            getString(R.string.order_common_project),
            projectType = "20"
        ) { projectInfo ->
            filterBinding.titleView.apply {
                text = projectInfo.projectName
                tag = projectInfo.projectId
            }
        }
    }

    /**
     * 清除筛选
     */
    private fun clearFilter() {
        // Clears only the drawer views; queryParams keeps the old filters until confirm runs
        // applyFilter.
        val views = arrayOf<TextView>(filterBinding.titleView, filterBinding.timeStartTv, filterBinding.timeEndTv)
        for (view in views) {
            view.text = null
            view.tag = null
        }
    }

    /**
     *  应用筛选
     */
    private fun applyFilter() {
        // Hides the keyboard and closes the drawer, then rebuilds the parameters from the drawer
        // and loads with them.
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        binding.drawerLayout.closeDrawer(Gravity.END)

        collectFilterParams()
        loadData()
    }

    /**
     * 收集筛选参数
     */
    private fun collectFilterParams() {
        // A missing or non-String tag gives null, so the project keys are left out of the query
        // entirely.
        val projectId = filterBinding.titleView.tag as? String
        val projectName = filterBinding.titleView.text.toString()
        var flightTimeStart = filterBinding.timeStartTv.text.toString()
        var flightTimeEnd = filterBinding.timeEndTv.text.toString()

        // Open bounds become full-day limits; for example, a blank start becomes "00:00:00", a
        // start of "08:30" becomes "08:30:00", and an end of "18:00" becomes "18:00:59".
        flightTimeStart = if (flightTimeStart.isBlank()) "00:00:00" else "$flightTimeStart:00"
        flightTimeEnd = if (flightTimeEnd.isBlank()) "23:59:59" else "$flightTimeEnd:59"

        // Clearing drops the old project keys and monitor_date; loadData adds the date again right
        // after this runs.
        queryParams.clear()
        projectId?.let {
            queryParams["project_ids"] = it
            queryParams["project_name"] = projectName
        }
        queryParams["flight_arrive_time_start"] = flightTimeStart
        queryParams["flight_arrive_time_end"] = flightTimeEnd
    }


    /**
     * Either section is skipped when its bean is null; the result is still shown and refreshing
     * stops.
     */
    override fun showData(data: OverallMonitorBean) {
        bindPickInfo(data.pickInfo)
        bindDeliveryInfo(data.deliveryInfo)
        binding.scrollView.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * No separate progress view is used; the refresh indicator set in loadData marks loading.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * Hides the dashboard, shows the empty layout, and ends refreshing so a pull or a date tap can
     * load again.
     */
    override fun showEmptyState() {
        binding.scrollView.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * 绑定接货看板
     */
    private fun bindPickInfo(info: FlightMonitorBean?) {
        if (info == null) {
            return
        }
        //接货图形
        binding.chartView.apply {
            totalCount = info.allCount
            //任务进度
            var progress = if (info.allCount == 0) 0f else info.pickedPieceCount.toFloat() / info.allCount
            this.progress = progress
        }
        //接货单数
        binding.labelText.text = info.pickedUnitCount.toString()
        //接货件数
        binding.emptyText.text = info.pickedPieceCount.toString()
        //合计件数
        binding.unitText.text = ResourceUtil.getFormattedString(R.string.package_unit, info.allCount)

        val listData = info.orderCountList
        // Status codes match those in onOrderStatusClick, so each count lines up with the list
        // that opens from its tile.
        TextCountBinder.showCountFor(binding.footerBinding.notPickTv, listData, 100)
        TextCountBinder.showCountFor(binding.footerBinding.pickWarnTv, listData, 101)
        TextCountBinder.showCountFor(binding.footerBinding.pickTimeOutTv, listData, 102)
        TextCountBinder.showCountFor(binding.footerBinding.pickInflowTv, listData, 900)
    }

    /**
     * 绑定配送看板
     */
    private fun bindDeliveryInfo(info: DriverMonitorBean?) {
        if (info == null) {
            return
        }
        //配送图形
        binding.dashBoard.apply {
            totalCount = info.allCount
            //配送进度
            var progress = if (info.allCount == 0) 0f else info.deliveredPieceCount.toFloat() / info.allCount
            this.progress = progress
        }
        //配送单数
        binding.timeText.text = info.deliveredUnitCount.toString()
        //配送件数
        binding.statusText.text = info.deliveredPieceCount.toString()
        //合计件数
        binding.titleText.text = ResourceUtil.getFormattedString(R.string.package_unit, info.allCount)

        //进港集港单数
        binding.headerBinding.unloadedCountText.text = "-"
        val rankDataList = info.orderCountList
        // Delivery counts fill the header tiles with codes 201, 301 and 303, the same codes their
        // clicks send as monitor_status.
        TextCountBinder.showCountFor(binding.headerBinding.loadWarnTv, rankDataList, 201)
        TextCountBinder.showCountFor(binding.headerBinding.unloadWarnTv, rankDataList, 301)
        TextCountBinder.showCountFor(binding.headerBinding.unloadTimeoutTv, rankDataList, 303)
    }

    /**
     * 回显筛选
     */
    private fun restoreFilterViews() {
        // Tag and text are restored together, so a later collectFilterParams gets back the same
        // project id and name.
        filterBinding.titleView.tag = queryParams["project_ids"]
        filterBinding.titleView.text = queryParams["project_name"] as? String

        val flightStart = queryParams["flight_arrive_time_start"] as? String
        // The full-day default reverts to an empty field; any other value is cut to its first five
        // characters, so "08:30:00" shows as "08:30". With no stored value the text becomes null.
        if (flightStart != "00:00:00") {
            filterBinding.timeStartTv.text = flightStart?.substring(0, 5)
        } else {
            filterBinding.timeStartTv.text = null
        }
        val flightEnd = queryParams["flight_arrive_time_end"] as? String
        if (flightEnd != "23:59:59") {
            filterBinding.timeEndTv.text = flightEnd?.substring(0, 5)
        } else {
            filterBinding.timeEndTv.text = null
        }
    }

    /**
     * 日期选择菜单
     */
    fun showTimePicker(textView: TextView) {
        // The picked value is formatted with DateFormats.timeFormat into the tapped field;
        // collectFilterParams adds seconds to it, and restoreFilterViews cuts it back to five
        // characters.
        showSingleDatePickerDialogWithDefaults(
            requireContext(),
            textView.hint.toString(),
            type =   booleanArrayOf(false, false, false, true, true, false),
        ) { date ->
            textView.text = date.formatDate(DateFormats.timeFormat)
        }
    }

    /**
     * 重新加载数据
     */
    private fun reloadData() {
        // Used by pull-to-refresh and date taps; it reloads with the filters already applied and
        // does not read the drawer views.
        loadData()
    }
}
