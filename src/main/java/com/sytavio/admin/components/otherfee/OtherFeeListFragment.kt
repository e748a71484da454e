/*
 * Shows the other-fee list in a web view with a right-side filter drawer, and sends the chosen
 * filter to the page as JSON through JsBridge. onCreateView must run first, because it sets the
 * bindings that onActivityCreated uses to attach listeners, fill the fee-type and status options
 * from resources and load the page URL from the arguments. Each filter field keeps its display
 * label as text and its selected code or ID in its view tag. An OtherFeeParamsEvent opens the
 * drawer. The confirm button rebuilds params from those fields and pushes them to the page.
 */
package com.sytavio.admin.components.otherfee

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.OtherFeeParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import app.ui.binding.DialogInputBinding
import app.ui.binding.DrawerBinding3
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherFeeListFragment : MainFragment() {

    companion object {
        /**
         * Stores the URL under "ext_url", the key that onActivityCreated reads back; a fragment
         * built without it passes null to loadUrl.
         */
        fun createWithUrl(url: String): OtherFeeListFragment {
            val fragment = OtherFeeListFragment()
            val bundle = Bundle()
            bundle.putString("ext_url", url)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listener binding touches filterBinding, so this step depends on onCreateView having
        // already assigned it.
        bindListeners()
        loadFilterOptions()
        loadUrl(arguments?.getString("ext_url"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both lateinit bindings are set here; any access to them before this point throws
        // UninitializedPropertyAccessException.
        binding = DrawerBinding3.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    /**
     * Delivered on the main thread because the handler changes the drawer view; the event content
     * is ignored and only opens the END-side drawer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun otherFeeParams(event: OtherFeeParamsEvent) {
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    override fun onVisible() {
        LogUtils.logInfo("filter = ${Gson().toJson(params)}")
        // The page function receives params serialized as a JSON object string, for example
        // {"status":2} when only a status is selected.
        JsBridge.callMethod(binding.webView, "getOtherFeeList", Gson().toJson(params))
    }


    /**
     * 加载费用类型与状态选项
     */
    private fun loadFilterOptions() {
        // Names and codes are paired by index, so the code array must be at least as long as the
        // name array or the loop throws IndexOutOfBoundsException.
        val names = resources.getStringArray(R.array.other_fee_type_names)
        val codes = resources.getIntArray(R.array.other_fee_type_codes)
        // Both lists are cleared before the entries are appended, so each call rebuilds the whole set.
        feeTypes.clear()
        statuses.clear()
        for (i in names.indices) {
            feeTypes.add(PairBean(codes[i], names[i]))
        }

        val names2 = resources.getStringArray(R.array.other_fee_status_names)
        val codes2 = resources.getIntArray(R.array.other_fee_status_codes)
        for (i in names2.indices) {
            statuses.add(PairBean(codes2[i], names2[i]))
        }

    }

    /**
     * 按钮事件
     */
    private fun onFilterClick(view: View) {
        // Drops the click when ClickThrottle reports a rapid repeat, so a double tap cannot open
        // two pickers.
        if (!ClickThrottle.isNotRapidClick()) return
        // Views with no branch here do nothing.
        when (view) {
            filterBinding.feeType -> showFeeTypePicker()
            filterBinding.projectName -> showProjectPicker()
            filterBinding.status -> showStatusPicker()
            filterBinding.driverName -> showDriverPicker()
            filterBinding.icon -> clearDriver()
            filterBinding.carrierName -> showCarrierPicker()
            filterBinding.avatar -> clearCarrier()
            filterBinding.header.resetButton -> resetFilters()
            filterBinding.header.confirmButton -> closeFilterDrawer()
        }
    }

    /**
     * 事件绑定
     */
    private fun bindListeners() {
        // 绑定点击事件
        filterBinding.feeType.setOnClickListener {
            onFilterClick(it)
        }
        filterBinding.projectName.setOnClickListener {
            onFilterClick(it)
        }
        filterBinding.status.setOnClickListener {
            onFilterClick(it)
        }
        filterBinding.driverName.setOnClickListener {
            onFilterClick(it)
        }
        filterBinding.icon.setOnClickListener {
            onFilterClick(it)
        }
        filterBinding.carrierName.setOnClickListener {
            onFilterClick(it)
        }
        filterBinding.avatar.setOnClickListener {
            onFilterClick(it)
        }
        // 重置与确认按钮
        filterBinding.header.resetButton.setOnClickListener {
            onFilterClick(it)
        }
        filterBinding.header.confirmButton.setOnClickListener {
            onFilterClick(it)
        }
        // 关联输入操作
        filterBinding.driverName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 有内容时显示清空按钮
                filterBinding.icon.visibility = if (s.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {}
        })
        filterBinding.carrierName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 有内容时显示清空按钮
                filterBinding.avatar.visibility = if (s.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {}
        })
    }

    /**
     * 查询参数生成与应用
     */
    private fun applyFilters() {
        // A tag that is missing or of another type casts to null, and the filter below drops null
        // or blank values; with only fee type tag 3 and an empty fee number, params becomes
        // {"fee_type":3}. project_name is taken from text, so typed text is sent even without a
        // selected project ID.
        val fieldList = hashMapOf(
            "id" to filterBinding.feeNo.text.toString(),
            "fee_type" to filterBinding.feeType.tag as? Int,
            "project_id" to filterBinding.projectName.tag as? String,
            "project_name" to filterBinding.projectName.text.toString(),
            "status" to filterBinding.status.tag as? Int,
            "driver_id" to filterBinding.driverName.tag as? String,
            "carrier_id" to filterBinding.carrierName.tag as? String
        ).filter { entry ->
            entry.value != null && entry.value.toString().isNotBlank()
        }
        params = fieldList
        LogUtils.logInfo("filter = $params")
    }

    // 重置筛选条件
    private fun resetFilters() {
        // Clearing text on driverName and carrierName also fires their watchers, which hide the
        // clear icons; params itself stays unchanged until confirm calls applyFilters.
        listOf(
            filterBinding.feeNo,
            filterBinding.feeType,
            filterBinding.projectName,
            filterBinding.status,
            filterBinding.driverName,
            filterBinding.carrierName
        ).forEach {
            it.tag = null
            it.text = null
        }
    }

    /**
     * 关闭筛选抽屉并应用查询
     */
    private fun closeFilterDrawer() {
        // The keyboard is hidden before the drawer closes, while the focused view is still
        // reachable.
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        binding.drawerLayout.closeDrawer(Gravity.END)
        // applyFilters must run before onVisible, or the page would get the previous filter.
        applyFilters()
        onVisible()
    }

    /**
     * 清空司机
     */
    private fun clearDriver() {
        filterBinding.driverName.tag = null
        // Setting the text to null triggers the driverName watcher, which hides this clear icon
        // again.
        filterBinding.driverName.text = null
    }

    /**
     * 清空运输公司
     */
    private fun clearCarrier() {
        filterBinding.carrierName.tag = null
        filterBinding.carrierName.text = null
    }

    /**
     * 显示类型选择
     */
    private fun showFeeTypePicker() {
        // The callback index points into the same list that was passed to the dialog, so label and
        // code stay paired.
        showSelectDialog(feeTypes) { index ->
            filterBinding.feeType.text = feeTypes[index].desc
            filterBinding.feeType.tag = feeTypes[index].code
        }
    }

    /**
     * 显示状态选择
     */
    private fun showStatusPicker() {
        showSelectDialog(statuses) { index ->
            filterBinding.status.text = statuses[index].desc
            filterBinding.status.tag = statuses[index].code
        }
    }

    /**
     * 项目搜索，用于选择项目
     */
    private fun showProjectPicker() {
        suggestView.projectSuggest(
            requireContext(),
            getString(R.string.filter_project_hint),
            filterBinding.projectName
        )
    }

    /**
     * 承运商搜索，用于选择承运商
     */
    private fun showCarrierPicker() {
        suggestView.showCarrierSuggest(
            requireContext(),
            getString(R.string.filter_transport_company_hint),
            filterBinding.carrierName
        )
    }

    /**
     * 司机搜索
     */
    private fun showDriverPicker() {
        suggestView.showDriverSuggest(
            requireContext(),
            getString(R.string.filter_driver_hint),
            arrayOf<Int>(),
            filterBinding.driverName,
            null
        )
    }

    private lateinit var binding: DrawerBinding3
    private lateinit var filterBinding: DialogInputBinding
    /**
     * Both option lists are filled by loadFilterOptions and read by the pickers; they stay empty
     * until onActivityCreated runs.
     */
    private val feeTypes = arrayListOf<PairBean>()
    private val statuses = arrayListOf<PairBean>()
}
