/*
 * Shows a web page listing handover tasks, with a right-side drawer of filter fields whose choices
 * are sent to the page. On start it restores the last source platform and sets the receive start
 * date to seven days ago. It then adds city, source_platform and receive_time_start to the url,
 * loads it, and builds the filter map. Each filter field keeps its display text in `text` and its
 * chosen value in `tag`. `buildFilterParams` reads both into `params`, and `onVisible` passes
 * `params` as JSON to the page. Status, source platform and load point type options load lazily
 * through `configPresenter`, and `setConfig` then runs `pendingAction` to open the dialog that
 * asked for them.
 */
package com.sytavio.admin.components.handover.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.google.gson.Gson
import com.sytavio.admin.R
import app.config.DateFormats
import com.sytavio.admin.common.bean.City
import com.sytavio.admin.common.event.OutTaskParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.SpUtil
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.utils.toPairList
import com.sytavio.admin.common.view.list.CityListBean
import com.sytavio.admin.common.widget.LoadingDialog
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.SelectableItem
import com.sytavio.admin.components.common.utils.showMultipleSelectGridDialogWithDefaults
import com.sytavio.admin.components.common.utils.showMultipleSelectListDialog
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.handover.presenter.HandoverPresenter
import com.sytavio.admin.components.main.MainFragment
import app.ui.binding.DrawerWebBinding5
import app.ui.binding.ReceiptFormBinding2
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import contract.HandoverView
import app.view.ConfigView
import com.sytavio.admin.components.clue.presenter.ClueConfigPresenter

/**
 * Acts as the view for two presenters: `HandoverPresenter` supplies city lists and
 * `ClueConfigPresenter` supplies config option lists.
 */
class HandoverListFragment : MainFragment(), HandoverView, ConfigView {

    private lateinit var binding: DrawerWebBinding5
    private lateinit var filterBinding: ReceiptFormBinding2
    private val statuses = ArrayList<PairBean>()
    private val cityOptions = ArrayList<PairBean>()
    private val sourcePlatforms = ArrayList<PairBean>()
    private val loadPointTypes = ArrayList<PairBean>()
    /**
     * Current city choice. It is replaced by a new list on each dialog confirm, cleared on reset,
     * and saved under "handover_task_city" on search.
     */
    private var selectedCities: ArrayList<PairBean> = arrayListOf()

    private val presenter by lazy { HandoverPresenter() }
    private val configPresenter by lazy { ClueConfigPresenter() }
    private lateinit var progressDialog: LoadingDialog

    /**
     * Cities from the logged-in user's info; `showCityList` puts them first in the city options.
     */
    private var citiesDisplay: List<City>? = null

    // Runs after the config has been loaded
    private var pendingAction: (() -> Unit)? = null

    companion object {
        // Last chosen source platform, kept across instances
        private var selectedPlatform: PairBean? = null

        /**
         * The url is stored under "ext_url" and read back in `onActivityCreated` as the page to
         * load.
         */
        fun newInstance(url: String): HandoverListFragment {
            val fragment = HandoverListFragment()
            val bundle = Bundle()
            bundle.putString("ext_url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The dialog is created in `onActivityCreated`, so calls made before then are ignored instead
     * of failing on an uninitialized property.
     */
    override fun showProgress() {
        if (::progressDialog.isInitialized) {
            if (!progressDialog.isShowing) {
                progressDialog.show()
            }
        }
    }

    override fun hideProgress() {
        if (::progressDialog.isInitialized) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * A null message shows nothing.
     */
    override fun showError(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrawerWebBinding5.inflate(inflater, container, false)
        // The drawer's filter form; every filter read and write below goes through this binding.
        filterBinding = binding.filterView
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog is created before the presenters are attached, so progress callbacks from
        // them find it ready.
        progressDialog = LoadingDialog(requireContext())
        presenter.attachView(this)
        configPresenter.attachView(this)
        // Listeners are bound before the platform is restored, so the restore's text change
        // already reaches the watcher and sets the container's visibility.
        bindFilterListeners()
        citiesDisplay = UserSession.userInfo?.citiesDisplay
        restoreSourcePlatformSelection()
        setDefaultReceiveTimeStart()
        val url = arguments?.getString("ext_url")
        // The city tag holds the list of city names from the city dialog; they are joined with
        // commas, e.g. ["A","B"] becomes "A,B", and a missing tag gives "".
        val cityParam = (filterBinding.taskCity.tag as? ArrayList<String>)
            ?.reduce { acc, city -> "$acc,$city" } ?: ""
        val cityUrl = appendQueryParam(url, "city", cityParam)
        // The restored platform tag is a `PairBean`; its code becomes the query value, or "" when
        // nothing was kept.
        val platformCode = (filterBinding.sourcePlatform.tag as? PairBean)?.code?.toString() ?: ""
        val platformUrl = appendQueryParam(cityUrl, "source_platform", platformCode)
        loadUrl(appendQueryParam(platformUrl, "receive_time_start", filterBinding.receiveTimeStart.text.toString()))
        // Builds `params` right away so they match the filters the url was loaded with; it also
        // records `selectedPlatform`.
        buildFilterParams()
    }

    override fun onDestroy() {
        presenter.detachView()
        configPresenter.detachView()
        super.onDestroy()
    }

    private fun bindFilterListeners() {
        filterBinding.status.setOnClickListener(this::onFilterClick)
        filterBinding.projectName.setOnClickListener(this::onFilterClick)
        filterBinding.driverName.setOnClickListener(this::onFilterClick)
        filterBinding.receiveTimeStart.setOnClickListener(this::onFilterClick)
        filterBinding.receiveTimeEnd.setOnClickListener(this::onFilterClick)
        filterBinding.sendTimeStart.setOnClickListener(this::onFilterClick)
        filterBinding.sendTimeEnd.setOnClickListener(this::onFilterClick)
        filterBinding.taskCity.setOnClickListener(this::onFilterClick)
        filterBinding.sourcePlatform.setOnClickListener(this::onFilterClick)
        filterBinding.loadPointType.setOnClickListener(this::onFilterClick)
        filterBinding.driverClearImg.setOnClickListener(this::onFilterClick)
        filterBinding.header.filterBtn.setOnClickListener(this::onFilterClick)
        filterBinding.header.resetBtn.setOnClickListener(this::onFilterClick)
        // The load point type container shows only while the platform text equals the
        // `instant_source_platform` string, and `buildFilterParams` sends `handover_address_type`
        // only while it is visible.
        filterBinding.sourcePlatform.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                filterBinding.container.visibility =
                    if (s.toString().equals(getString(R.string.instant_source_platform))) View.VISIBLE else View.GONE
            }

        })
    }

    /**
     * Clears each field's tag and text. Clearing the platform text also fires the watcher and
     * hides the load point container. `params` stays unchanged until the filter button is pressed.
     */
    private fun resetFilterFields() {
        arrayOf(
            filterBinding.inputThree,
            filterBinding.inputTwo,
            filterBinding.taskCity,
            filterBinding.status,
            filterBinding.projectName,
            filterBinding.sourcePlatform,
            filterBinding.loadPointType,
            filterBinding.driverName,
            filterBinding.inputOne,
            filterBinding.receiveTimeEnd,
            filterBinding.sendTimeStart,
            filterBinding.sendTimeEnd,
        ).forEach { view ->
            view.tag = null
            view.text = null
        }

        // `receiveTimeStart` is left out of the list above because it is refilled here with the
        // default date instead of emptied.
        setDefaultReceiveTimeStart()
        //重置城市选择
        selectedCities.clear()
    }

    private fun onFilterClick(view: View) {
        // Repeated taps in quick succession are dropped.
        if (!ClickThrottle.isNotRapidClick()) return
        when (view.id) {
            R.id.driverClearImg -> clearDriverName()
            R.id.driverName -> suggestView.showDriverSuggest(
                requireContext(),
                getString(R.string.placeholder_driver_name_phone),
                arrayOf<Int>(),
                filterBinding.driverName,
                filterBinding.driverClearImg
            )

            R.id.filterBtn -> onSearchClick()
            R.id.loadPointType -> onLoadPointTypeClick()
            R.id.projectName -> suggestView.projectSuggest(
                requireContext(),
                getString(R.string.placeholder_project_name),
                filterBinding.projectName
            )

            // Start and end share one picker, which writes into whichever TextView was tapped.
            R.id.receiveTimeEnd, R.id.receiveTimeStart -> showDatePickerDialog(
                getString(R.string.receipt_date),
                view as TextView
            )

            R.id.resetBtn -> resetFilterFields()
            R.id.sendTimeEnd, R.id.sendTimeStart -> showDatePickerDialog(
                getString(R.string.customer_delivery_time),
                view as TextView
            )

            R.id.sourcePlatform -> onSourcePlatformClick()
            R.id.status -> onStatusClick()
            R.id.taskCity -> onCityFilterClick()
        }
    }

    /**
     * The city list is fetched only once; after that the cached `cityOptions` are reused.
     * `showCityList` opens the dialog once the fetch returns.
     */
    private fun onCityFilterClick() {
        if (cityOptions.size > 0) {
            showChooseCityDialog()
        } else {
            presenter.loadCityList()
        }
    }

    /**
     * Builds the options with the user's display cities first, then the cities of every group not
     * already present by adcode. For example, display cities [1] and list cities [1, 2] give [1,
     * 2].
     */
    override fun showCityList(list: CityListBean) {
        val cities = list.list.flatMap { it.cities ?: emptyList() }
        cityOptions.clear()
        if (!citiesDisplay.isNullOrEmpty()) {
            citiesDisplay?.forEach { city ->
                cityOptions.add(PairBean(city.adcode, city.name))
            }
        }
        // Append the remaining cities that are not already listed
        for (city in cities) {
            val adcode = city.adcode
            val bean = PairBean(city.adcode, city.name)
            if (cityOptions.none { it.code == adcode }) {
                cityOptions.add(bean)
            }
        }
        showChooseCityDialog()
    }

    private fun showChooseCityDialog() {
        // A copy is passed as the preselection, so `selectedCities` changes only through the
        // confirm callback.
        val citySelected = selectedCities.toMutableSet()
        context?.showMultipleSelectListDialog(cityOptions, citySelected) {
            // Only `PairBean` results are kept, and they replace the previous selection as a new
            // list.
            selectedCities = ArrayList(it.filterIsInstance<PairBean>())
            val cityCodeSelected = arrayListOf<Int>()
            val cityDescSelected = arrayListOf<String>()
            val builder = StringBuilder()
            for (i in selectedCities.indices) {
                // Entries without a code are left out of both the tag and the text.
                if (selectedCities[i].code != null) {
                    cityCodeSelected.add(selectedCities[i].code ?: -1)
                    cityDescSelected.add(selectedCities[i].desc ?: "")
                    builder.append(selectedCities[i].desc)
                    if (i < selectedCities.size - 1) {
                        builder.append(",")
                    }
                }
            }
            // The tag holds city names, not codes; `onActivityCreated` and `buildFilterParams`
            // send these names as the city filter.
            filterBinding.taskCity.tag = cityDescSelected
            LogUtils.logInfo("city == $builder")
            filterBinding.taskCity.text = builder
        }
    }

    /**
     * Same lazy pattern as status and platform: with no options yet, the dialog is remembered in
     * `pendingAction` and opened by `setConfig` after the config loads.
     */
    private fun onLoadPointTypeClick() {
        if (loadPointTypes.isNotEmpty()) {
            showLoadPointTypeDialog()
        } else {
            pendingAction = ::showLoadPointTypeDialog
            configPresenter.loadConfig()
        }
    }

    private fun showLoadPointTypeDialog() {
        // The tag holds the `SelectableItem` set from the last confirm, so the dialog reopens with
        // those items checked; otherwise it starts empty.
        val selectedSet = (filterBinding.loadPointType.tag as? Set<*>)
            ?.filterIsInstance<SelectableItem>()?.toMutableSet() ?: mutableSetOf()
        showMultipleSelectGridDialogWithDefaults(
            context = requireContext(),
            items = loadPointTypes,
            defaultSelected = selectedSet,
            spanCount = 2
        ) { selected ->
            filterBinding.loadPointType.tag = selected
            filterBinding.loadPointType.text = if (selected.isNotEmpty()) {
                // Item names are joined with commas, e.g. names X and Y show as "X,Y".
                selected.asSequence().map { item -> item.name }.reduce { acc, name -> "$acc,$name" }
            } else {
                ""
            }
        }
    }

    private fun onSourcePlatformClick() {
        if (sourcePlatforms.isNotEmpty()) {
            showSourcePlatformDialog()
        } else {
            pendingAction = ::showSourcePlatformDialog
            configPresenter.loadConfig()
        }
    }

    private fun showSourcePlatformDialog() {
        showSelectDialog(
            sourcePlatforms
        ) {
            // The callback gets an index into `sourcePlatforms`. The tag keeps the whole
            // `PairBean`, which `buildFilterParams` reads for its code and stores as
            // `selectedPlatform`.
            filterBinding.sourcePlatform.text = sourcePlatforms[it].desc
            filterBinding.sourcePlatform.tag = sourcePlatforms[it]
        }
    }

    private fun setDefaultReceiveTimeStart() {
        val calendar = Calendar.getInstance()
        //设置默认时间
        calendar.add(Calendar.DATE, -7)
        val date = calendar.time
        filterBinding.receiveTimeStart.text = DateFormats.dateFormat.format(date)
    }

    /**
     * Rebuilds all three option lists on every call, so repeated loads do not duplicate entries.
     */
    override fun setConfig(configInfo: ConfigBean?) {
        sourcePlatforms.clear()
        sourcePlatforms.addAll(configInfo?.handover?.sourcePlatform.toPairList())
        // An "all" entry with code 0 is added at the end; picking it sends `source_platform` 0.
        sourcePlatforms.add(PairBean(0, getString(R.string.all)))

        loadPointTypes.clear()
        // Drops the entry whose description equals the `excluded_address_type` string.
        loadPointTypes.addAll(configInfo?.handover?.kuaiyunAddressType.toPairList().filter {
            !TextUtils.equals(it.desc, getString(R.string.excluded_address_type))
        })

        statuses.clear()
        statuses.addAll(configInfo?.handover?.status.toPairList())

        // Opens the dialog whose click started the config load.
        pendingAction?.invoke()
    }


    private fun onStatusClick() {
        if (statuses.isNotEmpty()) {
            showStatusDialog()
        } else {
            pendingAction = ::showStatusDialog
            configPresenter.loadConfig()
        }
    }

    private fun showStatusDialog() {
        showSelectDialog(
            statuses
        ) {
            filterBinding.status.text = statuses[it].desc
            // Unlike the platform, the status tag stores just the Int code, which
            // `buildFilterParams` reads with `as? Int`.
            filterBinding.status.tag = statuses[it].code
        }
    }

    private fun restoreSourcePlatformSelection() {
        // `selectedPlatform` lives in the companion, so a new instance shows the platform last
        // used in `buildFilterParams`; null leaves text and tag empty.
        filterBinding.sourcePlatform.text = selectedPlatform?.desc
        filterBinding.sourcePlatform.tag = selectedPlatform
    }

    private fun clearDriverName() {
        filterBinding.driverName.text = ""
        // An empty tag is later removed by the blank filter in `buildFilterParams`, so no
        // `driver_id` is sent.
        filterBinding.driverName.tag = ""
    }

    private fun onSearchClick() {
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        binding.drawerRoot.closeDrawer(GravityCompat.END)
        // `params` must be rebuilt before `onVisible` sends them to the page; the city choice is
        // saved afterwards.
        buildFilterParams()
        onVisible()
        SpUtil.putObject("handover_task_city", selectedCities)
    }

    private fun buildFilterParams() {
        val map = hashMapOf<String, Any?>().also {
            it["third_party_id"] = filterBinding.inputThree.text.toString()
            it["subwaybill_no"] = filterBinding.inputTwo.text.toString()
            // Only String tags count as ids; any other tag type becomes null and is removed.
            it["project_id"] = filterBinding.projectName.tag as? String
            it["project_name"] = filterBinding.projectName.text.toString()
            it["city"] = filterBinding.taskCity.tag
            it["status"] = filterBinding.status.tag as? Int
            it["driver_id"] = filterBinding.driverName.tag as? String
            it["driver_name_phone"] = filterBinding.driverName.text.toString()
            it["sponsor_name"] = filterBinding.inputOne.text.toString()
            it["receive_time_start"] = filterBinding.receiveTimeStart.text.toString()
            it["receive_time_end"] = filterBinding.receiveTimeEnd.text.toString()
            it["customer_send_time_start"] = filterBinding.sendTimeStart.text.toString()
            it["customer_send_time_end"] = filterBinding.sendTimeEnd.text.toString()
            // Load point types count only while their container is visible, which means the
            // instant source platform is chosen.
            if (filterBinding.container.visibility == View.VISIBLE) {
                (filterBinding.loadPointType.tag as? Set<*>)?.filterIsInstance<SelectableItem>()
                    ?.map { it.id }?.let { items ->
                        it["handover_address_type"] = items
                    }
            }
            val platform = filterBinding.sourcePlatform.tag as? PairBean
            if (platform != null) {
                it["source_platform"] = platform.code
            }
            // Updated even when no platform is chosen, so a null here clears the platform a new
            // instance would restore.
            selectedPlatform = platform
        }
        // Keeps only entries that are non-null and non-blank as strings; e.g. an empty
        // `driver_name_phone` "" and a null status are both dropped.
        params = map.filterValues { it != null && !it.toString().isBlank() }
        LogUtils.logInfo("filter = $params")
    }

    override fun onVisible() {
        LogUtils.logInfo("filter = " + Gson().toJson(params))
        // The page receives the filters as one JSON object through `JsBridge.callGetOutTaskList`.
        JsBridge.callGetOutTaskList(binding.webView, Gson().toJson(params))
    }

    /**
     * Delivered on the main thread, since opening the drawer touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun outTaskParams(event: OutTaskParamsEvent) {
        binding.drawerRoot.openDrawer(GravityCompat.END)
    }
}
