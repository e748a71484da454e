/*
 * Shows a web-based list inside a drawer layout and lets the user narrow it with a side filter
 * panel of text fields, date and time pickers and driver, line and project suggestion pickers. On
 * creation it loads the URL passed in arguments, with the assignment start time added as a query
 * parameter. Searching copies the panel's values into the shared params map and sends them as JSON
 * to the page's "refreshPage" method. Whenever the drawer closes, the panel is rewritten from
 * params, so edits made without pressing search are dropped. An EventBus event opens the drawer.
 */
package com.sytavio.admin.components.cyvevio.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.config.DateFormats
import app.ui.binding.DrawerWebBinding4
import app.ui.binding.Handover2FilterBinding
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.CyveVioParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.common.utils.ClearButtonTextWatcher
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialog
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import com.sytavio.admin.components.suggest.SuggestView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class CyveVioListFragment : MainFragment() {

    /**
     * Both bindings are lateinit and are set in onCreateView, so every method that touches them,
     * including the listener setup in onActivityCreated, must run after onCreateView.
     */
    private lateinit var binding: DrawerWebBinding4
    private lateinit var filterBinding: Handover2FilterBinding

    /**
     * Restoring on close keeps the panel in step with the filters last sent to the page: a
     * cancelled edit or a reset without a search is undone here.
     */
    private val drawerListener: DrawerLayout.SimpleDrawerListener =
        object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                restoreFilterFields()
            }
        }

    /**
     * Rewrites every panel field from params, or from an empty map when params is null, which
     * blanks every field. A value that is not a String, or is missing, becomes null through the
     * as? cast.
     */
    private fun restoreFilterFields() {
        val p = params ?: mapOf()
        filterBinding.thirdPacketNo.text = p["third_packet_no"] as? String
        filterBinding.thirdTaskNo.text = p["third_task_no"] as? String
        filterBinding.lineCode.text = p["line_code"] as? String
        // The driver, line and project views hold the selected id in their tag and the display
        // name in their text; collectFilterParams reads both back under separate keys.
        filterBinding.driverNameTv.tag = p["driver_id"] as? String
        filterBinding.driverNameTv.text = p["driver_name"] as? String
        // The driver clear icon is shown only when a driver name is present after the restore.
        filterBinding.driverClearImg.visibility =
            if (filterBinding.driverNameTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        filterBinding.waybillId.text = p["waybill_id"] as? String

        // 工作时间
        filterBinding.workTimeStart.text = p["work_begin_time_start"] as? String
        filterBinding.workTimeEnd.text = p["work_begin_time_end"] as? String

        filterBinding.startDateStart.text = p["start_date_start"] as? String
        filterBinding.startDateEnd.text = p["start_date_end"] as? String

        filterBinding.receiveTimeStart.text = p["created_at_start"] as? String
        filterBinding.receiveTimeEnd.text = p["created_at_end"] as? String

        // 分配时间
        filterBinding.assignTimeStart.text = p["last_assign_time_start"] as? String
        filterBinding.assignTimeEnd.text = p["last_assign_time_end"] as? String

        filterBinding.searchProjectName.tag = p["search_project_id"] as? String
        filterBinding.searchProjectName.text = p["search_project_name"] as? String

        filterBinding.lineName.tag = p["line_id"] as? String
        filterBinding.lineName.text = p["line_name"] as? String

        filterBinding.deptCode.text = p["dept_code"] as? String

        // 同步项目复选框状态
        val currentProjectId = p["search_project_id"] as? String ?: ""
        // The checkbox is set last on purpose. Setting the project name above fires the text
        // watcher, which unchecks the box when the text is non-blank; setting the box afterwards
        // makes the stored id win. With id "0" the box is checked, which also clears the project
        // name.
        filterBinding.allProjectCheckBox.isChecked = currentProjectId == "0"
    }


    /**
     * The first load is built from the default assignment start set just before it, and params is
     * then filled from the same panel state, so a later refresh sends the same filter the page was
     * opened with.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupListeners()

        // 设置默认的分配时间为当天0点
        setDefaultAssignTime()

        // 初始化请求参数
        val url = arguments?.getString("ext_url")
        // Only last_assign_time_start goes into the initial URL; every other filter reaches the
        // page through the JSON params on a later refresh.
        loadUrl(appendQueryParam(url, "last_assign_time_start", filterBinding.assignTimeStart.text.toString()))
        collectFilterParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment system adds the returned root itself.
        binding = DrawerWebBinding4.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    /**
     * 设置各种监听器
     */
    private fun setupListeners() {
        binding.drawerLayout.addDrawerListener(drawerListener)
        // These three views of the shared filter layout are hidden for this list.
        listOf(filterBinding.bottomLayout.root, filterBinding.projectName, filterBinding.allProjectsCheckBox).forEach { it.visibility = View.GONE }
        // 单击事件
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
        filterBinding.searchProjectName.setOnClickListener { onFilterClick(it) }
        filterBinding.lineName.setOnClickListener { onFilterClick(it) }

        filterBinding.clearWorkTimeStart.setOnClickListener { onFilterClick(it) }
        filterBinding.clearWorkTimeEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.clearStartDateStart.setOnClickListener { onFilterClick(it) }
        filterBinding.clearStartDateEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.clearReceiveTimeStart.setOnClickListener { onFilterClick(it) }
        filterBinding.clearReceiveTimeEnd.setOnClickListener { onFilterClick(it) }
        filterBinding.clearAssignTimeStart.setOnClickListener { onFilterClick(it) }
        filterBinding.clearAssignTimeEnd.setOnClickListener { onFilterClick(it) }

        filterBinding.buttons.reset.setOnClickListener { onFilterClick(it) }
        filterBinding.buttons.search.setOnClickListener { onFilterClick(it) }

        // 动态清空按钮
        filterBinding.workTimeStart.addTextChangedListener(
            ClearButtonTextWatcher(
                filterBinding.workTimeStart,
                filterBinding.clearWorkTimeStart
            )
        )
        filterBinding.workTimeEnd.addTextChangedListener(
            ClearButtonTextWatcher(
                filterBinding.workTimeEnd,
                filterBinding.clearWorkTimeEnd
            )
        )
        filterBinding.startDateStart.addTextChangedListener(
            ClearButtonTextWatcher(
                filterBinding.startDateStart,
                filterBinding.clearStartDateStart
            )
        )
        filterBinding.startDateEnd.addTextChangedListener(
            ClearButtonTextWatcher(
                filterBinding.startDateEnd,
                filterBinding.clearStartDateEnd
            )
        )
        filterBinding.receiveTimeStart.addTextChangedListener(
            ClearButtonTextWatcher(
                filterBinding.receiveTimeStart,
                filterBinding.clearReceiveTimeStart
            )
        )
        filterBinding.receiveTimeEnd.addTextChangedListener(
            ClearButtonTextWatcher(
                filterBinding.receiveTimeEnd,
                filterBinding.clearReceiveTimeEnd
            )
        )
        filterBinding.assignTimeStart.addTextChangedListener(
            ClearButtonTextWatcher(
                filterBinding.assignTimeStart,
                filterBinding.clearAssignTimeStart
            )
        )
        filterBinding.assignTimeEnd.addTextChangedListener(
            ClearButtonTextWatcher(
                filterBinding.assignTimeEnd,
                filterBinding.clearAssignTimeEnd
            )
        )

        filterBinding.driverNameTv.addTextChangedListener(
            ClearButtonTextWatcher(
                filterBinding.driverNameTv,
                filterBinding.driverClearImg
            )
        )

        // 项目复选框监听器
        filterBinding.allProjectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onProjectOnlyCheckedChanged(buttonView, isChecked)
        }

        // Together with onProjectOnlyCheckedChanged this keeps "all projects" and a named project
        // mutually exclusive: typing or picking a name unchecks the box, and checking the box
        // clears the name.
        filterBinding.searchProjectName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clearing the name from onProjectOnlyCheckedChanged produces blank text, which
                // skips this branch, so the two listeners do not loop.
                val hasText = !s.toString().isBlank()
                if (hasText) {
                    filterBinding.allProjectCheckBox.isChecked = false
                }
            }
        })
        
    }

    /**
     * 项目复选框状态变化回调
     * @param buttonView 复选框视图
     * @param isChecked 是否被选中
     */
    private fun onProjectOnlyCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecking leaves the project name alone; only checking clears both the id tag and the
        // text.
        if (isChecked) {
            filterBinding.searchProjectName.tag = null
            filterBinding.searchProjectName.text = null
        }
    }

    /**
     * 设置默认的分配时间为当天0点
     */
    private fun setDefaultAssignTime() {
        // Uses the current day in the device's default time zone with hour, minute and second set
        // to zero; milliseconds are left as they are.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        filterBinding.assignTimeStart.text =
            DateFormats.dateTimeFormat.format(calendar.time)
    }

    /**
     * 筛选按钮点击事件处理
     */
    private fun onFilterClick(view: View) {
        // A click that comes too soon after the previous one is ignored completely, including
        // clear icons and the reset and search buttons.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }

        // The branches match by view equality, so each listener registered in setupListeners needs
        // a branch here or its click does nothing.
        when (view) {
            filterBinding.driverNameTv -> {
                suggestView.showDriverSuggest(
                    requireContext(),
                    getString(R.string.please_choose_driver),
                    emptyArray<Int>(),
                    filterBinding.driverNameTv,
                    filterBinding.driverClearImg
                )
            }

            filterBinding.driverClearImg -> clearDriverSelection()

            // The work, start and receive ranges use the date picker, while the assignment range
            // uses showTimePickerDialog, which writes date and time in the date-time format.
            filterBinding.workTimeStart, filterBinding.workTimeEnd ->
                showDatePickerDialog(
                    getString(R.string.work_time),
                    view as TextView
                )

            filterBinding.startDateStart, filterBinding.startDateEnd ->
                showDatePickerDialog(
                    getString(R.string.receive_time),
                    view as TextView
                )

            filterBinding.receiveTimeStart, filterBinding.receiveTimeEnd ->
                showDatePickerDialog(
                    getString(R.string.callback_time),
                    view as TextView
                )

            filterBinding.assignTimeStart, filterBinding.assignTimeEnd ->
                showTimePickerDialog(
                    getString(R.string.assign_vehicle_time),
                    view as TextView
                )

            filterBinding.lineName -> {
                suggestView.lineSuggest(
                    requireContext(),
                    getString(R.string.line_name),
                    filterBinding.lineName
                )
            }

            filterBinding.searchProjectName -> {
                suggestView.projectSuggest(
                    requireContext(),
                    getString(R.string.p_name),
                    filterBinding.searchProjectName
                )
            }

            filterBinding.clearWorkTimeStart -> {
                filterBinding.workTimeStart.text = null
            }

            filterBinding.clearWorkTimeEnd -> {
                filterBinding.workTimeEnd.text = null
            }

            filterBinding.clearStartDateStart -> {
                filterBinding.startDateStart.text = null
            }

            filterBinding.clearStartDateEnd -> {
                filterBinding.startDateEnd.text = null
            }

            filterBinding.clearReceiveTimeStart -> {
                filterBinding.receiveTimeStart.text = null
            }

            filterBinding.clearReceiveTimeEnd -> {
                filterBinding.receiveTimeEnd.text = null
            }

            filterBinding.clearAssignTimeStart -> {
                filterBinding.assignTimeStart.text = null
            }

            filterBinding.clearAssignTimeEnd -> {
                filterBinding.assignTimeEnd.text = null
            }

            filterBinding.buttons.reset -> {
                resetFilters()
            }

            filterBinding.buttons.search -> {
                onSearchClick()
            }
        }
    }

    /**
     * 清空司机选择
     */
    private fun clearDriverSelection() {
        // The empty id and name written here are dropped later, because collectFilterParams
        // removes blank values.
        filterBinding.driverNameTv.text = ""
        filterBinding.driverNameTv.tag = ""
        filterBinding.driverClearImg.visibility = View.GONE
    }

    /**
     * 重置过滤器
     */
    private fun resetFilters() {
        // Clears both tag and text, so the driver, project and line ids are removed together with
        // their names. params is not changed here; only a search stores the cleared state.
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
            filterBinding.searchProjectName,
            filterBinding.lineName,
            filterBinding.deptCode,
        ).forEach {
            // Setting text to null fires each field's text watcher, so the clear icons and the
            // project watcher react as they do on a manual clear.
            it.tag = null
            it.text = null
        }

        // After the driver icon is hidden and the project box is unchecked, the assignment start
        // is filled again with today's midnight, so a reset panel still passes the date check in
        // onSearchClick.
        filterBinding.driverClearImg.visibility = View.GONE

        // 重置项目复选框
        filterBinding.allProjectCheckBox.isChecked = false

        // 重置后也设置默认分配时间
        setDefaultAssignTime()
    }

    /**
     * 搜索按钮点击事件
     */
    private fun onSearchClick() {
        val forms = listOf(
            filterBinding.workTimeStart,
            filterBinding.workTimeEnd,
            filterBinding.startDateStart,
            filterBinding.startDateEnd,
            filterBinding.receiveTimeStart,
            filterBinding.receiveTimeEnd,
            filterBinding.assignTimeStart,
            filterBinding.assignTimeEnd,
        )

        // The search needs at least one of these eight date fields to be non-blank; the text
        // fields and pickers alone do not count.
        val allEmpty = forms.all { it.text.toString().isBlank() }
        
        if (allEmpty) {
            ToastUtils.showShortResource(R.string.at_min_one_date_filter)
            return
        }
        // The keyboard is hidden and the drawer closed before the params are updated. The close
        // listener may then rewrite the panel from params, so the fields show exactly the values
        // that were sent.
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        binding.drawerLayout.closeDrawer(GravityCompat.END)

        // The panel is copied into params first because onVisible serializes params and does not
        // read the panel.
        collectFilterParams()
        onVisible()
    }

    /**
     * 弹出日期时间选择框，选中后写入 [tv]
     */
    private fun showTimePickerDialog(title: String, tv: TextView) {
        // The chosen value is written to the field only on confirm; dismissing the dialog leaves
        // the field as it was.
        showSingleDatePickerDialog(
            requireContext(), title,
            onConfirm = { date ->
                tv.text = DateFormats.dateTimeFormat.format(date)
            })
    }

    /**
     * 收集筛选参数
     */
    private fun collectFilterParams() {
        // Builds every key from the panel and then keeps only non-null, non-blank values. For
        // example, with the all-projects box checked, search_project_id "0" stays and the empty
        // search_project_name is dropped, so the map holds the id alone. On restore that name
        // comes back null and the box is checked again.
        val filterParams = HashMap<String, Any?>().also {
            it["third_packet_no"] =
                filterBinding.thirdPacketNo.text.toString()

            it["third_task_no"] =
                filterBinding.thirdTaskNo.text.toString()

            it["line_code"] =
                filterBinding.lineCode.text.toString()

            it["driver_id"] =
                filterBinding.driverNameTv.tag as? String

            it["driver_name"] =
                filterBinding.driverNameTv.text.toString()

            it["waybill_id"] =
                filterBinding.waybillId.text.toString()

            // 工作时间
            it["work_begin_time_start"] =
                filterBinding.workTimeStart.text.toString()
            it["work_begin_time_end"] =
                filterBinding.workTimeEnd.text.toString()

            it["start_date_start"] =
                filterBinding.startDateStart.text.toString()

            it["start_date_end"] =
                filterBinding.startDateEnd.text.toString()

            it["created_at_start"] =
                filterBinding.receiveTimeStart.text.toString()
            it["created_at_end"] =
                filterBinding.receiveTimeEnd.text.toString()

            // 分配时间
            it["last_assign_time_start"] =
                filterBinding.assignTimeStart.text.toString()
            it["last_assign_time_end"] =
                filterBinding.assignTimeEnd.text.toString()

            it["line_id"] =
                filterBinding.lineName.tag as? String
            it["line_name"] =
                filterBinding.lineName.text.toString()

            it["dept_code"] =
                filterBinding.deptCode.text.toString()

            // 处理项目复选框
            if (filterBinding.allProjectCheckBox.isChecked) {
                // Id "0" stands for the all-projects choice, and restoreFilterFields checks the
                // box again only for this exact value.
                it["search_project_id"] = "0"
                it["search_project_name"] = ""
            } else {
                it["search_project_id"] =
                    filterBinding.searchProjectName.tag as? String
                it["search_project_name"] =
                    filterBinding.searchProjectName.text.toString()
            }

        }.filterValues { it != null && it.toString().isNotBlank() }

        // params now holds only the filters that have a value; nothing is sent to the page until
        // onVisible runs.
        params = filterParams
    }

    override fun onVisible() {
        // Sends the current params, serialized by Gson, to the page's "refreshPage" method; if
        // params is still null, Gson produces the text "null".
        JsBridge.callMethod(binding.webView, "refreshPage", Gson().toJson(params))
    }

    /**
     * Runs on the main thread because it opens the drawer; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cyveVioParams(event: CyveVioParamsEvent) {
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    companion object {
        /**
         * The URL is stored under "ext_url", the key onActivityCreated reads when building the
         * first load.
         */
        fun newInstance(url: String) = CyveVioListFragment().apply {
            arguments = Bundle().apply {
                putString("ext_url", url)
            }
        }
    }

}
