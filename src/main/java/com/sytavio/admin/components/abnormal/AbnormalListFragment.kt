/*
 * Shows a web page inside a drawer layout whose end-side panel holds a filter form, and sends the
 * chosen filters to that page as JSON. Each filter widget keeps its display label in its text and
 * the value to send in its tag. applyFilters turns those tags and texts into params, and onVisible
 * passes params to the page through JsBridge. Two presenters fetch the config and region data that
 * the pickers need, and return it through showConfig and showRegionSuggests. onCreateView must run
 * before onActivityCreated, because the latter reads filterBinding and only then attaches the
 * click listeners.
 */
package com.sytavio.admin.components.abnormal

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.DateFormats
import app.ui.binding.DrawerWebBinding
import app.ui.binding.FilterViewBinding
import app.ui.binding.ImageListBinding
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.AbnormalParamsEvent
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.widget.BottomDialog
import com.sytavio.admin.common.widget.LoadingDialog
import com.sytavio.admin.components.abnormal.adapter.ExceptionTypeAdapter
import com.sytavio.admin.components.abnormal.contract.AbnormalListView
import com.sytavio.admin.components.abnormal.presenter.AbnormalListPresenter
import com.sytavio.admin.components.approve.bean.RegionSuggest
import com.sytavio.admin.components.approve.contract.RegionSuggestView
import com.sytavio.admin.components.approve.presenter.RegionSuggestPresenter
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.SelectableItem
import com.sytavio.admin.components.common.utils.showMultipleSelectGridDialogWithDefaults
import com.sytavio.admin.components.common.utils.showPairListDialogWithDefaults
import com.sytavio.admin.components.common.utils.showSingleSelectListDialog
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class AbnormalListFragment : MainFragment(), AbnormalListView, RegionSuggestView {

    companion object Factory {
        /**
         * The URL is stored under "ext_url", which is the key onActivityCreated reads back to load
         * the page and to seed filters.
         */
        fun newInstance(url: String): AbnormalListFragment {
            val fragment = AbnormalListFragment()
            val bundle = Bundle()
            bundle.putString("ext_url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both bindings are assigned in onCreateView, and any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DrawerWebBinding
    private lateinit var filterBinding: FilterViewBinding

    /**
     * These lazy presenters are first created by the init block, which attaches this fragment as
     * their view.
     */
    private val presenter by lazy { AbnormalListPresenter() }

    private val regionSuggestPresenter by lazy { RegionSuggestPresenter() }

    private var progressDialog: LoadingDialog? = null

    /**
     * Stays null until showConfig stores a result, and every config-based picker checks this field
     * and loads the config on demand.
     */
    private var configBean: ConfigBean? = null

    /**
     * Its whole contents are replaced on each showRegionSuggests call, and an empty list makes the
     * region picker fetch again before opening.
     */
    private val regionSuggests = ArrayList<RegionSuggest>()

    /**
     * Region loading starts when the fragment is constructed and config loading when its view
     * exists, so the pickers can often open at once without waiting for a request.
     */
    init {
        presenter.attachView(this)
        regionSuggestPresenter.attachView(this)
        regionSuggestPresenter.getRegionSuggest()
    }

    /**
     * Closes the drawer, rebuilds params from the form, then pushes them via onVisible, so the
     * page always receives the freshly built filters.
     */
    private fun closeFilterAndSearch() {
        binding.drawer.closeDrawer(GravityCompat.END)
        applyFilters()
        onVisible()
    }

    /**
     * Only the "status" query parameter is read, and its raw value goes into statusTv's tag so
     * applyFilters sends it and showConfig can later show its label. For "?status=2&x=1" the tag
     * becomes "2" and "x" is only logged.
     */
    private fun applyExtUrlParams(url: String?) {
        url?.also {
            val uri = Uri.parse(it)
            val parameterNames = uri.queryParameterNames
            for (parameterName in parameterNames) {
                when (parameterName) {
                    "status" -> {
                        val status = uri.getQueryParameter(parameterName)
                        filterBinding.statusTv.tag = status
                    }
                    else -> {
                        LogUtils.logWarn("nonsupport param: $parameterName")
                    }
                }

            }
        }
    }

    /**
     * Sets the default start of the date range to 30 days before the current day.
     */
    private fun setDefaultStartDate() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        filterBinding.startDateTv.text = DateFormats.instance.dateFormat.format(calendar.time)
    }

    /**
     * Clearing the tag as well as the text matters because applyFilters reads most values from
     * tags. The start date is then restored so a reset never leaves the range without a start, and
     * nothing is searched until confirm is pressed.
     */
    private fun resetFilters() {
        listOf(filterBinding.projectTv, filterBinding.packetIdEt, filterBinding.orderIdEt, filterBinding.driverName,
                filterBinding.secondTypeTv, filterBinding.statusTv, filterBinding.operatorTv, filterBinding.submitterTv,
                filterBinding.startDateTv, filterBinding.endDateTv, filterBinding.regionTv).forEach {
            it.text = null
            it.tag = null
        }
        setDefaultStartDate()
    }

    private fun setListener() {
        // The project, driver and submitter pickers from suggestView write their selection into
        // the TextView passed to them.
        filterBinding.projectTv.setOnClickListener {
            suggestView.showProjectSuggest(requireContext(), getString(R.string.project_hint), filterBinding.projectTv)
        }
        filterBinding.regionTv.setOnClickListener {
            // If regions are not loaded yet, the dialog is passed as a callback and opens after
            // showRegionSuggests has refilled the list.
            if (regionSuggests.isEmpty()) {
                regionSuggestPresenter.getRegionSuggest {
                    showRegionSuggestDialog()
                }
            } else {
                showRegionSuggestDialog()
            }
        }
        filterBinding.driverName.setOnClickListener {
            suggestView.showDriverSuggest(requireContext(), getString(R.string.driver_hint), arrayOf(),
                    filterBinding.driverName, null)
        }
        filterBinding.secondTypeTv.setOnClickListener {
            // When the config is missing, the dialog is deferred until showConfig receives the
            // config and invokes the callback.
            if (configBean == null) {
                presenter.loadConfigBean {
                    showAbnormalTypesBottomDialog()
                }
            } else {
                showAbnormalTypesBottomDialog()
            }
        }
        filterBinding.statusTv.setOnClickListener {
            if (configBean == null) {
                presenter.loadConfigBean {
                    showAbnormalStatusBottomDialog()
                }
            } else {
                showAbnormalStatusBottomDialog()
            }
        }
        filterBinding.startDateTv.setOnClickListener {
            showDatePickerDialog(getString(R.string.simpleDate), it as TextView)
        }
        filterBinding.endDateTv.setOnClickListener {
            showDatePickerDialog(getString(R.string.simpleDate), it as TextView)
        }
        filterBinding.operatorTv.setOnClickListener {
            if (configBean == null) {
                presenter.loadConfigBean {
                    showRelateToMeBottomDialog()
                }
            } else {
                showRelateToMeBottomDialog()
            }
        }
        filterBinding.submitterTv.setOnClickListener {
            suggestView.showSubmitterSuggest(requireContext(), getString(R.string.submitter_hint), filterBinding.submitterTv, null)
        }
        filterBinding.bottomButtons.confirmBtn.setOnClickListener {
            KeyboardUtils.hideKeyboard(activity?.currentFocus)
            closeFilterAndSearch()
        }
        // Reset only clears the form; params and the page keep the previous search until confirm.
        filterBinding.bottomButtons.resetBtn.setOnClickListener {
            KeyboardUtils.hideKeyboard(activity?.currentFocus)
            resetFilters()
        }
    }

    private fun showAbnormalStatusBottomDialog() {
        // With no config the list is empty. A pick stores the code as a String tag, and a null
        // code leaves a null tag that applyFilters then drops.
        val dataList = configBean?.waybill?.exceptionShowStatus?.values?.map {
            PairBean(it.code, it.desc)
        } ?: listOf()
        showPairListDialogWithDefaults(requireContext(), dataList) {
            filterBinding.statusTv.text = dataList[it].desc
            filterBinding.statusTv.tag = dataList[it].code?.toString()
        }
    }

    @SuppressLint("InflateParams")
    private fun showAbnormalTypesBottomDialog() {
        // The adapter callback writes the chosen name and type into secondTypeTv and closes the
        // dialog; the header image also closes it.
        val dataList = configBean?.waybill?.exceptionAllType?.values?.toList() ?: listOf()
        val bottomDialog = BottomDialog(requireContext())
        val binding = ImageListBinding.inflate(LayoutInflater.from(requireContext()))
        binding.captionText.text = filterBinding.secondTypeTv.hint
        val adapter = ExceptionTypeAdapter(requireContext(), dataList) { type, name ->
            filterBinding.secondTypeTv.text = name
            filterBinding.secondTypeTv.tag = type
            bottomDialog.dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.imageView.setOnClickListener {
            bottomDialog.dismiss()
        }
        bottomDialog.addContent(binding.root)
    }

    private fun showRegionSuggestDialog() {
        // The current tag, if it is a SelectableItem, is passed in as the preselected entry, and
        // its id later becomes region_id.
        val dataList = regionSuggests.toList()
        val selectedItem = filterBinding.regionTv.tag as? SelectableItem
        showSingleSelectListDialog(requireContext(), dataList, selectedItem, 1) {
            filterBinding.regionTv.tag = it
            filterBinding.regionTv.text = it.name
        }
    }

    private fun showRelateToMeBottomDialog() {
        val dataList = configBean?.waybill?.exceptionListOperator?.values?.toList() ?: listOf()
        // The tag holds a set of selections. Non-SelectableItem entries are filtered out before it
        // is used as the initial checked set.
        val initCheckedSet = (filterBinding.operatorTv.tag as? Set<*>)?.filterIsInstance<SelectableItem>()?.toSet() ?: mutableSetOf()
        showMultipleSelectGridDialogWithDefaults(requireContext(), dataList, initCheckedSet, 3) {
            filterBinding.operatorTv.tag = it
            // An empty selection clears the label but still stores the empty set as the tag.
            filterBinding.operatorTv.text = if (it.isEmpty()) "" else it.joinToString(",") { it.name }
        }
    }

    private fun applyFilters() {
        // Start and end dates are joined with 00:00:00 and 23:59:59 so the range covers whole
        // days.
        params = hashMapOf<String, Any?>(
            "project_id" to filterBinding.projectTv.tag as? String,
            "region_id" to (filterBinding.regionTv.tag as? SelectableItem)?.id,
            "packet_id" to filterBinding.packetIdEt.text.toString(),
            "order_id" to filterBinding.orderIdEt.text.toString(),
            "driver_id" to filterBinding.driverName.tag as? String,
            "second_type" to filterBinding.secondTypeTv.tag as? String,
            "status" to filterBinding.statusTv.tag as? String,
            "work_begin_time_gte" to DateUtils.joinDateTime(filterBinding.startDateTv.text.toString(),  "00:00:00"),
            "work_begin_time_lte" to DateUtils.joinDateTime(filterBinding.endDateTv.text.toString(), "23:59:59"),
            "created_id" to filterBinding.submitterTv.tag as? Int,
            "exception_operator" to (filterBinding.operatorTv.tag as? Set<*>)?.filterIsInstance<SelectableItem>()?.map { it.id }
        ).filter {
            // Nulls and blank strings are dropped, but other values stay. An empty packet id "" is
            // removed, whereas an empty operator selection maps to an empty list and is still
            // sent.
            when(it.value) {
                null -> false
                is String -> (it.value as String).isNotBlank()
                else -> true
            }
        }
        LogUtils.logInfo("filter = $params")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun abnormalListParams(abnormalParamsEvent: AbnormalParamsEvent) {
        // Opening the drawer also retries the config load if no config has arrived yet.
        binding.drawer.openDrawer(GravityCompat.END)
        if (configBean == null) {
            presenter.loadConfigBean()
        }
    }

    override fun showRegionSuggests(list: List<RegionSuggest>?, showDialog: () -> Unit) {
        // The list is replaced, not merged, before the pending dialog callback runs.
        regionSuggests.clear()
        regionSuggests.addAll(list.orEmpty())
        showDialog()
    }

    override fun showProgress() {
        // Before onActivityCreated creates the dialog, progressDialog is null, so the comparison
        // is false and nothing is shown.
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    /**
     * The order matters here. The default start date must be set before it is appended to the URL.
     * The URL must be parsed before applyFilters so a status from it is included. Listeners are
     * attached last, once the form is prepared.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressDialog = LoadingDialog(requireContext())
        setDefaultStartDate()
        val url = appendQueryParam(arguments?.getString("ext_url"), "work_begin_time_gte", DateUtils.joinDateTime(filterBinding.startDateTv.text.toString(),  "00:00:00"))
        loadUrl(url)
        applyExtUrlParams(url)
        applyFilters()
        setListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The config load starts here, while the view is being created, so it often arrives before
        // any picker is opened.
        binding = DrawerWebBinding.inflate(inflater, container, false)
        filterBinding = binding.filterView
        presenter.loadConfigBean()
        return binding.root
    }

    /**
     * Detaching happens in onDestroy rather than onDestroyView, which matches the attach in init
     * that runs once per fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        regionSuggestPresenter.detachView()
    }

    override fun showConfig(config: ConfigBean?, functionPointer: () -> Unit) {
        configBean = config
        // A status already in the tag, for example from the URL, is matched by comparing the
        // code's string form and given its readable label.
        filterBinding.statusTv.tag?.also { id ->
            configBean?.waybill?.exceptionShowStatus?.values?.firstOrNull { it.code.toString() == id }?.also {
                filterBinding.statusTv.text = it.desc
            }
        }
        // Runs any picker that was waiting for the config.
        functionPointer()
    }

    override fun hideProgress() {
       if (progressDialog?.isShowing == true) {
           progressDialog?.dismiss()
       }
    }

    override fun onVisible() {
        // Serializes the current params to JSON and hands them to the page. closeFilterAndSearch
        // also calls this after each confirm.
        JsBridge.callGetExceptionList(binding.webView, Gson().toJson(params))
    }
}
