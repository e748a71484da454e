/*
 * Hosts a web page in a drawer layout and narrows it with a filter panel in the end-side drawer.
 * On first start it fills the last-assign-time start with today's midnight, adds that value to the
 * URL from the arguments, loads the page and copies the form into `params`. Confirming requires at
 * least one date field, closes the drawer, rebuilds `params` from the form and sends them as JSON
 * to the page's `refreshPage` through `JsBridge`. Every drawer close refills the form from
 * `params`, so edits that were not confirmed are dropped. A `Handover2ParamsEvent` only opens the
 * drawer.
 */
package com.sytavio.admin.components.handover2.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import app.config.DateFormats
import app.ui.binding.DrawerWebBinding4
import app.ui.binding.Handover2FilterBinding
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.Handover2ParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.common.utils.ClearButtonTextWatcher
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialog
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class Handover2ListFragment : MainFragment() {

    companion object {
        /**
         * The URL is stored under "ext_url", which `onActivityCreated` reads back to build the
         * first page address.
         */
        fun newInstance(url: String): Handover2ListFragment {
            return Handover2ListFragment().apply { arguments = Bundle().apply { putString("ext_url", url) } }
        }
    }

    /**
     * Assigned in `onCreateView`, so touching it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var binding: DrawerWebBinding4

    /**
     * Taken from `binding.filterView`, the filter layout inside the drawer.
     */
    private lateinit var filterBinding: Handover2FilterBinding

    // 抽屉关闭时按已生效的参数回填筛选项
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        // `closeDrawer` animates, so when `onSearch` closes the drawer this callback runs after
        // `collectFilterParams` has stored the new values and refills the form with them.
        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)
            populateFilterFields()
        }
    }

    /**
     * The tag holds the driver id that `collectFilterParams` reads, so it is cleared with the
     * text. The empty string left behind is later dropped by the blank filter.
     */
    private fun clearDriverSelection() {
        filterBinding.driverNameTv.setText("")
        filterBinding.driverNameTv.setTag("")
        filterBinding.driverClearImg.visibility = View.GONE
    }

    /**
     * Only the eight date and time fields count. If only the waybill id is filled, the toast
     * shows, the drawer stays open and `params` is unchanged. The default assign start time
     * usually satisfies this check unless the user cleared it.
     */
    private fun onSearch() {
        val fields = arrayOf(
                filterBinding.workTimeStart.text.toString(),
                filterBinding.workTimeEnd.text.toString(),
                filterBinding.startDateStart.text.toString(),
                filterBinding.startDateEnd.text.toString(),
                filterBinding.receiveTimeStart.text.toString(),
                filterBinding.receiveTimeEnd.text.toString(),
                filterBinding.assignTimeStart.text.toString(),
                filterBinding.assignTimeEnd.text.toString()
        )
        if (fields.all { it.isBlank() }) {
            ToastUtils.showShortResource(R.string.handover2_params_none)
            return
        }
        // Hides the keyboard before closing the drawer so it does not stay over the page.
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        binding.drawerLayout.closeDrawer(GravityCompat.END)
        // 收集参数
        collectFilterParams()
        // 刷新页面
        onVisible()
    }

    /**
     * Produces today's midnight; at 15:42 the field gets the same date with 00:00:00, formatted by
     * `DateFormats.dateTimeFormat`. Used on first start and after every reset.
     */
    private fun setDefaultAssignTime() {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        filterBinding.assignTimeStart.text = DateFormats.dateTimeFormat.format(calendar.time)
    }

    /**
     * When `ClickThrottle.isNotRapidClick()` returns false, the click is dropped. The views are
     * matched by identity. Work, start and receive times use `showDatePickerDialog`, while the
     * assign times go through `showTimePickerDialog`, which writes with `dateTimeFormat`.
     */
    private fun onFilterClick(view: View) {
        if (!ClickThrottle.isNotRapidClick()) return
        when (view) {
            filterBinding.workTimeStart, filterBinding.workTimeEnd ->
                showDatePickerDialog(getString(R.string.raw_work_time), view as TextView)

            filterBinding.startDateStart, filterBinding.startDateEnd ->
                showDatePickerDialog(getString(R.string.revene_start_date), view as TextView)

            filterBinding.receiveTimeStart, filterBinding.receiveTimeEnd ->
                showDatePickerDialog(getString(R.string.raw_add_time), view as TextView)

            filterBinding.assignTimeStart, filterBinding.assignTimeEnd ->
                showTimePickerDialog(getString(R.string.last_assign_time), view as TextView)

            // The suggestion is given an empty `Int` array along with the name view and its clear
            // icon.
            filterBinding.driverNameTv ->
                suggestView.showDriverSuggest(requireContext(), getString(R.string.carpanel_01_driver), arrayOf<Int>(), filterBinding.driverNameTv, filterBinding.driverClearImg)

            filterBinding.driverClearImg ->
                clearDriverSelection()

            // Each clear button only empties its own field's text; these date fields carry no tag.
            filterBinding.clearWorkTimeEnd ->
                filterBinding.workTimeEnd.text = null

            filterBinding.clearWorkTimeStart ->
                filterBinding.workTimeStart.text = null

            filterBinding.clearStartDateStart ->
                filterBinding.startDateStart.text = null

            filterBinding.clearStartDateEnd ->
                filterBinding.startDateEnd.text = null

            filterBinding.clearReceiveTimeStart ->
                filterBinding.receiveTimeStart.text = null

            filterBinding.clearReceiveTimeEnd ->
                filterBinding.receiveTimeEnd.text = null

            filterBinding.clearAssignTimeStart ->
                filterBinding.assignTimeStart.text = null

            filterBinding.clearAssignTimeEnd ->
                filterBinding.assignTimeEnd.text = null

            // `collectFilterParams` reads the project and line ids from these views' tags and the
            // names from their text.
            filterBinding.projectName ->
                suggestView.projectSuggest(requireContext(), getString(R.string.base_station_info), filterBinding.projectName)

            filterBinding.lineName ->
                suggestView.lineSuggest(requireContext(), getString(R.string.line), filterBinding.lineName)

            filterBinding.bottomLayout.resetBtn ->
                resetFilters()

            filterBinding.bottomLayout.confirmBtn ->
                onSearch()
        }
    }

    /**
     * A null `params` is treated as empty, so every field is emptied. A value that is not a
     * `String` becomes null through `as?`. The project name is set before the checkbox, so the
     * text watcher's unchecking is overridden and the box ends up checked only when the stored
     * project id is "0".
     */
    private fun populateFilterFields() {
        val params = this.params ?: emptyMap<String, Any>()
        filterBinding.thirdPacketNo.setText(params["third_packet_no"] as? String)
        filterBinding.thirdTaskNo.setText(params["third_task_no"] as? String)
        filterBinding.lineCode.setText(params["line_code"] as? String)
        filterBinding.driverNameTv.tag = params["driver_id"] as? String
        filterBinding.driverNameTv.setText(params["driver_name"] as? String)
        // The clear icon is shown only when a driver name was restored.
        filterBinding.driverClearImg.isVisible = !filterBinding.driverNameTv.text.isNullOrBlank()
        filterBinding.waybillId.setText(params["waybill_id"] as? String)
        filterBinding.workTimeStart.setText(params["work_begin_time_start"] as? String)
        filterBinding.workTimeEnd.setText(params["work_begin_time_end"] as? String)
        filterBinding.startDateStart.setText(params["start_date_start"] as? String)
        filterBinding.startDateEnd.setText(params["start_date_end"] as? String)
        filterBinding.receiveTimeStart.setText(params["created_at_start"] as? String)
        filterBinding.receiveTimeEnd.setText(params["created_at_end"] as? String)
        filterBinding.assignTimeStart.setText(params["last_assign_time_start"] as? String)
        filterBinding.assignTimeEnd.setText(params["last_assign_time_end"] as? String)
        filterBinding.projectName.tag = params["search_project_id"] as? String
        filterBinding.projectName.setText(params["search_project_name"] as? String)
        filterBinding.lineName.tag = params["line_id"] as? String
        filterBinding.lineName.setText(params["line_name"] as? String)
        filterBinding.deptCode.setText(params["dept_code"] as? String)
        filterBinding.allProjectsCheckBox.isChecked = (params["search_project_id"] as? String ?: "") == "0"
    }

    /**
     * `params` is left alone, so closing the drawer without confirming brings the old values back
     * through `drawerListener`.
     */
    private fun resetFilters() {
        arrayOf(
            filterBinding.thirdPacketNo,
            filterBinding.thirdTaskNo,
            filterBinding.lineCode,
            filterBinding.driverNameTv,
            filterBinding.waybillId,
            filterBinding.workTimeStart,
            filterBinding.workTimeEnd,
            filterBinding.startDateStart,
            filterBinding.startDateEnd,
            filterBinding.receiveTimeStart,
            filterBinding.receiveTimeEnd,
            filterBinding.assignTimeStart,
            filterBinding.assignTimeEnd,
            filterBinding.projectName,
            filterBinding.lineName,
            filterBinding.deptCode,
        ).forEach {
            // The tags are cleared too, so stale driver, project or line ids are not sent with
            // empty names.
            it.tag = null
            it.text = null
        }
        filterBinding.driverClearImg.isGone = true
        filterBinding.allProjectsCheckBox.isChecked = false
        // The default assign start time is put back after clearing, so reset followed by confirm
        // still passes the blank check in `onSearch`.
        setDefaultAssignTime()
    }

    /**
     * Needs `binding` and `filterBinding`, so it runs from `onActivityCreated` after
     * `onCreateView`.
     */
    private fun setupListeners() {
        binding.drawerLayout.addDrawerListener(drawerListener)
        // These three views are hidden. `allProjectCheckBox` here is a different view from
        // `allProjectsCheckBox`, which stays in use.
        listOf(filterBinding.buttons.root, filterBinding.searchProjectName, filterBinding.allProjectCheckBox).forEach { it.visibility = View.GONE }
        // 点击事件
        filterBinding.workTimeStart.setOnClickListener { onFilterClick(it) }
        filterBinding.workTimeEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.startDateStart.setOnClickListener { onFilterClick(it) }
        filterBinding.startDateEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.receiveTimeStart.setOnClickListener { onFilterClick(it) }
        filterBinding.receiveTimeEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.assignTimeStart.setOnClickListener { onFilterClick(it) }
        filterBinding.assignTimeEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.driverNameTv.setOnClickListener { onFilterClick(it) }
        filterBinding.driverClearImg.setOnClickListener { onFilterClick(it) }
        filterBinding.projectName.setOnClickListener { onFilterClick(it) }
        filterBinding.lineName.setOnClickListener { onFilterClick(it) }

        // 清除、重置与确认
        filterBinding.clearWorkTimeStart.setOnClickListener { onFilterClick(it) }
        filterBinding.clearWorkTimeEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.clearStartDateStart.setOnClickListener { onFilterClick(it) }
        filterBinding.clearStartDateEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.clearReceiveTimeStart.setOnClickListener { onFilterClick(it) }
        filterBinding.clearReceiveTimeEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.clearAssignTimeStart.setOnClickListener { onFilterClick(it) }
        filterBinding.clearAssignTimeEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.bottomLayout.resetBtn.setOnClickListener { onFilterClick(it) }
        filterBinding.bottomLayout.confirmBtn.setOnClickListener { onFilterClick(it) }

        // 时间输入框
        filterBinding.workTimeStart.addTextChangedListener(
            ClearButtonTextWatcher(filterBinding.workTimeStart, filterBinding.clearWorkTimeStart)
        )
        filterBinding.workTimeEnd.addTextChangedListener(
            ClearButtonTextWatcher(filterBinding.workTimeEnd, filterBinding.clearWorkTimeEnd)
        )
        filterBinding.startDateStart.addTextChangedListener(
            ClearButtonTextWatcher(filterBinding.startDateStart, filterBinding.clearStartDateStart)
        )
        filterBinding.startDateEnd.addTextChangedListener(
            ClearButtonTextWatcher(filterBinding.startDateEnd, filterBinding.clearStartDateEnd)
        )
        filterBinding.receiveTimeStart.addTextChangedListener(
            ClearButtonTextWatcher(filterBinding.receiveTimeStart, filterBinding.clearReceiveTimeStart)
        )
        filterBinding.receiveTimeEnd.addTextChangedListener(
            ClearButtonTextWatcher(filterBinding.receiveTimeEnd, filterBinding.clearReceiveTimeEnd)
        )
        filterBinding.assignTimeStart.addTextChangedListener(
            ClearButtonTextWatcher(filterBinding.assignTimeStart, filterBinding.clearAssignTimeStart)
        )
        filterBinding.assignTimeEnd.addTextChangedListener(
            ClearButtonTextWatcher(filterBinding.assignTimeEnd, filterBinding.clearAssignTimeEnd)
        )

        // 其它输入框
        filterBinding.driverNameTv.addTextChangedListener(
            ClearButtonTextWatcher(filterBinding.driverNameTv, filterBinding.driverClearImg)
        )

        // Checking the box clears the project. The watcher below unchecks the box when project
        // text appears, so the two never hold values at once. Clearing to null gives blank text,
        // so the watcher does not undo the check.
        filterBinding.allProjectsCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onAllProjectsChecked(buttonView, isChecked)
        }

        // 项目有内容时取消勾选
        filterBinding.projectName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                // Only non-blank text unchecks the box, so clearing the project never re-toggles
                // it.
                if (!s.toString().isBlank()) {
                    filterBinding.allProjectsCheckBox.isChecked = false
                }
            }
        })
    }

    private fun onAllProjectsChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            filterBinding.projectName.tag = null
            filterBinding.projectName.text = null
        }
    }

    /**
     * Shows a single-date picker, but the result is written with the date-time format, like the
     * default assign start time.
     */
    private fun showTimePickerDialog(title: String, tv: TextView) {
        requireContext().showSingleDatePickerDialog(title) { date ->
            tv.text = DateFormats.dateTimeFormat.format(date)
        }
    }

    /**
     * Builds the request map under server keys. `filterValues` drops null, empty and
     * whitespace-only values, so unset filters are absent rather than empty. With only the default
     * assign time filled, the map is `{last_assign_time_start=<midnight>}`.
     */
    private fun collectFilterParams() {
        val pairs = hashMapOf<String, String?>()
        pairs["third_packet_no"] = filterBinding.thirdPacketNo.text.toString()
        pairs["third_task_no"] = filterBinding.thirdTaskNo.text.toString()
        pairs["line_code"] = filterBinding.lineCode.text.toString()
        pairs["driver_id"] = filterBinding.driverNameTv.tag as? String
        pairs["driver_name"] = filterBinding.driverNameTv.text.toString()
        pairs["waybill_id"] = filterBinding.waybillId.text.toString()
        pairs["work_begin_time_start"] = filterBinding.workTimeStart.text.toString()
        pairs["work_begin_time_end"] = filterBinding.workTimeEnd.text.toString()
        pairs["start_date_start"] = filterBinding.startDateStart.text.toString()
        pairs["start_date_end"] = filterBinding.startDateEnd.text.toString()
        pairs["created_at_start"] = filterBinding.receiveTimeStart.text.toString()
        pairs["created_at_end"] = filterBinding.receiveTimeEnd.text.toString()
        pairs["last_assign_time_start"] = filterBinding.assignTimeStart.text.toString()
        pairs["last_assign_time_end"] = filterBinding.assignTimeEnd.text.toString()
        pairs["line_id"] = filterBinding.lineName.tag as? String
        pairs["line_name"] = filterBinding.lineName.text.toString()
        pairs["dept_code"] = filterBinding.deptCode.text.toString()
        // "0" marks all projects. The empty name set with it is then dropped by the blank filter,
        // so only `search_project_id` is sent.
        if (filterBinding.allProjectsCheckBox.isChecked) {
            pairs["search_project_id"] = "0"
            pairs["search_project_name"] = ""
        } else {
            // A null or non-`String` tag yields null, so the id key is left out while a typed name
            // is still sent.
            pairs["search_project_id"] = filterBinding.projectName.tag as? String
            pairs["search_project_name"] = filterBinding.projectName.text.toString()
        }
        // Replaces `params` as a whole. `onVisible` serializes it and `populateFilterFields`
        // restores from it.
        this.params = pairs.filterValues { !it.isNullOrBlank() }
    }

    /**
     * Runs on the main thread, as the drawer call requires. The event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handover2Params(event: Handover2ParamsEvent) {
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    /**
     * The filter panel comes from the same inflated layout, so both bindings become valid together
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DrawerWebBinding4.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    /**
     * Listeners go on before the default time is written, so the watcher on `assignTimeStart` is
     * in place when its text first changes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupListeners()
        setDefaultAssignTime()
        // 设置第一次加载的 URL 参数
        val extUrl = appendQueryParam(
            arguments?.getString("ext_url"),
            "last_assign_time_start",
            filterBinding.assignTimeStart.text.toString()
        )
        // The first load carries only `last_assign_time_start` in the URL. The following
        // `collectFilterParams` makes `params` match the form so a drawer close restores it and
        // `onVisible` sends it.
        loadUrl(extUrl)
        // 收集筛选参数
        collectFilterParams()
    }

    /**
     * Sends `params` as JSON to the page's `refreshPage`. `onSearch` calls it directly after
     * collecting. Gson writes `null` if `params` is null.
     */
    override fun onVisible() {
        // 刷新页面
        JsBridge.callMethod(binding.webView, "refreshPage", Gson().toJson(params))
    }
}
