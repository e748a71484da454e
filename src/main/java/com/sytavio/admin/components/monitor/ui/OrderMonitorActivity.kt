/*
 * Shows a paged list of monitored waybills, filtered through a form in a drawer on the end side of
 * the screen. The inherited queryMap is the shared state: the starting Intent supplies it,
 * buildQueryParams rewrites it from the form, bindQueryToViews copies it back into the form, and
 * loadPage sends it with each page request. onCreate must inflate the binding and attach the
 * presenter in initViews before loadInitialData runs the first search. Results come back through
 * onDataLoaded, or through updateListState when the list must stop loading without new items.
 */
package com.sytavio.admin.components.monitor.ui

import app.adapter.OrderMonitorAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.sytavio.admin.R
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.XRecyclerUtil
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.utils.showPairListDialog
import com.sytavio.admin.components.monitor.bean.OrderMonitorBean
import contract.OrderMonitorView
import app.ui.binding.DrawerListBinding2
import presenter.OrderMonitorPresenter
import java.util.HashMap

/**
 * 运单监控
 */
class OrderMonitorActivity : BaseMonitorActivity(), OrderMonitorView {

  companion object {
    /**
     * The map travels as a Serializable extra under "data", which is the key loadInitialData reads
     * back.
     */
    fun start(context: Context, queryMap: HashMap<String, Any>) {
      val intent = Intent(context, OrderMonitorActivity::class.java)
      intent.putExtra("data", queryMap)
      context.startActivity(intent)
    }
  }

  private lateinit var binding: DrawerListBinding2
  private val presenter: OrderMonitorPresenter by lazy { OrderMonitorPresenter() }
  private val adapter: OrderMonitorAdapter = OrderMonitorAdapter(this)
  /**
   * Status choices for the picker. Each desc is shown to the user and each code is stored in the
   * view's tag.
   */
  private val statusOptions: ArrayList<PairBean> = arrayListOf()

  private fun chooseStatus() {
    // The picker's position indexes statusOptions. The code goes in the tag, which is where
    // buildQueryParams reads it as an Int.
    showPairListDialog(this, statusOptions) { position ->
      binding.innerBinding.status.text = statusOptions[position].desc
      binding.innerBinding.status.tag = statusOptions[position].code
    }
  }

  private fun clearDriverName() {
    binding.innerBinding.driverNameTv.text = null
    // The tag is cleared as well as the text, so buildQueryParams leaves driver_id out. The empty
    // text also hides the clear button through the TextWatcher.
    binding.innerBinding.driverNameTv.tag = null
  }

  /** 点击搜索 */
  private fun search() {
    KeyboardUtils.hideKeyboard(currentFocus);
    // The drawer closes and queryMap is rebuilt before refresh(), so the reload uses the new
    // filters.
    binding.drawerLayout.closeDrawer(Gravity.END)
    buildQueryParams()
    binding.list.refresh()
  }

  /** 从页面收集表单构建出查询参数 */
  private fun buildQueryParams() {
    // Project and driver ids come from view tags, not text. A name typed or left in the field
    // without an id adds no filter.
    val projectId = binding.innerBinding.projectName.tag as? String
    val projectName: String = binding.innerBinding.projectName.text.toString()
    val subWaybillNo: String = binding.innerBinding.subWaybillNo.text.toString()
    val monitorDate: String = binding.innerBinding.monitorDateTv.text.toString()
    val timeStart: String = binding.innerBinding.timeStartTv.text.toString()
    val timeEnd: String = binding.innerBinding.timeEndTv.text.toString()
    val flightNo: String = binding.innerBinding.flightNo.text.toString().trim()
    val driverId: String? = binding.innerBinding.driverNameTv.tag as? String
    val driverName: String = binding.innerBinding.driverNameTv.text.toString()
    val status: Int? = binding.innerBinding.status.tag as? Int
    // An empty time range covers the whole day
    val startTime = when {
      timeStart.isBlank() -> "00:00:00"
      else -> "$timeStart:00"
    }
    val endTime = when {
      timeEnd.isBlank() -> "23:59:59"
      else -> "$timeEnd:59"
    }
    // The map is cleared first, so a filter the user emptied does not survive from the last query.
    this.queryMap.clear()
    if (projectId != null) {
      queryMap["project_ids"] = projectId
      queryMap["project_name"] = projectName
    }
    if (subWaybillNo.isNotBlank()) {
      queryMap["sub_waybill_no"] = subWaybillNo
    }
    // The date and both time bounds are always sent, even when the date field is blank.
    queryMap["monitor_date"] = monitorDate
    queryMap["flight_arrive_time_start"] = startTime
    queryMap["flight_arrive_time_end"] = endTime
    if (flightNo.isNotBlank()) {
      queryMap["flight_no"] = flightNo
    }
    if (driverId != null) {
      queryMap["driver_id"] = driverId
      queryMap["driver_name"] = driverName
    }
    if (status != null) {
      queryMap["monitor_status"] = status
    }
  }

  /** 加载初始化的内存中的数据 */
  private fun loadInitialData() {
    // Without the extra the method returns at once, so no options are loaded, nothing is bound and
    // no search runs.
    val queryMap = intent.getSerializableExtra("data") // 从上一个页面传来的数据
      ?: return
    val statusNames = resources.getStringArray(R.array.order_monitor_status_names)
    val statusCodes = resources.getIntArray(R.array.order_monitor_status_codes)
    // Names and codes are paired by index, so both arrays must list the same statuses in the same
    // order.
    statusNames.forEachIndexed { index, s ->
      statusOptions += PairBean(statusCodes[index], s)
    }
    this.queryMap.putAll(queryMap as HashMap<String, Any>)
    // statusOptions must be filled before this call, because the status filter is restored by
    // looking up its code in that list.
    bindQueryToViews()
    search()
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  private fun initViews() {
    setTitle(2131690166)
    val drawable = resources.getDrawable(2131230943)
    showImage(drawable)
    XRecyclerUtil.setup(this, binding.list)
    XRecyclerUtil.setFootProgress(binding.list, 2131230910, 2131689662)
    binding.list.setLoadingListener(loadMoreListener)
    binding.list.adapter = adapter
    // Every clickable filter view goes through onClick, so they all share its rapid-click
    // throttle.
    binding.innerBinding.projectName.setOnClickListener { onClick(it) }
    binding.innerBinding.monitorDateTv.setOnClickListener { onClick(it) }
    binding.innerBinding.timeEndTv.setOnClickListener { onClick(it) }
    binding.innerBinding.timeStartTv.setOnClickListener { onClick(it) }
    binding.innerBinding.driverNameTv.setOnClickListener { onClick(it) }
    binding.innerBinding.clearDriver.setOnClickListener { onClick(it) }
    binding.innerBinding.status.setOnClickListener { onClick(it) }
    binding.innerBinding.buttons.reset.setOnClickListener { onClick(it) }
    binding.innerBinding.buttons.search.setOnClickListener { onClick(it) }
    binding.innerBinding.driverNameTv.addTextChangedListener(object : TextWatcher {

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable?) {
        // The clear button is shown only while the driver field has text.
        binding.innerBinding.clearDriver.visibility = if (s == null || s.isEmpty()) {
          View.GONE
        } else {
          View.VISIBLE
        }
      }

    })
    // The presenter is attached here and detached in onDestroy.
    presenter.attachView(this)
  }

  /** 重置筛选条件 */
  private fun resetFilters() {
    arrayOf(
      binding.innerBinding.projectName,
      binding.innerBinding.subWaybillNo,
      binding.innerBinding.monitorDateTv,
      binding.innerBinding.timeStartTv,
      binding.innerBinding.timeEndTv,
      binding.innerBinding.flightNo,
      binding.innerBinding.driverNameTv,
      binding.innerBinding.status
    ).forEach { view ->
      view.text = null
      // Clearing tags drops the project, driver and status ids. queryMap itself is left unchanged
      // until the next search.
      view.tag = null
    }
    showCurrentDate()
  }

  /** 从查询Map中取出值绑定到筛选条件上 */
  private fun bindQueryToViews() {
    binding.innerBinding.projectName.tag = queryMap["project_ids"]
    binding.innerBinding.projectName.text = queryMap["project_name"] as? String
    binding.innerBinding.subWaybillNo.text = queryMap["sub_waybill_no"] as? String
    binding.innerBinding.monitorDateTv.text = queryMap["monitor_date"] as? String
    // This reverses buildQueryParams. A whole-day bound shows as an empty field, and any other
    // value is cut to its first five characters, so "08:30:00" shows as "08:30".
    if (queryMap["flight_arrive_time_start"] != "00:00:00") {
      binding.innerBinding.timeStartTv.text =
        (queryMap["flight_arrive_time_start"] as? String)?.substring(0, 5)
    } else {
      binding.innerBinding.timeStartTv.text = null
    }
    if (queryMap["flight_arrive_time_end"] != "23:59:59") {
      binding.innerBinding.timeEndTv.text =
        (queryMap["flight_arrive_time_end"] as? String)?.substring(0, 5)
    } else {
      binding.innerBinding.timeEndTv.text = null
    }
    binding.innerBinding.flightNo.text = queryMap["flight_no"] as? String
    binding.innerBinding.driverNameTv.tag = queryMap["driver_id"]
    binding.innerBinding.driverNameTv.setText(queryMap["driver_name"] as? String)
    val statusCode = queryMap["monitor_status"] as? Int
    val statusPair = statusOptions.find { it.code == statusCode }
    // An unknown or missing status code leaves the status field as it was.
    if (statusPair != null) {
      binding.innerBinding.status.text = statusPair.desc
      binding.innerBinding.status.tag = statusPair.code
    }
  }

  private fun onClick(v: View) {
    // A tap that the throttle rejects is dropped before any handling.
    if (!ClickThrottle.isNotRapidClick()) {
      return
    }
    // The clicked view is matched against the binding's views, so a view not listed here does
    // nothing.
    when (v) {
      binding.innerBinding.projectName -> {
        showProjectSuggest(binding.innerBinding.projectName)
      }

      binding.innerBinding.monitorDateTv -> {
        chooseDate(binding.innerBinding.monitorDateTv)
      }

      binding.innerBinding.timeStartTv -> {
        chooseTime(binding.innerBinding.timeStartTv)
      }

      binding.innerBinding.timeEndTv -> {
        chooseTime(binding.innerBinding.timeEndTv)
      }

      binding.innerBinding.driverNameTv -> {
        showDriverSuggest(binding.innerBinding.driverNameTv)
      }

      binding.innerBinding.clearDriver -> {
        clearDriverName()
      }

      binding.innerBinding.status -> {
        chooseStatus()
      }

      binding.innerBinding.buttons.reset -> {
        resetFilters()
      }

      binding.innerBinding.buttons.search -> {
        search()
      }
    }
  }

  override fun loadPage(page: Int) {
    // Sends the current filters and the requested page to the presenter.
    presenter.getOrderMonitorList(this.queryMap, page)
  }

  override fun onDataLoaded(data: ListData<OrderMonitorBean>) {
    val pagination = data.pagination
    val model = data.list ?: emptyList()
    // The page comes from the server's pagination, and the end is reached once totalPage is at or
    // below it. With totalPage 3, page 3 gives hasNoMore true. With no pagination, more pages are
    // always assumed.
    val hasNoMore = if (pagination != null) {
      page = pagination.page
      pagination.totalPage <= page
    } else {
      false
    }
    // Page 1 replaces the rows, as on a refresh or a new search. Later pages append to them.
    if (page == 1) {
      adapter.setItems(model)
    } else {
      adapter.addItems(model)
    }
    // The last flag reports an empty list when the adapter holds no rows after the update.
    XRecyclerUtil.finishLoading(binding.list, page, true, hasNoMore, adapter.itemCount <= 0)
  }

  override fun updateListState() {
    // Ends the loading state without touching the adapter, so rows already loaded stay on screen.
    XRecyclerUtil.finishLoading(binding.list, page, false, false, adapter.itemCount <= 0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DrawerListBinding2.inflate(layoutInflater)
    setContentView(binding.root)
    initViews()
    loadInitialData()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
  }

  override fun onRetry() {
    super.onRetry()
    // Resets the form from the last submitted query and opens the drawer, so the user can change
    // the filters before searching again.
    bindQueryToViews()
    binding.drawerLayout.openDrawer(Gravity.END)
  }

}
