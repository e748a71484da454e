/*
 * Shows a web page and drives it from a native filter drawer. An EventBus event opens the drawer,
 * and only events that arrive while the screen is started are received. The drawer's fields are
 * filled by suggestion pickers, a date picker and free text. Search gathers the fields into
 * requestParams, drops blank entries and passes them as JSON to the page's refreshPage function.
 * The date defaults to the url's work_time value, or today, and reset restores that default.
 */
package com.sytavio.admin.components.feedermonitor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import app.config.DateFormats
import app.ui.binding.EditFormBinding2
import databinding.FeederMonitorDetailBinding
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.FeederMonitorDetailParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.components.common.utils.showDateRangePickerDialogWithDefaults
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.common.webview.WebViewActivity
import com.sytavio.admin.components.suggest.SuggestView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class FeederMonitorDetailActivity : WebViewActivity() {

    companion object Launcher {

        /**
         * Both extras are read back in initTitle: url for its work_time parameter, and indicator
         * to hide filter rows.
         */
        fun start(context: Context, url: String, indicator: String) {
            val intent = Intent(context, FeederMonitorDetailActivity::class.java)
                .putExtra("url", url)
                .putExtra("indicator", indicator)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FeederMonitorDetailBinding
    private lateinit var filterBinding: EditFormBinding2
    private val suggestView by lazy { SuggestView() }
    /**
     * Set in initTitle and read by resetFilters, so a reset cannot come before initTitle.
     */
    private lateinit var workTime: String
    private var requestParams: Map<String, Any?> = emptyMap()

    override fun getLayoutId(): Int {
        // The guard makes repeated calls inflate and set the content view once; 0 is returned in
        // place of a layout id.
        if (!this::binding.isInitialized) {
            binding = FeederMonitorDetailBinding.inflate(layoutInflater)
            filterBinding = binding.feederMonitorDetailFilter
            setContentView(binding.root)
        }
        return 0
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered checks keep register and unregister from running twice as the screen
        // starts and stops.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFilter(event: FeederMonitorDetailParamsEvent) {
        // Any event of this type opens the end-side drawer; its contents are not read.
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    override fun initTitle() {
        super.initTitle()
        val indicator = intent.getStringExtra("indicator") ?: ""
        if (indicator == "departure" || indicator == "exception") {
            filterBinding.fieldRow.visibility = View.GONE
            filterBinding.actionRow.visibility = View.GONE
        }
        // A url without work_time yields null, as does a missing url extra; either way today's
        // date, formatted with DateFormats.dateFormat, is used.
        workTime = intent.getStringExtra("url")?.let {
            Uri.parse(it).getQueryParameter("work_time")
        } ?: DateFormats.dateFormat.format(Date())
        filterBinding.hintText.setText(workTime)
        // Seeds requestParams from the starting field values, so the default date is present
        // before any search.
        updateRequestParams()
    }

    override fun initViews() {
        super.initViews()

        filterBinding.valueText.setOnClickListener { onClick(it) }
        filterBinding.labelText.setOnClickListener { onClick(it) }
        filterBinding.hintText.setOnClickListener { onClick(it) }
        filterBinding.buttonBar.btnReset.setOnClickListener { onClick(it) }
        filterBinding.buttonBar.btnActionSearch.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        if (!ClickThrottle.isNotRapidClick()) return
        when (view.id) {
            R.id.btn_reset -> resetFilters()
            R.id.btn_action_search -> openFilterDrawer()
            // The pickers target valueText and labelText; updateRequestParams later reads each
            // view's tag as the id and its text as the name.
            R.id.tag -> suggestView.showProjectSuggest(
                this,
                getString(R.string.select_project),
                filterBinding.valueText
            )

            R.id.note -> suggestView.showLineSuggest(
                this,
                getString(R.string.select_line),
                filterBinding.labelText
            )

            R.id.description -> showDatePicker()
        }
    }

    private fun showDatePicker() {
        val title = getString(R.string.prompt_select_schedule_time)
        // The range runs from four days before today to one day after, so with today the 15th the
        // picker allows the 11th through the 16th.
        val minDate = Calendar.getInstance().apply {
            add(Calendar.DATE, -4)
        }
        val maxDate = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
        }
        // Year, month and day only
        showDateRangePickerDialogWithDefaults(
            this,
            title,
            minDate = minDate,
            maxDate = maxDate,
            type = booleanArrayOf(true, true, true, false, false, false)
        ) {
            // Only the field text changes; the page sees the date after search rebuilds the
            // params.
            filterBinding.hintText.setText(DateFormats.dateFormat.format(it))
        }
    }

    // Closes the filter drawer and applies the current filters to the page
    private fun openFilterDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.END)
        // Params must be rebuilt before refreshWebPage serializes them, or the page receives the
        // previous filters.
        updateRequestParams()
        refreshWebPage()
    }

    private fun refreshWebPage() {
        JsBridge.callMethod(binding.webView, "refreshPage", Gson().toJson(requestParams))
    }

    private fun resetFilters() {
        // Tag and text are both cleared so no stale id survives beside an empty name.
        arrayOf(
            filterBinding.valueText,
            filterBinding.labelText,
            filterBinding.hintText,
            filterBinding.inputField,
        ).forEach { view ->
            view.tag = null
            view.text = null
        }
        // The default date comes back, but requestParams and the page keep the old filters until
        // search is pressed.
        filterBinding.hintText.setText(workTime)

    }

    private fun updateRequestParams() {
        val params = HashMap<String, String?>()
        params["project_id"] = filterBinding.valueText.tag as? String
        params["project_name"] = filterBinding.valueText.text.toString()
        params["line_id"] = filterBinding.labelText.tag as? String
        params["line_name"] = filterBinding.labelText.text.toString()
        params["work_time"] = filterBinding.hintText.text.toString()
        params["third_task_no"] = filterBinding.inputField.text.toString()
        // Null, empty and whitespace values are dropped, so with no project chosen both project_id
        // and project_name are left out.
        requestParams = params.filter { !it.value.isNullOrBlank() }
    }
}
