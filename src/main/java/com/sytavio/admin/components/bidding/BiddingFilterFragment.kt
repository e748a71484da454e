/*
 * Hosts a web page that shows the bidding list beside an end-edge drawer holding filter fields for
 * clue, project and line. Each filter field opens a suggest picker, and confirm gathers the
 * fields' text and tags into params, closes the drawer and sends params as JSON to the page
 * through JsBridge. The same JSON call runs in onVisible, and a BiddingListParamsEvent opens the
 * drawer.
 */
package com.sytavio.admin.components.bidding

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.BiddingListParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import app.ui.binding.BiddingFilterBinding
import app.ui.binding.DrawerWebBinding2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bidding list shown in a web view, with a filter drawer.
 */
class BiddingFilterFragment : MainFragment() {

    /**
     * Set in onCreateView, so any use before the view is created throws.
     */
    private lateinit var binding: DrawerWebBinding2
    private lateinit var filterBinding: BiddingFilterBinding

    companion object {
        fun newInstance(url: String): BiddingFilterFragment = BiddingFilterFragment().apply {
            // The key written here is the one onActivityCreated reads back to load the page.
            arguments = Bundle().apply { putString("ext_url", url) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DrawerWebBinding2.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    /**
     * Runs after onCreateView, so both bindings are already set when listeners are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        loadUrl(arguments?.getString("ext_url"))
    }

    override fun onVisible() {
        // Serializes the current params with a new Gson each call and hands the JSON to the page
        // in the web view.
        JsBridge.callGetBiddingList(binding.webView, Gson().toJson(params))
    }

    /**
     * EventBus delivers this on the main thread, which the drawer call needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun biddingListParams(event: BiddingListParamsEvent) {
        binding.drawer.openDrawer(Gravity.END)
    }

    private fun initView() {
        filterBinding.clueName.setOnClickListener(onClickListener)
        filterBinding.projectName.setOnClickListener(onClickListener)
        filterBinding.lineName.setOnClickListener(onClickListener)
        filterBinding.actions.resetButton.setOnClickListener(onClickListener)
        filterBinding.actions.confirmButton.setOnClickListener(onClickListener)
    }

    /**
     * Returns early when ClickThrottle.isNotRapidClick() is false, so rapid repeated taps are
     * ignored.
     */
    private val onClickListener = View.OnClickListener { v ->
        if (!ClickThrottle.isNotRapidClick()) return@OnClickListener
        when (v.id) {
            // Each field passes its own TextView to the picker, the same view whose text and tag
            // confirm reads later.
            R.id.clue_name -> {
                suggestView.showClueSuggest(requireContext(), getString(R.string.hint_input_clue_name), filterBinding.clueName)
            }
            R.id.project_name -> {
                suggestView.projectSuggest(requireContext(), getString(R.string.hint_input_project), filterBinding.projectName)
            }
            R.id.line_name -> {
                suggestView.showBiddingLineSuggest(requireContext(), getString(R.string.bidding_imported_hint), filterBinding.lineName)
            }
            R.id.confirm_button -> {
                binding.drawer.closeDrawer(Gravity.END)
                // Ids come from view tags and become null when the tag is not a String. For
                // example, if only a clue with tag "12" and text "A" is set, params keeps just
                // clue_id and clue_name.
                val filter = hashMapOf(
                    "clue_id" to (filterBinding.clueName.tag as? String),
                    "clue_name" to filterBinding.clueName.text.toString(),
                    "project_id" to (filterBinding.projectName.tag as? String),
                    "project_name" to filterBinding.projectName.text.toString(),
                    "bidding_line_id" to (filterBinding.lineName.tag as? String)
                )
                // Keep only the filter values that are filled in
                params = filter.filter { entry -> !entry.value.isNullOrBlank() }
                // Reuses onVisible to push the new params to the page at once.
                onVisible()
            }
            // Clears tags and text only, so params and the page keep the old filter until confirm
            // is pressed.
            R.id.reset_button -> {
                filterBinding.let {
                    listOf(it.clueName, it.projectName, it.lineName).run {
                        forEach { view -> view.tag = null }
                        forEach { view -> view.text = null }
                    }
                }
            }
        }
    }
}
