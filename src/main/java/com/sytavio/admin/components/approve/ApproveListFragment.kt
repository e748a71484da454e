/*
 * Runs an approval list shown in a web view, with a right-side drawer of filter rows whose choices
 * become query parameters for the page. Presenters start loading the config and the region list in
 * the constructor and hand the results back through onConfigLoaded and showRegionSuggests. Each
 * filter row opens a dialog that stores the chosen object in the row's tag and its name in the
 * row's text. search reads those tags, keeps only rows visible for the current tab, drops blank
 * values and sends the JSON to the page through JsBridge, while tab events reset the rows and run
 * a fresh search.
 */
package com.sytavio.admin.components.approve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sytavio.admin.R
import com.sytavio.admin.common.event.ApproveParamsEvent
import com.sytavio.admin.common.event.ApproveTabsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.approve.bean.RegionSuggest
import com.sytavio.admin.components.approve.contract.ApproveListView
import com.sytavio.admin.components.approve.contract.RegionSuggestView
import com.sytavio.admin.components.approve.presenter.ApproveListPresenter
import com.sytavio.admin.components.approve.presenter.RegionSuggestPresenter
import com.sytavio.admin.components.common.model.bean.ApproveCategoryRelateType
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.components.common.model.bean.GroupItem
import com.sytavio.admin.components.common.model.bean.SelectableItem as ISelectableItem
import com.sytavio.admin.components.common.utils.showMultipleSelectGridDialog
import com.sytavio.admin.components.common.utils.showSingleSelectDialog
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import app.ui.binding.DetailFormBinding
import app.ui.binding.DrawerWebAltBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 审批列表页面
 */
class ApproveListFragment : MainFragment(), ApproveListView, RegionSuggestView {

    /**
     * Null until onConfigLoaded stores the presenter's result; each dialog that reads it is
     * reached through a check that asks the presenter to load it first while it is still null.
     */
    private var config: ConfigBean? = null
    private lateinit var binding: DrawerWebAltBinding
    private lateinit var filterBinding: DetailFormBinding
    /**
     * Filled by showRegionSuggests with a fixed entry (id 999) first and the loaded items after
     * it; an empty list means nothing has loaded yet, and the region row uses that to trigger a
     * reload.
     */
    private val regionSuggests = ArrayList<RegionSuggest>()

    /**
     * Compared against "approve", "commit" and "copy" in updateFilterVisibility; any other value
     * shows the status, employee and region rows and hides reading status.
     */
    private var tabType = "approve"

    private val presenter by lazy { ApproveListPresenter() }
    private val regionSuggestPresenter by lazy { RegionSuggestPresenter() }

    /**
     * Presenters are attached and start loading here, before onCreateView inflates the bindings;
     * the two callbacks they call back into only store data and never touch views.
     */
    init {
        presenter.attachView(this)
        presenter.loadConfigBean()

        regionSuggestPresenter.attachView(this)
        regionSuggestPresenter.getRegionSuggest()
    }

    //显示一级审批类型下拉选择框
    private fun showFirstRelateTypeDialog() {
        LogUtils.d("$config")
        val items = config?.approveCategoryRelateType
            ?.filter { it.children?.isNotEmpty() == true }
            ?: emptyList()

        // Flattens into one list where each first-level type is followed by its children, e.g.
        // types A(a1,a2) and B(b1) give [header A, a1, a2, header B, b1]; the filter above keeps
        // only types with non-empty children, so the !! holds.
        val mergedList = items.fold(mutableListOf<ISelectableItem>()) { acc, type ->
            acc.apply {
                add(GroupItem(type.code, type.desc))
                addAll(type.children!!)
            }
        }

        showSingleSelectDialog(
            requireContext(),
            mergedList,
            filterBinding.titleText.tag as? ISelectableItem,
            2
        ) { selected ->

            filterBinding.titleText.apply {
                tag = selected
                text = selected.name
            }

            // Second-level choices belong to the previous first-level item, so they are cleared
            // whenever the first level changes.
            filterBinding.subtitleText.apply {
                tag = null
                text = null
            }

            // 根据条件显示/隐藏布局
            filterBinding.footerLayout.visibility = if (selected.id == 1050) {
                // Only the item with id 1050 reveals the company row; search reads footerText only
                // while that row is visible, and resetFilterViews hides it again.
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    //显示公司抬头下拉选择框
    private fun showMainCompanyDialog() {
        // Companies are the values of a map in config, so they appear in that map's iteration
        // order.
        val items =
            config?.finance?.ourCompanies?.values?.toList() ?: emptyList()
        showSingleSelectDialog(
            requireContext(),
            items,
            filterBinding.footerText.tag as? ISelectableItem,
            1
        ) { item ->
            filterBinding.footerText.run {
                tag = item        // 保存完整对象（可能包含 id, name 等）
                text = item.name  // 显示用
            }
        }
    }


    //显示区域选择
    private fun showRegionSuggestDialog() {
        val items = regionSuggests.toList()
        showSingleSelectDialog(
            requireContext(),
            items,
            filterBinding.actionText.tag as? ISelectableItem,
            1
        ) { item ->
            filterBinding.actionText.run {
                tag = item
                text = item.name
            }
        }
    }

    //显示子项目选择
    private fun showSecondRelateTypeDialog() {
        //根据一级项目类别类型过滤子类型
        LogUtils.d("$config")
        // Requires a first-level choice; the subtitle click handler shows a toast and returns
        // while titleText.tag is null, so this hard cast only runs with a selected item.
        val parentCategory = filterBinding.titleText.tag as ISelectableItem

        // Finds the type whose children contain the chosen item; the first match must exist,
        // because the next line indexes it at 0.
        val typeList: List<ApproveCategoryRelateType> = config?.approveCategoryRelateType
            ?.filter { cat -> cat.children?.any { it == parentCategory } ?: false }!!

        val items = typeList[0].children!!.filter { it.id == parentCategory.id }
        // Each child with the chosen id becomes a header followed by its subType entries, e.g.
        // child 7 with subtypes s1 and s2 gives [header 7, s1, s2].
        val groupItems = items.fold(mutableListOf<ISelectableItem>()) { acc, type ->
            acc.apply {
                add(GroupItem(type.code, type.desc))
                addAll(type.subType!!)
            }
        }
        // Earlier subtype choices are read back from the set the callback below stores, so the
        // dialog opens with them checked; with no tag an empty set is used.
        val selectedItems = (filterBinding.subtitleText.tag as? Set<*>)
            ?.filterIsInstance<ISelectableItem>()
            ?.toSet()
            ?: mutableSetOf()

        showMultipleSelectGridDialog(
            requireContext(),
            groupItems,
            selectedItems,
            2
        ) { selected ->
            filterBinding.subtitleText.run {
                tag = selected                // 存储Set<ISelectableItem>
                text = selected.joinToString(",") { it.name }  // 显示用逗号分隔
            }
        }
    }

    //修改阅读状态
    private fun chooseReadingStatus() {
        // The dialog callback returns an index into this same list, so the shown items and the
        // lookup below share one order.
        val readType = config?.approveFlow?.isRead
            ?.values?.toList() ?: emptyList()

        showSelectDialog(ArrayList(readType)) { index ->
            filterBinding.extraText.text = readType[index].desc
            // The code goes into the tag; search sends is_read only if this code is an Int,
            // otherwise the cast yields null and the key is dropped.
            filterBinding.extraText.tag = readType[index].code
        }
    }

    //筛选
    private fun search() {
        // The drawer is closed first so the refreshed list is in view once the query runs.
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        binding.drawer.closeDrawer(GravityCompat.END)

        val paramsMap = HashMap<String, Any?>()

        // 场景类别筛选
        val titleItem = filterBinding.titleText.tag as? ISelectableItem
        // -1 means no first-level choice, which skips the relate_type parameter entirely.
        val relateTypes = titleItem?.id ?: -1

        // 多选项目筛选
        val subTypes = mutableListOf<Int>().apply {
            (filterBinding.subtitleText.tag as? Set<*>)
                ?.filterIsInstance<ISelectableItem>()
                ?.map { it.id }
                ?.let { addAll(it) }
        }

        // 构建嵌套参数
        if (relateTypes >= 0) {
            // Keys a JSON object by the first-level id, e.g. id 1050 with subtypes 3 and 4 becomes
            // {"1050":[3,4]}; with no subtypes chosen the array is empty but still sent.
            val paramsMap3 = JsonObject().apply {
                val subTypeArray = JsonArray().apply {
                    subTypes.forEach { add(it) }
                }

                add(
                    relateTypes.toString(),
                    subTypeArray
                )
            }
            paramsMap["relate_type"] = "{${relateTypes}:$subTypes}"
            // This JsonObject is the value left in the map and the one Gson serializes.
            paramsMap["relate_type"] = paramsMap3
        }

        // 审批状态筛选
        if (filterBinding.headerLayout.visibility == View.VISIBLE) {
            (filterBinding.valueText.tag as? Set<*>)
                ?.filterIsInstance<ISelectableItem>()
                ?.let {
                    // Sends the ids of the chosen states as a list, and only on tabs where the
                    // status row is shown.
                    paramsMap["cycle_status"] = it.map { it.id }
                }
        }

        // 阅读状态筛选
        if (filterBinding.extraLayout.visibility == View.VISIBLE) {
            paramsMap["is_read"] = filterBinding.extraText.tag as? Int
        }

        // 公司抬头筛选
        if (filterBinding.footerLayout.visibility == View.VISIBLE) {
            val selectedItem =
                filterBinding.footerText.tag as? ISelectableItem  // 安全转换
            selectedItem?.let {
                paramsMap["company_id"] = it.id
            }
        }

        // 员工筛选
        if (filterBinding.detailLayout.visibility == View.VISIBLE) {
            // user_id is kept only when creatorTv.tag holds an Int; an empty name is removed by
            // the blank filter below.
            paramsMap["user_id"] = filterBinding.creatorTv.tag as? Int
            paramsMap["user_name"] = filterBinding.creatorTv.text.toString()
        }

        //地区筛选
        if (filterBinding.actionLayout.visibility == View.VISIBLE) {
            val selectedItem =
                filterBinding.actionText.tag as? ISelectableItem  // 安全转换
            selectedItem?.let {
                paramsMap["region_id"] = it.id
            }
        }

        // Each picked date is joined with a time covering the whole day: 00:00:00 for the start,
        // 23:59:59 for the end.
        paramsMap["start_date"] =
            DateUtils.joinDateTime(filterBinding.hintText.text.toString(), "00:00:00")
        paramsMap["end_date"] =
            DateUtils.joinDateTime(filterBinding.labelText.text.toString(), "23:59:59")

        // 去掉空值参数
        params = paramsMap.mapNotNull { (key, value) ->
            value?.takeIf { it.toString().isNotBlank() }?.let { key to it }
        }.toMap()

        // The blank filter above drops nulls and values whose text is blank, so an empty name
        // disappears while an empty list, printed as [], is kept.
        onVisible()
    }

    override fun showProgress() {
        LogUtils.d("showLoading")
    }

    override fun hideProgress() {
        LogUtils.d("dismissLoading")
    }

    /**
     * Rebuilds the list on every load so repeated calls do not duplicate entries; the fixed 999
     * entry stays first, and a null result leaves it as the only item.
     */
    override fun showRegionSuggests(items: List<RegionSuggest>?, afterLoaded: () -> Unit) {
        regionSuggests.clear()
        regionSuggests.add(
            RegionSuggest(
                999,
                "总部职能"
            )
        )
        regionSuggests.addAll(items.orEmpty())
        afterLoaded()
    }

    /**
     * Stores the config, which may be null, then runs the pending callback, such as the dialog a
     * click was waiting to open.
     */
    override fun onConfigLoaded(config: ConfigBean?, afterLoadConfig: () -> Unit) {
        this@ApproveListFragment.config = config
        afterLoadConfig.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // filterBinding is taken from the drawer layout here, so every filter method depends on
        // onCreateView having run.
        binding = DrawerWebAltBinding.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners and row visibility are set up only now because both use filterBinding.
        bindClickListeners()
        // WebViewFragment loads the "ext_url" argument on the first resume.
        // Ends with resetFilterViews, so the drawer starts empty for the current tab.
        updateFilterVisibility()
    }

    override fun onDestroy() {
        // Detaches both presenters that were attached in the constructor.
        presenter.detachView()
        regionSuggestPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Runs on the main thread because opening the drawer is a view operation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun approveParams(event: ApproveParamsEvent) {
        binding.drawer.openDrawer(GravityCompat.END)
    }

    /**
     * Order matters: updateFilterVisibility shows the new tab's rows and clears every selection
     * before search builds params, so filters from the previous tab are not sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun approveTabs(event: ApproveTabsEvent) {
        tabType = event.type
        updateFilterVisibility()
        search()
    }

    /**
     * Every filter view shares one dispatcher, onFilterClick, which tells them apart by instance
     * or id.
     */
    private fun bindClickListeners() {
        // 所有需要绑定点击事件的控件列表
        val clickViews: Array<TextView> = arrayOf(
            filterBinding.titleText,          // 审批类型选择
            filterBinding.subtitleText,       // 二级项目类型
            filterBinding.valueText,          // 审批状态选择
            filterBinding.extraText,          // 阅读状态选择
            filterBinding.creatorTv,          // 员工选择
            filterBinding.actionText,         // 区域选择
            filterBinding.hintText,           // 日期选择（hint部分）
            filterBinding.labelText,          // 日期选择（label部分）
            filterBinding.statusInclude.titleText,   // 底部按钮
            filterBinding.statusInclude.subtitleText, // 底部按钮
            filterBinding.footerText,         // 公司选择
        )

        // 统一绑定点击事件
        clickViews.forEach { view ->
            view.setOnClickListener { onFilterClick(it) }
        }
    }

    /**
     *  重置
     */
    private fun resetFilterViews() {
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        // 批量重置所有筛选控件
        val clearViews: Array<TextView> = arrayOf(
            filterBinding.titleText,
            filterBinding.subtitleText,
            filterBinding.valueText,
            filterBinding.extraText,
            filterBinding.creatorTv,
            filterBinding.hintText,
            filterBinding.labelText,
            filterBinding.footerText,
            filterBinding.actionText
        )

        // Text and tag are cleared together because the dialogs and search read selections from
        // tags, not from text.
        clearViews.forEach {
            it.text = null
            it.tag = null
        }

        // The company row is hidden again because only a first-level choice can reveal it.
        filterBinding.footerLayout.visibility = View.GONE
    }

    /**
     * 处理不同筛选按钮点击事件（防抖处理）
     * @param view 点击的控件实例
     */
    private fun onFilterClick(view: View) {
        // 防抖处理，防止快速重复点击
        if (!ClickThrottle.isNotRapidClick()) return

        // The bottom buttons carry their include's ids title_text and subtitle_text, the same as
        // the type rows, so they are told apart by the view itself.
        when (view) {
            // Returning here keeps the id switch below from treating these buttons as the first-
            // or second-level type rows.
            filterBinding.statusInclude.titleText -> return resetFilterViews()
            filterBinding.statusInclude.subtitleText -> return search()
        }

        when (view.id) {
            // 选择审批类型（一级类别）
            R.id.title_text -> {
                // A missing config is requested again, with the dialog passed as the callback so
                // it opens once the data arrives.
                if (config == null) {
                    presenter.loadConfigBean {
                        showFirstRelateTypeDialog()
                    }
                } else {
                    showFirstRelateTypeDialog()
                }
            }

            // 选择项目类型（二级类别）
            R.id.subtitle_text -> {
                // The second-level list is derived from the first-level item stored in
                // titleText.tag.
                if (filterBinding.titleText.tag == null) {
                    ToastUtils.showShortText("请先选择一级审批类型")
                    return
                }

                if (config == null) {
                    presenter.loadConfigBean {
                        showSecondRelateTypeDialog()
                    }
                } else {
                    showSecondRelateTypeDialog()
                }
            }

            // 选择审批状态
            R.id.value_text -> {
                if (config == null) {
                    presenter.loadConfigBean {
                        showApproveStatusDialog()
                    }
                } else {
                    showApproveStatusDialog()
                }
            }

            // 选择阅读状态
            R.id.extra_text -> {
                if (config == null) {
                    presenter.loadConfigBean {
                        chooseReadingStatus()
                    }
                } else {
                    chooseReadingStatus()
                }
            }

            // 选择申请人
            R.id.creator_tv -> {
                // Employee choice goes through the shared suggestView, which is handed creatorTv
                // to fill.
                suggestView.userSuggest(
                    requireContext(),
                    getString(R.string.staff),
                    filterBinding.creatorTv,
                    null
                )
            }

            // 选择区域
            R.id.action_text -> {
                // Once loaded, the list holds at least the fixed 999 entry, so empty reliably
                // means not loaded.
                if (regionSuggests.isEmpty()) {
                    regionSuggestPresenter.getRegionSuggest {
                        showRegionSuggestDialog()
                    }
                } else {
                    showRegionSuggestDialog()
                }
            }

            // 选择审批日期
            R.id.hint_text, R.id.label_text -> {
                val title = getString(R.string.approval_date)
                // Both date rows share one picker; the clicked TextView is passed in and decides
                // which end of the range is filled.
                showDatePickerDialog(title, view as TextView)
            }

            // 重置按钮
            R.id.rl_button_shadow1 -> resetFilterViews()

            // 执行搜索
            R.id.btn_action1 -> search()

            // 选择公司
            R.id.footer_text -> {
                if (config == null) {
                    presenter.loadConfigBean {
                        showMainCompanyDialog()
                    }
                } else {
                    showMainCompanyDialog()
                }
            }
        }
    }


    private fun updateFilterVisibility() {
        // Example: tab "approve" hides status and reading rows, "commit" shows only the status row
        // of these four, and "copy" shows all four.
        filterBinding.headerLayout.visibility =
            if (tabType == "approve") View.GONE else View.VISIBLE
        filterBinding.detailLayout.visibility =
            if (tabType == "commit") View.GONE else View.VISIBLE
        filterBinding.actionLayout.visibility =
            if (tabType == "commit") View.GONE else View.VISIBLE
        filterBinding.extraLayout.visibility =
            if (tabType == "copy") View.VISIBLE else View.GONE
        // Reset runs after every visibility change, so each tab switch starts from empty filters.
        resetFilterViews()
    }

    override fun onVisible() {
        // Serializes params afresh on every call, so the filters from the last search are sent
        // again whenever this runs.
        JsBridge.callGetApprovalList(binding.webView, Gson().toJson(params))
    }

    /**
     * The chosen set is kept whole in valueText.tag, which search later turns into the
     * cycle_status id list.
     */
    private fun showApproveStatusDialog() {
        // 获取审批状态列表
        val statusList = config?.approveFlow
            ?.cycleStatus
            ?.values
            ?.toList()
            ?: emptyList()

        // 获取当前已选状态（从复合控件tag获取）
        val initialSelected = (filterBinding.valueText.tag as? Set<*>)
            ?.filterIsInstance<ISelectableItem>()
            ?.toSet()
            ?: mutableSetOf()

        // 显示多选弹窗（3列布局）
        showMultipleSelectGridDialog(
            requireContext(),
            statusList,
            initialSelected,
            3
        ) { selectedSet ->
            // 更新标签和文本显示
            filterBinding.valueText.apply {
                // 存储完整选择对象集合
                tag = selectedSet
                // 显示用逗号分隔的状态名称
                text = selectedSet.joinToString(",") { it.name }
            }
        }
    }

    companion object {
        /**
         * The url travels in the arguments bundle under "ext_url", which Android keeps when it
         * recreates the fragment.
         */
        fun newInstance(url: String): ApproveListFragment {
            val fragment = ApproveListFragment()
            val bundle = Bundle()
            bundle.putString("ext_url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

}
