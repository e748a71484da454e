/*
 * Shows a web-based dispatch list with a side drawer of filters whose choices are sent to the
 * page. Setup wires the click handlers and receipt-status choices, defaults the start date to
 * seven days back, loads the URL with that date appended, then builds params from the panel.
 * Picked ids come from each view's tag and dates from its text. onVisible sends params as JSON
 * through JsBridge. A WaybillParamsEvent opens the drawer, whose header either confirms (rebuild
 * and resend) or clears the panel.
 */
package com.sytavio.admin.components.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.WaybillParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import app.config.DateFormats
import app.ui.binding.ContentPanelBinding
import app.ui.binding.DrawerWebHeaderBinding
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DispatchListFragment : MainFragment() {

    private lateinit var mReceiptStatusNames: Array<String>

    private lateinit var mReceiptStatusValues: IntArray

    /**
     * Value-name pairs for showSelectDialog, in the same order as both arrays.
     */
    private lateinit var mReceiptStatusArray: ArrayList<PairBean>

    private lateinit var binding: DrawerWebHeaderBinding

    private lateinit var filterBinding: ContentPanelBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DrawerWebHeaderBinding.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initEvent()
        initReceiptStatus()
        setDefaultStartDate()
        // setDefaultStartDate must run first because the URL's start bound is read from the panel.
        // With no "ext_url" argument the base passed on is null.
        loadUrl(appendQueryParam(arguments?.getString("ext_url"),
                "work_begin_time_gte", DateUtils.joinDateTime(filterBinding.value.text.toString(), "00:00:00")))
        // Runs after the date default so params carry the same start bound as the URL.
        applyFilters()
    }

    override fun onVisible() {
        // Sends whatever params applyFilters last built; the panel is not re-read here.
        JsBridge.callGetWaybillList(binding.webView, Gson().toJson(params))
    }

    private fun clearFilters() {
        val views = arrayOf<TextView>(filterBinding.tag,
                filterBinding.note,
                filterBinding.driverName,
                filterBinding.carrierName,
                filterBinding.value,
                filterBinding.label,
                filterBinding.action)
        // Tags are cleared as well as text because applyFilters reads ids and the receipt status
        // from tags.
        for (view in views) {
            view.tag = null
            view.text = null
        }
        // Only the start date gets its default back; the end date stays empty. The page keeps its
        // old params until the drawer is confirmed.
        setDefaultStartDate()
    }

    private fun initEvent() {
        filterBinding.apply {
            tag.setOnClickListener(::onFilterClick)
            note.setOnClickListener(::onFilterClick)
            driverName.setOnClickListener(::onFilterClick)
            carrierName.setOnClickListener(::onFilterClick)
            action.setOnClickListener(::onFilterClick)
            value.setOnClickListener(::onFilterClick)
            label.setOnClickListener(::onFilterClick)
            rowHeader.label.setOnClickListener(::onFilterClick)
            rowHeader.value.setOnClickListener(::onFilterClick)
            // The header's label and value share their ids with the panel's date fields; give
            // them the ids onFilterClick tells apart.
            rowHeader.label.id = R.id.label_header
            rowHeader.value.id = R.id.value_header
        }
    }

    // Confirms the filter: closes the drawer and reloads the list with the new parameters
    private fun closeFilterDrawer() {
        // applyFilters must come before onVisible, or the page would get the previous params.
        binding.drawerLayout.let {
            it.closeDrawer(GravityCompat.END)
            applyFilters()
            onVisible()
        }
    }

    private fun onFilterClick(v: View) {
        // Drops the click when ClickThrottle reports it as too rapid.
        if (!ClickThrottle.isNotRapidClick()) return
        when (v.id) {
            R.id.tag -> {
                suggestView.showProjectSuggest(requireContext(), getString(R.string.input_project),
                        filterBinding.tag)
            }
            R.id.note -> {
                suggestView.showLineSuggest(requireContext(), getString(R.string.input_line),
                        filterBinding.note)
            }
            R.id.driver_name -> {
                suggestView.showDriverSuggest(requireContext(), getString(R.string.input_driver_name),
                        arrayOf(), filterBinding.driverName, null)
            }
            R.id.carrier_name -> {
                suggestView.showCarrierSuggest(requireContext(),
                        getString(R.string.input_carrier_name),
                        filterBinding.carrierName)
            }
            R.id.action -> chooseReceiptStatus()
            // value holds the start date (work_begin_time_gte) and label the end date
            // (work_begin_time_lte); both open the same picker.
            R.id.value -> {
                val date = getString(R.string.selected_datetime)
                showDatePickerDialog(date, v as TextView)
            }
            R.id.label -> {
                val date = getString(R.string.selected_datetime)
                showDatePickerDialog(date, v as TextView)
            }
            R.id.label_header -> closeFilterDrawer()
            R.id.value_header -> clearFilters()
            else -> {
            }
        }
    }

    private fun applyFilters() {
        params = HashMap<String, String?>().apply {
            // A tag that is not a String, including null, casts to null, and its key is then
            // dropped.
            put("project_id", filterBinding.tag.tag as? String)
            put("line_id", filterBinding.note.tag as? String)
            put("driver_id", filterBinding.driverName.tag as? String)
            put("carrier_id", filterBinding.carrierName.tag as? String)
            put("work_begin_time_gte", DateUtils.joinDateTime(filterBinding.value.text.toString(),
                    "00:00:00"))
            put("work_begin_time_lte", DateUtils.joinDateTime(filterBinding.label.text.toString(),
                    "23:59:59"))
            put("receipt_status", (filterBinding.action.tag as? Int)?.toString())
        }.filterValues { !it.isNullOrBlank() }
        LogUtils.logInfo("filter = $params")
    }

    private fun initReceiptStatus() {
        mReceiptStatusNames = resources.getStringArray(R.array.receipt_status)
        mReceiptStatusValues = resources.getIntArray(R.array.receipt_status_value)

        mReceiptStatusArray = ArrayList<PairBean>().apply {
            // The loop runs over the names' indices, so the values array must be at least as long
            // or this throws.
            for (i in mReceiptStatusNames.indices) {
                this.add(PairBean(mReceiptStatusValues[i], mReceiptStatusNames[i]))
            }
        }
    }

    private fun chooseReceiptStatus() {
        // Index i reads both arrays in mReceiptStatusArray's order. The name goes into the text
        // and the Int value into the tag that applyFilters reads.
        showSelectDialog(mReceiptStatusArray) { i ->
            filterBinding.action.let {
                it.text = mReceiptStatusNames[i]
                it.tag = mReceiptStatusValues[i]
            }
        }
    }

    private fun setDefaultStartDate() {
        val calendar = Calendar.getInstance()
        // Seven days back from now, so the 3rd when today is the 10th. Only the date is shown.
        calendar.add(Calendar.DATE, -7)
        filterBinding.value.text = DateFormats.dateFormat.format(calendar.time)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun waybillParams(event: WaybillParamsEvent) {
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    companion object {
        /**
         * Stores the page URL under "ext_url", the key onActivityCreated reads back.
         */
        fun newInstance(url: String): DispatchListFragment {
            return DispatchListFragment().apply {
                val bundle = Bundle()
                bundle.putString("ext_url", url)
                arguments = bundle
            }
        }
    }
}
