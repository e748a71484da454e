/*
 * Hosts a web page that lists customer tasks, with a filter form in an end-side drawer whose
 * values feed that page. Once the activity exists, it wires the form's clicks and builds the
 * status choices. It then defaults the created-at start to seven days ago, loads the page URL with
 * that date appended, and stores the form as the inherited `params` map. An incoming
 * CustomerTaskParamsEvent opens the drawer, and opening it refills the form from `params`.
 * Confirming copies the form back into `params` and asks the page to refresh with them as JSON.
 */
package com.sytavio.admin.components.customertask.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.config.DateFormats
import app.ui.binding.CustomerTaskListBinding
import app.ui.binding.ScrollFormBinding
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.CustomerTaskParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomerTaskListFragment : MainFragment() {

    private lateinit var binding: CustomerTaskListBinding
    /**
     * The drawer's filter form, taken from `binding`, so it is usable only after onCreateView has
     * run.
     */
    private lateinit var filterBinding: ScrollFormBinding

    // Syncs the filter form with the current params.
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            // Because the form is refilled on every open, edits that were never confirmed are
            // discarded the next time the drawer opens.
            fillFilterFields()
        }
    }

    /**
     * Status code and display-name pairs, in resource order; the position returned by the select
     * dialog indexes straight into this list.
     */
    private val statusList = ArrayList<PairBean>()

    companion object FragmentFactory {
        // The URL is stored under "ext_url", the same key onActivityCreated reads back.
        fun newInstance(url: String) = CustomerTaskListFragment().apply {
            val bundle = Bundle()
            bundle.putString("ext_url", url)
            this.arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomerTaskListBinding.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindListener()
        initTaskStatusList()
        // This must run before loadUrl, because the URL takes its created_at_start value from
        // labelTwo's text.
        setDefaultCreatedAtStart()
        loadUrl(appendQueryParam(arguments?.getString("ext_url"), "created_at_start", filterBinding.labelTwo.text.toString()))
        // Collecting after the load puts the default date into `params`, so the first refresh
        // sends the same filter the page was loaded with.
        collectFilters()
    }

    override fun onVisible() {
        // Passes the current `params` as a JSON string to the page's refreshPage function.
        JsBridge.callMethod(binding.webView, "refreshPage", Gson().toJson(params))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customerTaskParams(event: CustomerTaskParamsEvent) {
        // The event's contents are ignored; opening the drawer triggers drawerListener, which
        // refills the form.
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    private fun chooseTaskStatus() {
        showSelectDialog(statusList) { position ->
            filterBinding.labelThree.text = statusList[position].desc
            // The code goes into the tag because collectFilters reads the status from the tag as
            // an Int, not from the shown text.
            filterBinding.labelThree.tag = statusList[position].code
        }
    }

    private fun resetDriverFilter() {
        filterBinding.driverNameTv.text = ""
        // An empty-string tag is later dropped by collectFilters as blank, just like null.
        filterBinding.driverNameTv.tag = ""
        filterBinding.imageView.visibility = View.GONE
    }

    private fun applyFilter() {
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        binding.drawerLayout.closeDrawer(Gravity.END)
        // Params are collected before onVisible so that the refresh sends the newly confirmed
        // filter.
        collectFilters()
        onVisible()
    }

    private fun initTaskStatusList() {
        val typeTitleArr =
            resources.getStringArray(R.array.customer_task_status_names)
        // The codes array must be at least as long as the names array, since the loop indexes both
        // by the names' indices.
        val typeArr = resources.getIntArray(R.array.customer_task_status_codes)
        statusList.clear()
        for (index in typeTitleArr.indices) {
            statusList.add(PairBean(typeArr[index], typeTitleArr[index]))
        }
    }

    private fun setDefaultCreatedAtStart() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -7)
        filterBinding.labelTwo.text = DateFormats.dateFormat.format(calendar.time)
    }

    private fun onFilterClick(view: View) {
        // The click is ignored when ClickThrottle reports it as too rapid.
        if (!ClickThrottle.isNotRapidClick()) return
        when (view) {
            filterBinding.labelThree -> chooseTaskStatus()
            filterBinding.driverNameTv -> {
                suggestView.showDriverSuggest(
                    requireContext(),
                    getString(R.string.hint_input_name_or_job_number),
                    emptyArray(),
                    filterBinding.driverNameTv,
                    filterBinding.imageView
                )
            }
            filterBinding.imageView -> resetDriverFilter()
            // hintTwo and hintOne hold the work-begin start and end dates; labelTwo and labelOne
            // hold the created-at start and end, matching the keys in collectFilters.
            filterBinding.hintTwo, filterBinding.hintOne -> {
                showDatePickerDialog(getString(R.string.hint_select_work_date), view as TextView)
            }
            filterBinding.labelTwo, filterBinding.labelOne -> {
                showDatePickerDialog(getString(R.string.hint_select_create_date), view as TextView)
            }
            filterBinding.toolbarBinding.resetButton -> resetFilters()
            filterBinding.toolbarBinding.confirmButton -> applyFilter()
        }
    }

    private fun fillFilterFields() {
        val map = params ?: emptyMap<String, Any?>()
        filterBinding.secondInput.setText(map["third_packet_no"] as? String)
        val status = map["status"] as? Int
        if (status != null) {
            filterBinding.labelThree.tag = status
            // If no pair has this code, the text becomes null while the tag still keeps the
            // status.
            val statusModel = statusList.find { it.code == status }
            filterBinding.labelThree.text = statusModel?.desc
        } else {
            filterBinding.labelThree.tag = null
            filterBinding.labelThree.text = null
        }
        filterBinding.firstInput.setText(map["dept_code"] as? String)
        filterBinding.driverNameTv.tag = map["driver_id"] as? String
        filterBinding.driverNameTv.text = map["driver_name"] as? String
        // The clear icon shows only when a driver name is displayed.
        filterBinding.imageView.visibility = if (filterBinding.driverNameTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        filterBinding.thirdInput.setText(map["waybill_id"] as? String)
        filterBinding.hintTwo.text = map["work_begin_time_start"] as? String
        filterBinding.hintOne.text = map["work_begin_time_end"] as? String
        // If the user confirmed with this field cleared, `params` has no created_at_start and the
        // label stays empty rather than getting the seven-day default.
        filterBinding.labelTwo.text = map["created_at_start"] as? String
        filterBinding.labelOne.text = map["created_at_end"] as? String
    }

    private fun resetFilters() {
        // Clears every field except labelTwo, which is reset to the seven-day default; `params`
        // stays unchanged until the filter is confirmed.
        arrayOf(
            filterBinding.secondInput,
            filterBinding.labelThree,
            filterBinding.firstInput,
            filterBinding.driverNameTv,
            filterBinding.thirdInput,
            filterBinding.hintTwo,
            filterBinding.hintOne,
            filterBinding.labelOne
        ).forEach {
            it.tag = null
            it.text = null
        }
        filterBinding.imageView.visibility = View.GONE
        setDefaultCreatedAtStart()
    }

    private fun bindListener() {
        binding.drawerLayout.addDrawerListener(drawerListener)
        filterBinding.labelThree.setOnClickListener { onFilterClick(it) }
        filterBinding.hintTwo.setOnClickListener { onFilterClick(it) }
        filterBinding.hintOne.setOnClickListener { onFilterClick(it) }
        filterBinding.labelTwo.setOnClickListener { onFilterClick(it) }
        filterBinding.labelOne.setOnClickListener { onFilterClick(it) }
        filterBinding.driverNameTv.setOnClickListener { onFilterClick(it) }
        filterBinding.imageView.setOnClickListener { onFilterClick(it) }
        filterBinding.toolbarBinding.resetButton.setOnClickListener { onFilterClick(it) }
        filterBinding.toolbarBinding.confirmButton.setOnClickListener { onFilterClick(it) }
    }

    private fun collectFilters() {
        // Text fields are stored as strings, while status and driver_id come from view tags and
        // may be null.
        val tempMap = hashMapOf(
            "third_packet_no" to filterBinding.secondInput.text.toString(),
            "status" to (filterBinding.labelThree.tag as? Int),
            "dept_code" to filterBinding.firstInput.text.toString(),
            "driver_id" to (filterBinding.driverNameTv.tag as? String),
            "driver_name" to filterBinding.driverNameTv.text.toString(),
            "waybill_id" to filterBinding.thirdInput.text.toString(),
            "work_begin_time_start" to filterBinding.hintTwo.text.toString(),
            "work_begin_time_end" to filterBinding.hintOne.text.toString(),
            "created_at_start" to filterBinding.labelTwo.text.toString(),
            "created_at_end" to filterBinding.labelOne.text.toString()
        )
        // Only non-blank values are kept as params.
        val paramMap = LinkedHashMap<String, Any?>()
        for (entry in tempMap) {
            // Null and blank values are skipped; for example, a null status is dropped, while a
            // status of 0 becomes "0" and is kept.
            if (entry.value?.toString()?.isNotBlank() == true) {
                paramMap[entry.key] = entry.value
            }
        }
        // Replaces `params` wholesale; onVisible sends it and fillFilterFields reads it back.
        params = paramMap
    }

}
