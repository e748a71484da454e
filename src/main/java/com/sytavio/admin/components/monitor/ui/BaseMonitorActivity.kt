/*
 * Shared base for monitor list screens. It holds the current page and a filter map that subclasses
 * fill and pass to their loaders. It turns pull-to-refresh and load-more into calls to the
 * abstract loadPage. Its picker helpers write formatted dates, times or suggested names into
 * filter text views, and keep ids in the view tags.
 */
package com.sytavio.admin.components.monitor.ui

import android.widget.TextView
import app.ui.base.BaseActivity
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.formatDate
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialog
import com.sytavio.admin.components.suggest.SuggestView
import app.config.DateFormats
import java.util.Calendar

abstract class BaseMonitorActivity : BaseActivity() {
    /**
     * Last page loaded. Subclasses set it from the server's pagination, and load-more requests
     * page + 1 from it.
     */
    var page = 1

    val queryMap = HashMap<String, Any>()
    /**
     * Created on first use. onDestroy releases it, which also creates it at that point if no
     * suggestion was ever shown.
     */
    private val suggestView: SuggestView by lazy { SuggestView() }

    override fun onDestroy() {
        super.onDestroy()
        suggestView.release()
    }

    abstract fun loadPage(page: Int)

    val loadMoreListener = object : XRecyclerView.LoadingListener {
        override fun onRefresh() { loadPage(1) }
        override fun onLoadMore() { loadPage(page + 1)  }
    }

    fun chooseDate(textView: TextView) {
        showSingleDatePickerDialog(textView.hint.toString(),
                type = booleanArrayOf(true, true, true, false, false, false)) {
            textView.text = it.formatDate(DateFormats.dateFormat)
        }
    }

    fun chooseTime(textView: TextView) {
        val booleans = booleanArrayOf(false, false, false, true, true, false)
        showSingleDatePickerDialog(textView.hint.toString(), type = booleans) {
            textView.text = it.formatDate(DateFormats.timeFormat)
        }
    }

    fun showDriverSuggest(driverNameTv: TextView) {
        suggestView.showDriverSuggest(this, getString(R.string.please_input_driver_name),
                null, driverNameTv, null)
    }

    fun showProjectSuggest(projectTv: TextView) {
        // The id goes into the tag so the filter collector can read it back separately from the
        // displayed name.
        suggestView.projectSuggest(this, getString(R.string.please_input_project_name), pageSize = "20") {
            projectTv.text = it.projectName
            projectTv.tag = it.projectId
        }
    }

    fun showCurrentDate() {
        findViewById<TextView>(R.id.tv_monitor_date).text =
                Calendar.getInstance().time.formatDate(DateFormats.dateFormat)
    }
}
