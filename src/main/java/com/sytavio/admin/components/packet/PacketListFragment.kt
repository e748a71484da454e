/*
 * Shows a web page of packets next to an end-side drawer of filter fields, and turns those fields
 * into a parameter map that is passed as JSON to the page through JsBridge. onCreateView sets up
 * the bindings; onActivityCreated then wires the clicks, loads the status arrays, sets a start
 * date seven days back, loads the URL with that date added and builds the first params. Choice
 * dialogs put the display name in a view's text and the numeric code in its tag, and applyFilter
 * reads both back. A TaskListParamsEvent opens the drawer, and confirming closes it, rebuilds
 * params and pushes them.
 */
package com.sytavio.admin.components.packet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.config.DateFormats
import app.ui.binding.DrawerWebBinding6
import app.ui.binding.PacketFilterBinding
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.TaskListParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import com.sytavio.admin.components.suggest.SuggestHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class PacketListFragment : MainFragment() {
    companion object {
        /**
         * The URL is stored under "ext_url", which onActivityCreated reads back before loading the
         * page.
         */
        fun newInstance(url: String): PacketListFragment {
            val fragment = PacketListFragment()
            val bundle = Bundle()
            bundle.putString("ext_url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each names array lines up by index with its values array, and the PairBean list built from
     * them feeds showSelectDialog.
     */
    private lateinit var packetStatusNames: Array<String>
    private lateinit var packetStatusValues: IntArray
    private lateinit var packetStatusArray: ArrayList<PairBean>

    private lateinit var matchStatusNames: Array<String>
    private lateinit var matchStatusValues: IntArray
    private lateinit var matchStatusArray: ArrayList<PairBean>

    private lateinit var binding: DrawerWebBinding6
    private lateinit var filterBinding: PacketFilterBinding

    private fun chooseMatchStatus() {
        // The picked index reads both arrays: the name goes into the text for display and the
        // numeric code into the tag, where applyFilter reads it back as an Int.
        showSelectDialog(matchStatusArray) { which ->
            filterBinding.matchStatus.setText(matchStatusNames[which])
            filterBinding.matchStatus.tag = matchStatusValues[which]
        }
    }

    private fun choosePacketStatus() {
        showSelectDialog(packetStatusArray) { which ->
            filterBinding.packetStatus.setText(packetStatusNames[which])
            filterBinding.packetStatus.tag = packetStatusValues[which]
        }
    }

    private fun closeFilterDrawer() {
        binding.drawer.closeDrawer(GravityCompat.END)
        // applyFilter runs before onVisible so that the JSON sent to the page holds the values
        // just confirmed.
        applyFilter()
        onVisible()
    }

    private fun initStatusArrays() {
        packetStatusNames = resources.getStringArray(R.array.packet_status_names)
        packetStatusValues = resources.getIntArray(R.array.packet_status_values)
        packetStatusArray = ArrayList()
        // This loop walks the values array and reads names by the same index, so the names array
        // must be at least as long as the values array.
        packetStatusValues.forEachIndexed { index, value ->
            packetStatusArray.add(PairBean(value, packetStatusNames[index]))
        }

        matchStatusNames = resources.getStringArray(R.array.packet_match_status_names)
        matchStatusValues = resources.getIntArray(R.array.packet_match_status_values)
        matchStatusArray = ArrayList()
        // This loop walks the names array instead, so here the values array must be at least as
        // long as the names array.
        matchStatusNames.forEachIndexed { index, value ->
            matchStatusArray.add(PairBean(matchStatusValues[index], value))
        }
    }

    private fun setDefaultStartDate() {
        val c = Calendar.getInstance()
        // The date goes back seven days from today, so if today is the 15th the field shows the
        // 8th, formatted by DateFormats.
        c.add(Calendar.DATE, -7)
        val date = DateFormats.instance.getDateFormat().format(c.time)
        filterBinding.createdAtStart.setText(date)
    }

    private fun onFilterClick(view: View) {
        // A rapid repeat click returns here and does nothing, so a second dialog is not stacked on
        // the first.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }

        var title: String
        when (view.id) {
            R.id.createdAtStart -> {
                title = getString(R.string.select_start_date)
                showDatePickerDialog(title, view as TextView)
            }
            R.id.createdAtEnd -> {
                title = getString(R.string.select_start_date)
                showDatePickerDialog(title, view as TextView)
            }
            R.id.workBeginStart -> {
                title = getString(R.string.select_work_begin_date)
                showDatePickerDialog(title, view as TextView)
            }
            R.id.workBeginEnd -> {
                title = getString(R.string.select_work_begin_date)
                showDatePickerDialog(title, view as TextView)
            }
            R.id.matchStatus -> {
                chooseMatchStatus()
            }
            R.id.packetStatus -> {
                choosePacketStatus()
            }
            R.id.projectName -> {
                title = getString(R.string.project)
                // applyFilter later reads the project id from this view's tag as a String, and
                // sends nothing for it if the tag is not a String.
                SuggestHelper.projectSuggest(suggestView, requireContext(), title, filterBinding.projectName)
            }
            R.id.lineName -> {
                title = getString(R.string.line)
                SuggestHelper.lineSuggest(suggestView, requireContext(), title, filterBinding.lineName)
            }
            R.id.resetButton -> {
                resetFilterViews()
            }
            R.id.confirmButton -> {
                closeFilterDrawer()
            }
        }
    }

    private fun resetFilterViews() {
        // Reset only clears the views and does not rebuild params. The new values reach the page
        // only after confirm.
        arrayOf(
            filterBinding.packetId,
            filterBinding.lineName,
            filterBinding.projectName,
            filterBinding.packetStatus,
            filterBinding.matchStatus,
            filterBinding.workBeginStart,
            filterBinding.workBeginEnd,
            filterBinding.createdAtStart,
            filterBinding.createdAtEnd
        ).forEach {
            it.tag = null
            it.text = null
        }
        // The default created-at start is restored after clearing, so a reset never leaves that
        // field empty.
        setDefaultStartDate()
    }

    private fun bindClickListeners() {
        // packetId gets no listener here, but applyFilter still reads its text.
        arrayOf(
            filterBinding.lineName,
            filterBinding.projectName,
            filterBinding.packetStatus,
            filterBinding.matchStatus,
            filterBinding.workBeginStart,
            filterBinding.workBeginEnd,
            filterBinding.createdAtStart,
            filterBinding.createdAtEnd,
            filterBinding.buttons.resetButton,
            filterBinding.buttons.confirmButton
        ).forEach { view ->
            view.setOnClickListener { onFilterClick(it) }
        }
    }

    private fun applyFilter() {
        val filter = hashMapOf<String, Any?>()
        filter["packet_id"] = filterBinding.packetId.text.toString()
        // as? gives null when the tag was never set or is not a String, and the filter below drops
        // such entries.
        filter["line_id"] = filterBinding.lineName.tag as? String
        filter["line_name"] = filterBinding.lineName.text.toString()
        filter["project_id"] = filterBinding.projectName.tag as? String

        val packetStatus = filterBinding.packetStatus.tag as? Int
        // A chosen status is sent as a one-element list, for example 3 becomes [3]. No choice
        // stays null and is dropped.
        filter["packet_status"] = packetStatus?.let { listOf(packetStatus) }

        val matchStatus = filterBinding.matchStatus.tag as? Int
        filter["match_status"] = matchStatus?.let { listOf(matchStatus) }

        // Each date gets a fixed time so the range covers whole days: start dates take 00:00:00
        // and end dates take 23:59:59.
        filter["work_begin_time_start"] = DateUtils.joinDateTime(filterBinding.workBeginStart.text.toString(), "00:00:00")
        filter["work_begin_time_end"] = DateUtils.joinDateTime(filterBinding.workBeginEnd.text.toString(), "23:59:59")
        filter["created_at_start"] = DateUtils.joinDateTime(filterBinding.createdAtStart.text.toString(), "00:00:00")
        filter["created_at_end"] = DateUtils.joinDateTime(filterBinding.createdAtEnd.text.toString(), "23:59:59")

        // Only entries with a non-blank value are sent
        params = filter.filter { it.value != null && it.value.toString().isNotBlank() }
        LogUtils.logInfo("filter = $params")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters: listeners and status arrays must be ready before any dialog opens,
        // and the default date must be in the field before it is read for the URL and for
        // applyFilter. The code relies on filterBinding having been set in onCreateView.
        bindClickListeners()
        initStatusArrays()
        setDefaultStartDate()
        var url = arguments?.getString("ext_url")
        // The URL's created_at_start is built the same way applyFilter builds it, from the default
        // date plus 00:00:00.
        url = appendQueryParam(url, "created_at_start", DateUtils.joinDateTime(filterBinding.createdAtStart.text.toString(), "00:00:00"))
        loadUrl(url)
        applyFilter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to container here; the returned root is attached by the
        // fragment system.
        binding = DrawerWebBinding6.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    /**
     * EventBus delivers this event on the main thread, so the drawer can be opened directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun taskListParams(event: TaskListParamsEvent) {
        binding.drawer.openDrawer(GravityCompat.END)
    }

    override fun onVisible() {
        // Gson serializes the current params, for example {"created_at_start":"<date> 00:00:00"}
        // after startup, so applyFilter must have run first.
        JsBridge.callGetTaskList(binding.webView, Gson().toJson(params))
    }
}
