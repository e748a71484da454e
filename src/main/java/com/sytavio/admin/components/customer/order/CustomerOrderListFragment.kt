/*
 * Shows a customer order list inside a web view and lets the user filter it from a drawer at the
 * end edge. Each filter view holds its display text in its text and its code in its tag.
 * submitFilter reads these views into the inherited params map, and onVisible sends that map as
 * JSON to the page's getCustomerOrderList function. Closing the drawer rebuilds the views from
 * params, so unsubmitted edits are dropped. EventBus events can merge status filters into params
 * and resubmit, or can open the drawer.
 */
package com.sytavio.admin.components.customer.order

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.base.MessageView
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.CustomerOrderFilterChangedEvent
import com.sytavio.admin.common.event.CustomerOrderParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.customer.order.presenter.EmptyPresenter
import com.sytavio.admin.components.main.MainFragment
import app.ui.binding.DrawerWebBinding3
import app.ui.binding.FormScrollBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomerOrderListFragment : MainFragment(), MessageView {

    private lateinit var binding: DrawerWebBinding3
    private lateinit var filterBinding: FormScrollBinding
    /**
     * Runs on every close, whether by submit or by swipe; after a submit it just writes back the
     * values that were sent.
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)
            restoreFilterFields()
        }
    }

    /**
     * Clears only the views, not params, so closing the drawer without submitting brings the last
     * submitted filters back through the drawer listener.
     */
    private fun clearFilterInputs() {
        filterBinding.inputName.apply { tag = null; text = null }
        filterBinding.labelOne.apply { tag = null; text = null }
        filterBinding.labelFour.apply { tag = null; text = null }
        filterBinding.labelTwo.apply { tag = null; text = null }
        filterBinding.driverNameTv.apply { tag = null; text = null }
        filterBinding.inputOne.apply { tag = null; text = null }
        filterBinding.inputTwo.apply { tag = null; text = null }
        filterBinding.titleText.apply { tag = null; text = null }
        filterBinding.labelSix.apply { tag = null; text = null }
        filterBinding.labelFive.apply { tag = null; text = null }
        filterBinding.photoImage.visibility = View.GONE
    }

    /**
     * Every clickable filter view shares one handler, which tells them apart by identity; both
     * bindings must already be set, so this runs after onCreateView.
     */
    private fun setupFilterListeners() {
        filterBinding.labelOne.setOnClickListener(::onFilterClick)
        filterBinding.labelFour.setOnClickListener(::onFilterClick)
        filterBinding.labelTwo.setOnClickListener(::onFilterClick)
        filterBinding.driverNameTv.setOnClickListener(::onFilterClick)
        filterBinding.photoImage.setOnClickListener(::onFilterClick)
        filterBinding.titleText.setOnClickListener(::onFilterClick)
        filterBinding.labelSix.setOnClickListener(::onFilterClick)
        filterBinding.labelFive.setOnClickListener(::onFilterClick)
        filterBinding.headerBar.resetButton.setOnClickListener(::onFilterClick)
        filterBinding.headerBar.submitButton.setOnClickListener(::onFilterClick)
        binding.drawerView.addDrawerListener(drawerListener)
    }

    /**
     * Options for the select dialogs, also used to turn stored codes back into labels;
     * loadFilterOptions fills each entry from an integer array and a string array.
     */
    private val orderStatusOptions =
        mutableListOf<PairBean>()
    private val handoverTaskOptions =
        mutableListOf<PairBean>()
    private val paymentStatusOptions =
        mutableListOf<PairBean>()
    private val creatorTypeOptions =
        mutableListOf<PairBean>()

    /**
     * The cast succeeds because mutableListOf gives an ArrayList on the JVM. This dialog and the
     * payment dialog store the code as is in the tag, while the two status dialogs store its
     * string form; submitFilter reads these with as? Int and as? String, so the two kinds must
     * stay matched.
     */
    private fun showCreatorTypeDialog() = showSelectDialog(creatorTypeOptions as ArrayList<PairBean>) { i ->
        filterBinding.titleText.text = creatorTypeOptions[i].desc
        filterBinding.titleText.tag = creatorTypeOptions[i].code
    }

    private fun showPaymentStatusDialog() = showSelectDialog(paymentStatusOptions as ArrayList<PairBean>) { i ->
        filterBinding.labelTwo.text = paymentStatusOptions[i].desc
        filterBinding.labelTwo.tag = paymentStatusOptions[i].code
    }

    private fun showOrderStatusDialog() = showSelectDialog(orderStatusOptions) { i ->
        filterBinding.labelOne.text = orderStatusOptions[i].desc
        // Stored as a string because submitFilter splits the tag on commas; a single pick of 3
        // becomes the list [3].
        filterBinding.labelOne.tag = orderStatusOptions[i].code.toString()
    }

    private fun showHandoverTaskDialog() = showSelectDialog(handoverTaskOptions as ArrayList<PairBean>) { i ->
        filterBinding.labelFour.text = handoverTaskOptions[i].desc
        filterBinding.labelFour.tag = handoverTaskOptions[i].code.toString()
    }

    /**
     * Unlike clearFilterInputs, this sets blank strings, which submitFilter drops just as it drops
     * nulls.
     */
    private fun clearDriverFilter() {
        filterBinding.driverNameTv.text = ""
        filterBinding.driverNameTv.tag = ""
        filterBinding.photoImage.visibility = View.GONE
    }

    /**
     * Hides the keyboard and closes the drawer first; when the close finishes, restoreFilterFields
     * writes back the params assigned below.
     */
    private fun submitFilter() {
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        binding.drawerView.closeDrawer(Gravity.END)

        // Example: a status tag of "1,3" becomes [1, 3], and an empty driver name becomes "",
        // which the filter removes just as it removes nulls. Start and end dates get 00:00:00 and
        // 23:59:59 appended so the range covers whole days.
        params = hashMapOf(
            "customer_order_id" to filterBinding.inputName.text.toString(),
            "customer_order_status" to (filterBinding.labelOne.tag as? String)?.split(",")?.map { it.toInt() },
            "handover_task_status" to (filterBinding.labelFour.tag as? String)?.split(",")?.map { it.toInt() },
            "customer_pay_status" to (filterBinding.labelTwo.tag as? Int),
            "driver_id" to (filterBinding.driverNameTv.tag as? String),
            "driver_name" to filterBinding.driverNameTv.text.toString(),
            "unload_contact_name" to filterBinding.inputOne.text.toString(),
            "waybill_id" to filterBinding.inputTwo.text.toString(),
            "creator_type" to (filterBinding.titleText.tag as? Int),
            "order_created_at_start" to DateUtils.joinDateTime(filterBinding.labelSix.text.toString(), "00:00:00"),
            "order_created_at_end" to DateUtils.joinDateTime(filterBinding.labelFive.text.toString(), "23:59:59"),
        ).filter { it.value != null && it.value.toString().isNotBlank() }

        // Pushes the new params to the page at once instead of waiting for the fragment to become
        // visible again.
        onVisible()
    }

    // 加载筛选选项
    private fun loadFilterOptions() {
        // Each label array is paired by index with an integer array, so the two arrays in each
        // pair must list their entries in the same order.
        val statusArr = resources.getStringArray(R.array.order_status)
        val statusIconArr = resources.getIntArray(R.array.ic_status_pending)
        // copyOfRange(1, 9) keeps indices 1 through 8, which is eight handover entries without the
        // first. Both arrays are cut the same way so their indices stay aligned.
        val handoverArr = resources.getStringArray(R.array.order_handover_status)
            .copyOfRange(1, 9)
        val handoverIconArr = resources.getIntArray(R.array.ic_status_select)
            .copyOfRange(1, 9)
        val payStatusArr = resources.getStringArray(R.array.order_pay_status)
        val payStatusIconArr = resources.getIntArray(R.array.ic_pay_status)
        val creatorTypeArr = resources.getStringArray(R.array.order_creator_type)
        val creatorTypeIconArr = resources.getIntArray(R.array.ic_creator_type)

        // Clearing first keeps repeated calls from appending duplicate options.
        orderStatusOptions.clear()
        handoverTaskOptions.clear()
        paymentStatusOptions.clear()
        creatorTypeOptions.clear()
        statusArr.indices.forEach { orderStatusOptions += PairBean(statusIconArr[it], statusArr[it]) }
        handoverArr.indices.forEach { handoverTaskOptions += PairBean(handoverIconArr[it], handoverArr[it]) }
        payStatusArr.indices.forEach { paymentStatusOptions += PairBean(payStatusIconArr[it], payStatusArr[it]) }
        creatorTypeArr.indices.forEach { creatorTypeOptions += PairBean(creatorTypeIconArr[it], creatorTypeArr[it]) }
    }

    private fun onFilterClick(view: View) {
        // Returns early when isNotRapidClick reports false.
        if (!ClickThrottle.isNotRapidClick()) return
        when (view) {
            filterBinding.titleText -> showCreatorTypeDialog()
            filterBinding.labelTwo -> showPaymentStatusDialog()
            filterBinding.labelOne -> showOrderStatusDialog()
            filterBinding.labelFour -> showHandoverTaskDialog()
            // Hands the driver text view and its clear icon to the inherited suggestion view;
            // submitFilter later reads the driver id from driverNameTv's tag and the name from its
            // text.
            filterBinding.driverNameTv -> suggestView.showDriverSuggest(
                requireContext(),
                getString(R.string.order_filter_driver_placeholder),
                emptyArray<Int?>(),
                filterBinding.driverNameTv,
                filterBinding.photoImage
            )

            // The photo image works as the clear button for the chosen driver.
            filterBinding.photoImage -> clearDriverFilter()
            filterBinding.headerBar.resetButton -> clearFilterInputs()
            filterBinding.headerBar.submitButton -> submitFilter()
            // Both date fields use one picker title, and the tapped field is passed as the target
            // view.
            filterBinding.labelSix, filterBinding.labelFive ->
                showDatePickerDialog(
                    getString(R.string.order_filter_order_created_at),
                    view as TextView
                )
        }
    }

    private val presenter: EmptyPresenter by lazy { EmptyPresenter() }

    /**
     * The presenter is attached and the listeners and options are set up before the page loads
     * from the ext_url argument that newInstance stores.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.attachView(this)
        setupFilterListeners()
        loadFilterOptions()
        // 加载链接
        loadUrl(arguments?.getString("ext_url"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // filterBinding is the drawer's form inside this layout; both lateinit fields are set
        // here, before onActivityCreated uses them.
        binding = DrawerWebBinding3.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    // 重置抽屉输入
    private fun restoreFilterFields() {
        // Null params, as before any submit, fall back to an empty map, so every field is cleared.
        val p = params ?: emptyMap<String, Any?>()
        filterBinding.inputName.setText(p["customer_order_id"] as? String)
        // The lists come from submitFilter or from the filter-changed event. The tag is rebuilt as
        // comma-joined codes, so [1, 3] gives "1,3". The text joins the matching option labels in
        // option order.
        val s1 = p["customer_order_status"] as? List<*>
        if (s1.isNullOrEmpty()) {
            filterBinding.labelOne.tag = null
            filterBinding.labelOne.text = null
        } else {
            filterBinding.labelOne.tag = s1.joinToString(",") { (it as Number).toInt().toString() }
            filterBinding.labelOne.text = orderStatusOptions.filter { it.code in s1 }.map { it.desc }
                .reduce { acc, desc -> "$acc,$desc" }
        }
        val s5 = p["handover_task_status"] as? List<*>
        if (s5.isNullOrEmpty()) {
            filterBinding.labelFour.tag = null
            filterBinding.labelFour.text = null
        } else {
            filterBinding.labelFour.tag = s5.joinToString(",") { (it as Number).toInt().toString() }
            filterBinding.labelFour.text = handoverTaskOptions.filter { it.code in s5 }.map { it.desc }
                .reduce { acc, desc -> "$acc,$desc" }
        }
        // A code with no matching option leaves both the tag and the text null.
        val s3 = p["customer_pay_status"] as? Int
        val s4 = paymentStatusOptions.find { it.code == s3 }
        filterBinding.labelTwo.tag = s4?.code
        filterBinding.labelTwo.text = s4?.desc
        filterBinding.driverNameTv.tag = p["driver_id"] as? String
        filterBinding.driverNameTv.text = p["driver_name"] as? String
        // The clear icon shows only while a driver name is present.
        filterBinding.photoImage.visibility =
            if (filterBinding.driverNameTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        filterBinding.inputOne.setText(p["unload_contact_name"] as? String)
        filterBinding.inputTwo.setText(p["waybill_id"] as? String)
        val ct = creatorTypeOptions.find { it.code == p["creator_type"] as? Int }
        filterBinding.titleText.tag = ct?.code
        filterBinding.titleText.text = ct?.desc
        // substringBefore(" ") keeps the date part and drops the time that submitFilter appended;
        // a value with no space is kept whole.
        filterBinding.labelSix.text = (p["order_created_at_start"] as? String)?.substringBefore(" ")
        filterBinding.labelFive.text = (p["order_created_at_end"] as? String)?.substringBefore(" ")
    }

    /**
     * Merges the event's three status values into params, which may add nulls. restoreFilterFields
     * then shows them, and submitFilter rebuilds params from the views and drops the nulls, so the
     * restore must come first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customerOrderFilterChanged(event: CustomerOrderFilterChangedEvent) {
        params = params.orEmpty().toMutableMap().apply {
            put("customer_pay_status", event.customerPayStatus)
            put("customer_order_status", event.customerOrderStatus)
            put("handover_task_status", event.handoverTaskStatus)
        }
        restoreFilterFields()
        submitFilter()
    }
    /**
     * Only opens the drawer; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customerOrderParams(event: CustomerOrderParamsEvent) {
        binding.drawerView.openDrawer(Gravity.END)
    }

    /** The host activity shows the progress. */
    override fun showProgress() {
        (activity as? app.ui.base.MessageView)?.showProgress()
    }

    /**
     * Delegates to the host activity in the same way as showProgress; nothing happens if the
     * activity does not implement MessageView.
     */
    override fun hideProgress() {
        (activity as? app.ui.base.MessageView)?.hideProgress()
    }

    /**
     * Detaches before super, so the presenter drops its reference to this fragment as it is
     * destroyed.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Serializes params twice, once for the log and once for the page; a null params becomes the
     * JSON null.
     */
    override fun onVisible() {
        Gson().toJson(params).apply { LogUtils.logInfo(this) }
        JsBridge.callMethod(binding.webView, "getCustomerOrderList", Gson().toJson(params))
    }

    /**
     * The URL travels in the arguments bundle so it survives fragment recreation;
     * onActivityCreated reads it back as ext_url.
     */
    companion object Factory {
        fun newInstance(url: String) =
            CustomerOrderListFragment().apply {
                arguments = bundleOf("ext_url" to url)
            }
    }
}
