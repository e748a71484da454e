/*
 * Shows a paged list of pickup-flight monitoring rows with a filter form in an end-side drawer,
 * keeping the filter in the shared queryMap. Intent data or the search button runs applyFilter,
 * which rebuilds queryMap from the drawer views and refreshes the list. loadPage then hands
 * queryMap and the page to MonitorPresenter, which answers through onLoadingStart and
 * onListLoaded. fillFilterViews is the reverse of buildQuery: it writes queryMap back into the
 * views, which is how a retry restores the last search. Tapping a flight opens
 * OrderMonitorActivity with a copy of queryMap plus that flight.
 */
package com.sytavio.admin.components.monitor.ui

import app.adapter.FlightMonitorAdapter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.sytavio.admin.R
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.XRecyclerUtil
import com.sytavio.admin.components.monitor.bean.FlightMonitorBean
import contract.MonitorView2
import app.ui.binding.DrawerBinding2
import presenter.MonitorPresenter

/**
 * 航班监控（接机）页面
 */
class FlightPickupMonitorActivity : BaseMonitorActivity(), MonitorView2 {

    private lateinit var binding: DrawerBinding2
    /**
     * Created lazily, so the presenter first exists when initViews attaches this view to it, and
     * onDestroy detaches it.
     */
    private val presenter by lazy { MonitorPresenter() }
    private val adapter = FlightMonitorAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Runs after initViews because it fills the bound views and refreshes the list, which
        // needs the presenter already attached.
        loadIntentData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun initViews() {
        setTitle(R.string.app_name_name)
        val drawable: Drawable = resources.getDrawable(R.drawable.kf_title_icon_monitor_schedule)
        showImage(drawable)
        // 初始化设置XRecyclerView
        XRecyclerUtil.setup(this, binding.menuList)
        XRecyclerUtil.setFootProgress(binding.menuList, R.drawable.progress_small_blue, R.string.msg_loading)
        binding.menuList.setLoadingListener(loadMoreListener)
        binding.menuList.adapter = adapter
        adapter.setOnFlightClickListener(object : FlightMonitorAdapter.FlightClickListener {
            override fun onFlightClick(item: FlightMonitorBean, monitorStatus: Int) {
                val hashMap = HashMap<String, Any>()
                // Copies the current filter so the added flight keys never change this screen's
                // own queryMap.
                hashMap.putAll(queryMap)
                val flightNo = item.flightNo
                if (flightNo != null) {
                    hashMap["flight_no"] = flightNo
                }
                hashMap["monitor_status"] = monitorStatus
                OrderMonitorActivity.start(this@FlightPickupMonitorActivity, hashMap)
            }
        })
        // 筛选区域点击事件
        binding.toolbarBar.projectName.setOnClickListener { onClick(it) }
        binding.toolbarBar.monitorDateTv.setOnClickListener { onClick(it) }
        binding.toolbarBar.timeStartTv.setOnClickListener { onClick(it) }
        binding.toolbarBar.timeEndTv.setOnClickListener { onClick(it) }
        binding.toolbarBar.filterBar.resetBtn.setOnClickListener { onClick(it) }
        binding.toolbarBar.filterBar.searchBtn.setOnClickListener { onClick(it) }
        presenter.attachView(this)
    }

    private fun onClick(v: View) {
        // Throttled taps are dropped before dispatch, so a double tap cannot open two pickers or
        // run two searches.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        when (v) {
            binding.toolbarBar.projectName -> showProjectSuggest(binding.toolbarBar.projectName)
            binding.toolbarBar.monitorDateTv -> chooseDate(binding.toolbarBar.monitorDateTv)
            binding.toolbarBar.timeStartTv -> chooseTime(binding.toolbarBar.timeStartTv)
            binding.toolbarBar.timeEndTv -> chooseTime(binding.toolbarBar.timeEndTv)
            binding.toolbarBar.filterBar.resetBtn -> resetFilter()
            binding.toolbarBar.filterBar.searchBtn -> applyFilter()
        }
    }

    override fun loadPage(page: Int) {
        // Always sends the current queryMap, so the filter is whatever the last buildQuery left.
        presenter.loadData(queryMap, page)
    }

    override fun onListLoaded(data: ListData<FlightMonitorBean>) {
        val pagination = data.pagination
        val items = data.list ?: emptyList()
        var noMoreData = false
        if (pagination != null) {
            // The page number comes from the server response. When pagination is missing, page
            // keeps its previous value.
            page = pagination.page
            // Example: totalPage 3 with page 3 gives noMoreData true. When pagination is absent,
            // noMoreData stays false.
            noMoreData = pagination.totalPage <= page
        }
        // 判断是否第一页，是就直接替换，否则增加数据
        if (page == 1) {
            adapter.setItems(items)
        } else {
            adapter.addItems(items)
        }
        XRecyclerUtil.finishLoading(binding.menuList, page, true, noMoreData, adapter.itemCount <= 0)
    }

    override fun onLoadingStart() {
        // Uses the same empty check as onListLoaded, based on what the adapter already holds.
        XRecyclerUtil.finishLoading(binding.menuList, page, false, false, adapter.itemCount <= 0)
    }

    /**
     * 重置筛选条件
     */
    private fun resetFilter() {
        // Both text and tag are cleared, because buildQuery reads project ids from the tag and
        // keys off it to include the project.
        val views = arrayOf<TextView>(
            binding.toolbarBar.projectName,
            binding.toolbarBar.timeStartTv,
            binding.toolbarBar.timeEndTv,
            binding.toolbarBar.flightNoTv,
        )
        for (view in views) {
            view.text = null
            view.tag = null
        }
        // The date is not blanked with the others but handed to showCurrentDate. Nothing is
        // queried until search is pressed.
        showCurrentDate()
    }

    /**
     * Rebuilding the views from queryMap drops drawer edits made since the last search, so the
     * drawer reopens on the filter that produced the shown list.
     */
    override fun onRetry() {
        super.onRetry()
        // 恢复当前的筛选条件并打开侧边栏
        fillFilterViews()
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    /**
     * 根据queryMap，刷新筛选控件上面的内容
     */
    private fun fillFilterViews() {
        binding.toolbarBar.projectName.tag = queryMap["project_ids"]
        binding.toolbarBar.projectName.text = queryMap["project_name"] as? String
        binding.toolbarBar.monitorDateTv.text = queryMap["monitor_date"] as? String
        // Full-day bounds come from buildQuery when no time was picked, so they show as empty.
        // Other values are cut to HH:mm, e.g. "08:30:00" becomes "08:30".
        if (queryMap["flight_arrive_time_start"] != "00:00:00") {
            binding.toolbarBar.timeStartTv.text = (queryMap["flight_arrive_time_start"] as? String)?.substring(0, 5)
        } else {
            binding.toolbarBar.timeStartTv.text = null
        }
        if (queryMap["flight_arrive_time_end"] != "23:59:59") {
            binding.toolbarBar.timeEndTv.text = (queryMap["flight_arrive_time_end"] as? String)?.substring(0, 5)
        } else {
            binding.toolbarBar.timeEndTv.text = null
        }
        binding.toolbarBar.flightNoTv.text = queryMap["flight_no"] as? String
    }

    /**
     * 从Intent中获取数据
     */
    private fun loadIntentData() {
        // With no "data" extra nothing is filled or loaded here.
        val o = intent.getSerializableExtra("data") ?: return
        @Suppress("UNCHECKED_CAST")
        queryMap.putAll(o as HashMap<String, Any>)
        fillFilterViews()
        // Goes through buildQuery, so queryMap ends up holding only the keys that buildQuery
        // writes from the views.
        applyFilter()
    }

    private fun applyFilter() {
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(currentFocus)
        // 关闭侧边栏
        binding.drawerLayout.closeDrawer(GravityCompat.END)
        buildQuery()
        binding.menuList.refresh()
    }

    private fun buildQuery() {
        // All view values are read before queryMap is cleared below, since fillFilterViews may
        // have filled them from it.
        val projectIds = binding.toolbarBar.projectName.tag as? String
        val projectName = binding.toolbarBar.projectName.text.toString()
        val monitorDate = binding.toolbarBar.monitorDateTv.text.toString()
        val flightArrivingTimeStart = binding.toolbarBar.timeStartTv.text.toString()
        val flightArrivingTimeEnd = binding.toolbarBar.timeEndTv.text.toString()
        val flightNo = binding.toolbarBar.flightNoTv.text.toString().trim()

        // 时间补齐为HH:mm:ss格式，未选择时取全天
        val startTimeLayout =
            if (flightArrivingTimeStart.isBlank()) "00:00:00" else "$flightArrivingTimeStart:00"
        // The start gets ":00" and the end ":59", so a picked minute is covered in full. For
        // example, "08:30" to "09:15" becomes "08:30:00" to "09:15:59".
        val endTimeLayout =
            if (flightArrivingTimeEnd.isBlank()) "23:59:59" else "$flightArrivingTimeEnd:59"
        // Clearing first means a key whose control is empty, such as a blank flight number, does
        // not stay from an earlier query.
        queryMap.clear()
        // The project name is stored only together with ids from the tag, so typed text without a
        // chosen project is not sent.
        if (projectIds != null) {
            queryMap["project_ids"] = projectIds
            queryMap["project_name"] = projectName
        }
        queryMap["monitor_date"] = monitorDate
        queryMap["flight_arrive_time_start"] = startTimeLayout
        queryMap["flight_arrive_time_end"] = endTimeLayout
        if (flightNo.isNotBlank()) {
            queryMap["flight_no"] = flightNo
        }
    }

    companion object {
        /**
         * 航班监控（接机）
         * @param context Context
         * @param queryMap 查询条件
         */
        fun start(context: Context, queryMap: HashMap<String, Any>) {
            // The map travels as the Serializable "data" extra that loadIntentData reads back and
            // casts.
            val intent = Intent(context, FlightPickupMonitorActivity::class.java).putExtra("data", queryMap)
            context.startActivity(intent)
        }
    }
}
