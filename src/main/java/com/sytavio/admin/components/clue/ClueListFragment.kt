/*
 * Shows the clue list in a web view, with a filter panel in an end-side drawer. A
 * ClueConfigPresenter loads the config, and its clue statuses fill statusList for the status
 * picker. Each filter field keeps its display name as text and its id in its tag. search() gathers
 * these into params, serializes them to JSON and passes them to the web page through JsBridge. The
 * drawer opens when a ClueParamsEvent arrives, and the bindings must be inflated in onCreateView
 * before any click or event touches them.
 */
package com.sytavio.admin.components.clue

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.ClueParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.toPairList
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import app.view.ConfigView
import app.ui.binding.ClueFilterBinding
import app.ui.binding.DrawerWebPageBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.sytavio.admin.components.clue.presenter.ClueConfigPresenter

/**
 * 线索列表
 */
class ClueListFragment : MainFragment(), ConfigView {
    /**
     * Created lazily, so the presenter only exists once onActivityCreated first uses it.
     */
    private val configPresenter by lazy { ClueConfigPresenter() }
    /**
     * Assigned in onCreateView, so an event or click handled before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DrawerWebPageBinding
    private lateinit var filterBinding: ClueFilterBinding
    /**
     * Empty until onConfigLoaded runs, so the status picker shows no choices before the config
     * arrives.
     */
    private var statusList = mutableListOf<PairBean>()
    private var selectedStatus: PairBean? = null

    /** The host activity shows the progress. */
    override fun showProgress() {
        (activity as? app.ui.base.MessageView)?.showProgress()
    }

    override fun hideProgress() {
        (activity as? app.ui.base.MessageView)?.hideProgress()
    }

    /**
     * A null message is ignored, so nothing is shown.
     */
    override fun showError(s: String?) {
        s?.let { showMessage(it) }
    }

    override fun onConfigLoaded(bean: ConfigBean?) {
        // Clearing first makes each config load replace the list rather than append to it.
        statusList.clear()
        statusList.addAll(bean?.clue?.newStatus.toPairList())
    }

    /**
     * Runs on the main thread because it touches the drawer view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clueParams(event: ClueParamsEvent) {
        binding.drawer.openDrawer(Gravity.END)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrawerWebPageBinding.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view is attached before loadConfig so the presenter's callbacks have a target.
        configPresenter.attachView(this)
        // Needs filterBinding, which onCreateView has already set.
        bindFilterClicks()
        applyExtUrl()
        configPresenter.loadConfig()
    }

    override fun onVisible() {
        // Serializes whatever params holds now, so each call sends the latest filter state.
        val json = Gson().toJson(params)
        JsBridge.callGetClueList(binding.webView, json)
    }

    fun initView() {}

    fun initData() {}

    /**
     * '筛选' 按钮被单击时
     */
    private fun search() {
        binding.drawer.closeDrawer(Gravity.END)
        // Ids come from the tags and names from the text. Dates get 00:00:00 and 23:59:59 appended
        // so the range covers whole days.
        params = hashMapOf<String, String?>().apply {
            put("id", filterBinding.clueName.tag as? String)
            put("clue_name", filterBinding.clueName.text.toString())
            // A tag that is not an Int, or no tag at all, gives null, and that entry is then
            // dropped.
            put("header_uid", (filterBinding.clueManager.tag as? Int)?.toString())
            put("header_uid_name", filterBinding.clueManager.text.toString())
            put("owner_uid", (filterBinding.clueCreator.tag as? Int)?.toString())
            put("owner_uid_name", filterBinding.clueCreator.text.toString())
            put("status", (filterBinding.status.tag as? Int)?.toString())
            put("start_time", DateUtils.joinDateTime(filterBinding.startTime.text.toString(), "00:00:00"))
            put("end_time", DateUtils.joinDateTime(filterBinding.endTime.text.toString(), "23:59:59"))
        }.filterValues { !it.isNullOrBlank() }
        // Pushes the new filter to the page right away.
        onVisible()
    }

    @Suppress("DEPRECATION")
    private fun applyExtUrl() {
        // WebViewFragment loads the "ext_url" argument on the first resume.
    }

    /**
     * 筛选区域的控件被单击时
     */
    private fun onFilterClick(view: View) {
        // Taps that come too quickly after the previous one are ignored.
        if (!ClickThrottle.isNotRapidClick()) return
        when (view.id) {
            R.id.clue_creator -> suggestView.showUserSuggest(
                requireContext(),
                getString(R.string.小理建议_请输入线索创建人),
                filterBinding.clueCreator,
                null
            )
            R.id.clue_manager -> suggestView.showUserSuggest(
                requireContext(),
                getString(R.string.小理建议_请输入线索负责人),
                filterBinding.clueManager,
                arrayListOf(getString(R.string.小理建议_无负责人))
            )
            R.id.clue_name -> suggestView.showClueSuggest(
                requireContext(),
                getString(R.string.小理建议_请输入线索名称),
                filterBinding.clueName
            )
            R.id.status -> chooseClueStatus()
            R.id.start_time -> showDatePickerDialog(getString(R.string.选择日期), view as TextView)
            R.id.end_time -> showDatePickerDialog(getString(R.string.选择日期), view as TextView)
            R.id.search -> search()
            R.id.clear -> resetFilters()
        }
    }

    /**
     * 重置所有筛选项
     */
    private fun resetFilters() {
        val views = arrayOf(
            filterBinding.clueName,
            filterBinding.clueManager,
            filterBinding.clueCreator,
            filterBinding.status,
            filterBinding.startTime,
            filterBinding.endTime
        )
        // Clearing both tag and text makes the next search treat each field as unset and drop it.
        for (v in views) {
            v.tag = null
            v.text = null
        }
    }

    /**
     * 选择线索状态
     */
    private fun chooseClueStatus() {
        showSelectDialog(statusList) {
            // The dialog's callback index points into statusList. The chosen id goes into the tag,
            // where search() reads it as an Int.
            selectedStatus = statusList[it]
            filterBinding.status.text = selectedStatus?.name
            filterBinding.status.tag = selectedStatus?.id
        }
    }

    private fun bindFilterClicks() {
        val views = arrayOf(
            filterBinding.clueName,
            filterBinding.clueManager,
            filterBinding.clueCreator,
            filterBinding.status,
            filterBinding.startTime,
            filterBinding.endTime,
            filterBinding.dateRange.clear,
            filterBinding.dateRange.search
        )
        for (v in views) {
            v.setOnClickListener { onFilterClick(it) }
        }
    }

    companion object {
        /**
         * Stores the url in the arguments under the "ext_url" key.
         */
        fun newInstance(url: String) = ClueListFragment().apply {
            arguments = Bundle().apply {
                putString("ext_url", url)
            }
        }
    }
}
