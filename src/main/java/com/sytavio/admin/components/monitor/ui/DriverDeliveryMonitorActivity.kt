/*
 * Driver delivery monitor screen: a filter drawer builds the query map, the presenter loads driver
 * rows page by page, and tapping a row's status opens the order monitor with those filters plus
 * the driver. Filters go from views to map through collectQueryParams and from map to views
 * through fillFilterViews. Times are padded to full seconds on the way into the map and cut back
 * to hours and minutes on the way out. A map passed in the launch intent is shown in the drawer
 * and applied at start.
 */
package com.sytavio.admin.components.monitor.ui

import app.adapter.DriverMonitorAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import app.ui.binding.DrawerListBinding3
import com.sytavio.admin.R
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.XRecyclerUtil
import com.sytavio.admin.components.monitor.bean.DriverMonitorBean
import contract.MonitorView
import presenter.DriverMonitorPresenter

/**
 * 司机配送监测
 */
class DriverDeliveryMonitorActivity : BaseMonitorActivity(), MonitorView {

    private val presenter by lazy { DriverMonitorPresenter() }
    private lateinit var binding: DrawerListBinding3
    private val adapter = DriverMonitorAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerListBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Runs after initViews, because restoring fills bound views and starts a refresh that goes
        // through the attached presenter.
        restoreQueryFromIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * On retry the drawer is reopened with the current filters, so they can be changed before the
     * next load.
     */
    override fun onRetry() {
        super.onRetry()
        fillFilterViews()
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    private fun initViews() {
        setTitle(R.string.delivery_monitor)
        showImage(resources.getDrawable(R.drawable.ic_filter))
        XRecyclerUtil.setup(this, binding.itemList)
        XRecyclerUtil.setEmptyView(binding.itemList, 2131230910, 2131689662)
        binding.itemList.setLoadingListener(loadMoreListener)
        binding.itemList.adapter = adapter
        adapter.setDriverClickListener(object : DriverMonitorAdapter.DriverClickListener {
            override fun onDriverClick(item: DriverMonitorBean, monitorStatus: Int) {
                // A copy is taken so the driver and status added for the order screen do not leak
                // into this screen's own filters.
                val queryMap = HashMap<String, Any>()
                queryMap.putAll(this@DriverDeliveryMonitorActivity.queryMap)
                // 查询监测状态时，同时需要加上司机信息。
                if (item.driverId != null) {
                    queryMap["driver_id"] = item.driverId!!
                    queryMap["driver_name"] = item.driverName ?: ""
                }
                queryMap["monitor_status"] = monitorStatus
                OrderMonitorActivity.start(this@DriverDeliveryMonitorActivity, queryMap)
            }
        })
        binding.titleInclude.projectName.setOnClickListener(::onClick)
        binding.titleInclude.monitorDateTv.setOnClickListener(::onClick)
        binding.titleInclude.timeStartTv.setOnClickListener(::onClick)
        binding.titleInclude.timeEndTv.setOnClickListener(::onClick)
        binding.titleInclude.driverNameTv.setOnClickListener(::onClick)
        binding.titleInclude.imgClearDriverName.setOnClickListener(::onClick)
        binding.titleInclude.buttons.btnReset.setOnClickListener(::onClick)
        binding.titleInclude.buttons.btnOk.setOnClickListener(::onClick)
        binding.titleInclude.driverNameTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputIsEmpty = s == null || s.isEmpty()
                binding.titleInclude.imgClearDriverName.visibility =
                        if (inputIsEmpty) View.GONE else View.VISIBLE
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        presenter.attachView(this)
    }

    companion object Launcher {
        /**
         * Passes the filters as a serializable extra under "data", the key restoreQueryFromIntent
         * reads.
         */
        fun start(context: Context, queryMap: HashMap<String, Any>) {
            val intent = Intent(context, DriverDeliveryMonitorActivity::class.java)
                    .putExtra("data", queryMap)
            context.startActivity(intent)
        }
    }

    private fun restoreQueryFromIntent() {
        // Without the extra the screen starts with an empty map and no load is started here.
        val queryMap = intent.getSerializableExtra("data") ?: return
        this.queryMap.putAll(queryMap as HashMap<String, Any>)
        fillFilterViews()
        // applyFilters rebuilds the map from the views just filled, so only keys that have a
        // matching view survive the restore.
        applyFilters()
    }

    /**
     * 收集查询的条件
     */
    private fun collectQueryParams() {
        val projectId = binding.titleInclude.projectName.tag as? String
        val projectName = binding.titleInclude.projectName.text.toString()
        val monitorDate = binding.titleInclude.monitorDateTv.text.toString()
        val monitorStartTime = binding.titleInclude.timeStartTv.text.toString()
        val monitorEndTime = binding.titleInclude.timeEndTv.text.toString()
        val driverId = binding.titleInclude.driverNameTv.tag as? String
        val driverName = binding.titleInclude.driverNameTv.text.toString()

        // Pads picker values to seconds and widens blank ends to the whole day, e.g. start "08:30"
        // becomes "08:30:00" and a blank end becomes "23:59:59".
        val startTime = if (monitorStartTime.isBlank()) "00:00:00" else "$monitorStartTime:00"
        val endTime = if (monitorEndTime.isBlank()) "23:59:59" else "$monitorEndTime:59"

        // The map is rebuilt from scratch. Project and driver keys are set only when their view
        // holds a String id tag, so a name without an id is dropped.
        queryMap.clear()
        if (projectId != null) {
            queryMap["project_ids"] = projectId
            queryMap["project_name"] = projectName
        }
        queryMap["monitor_date"] = monitorDate
        queryMap["flight_arrive_time_start"] = startTime
        queryMap["flight_arrive_time_end"] = endTime
        if (driverId != null) {
            queryMap["driver_id"] = driverId
            queryMap["driver_name"] = driverName
        }
    }

    private fun applyFilters() {
        KeyboardUtils.hideKeyboard(currentFocus)
        binding.drawerLayout.closeDrawer(Gravity.END)

        collectQueryParams()
        // Refreshing the list calls the loading listener's onRefresh, which loads page 1 with the
        // new map.
        binding.itemList.refresh()
    }

    /**
     * 侧边栏按钮监听
     */
    private fun onClick(view: View) {
        // Taps that come too soon after the previous one are ignored.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        when (view) {
            binding.titleInclude.projectName -> showProjectSuggest(binding.titleInclude.projectName)
            binding.titleInclude.monitorDateTv -> chooseDate(binding.titleInclude.monitorDateTv)
            binding.titleInclude.timeStartTv -> chooseTime(binding.titleInclude.timeStartTv)
            binding.titleInclude.timeEndTv -> chooseTime(binding.titleInclude.timeEndTv)
            binding.titleInclude.driverNameTv -> showDriverSuggest(binding.titleInclude.driverNameTv)
            // The clear icon empties only the driver field; the other filters and the list stay as
            // they are until OK is pressed.
            binding.titleInclude.imgClearDriverName -> resetFilters()
            // Reset clears the drawer fields and sets today's date but does not reload; the list
            // changes only on OK.
            binding.titleInclude.buttons.btnReset -> resetFilterViews()
            binding.titleInclude.buttons.btnOk -> applyFilters()
        }
    }

    override fun loadPage(page: Int) {
        presenter.loadDriverMonitor(queryMap, page)
    }

    private fun resetFilterViews() {
        listOf(binding.titleInclude.projectName, binding.titleInclude.monitorDateTv,
                binding.titleInclude.timeStartTv, binding.titleInclude.timeEndTv,
                binding.titleInclude.driverNameTv)
                .onEach {
                    it.text = null
                    it.tag = null
                }
        showCurrentDate()
    }

    private fun resetFilters() {
       binding.titleInclude.driverNameTv.text = null
        binding.titleInclude.driverNameTv.tag = null
    }

    private fun fillFilterViews() {
        // Inverse of collectQueryParams. A missing key or a non-String value leaves the view
        // empty.
        binding.titleInclude.projectName.tag = queryMap["project_ids"]
        binding.titleInclude.projectName.text = queryMap["project_name"] as? String
        binding.titleInclude.monitorDateTv.text = queryMap["monitor_date"] as? String

        // The whole-day defaults show as empty fields; any other value is cut to its first five
        // characters, e.g. "08:30:00" shows as "08:30".
        if (queryMap["flight_arrive_time_start"] != "00:00:00") {
            binding.titleInclude.timeStartTv.text = (queryMap["flight_arrive_time_start"] as? String)
                    ?.substring(0, 5)
        } else {
            binding.titleInclude.timeStartTv.text = null
        }
        if (queryMap["flight_arrive_time_end"] != "23:59:59") {
            binding.titleInclude.timeEndTv.text = (queryMap["flight_arrive_time_end"] as? String)
                    ?.substring(0, 5)
        } else {
            binding.titleInclude.timeEndTv.text = null
        }
        binding.titleInclude.driverNameTv.tag = queryMap["driver_id"]
        binding.titleInclude.driverNameTv.setText(queryMap["driver_name"] as? String)
    }

    override fun updateRefreshState() {
        // Ends the loading indicator with a false success flag and leaves page as it is.
        XRecyclerUtil.finishLoading(binding.itemList, page, false, false, adapter.itemCount <= 0)
    }

    override fun onDataLoaded(data: ListData<DriverMonitorBean>) {
        val pagination = data.pagination
        val list = data.list ?: emptyList()
        val isLastPage: Boolean
        if (pagination != null) {
            // The server's page replaces the local one, and a page at or beyond totalPage counts
            // as last, e.g. page 3 of 3. Without pagination the page is kept and further loading
            // stays open.
            page = pagination.page
            isLastPage = pagination.totalPage <= this.page
        } else {
            isLastPage = false
        }

        // Page 1 replaces the rows, as on refresh; later pages are appended.
        if (page == 1) {
            adapter.setItems(list)
        } else {
            adapter.addItems(list)
        }
        XRecyclerUtil.finishLoading(binding.itemList, page, true, isLastPage, adapter.itemCount <= 0)
    }
}
