/*
 * Shows a web page beside a filter drawer on the end side, which an event opens. The form's
 * pickers and buttons share one click handler. Confirming closes the drawer, rebuilds params from
 * the form views, then calls the page's refreshPage through the JS bridge with params as JSON.
 * Reset only clears the form, so the page sees the change on the next confirm.
 */
package com.sytavio.admin.components.feedermonitor

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.FeederMonitorParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import com.sytavio.admin.components.suggest.SuggestLauncher
import app.ui.binding.DrawerWebFooterBinding
import app.ui.binding.EditFormBinding3
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeederMonitorFragment : MainFragment() {
    companion object {
        /**
         * The URL goes into the arguments bundle under ext_url, and onActivityCreated reads it
         * back to load the page.
         */
        fun newInstance(url: String): FeederMonitorFragment {
            val fragment = FeederMonitorFragment()
            val bundle = Bundle()
            bundle.putString("ext_url", url)
            fragment.arguments = bundle
            return fragment
        }
    }


    private lateinit var binding: DrawerWebFooterBinding
    private lateinit var filterBinding: EditFormBinding3

    private fun onFilterClick(v: View) {
        // ClickThrottle drops a click it judges too rapid, so a quick double tap opens one picker
        // or runs one refresh.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        when (v.id) {
            R.id.code_view -> {
                SuggestLauncher.showProjectSuggest(
                    suggestView,
                    requireContext(),
                    getString(R.string.select_project),
                    filterBinding.codeView
                )
            }
            R.id.name_view -> {
                SuggestLauncher.showLineSuggest(
                    suggestView,
                    requireContext(),
                    getString(R.string.select_line),
                    filterBinding.nameView
                )

            }
            R.id.resetButton -> {
                resetFilter()
            }
            R.id.confirmButton -> {
                closeDrawer()
            }
        }
    }

    /**
     * 重置抽屉视图中的过滤条件
     */
    private fun resetFilter(){
        // Tags hold the ids that applyFilter reads, so they are cleared along with the text.
        val views = listOf(
            filterBinding.codeView,
            filterBinding.nameView,
            filterBinding.inputField
        )

        views.forEach {
            it.tag = null
            it.text = null
        }
    }


    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.END)
        // applyFilter runs before onVisible so that the refresh sends the values just confirmed,
        // not the previous params.
        applyFilter()
        onVisible() // 刷新内容
    }

    private fun bindClickListeners() {
        filterBinding.codeView.setOnClickListener { v -> onFilterClick(v) }
        filterBinding.nameView.setOnClickListener { v -> onFilterClick(v) }
        filterBinding.headerBinding.resetButton.setOnClickListener { v -> onFilterClick(v) }
        filterBinding.headerBinding.confirmButton.setOnClickListener { v -> onFilterClick(v) }
    }

    /**
     * 解析过滤值
     */
    private fun applyFilter() {
        // Each picker gives its tag as the id and its text as the name, and a tag that is not a
        // String becomes null.
        var newMap: Map<String, String?> = hashMapOf(
            "project_id" to filterBinding.codeView.tag as? String,
            "project_name" to filterBinding.codeView.text.toString(),
            "line_id" to filterBinding.nameView.tag as? String,
            "line_name" to filterBinding.nameView.text.toString(),
            "third_task_no" to filterBinding.inputField.text.toString()
        )

        // Drops null and blank entries, so cleared fields send no key at all; project tag "7" with
        // text "North" and the rest empty leaves {project_id=7, project_name=North}.
        newMap = newMap.filter { (_, value) ->
            value != null && !value.isNullOrBlank()
        }

        params = newMap
        LogUtils.logInfo("filter = $params")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun feederMonitorParams(event: FeederMonitorParamsEvent) {
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindClickListeners()
        loadUrl(arguments?.getString("ext_url"))
        // Runs after loadUrl so that params already reflects the form as it stands before the
        // first confirm.
        applyFilter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrawerWebFooterBinding.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    override fun onVisible() {
        // Each call serializes the current params with a new Gson instance and passes the JSON to
        // the page's refreshPage function.
        JsBridge.callMethod(binding.webView, "refreshPage", Gson().toJson(params))
    }

}
