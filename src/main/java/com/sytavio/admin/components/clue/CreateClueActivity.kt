/*
 * Collects the fields for a new commercial customer clue and submits them through
 * CreateCluePresenter. On creation both presenters are attached and the config is requested.
 * onConfigLoaded then fills the clue-source and company-type option lists, and showError offers a
 * retry. Each choice is shown as the view's text and stored as an id (or PoiPoint) in that view's
 * tag. submitClue reads those tags back, validates the fields in a fixed order and calls
 * createClue. Choosing a city also queries users for the matching role and fills that field, and
 * onClueCreated opens the clue's web detail page and closes the screen.
 */
package com.sytavio.admin.components.clue

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.base.BaseActivity
import clueview.CreateClueView
import com.sytavio.admin.R
import com.sytavio.admin.common.bean.City
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.isPhoneNumber
import com.sytavio.admin.common.utils.toPairList
import com.sytavio.admin.common.view.list.SelectListActivity
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.common.widget.SeparatorEditText
import com.sytavio.admin.components.bidding.AddressChooseActivity
import com.sytavio.admin.components.bidding.bean.PoiPoint
import com.sytavio.admin.components.clue.presenter.CreateCluePresenter
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.utils.showPairListDialogWithDefaults
import com.sytavio.admin.components.common.webview.WebViewActivity
import com.sytavio.admin.components.suggest.SuggestView
import com.sytavio.admin.components.clue.presenter.ClueConfigPresenter
import app.view.ConfigView
import app.ui.binding.FormLayoutBinding
import app.config.ServerConfig

class CreateClueActivity : BaseActivity(), CreateClueView, ConfigView {

    companion object

    /**
     * Created lazily on first access, which is the attachView call in initView.
     */
    private val presenter: CreateCluePresenter by lazy { CreateCluePresenter() }
    private val configPresenter: ClueConfigPresenter by lazy { ClueConfigPresenter() }
    private val suggestView: SuggestView by lazy { SuggestView() }

    private lateinit var binding: FormLayoutBinding
    /**
     * Stored from onConfigLoaded and may be null when the config callback delivers null.
     */
    private var configBean: ConfigBean? = null

    /**
     * Set only by onConfigLoaded, so the choose methods check isInitialized and do nothing until
     * the config has arrived.
     */
    private lateinit var clueFromList: List<PairBean>
    private lateinit var companyTypeList: List<PairBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView attaches both presenters before loadConfig runs, so the config callbacks have a
        // view to reach.
        initView()
        configPresenter.loadConfig()
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy keeps late presenter callbacks from touching the
        // binding of a finishing activity.
        presenter.detachView()
        configPresenter.detachView()
        suggestView.release()
        super.onDestroy()
    }

    /**
     * The message argument is ignored; a fixed text is always shown. Cancel finishes the activity
     * because the form cannot be filled without config, and Retry calls loadConfig again, which
     * comes back here on another failure.
     */
    override fun showError(message: String?) {
        MessageDialog.Builder(this)
            .setCancelableOnTouchOutside(false)
            .setMessage(R.string.Failed_to_get_customer_fields)
            .setNegativeButton(R.string.Cancel) { _, _ ->
                finish()
            }
            .setPositiveButton(R.string.Retry) { _, _ ->
                configPresenter.loadConfig()
            }.show()
    }

    override fun onConfigLoaded(config: ConfigBean?) {
        configBean = config
        // Scrapped entries are dropped, so dialog indexes refer to the filtered list and not to
        // the raw config.
        clueFromList = config?.clue?.clueFrom.toPairList().filter { !it.isScrapped() }
        companyTypeList = configBean?.clue?.companyType.toPairList().filter { !it.isScrapped() }
    }

    override fun onClueCreated(clueId: String) {
        // The new clue id goes into the query string of the detail page, and the form is closed so
        // that back does not return to a submitted form.
        WebViewActivity.start(this, ServerConfig.resolveHtmlPath("/clue/clueDetail?clueid=$clueId"))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the current selections untouched.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Code 1 comes from chooseOperationsCity. The picked city also becomes the support
            // city, so choosing an operations city overwrites any earlier support city and starts
            // lookups for both the operations manager and the sales support.
            1 -> {
                val city = data?.getSerializableExtra("open_city") as? City
                if (city != null) {
                    setOperationsCity(city)
                    setSupportCity(city)
                }
            }
            // Code 2 comes from chooseSupportCity and changes only the support city and its sales
            // support.
            2 -> {
                val city = data?.getSerializableExtra("open_city") as? City
                if (city != null) {
                    setSupportCity(city)
                }
            }
            // Code 3 comes from chooseAddress. The whole PoiPoint is kept in the tag because
            // submitClue sends the point, not the address text.
            3 -> {
                val point = data?.getSerializableExtra("data") as? PoiPoint
                if (point != null) {
                    binding.companyAddressTv.tag = point
                    binding.companyAddressTv.text = point.address
                }
            }
        }
    }

    fun onClick(view: View) {
        // Taps that the throttle counts as rapid repeats are dropped, which also keeps the submit
        // button from sending twice.
        if (!ClickThrottle.isNotRapidClick()) return
        // The branches compare against the binding's view instances, so only views registered in
        // initView are routed.
        when (view) {
            binding.clueResourceTv -> chooseClueResource()
            binding.operationsCityTv -> chooseOperationsCity()
            binding.supportCityTv -> chooseSupportCity()
            binding.salesTv -> showSalesSuggest()
            binding.salesSupportTv -> showSalesSupportSuggest()
            binding.operationsManagerTv -> showOperationsManagerSuggest()
            binding.companyTypeTv -> chooseCompanyType()
            binding.companyAddressTv -> chooseAddress()
            binding.submitBtn -> submitClue()
        }
    }

    private fun initView() {
        presenter.attachView(this)
        configPresenter.attachView(this)
        setTitle(R.string.Create_commercial_customer)
        // The mobile field is given the mobile sequence; submitClue reads getOriginText from it,
        // not its displayed text.
        binding.contactMobileEt.sequence = SeparatorEditText.sequenceMobile
        binding.clueResourceTv.setOnClickListener(this::onClick)
        binding.operationsCityTv.setOnClickListener(this::onClick)
        binding.supportCityTv.setOnClickListener(this::onClick)
        binding.salesTv.setOnClickListener(this::onClick)
        binding.salesSupportTv.setOnClickListener(this::onClick)
        binding.operationsManagerTv.setOnClickListener(this::onClick)
        binding.companyTypeTv.setOnClickListener(this::onClick)
        binding.companyAddressTv.setOnClickListener(this::onClick)
        binding.submitBtn.setOnClickListener(this::onClick)
    }

    private fun chooseClueResource() {
        if (!::clueFromList.isInitialized) return
        showPairListDialogWithDefaults(this, clueFromList) {
            // it is the index chosen in the dialog, looked up in the filtered clueFromList. The
            // code goes into the tag and the desc into the text.
            val bean = clueFromList[it]
            binding.clueResourceTv.text = bean.desc
            binding.clueResourceTv.tag = bean.code
        }
    }

    private fun submitClue() {
        val serviceSites = binding.serviceSitesEt.text.toString().trim()
        if (serviceSites.isBlank()) {
            showMessageRes(R.string.Service_sites_cannot_be_empty)
            return
        }

        // Each selection field is valid only if its tag holds an Int. A missing tag, or a tag of
        // another type, shows that field's error. Checks stop at the first failure, so only one
        // message appears at a time.
        val source = (binding.clueResourceTv.tag as? Int) ?: run {
            showMessageRes(R.string.Clue_resources_cannot_be_empty)
            return
        }

        val operationCity = (binding.operationsCityTv.tag as? Int) ?: run {
            showMessageRes(R.string.Business_city_cannot_be_empty)
            return
        }

        val supportCity = (binding.supportCityTv.tag as? Int) ?: run {
            showMessageRes(R.string.Salesman_support_site_cannot_be_empty)
            return
        }

        val sales = (binding.salesTv.tag as? Int) ?: run {
            showMessageRes(R.string.Sales_cannot_empty)
            return
        }

        val salesSupport = (binding.salesSupportTv.tag as? Int) ?: run {
            showMessageRes(R.string.Sales_Support_cannot_be_empty)
            return
        }

        val operationManager = (binding.operationsManagerTv.tag as? Int) ?: run {
            showMessageRes(R.string.Business_manager_cannot_empty)
            return
        }

        val companyName = binding.companyNameEt.text.toString().trim()
        if (companyName.isBlank()) {
            showMessageRes(R.string.Business_customer_name_cannot_be_empty)
            return
        }

        val companyType = (binding.companyTypeTv.tag as? Int) ?: run {
            showMessageRes(R.string.Business_customer_type_cannot_be_empty)
            return
        }

        val companyAddress = (binding.companyAddressTv.tag as? PoiPoint) ?: run {
            showMessageRes(R.string.Enterprise_address_cannot_be_empty)
            return
        }

        val contact = binding.contactEt.text.toString().trim()
        if (contact.isBlank()) {
            showMessageRes(R.string.Contacts_cant_be_empty)
            return
        }

        val contactPosition = binding.contactPositionEt.text.toString().trim()
        if (contactPosition.isBlank()) {
            showMessageRes(R.string.Position_cant_be_empty)
            return
        }

        // The mobile is checked for blank first and then for format, so an empty field reports the
        // empty message rather than a format error.
        val contactMobile = binding.contactMobileEt.getOriginText().toString().trim()
        if (contactMobile.isBlank()) {
            showMessageRes(R.string.Mobile_cannot_be_empty)
            return
        }

        if (!contactMobile.isPhoneNumber()) {
            showMessageRes(R.string.Mobile_format_error)
            return
        }

        // All thirteen values are passed positionally; their order must match the createClue
        // parameter list.
        presenter.createClue(
            serviceSites,
            source,
            operationCity,
            supportCity,
            sales,
            salesSupport,
            operationManager,
            companyName,
            companyType,
            companyAddress,
            contact,
            contactPosition,
            contactMobile
        )
    }

    private fun chooseCompanyType() {
        if (!::companyTypeList.isInitialized) return
        showPairListDialogWithDefaults(this, companyTypeList) {
            val bean = companyTypeList[it]
            binding.companyTypeTv.text = bean.desc
            binding.companyTypeTv.tag = bean.code
        }
    }

    private fun chooseAddress() {
        AddressChooseActivity.start(this, 3)
    }

    private fun chooseOperationsCity() {
        val option = SelectListActivity.Option().apply {
            title = getString(R.string.Select_business_city)
            type = "open_city"
            // The current id is passed as the preselection, or 0 when no city has been chosen yet.
            defaultId = binding.operationsCityTv.tag as? Int ?: 0
        }
        // Request code 1 is handled in onActivityResult.
        SelectListActivity.start(this, option, 1)
    }

    private fun chooseSupportCity() {
        val option = SelectListActivity.Option().apply {
            title = getString(R.string.Select_sales_support_site)
            type = "open_city"
            defaultId = binding.supportCityTv.tag as? Int ?: 0
        }
        // Request code 2 is handled in onActivityResult.
        SelectListActivity.start(this, option, 2)
    }

    private fun setOperationsCity(city: City) {
        binding.operationsCityTv.text = city.name
        // The city adcode is the id that submitClue reads from this tag.
        binding.operationsCityTv.tag = city.adcode
        autoChooseOperationsManager(city)
    }

    private fun autoChooseOperationsManager(city: City) {
        // Looks up users with the business manager role in the city, passing the adcode as a
        // string, and takes the first match. With no match, user is null and both tag and text
        // become null. That clears an earlier choice, so submitClue then asks for the manager
        // again.
        presenter.queryUsers(listOf(getString(R.string.Business_Manager)), city.adcode.toString()) {
            val user = it.firstOrNull()
            binding.operationsManagerTv.tag = user?.id
            binding.operationsManagerTv.text = user?.name
        }
    }

    private fun setSupportCity(city: City) {
        binding.supportCityTv.text = city.name
        binding.supportCityTv.tag = city.adcode
        autoChooseSalesSupport(city)
    }

    private fun autoChooseSalesSupport(city: City) {
        // Same lookup for the sales support role. The explicit else clears the field when the city
        // has no such user, so a previous city's sales support is not kept.
        presenter.queryUsers(listOf(getString(R.string.Sales_Support_role)), city.adcode.toString()) {
            val user = it.firstOrNull()
            if (user != null) {
                binding.salesSupportTv.tag = user.id
                binding.salesSupportTv.text = user.name
            } else {
                // No sales support found for the city: clear the selection
                binding.salesSupportTv.tag = null
                binding.salesSupportTv.text = null
            }
        }
    }

    private fun showSalesSuggest() {
        showSuggest(getString(R.string.Sales), binding.salesTv, listOf(getString(R.string.Role_sales)))
    }

    private fun showSalesSupportSuggest() {
        showSuggest(
            getString(R.string.Sales_Support),
            binding.salesSupportTv,
            resources.getStringArray(R.array.sales_support_alias).toList()
        )
    }

    private fun showOperationsManagerSuggest() {
        showSuggest(
            getString(R.string.Business_Manager),
            binding.operationsManagerTv,
            listOf(getString(R.string.Business_Manager))
        )
    }

    /**
     * The target TextView is handed to suggestView. submitClue later reads that view's tag as the
     * user id.
     */
    private fun showSuggest(title: String, view: TextView, alias: List<String>) {
        suggestView.show(this, title, view, alias)
    }
}
