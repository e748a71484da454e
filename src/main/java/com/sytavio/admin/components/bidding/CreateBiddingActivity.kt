/*
 * Screen for creating or editing one line of a bidding: it gathers relation, route, schedule,
 * price and cost input and hands it to BiddingPresenter, which answers through the BiddingView
 * callbacks. onCreate wires every listener before reading the intent, so values loaded in edit
 * mode pass through the same watchers as user typing. Much of the state lives in view tags rather
 * than fields: chosen enums, yes/no codes, ids, address objects and an edited marker on two cost
 * fields, and submit reads those tags back. Pickers for vehicle type, map points and clue
 * settlement return through onActivityResult, told apart by request codes 1 to 4.
 */
package com.sytavio.admin.components.bidding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.openVehicleTypeSelect
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.bidding.bean.AddressInfo
import com.sytavio.admin.components.bidding.bean.BiddingDetail
import com.sytavio.admin.components.bidding.bean.BiddingLineDetail
import com.sytavio.admin.components.bidding.bean.CheckClueSettlementResult
import com.sytavio.admin.components.bidding.bean.PoiPoint
import com.sytavio.admin.components.bidding.bean.RelatedSuggestItem
import com.sytavio.admin.components.bidding.constant.RelateType
import com.sytavio.admin.components.bidding.constant.RouteType
import com.sytavio.admin.components.bidding.presenter.BiddingPresenter
import com.sytavio.admin.components.clue.UpdateSettlementInfoActivity
import com.sytavio.admin.components.clue.model.bean.Clue
import com.sytavio.admin.components.common.adapter.SimpleSelectAdapter
import com.sytavio.admin.components.common.model.bean.AddAddressResult
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.utils.DecimalInputWatcher
import com.sytavio.admin.components.common.utils.showPairListDialog
import com.sytavio.admin.components.common.utils.showSearchDialog
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialog
import app.config.DateFormats
import contract.BiddingView
import app.ui.binding.ActivityCreateBiddingBinding
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 发布线路
 */
class CreateBiddingActivity : BaseActivity(), BiddingView {

    private lateinit var binding: ActivityCreateBiddingBinding

    /**
     * Read from the intent in both create and edit mode and passed with every submit.
     */
    private var biddingId: String? = null

    /**
     * Stays null unless both ids arrive in the intent, so it is only set in edit mode.
     */
    private var biddingLineId: String? = null

    /**
     * 操作类型是否为 400
     */
    private var isOperationRestricted = false

    /**
     * 线路状态
     */
    private var biddingLineStatus: Int? = null

    /**
     * 等待校验线索结算信息的关联项
     */
    private var pendingItem: RelatedSuggestItem? = null

    /**
     * Attached in initViews before any listener can fire a request, and detached in onDestroy.
     */
    private val presenter by lazy { BiddingPresenter() }

    /**
     * Adapter and dialog of the search dialog opened most recently; onRelatedSuggestions feeds
     * results into this adapter, and an item click dismisses this dialog.
     */
    private var suggestAdapter: SimpleSelectAdapter? = null
    private var searchDialog: MessageDialog? = null

    /**
     * Shared by the relate type, temporary-line and route type views; any text change on them
     * re-runs updateFieldVisibility, which reads their tags rather than their text.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = updateFieldVisibility()
    }

    /**
     * Watchers are installed here, before loadFromIntent can fill any field, so loaded detail
     * values also drive the union cost and field visibility.
     */
    private fun initViews() {
        presenter.attachView(this)
        setTitle(R.string.bidding_settings_line)

        initRelateTypeView()
        bindInputListeners()
        limitPriceInputs()
        bindAmountWatchers()

        DecimalInputWatcher.addDecimalLimitWatcher(binding.otherCostEdit, 2, Double.MAX_VALUE, 0.0)

        //#region ------- 地址选择 ---------

        binding.baseInfoLayout.originPointTv.setOnClickListener { onAddressPick(it) }
        // Origin and destination share onAddressPick, which tells them apart by the clicked view.
        binding.baseInfoLayout.destinationPointTv.setOnClickListener { onAddressPick(it) }

        //#endregion

        //#region --------- 提交、废标 --------
        // 提交
        binding.bottomLayout.confirmBtn.setOnClickListener { onClick(it) }
        // 废标
        binding.bottomLayout.discardBtn.setOnClickListener { onClick(it) }
        //#endregion
    }

    /** 判断是否为关联项目、临时线路且固定路线 */
    private fun isProjectFixedRoute(): Boolean {
        // The selections are read from tags; a temporary-line view with no tag counts as 0.
        val relateType      = binding.relateLayout.relateTypeTv.tag        as? RelateType
        val isTemporaryLine = binding.baseInfoLayout.isTemporaryLineTv.tag as? Int ?: 0
        val routeType       = binding.baseInfoLayout.routeTypeTv.tag       as? RouteType

        // All three must hold: a CLUE relation, a non-temporary line or a DYNAMIC route each make
        // this false.
        return relateType == RelateType.PROJECT &&
            isTemporaryLine == 1 &&
            routeType == RouteType.FIXED
    }

    /** 根据当前选择的路线信息控制固定/动态的字段显示 */
    private fun updateFieldVisibility() {
        // Fixed project routes use map-picked points and every other combination uses the typed
        // address fields, so only one pair is visible at a time.
        val isFixed = isProjectFixedRoute()
        if (isFixed) {
            binding.baseInfoLayout.originAddressEdit.visibility = View.GONE
            binding.baseInfoLayout.destinationAddressEdit.visibility = View.GONE
        } else {
            binding.baseInfoLayout.originAddressEdit.visibility = View.VISIBLE
            binding.baseInfoLayout.destinationAddressEdit.visibility = View.VISIBLE
        }

        if (isFixed) {
            binding.baseInfoLayout.originPointTv.visibility = View.VISIBLE
            binding.baseInfoLayout.destinationPointTv.visibility = View.VISIBLE
        } else {
            binding.baseInfoLayout.originPointTv.visibility = View.GONE
            binding.baseInfoLayout.destinationPointTv.visibility = View.GONE
        }
    }

    /** 地址点击 */
    private fun onAddressPick(it: View) {
        // A rapid repeated tap returns early so the picker does not open twice.
        if (!ClickThrottle.isNotRapidClick()) return
        when (it) {
            // 3 and 4 are the request codes that onActivityResult and onAddressResult use to tell
            // origin from destination.
            binding.baseInfoLayout.originPointTv -> AddressChooseActivity.start(this, 3)
            binding.baseInfoLayout.destinationPointTv -> AddressChooseActivity.start(this, 4)
        }
    }

    /** 提交线路信息 */
    private fun onClick(view: View) {
        if (!ClickThrottle.isNotRapidClick()) return
        val isFixed = isProjectFixedRoute()
        // The address text comes from the pair updateFieldVisibility currently shows: picked point
        // text for fixed project routes, typed text otherwise; the point AddressInfo tags are
        // still sent at the end in both cases.
        val originAddress = (if (isFixed) binding.baseInfoLayout.originPointTv.text else binding.baseInfoLayout.originAddressEdit.text).toString()
        val destinationAddress = (if (isFixed) binding.baseInfoLayout.destinationPointTv.text else binding.baseInfoLayout.destinationAddressEdit.text).toString()

        // The first flag is derived from the clicked view's id, which lets this one handler serve
        // both bottom buttons; every other value is sent as raw text or tag, with unset yes/no
        // tags sent as 0.
        presenter.submit(
            view.id == 2131297137,
            biddingId,
            biddingLineId,
            biddingLineStatus,
            binding.relateLayout.relateTypeTv.tag as? RelateType,
            binding.relateLayout.relateNameTv.tag as? RelatedSuggestItem,
            binding.baseInfoLayout.lineNameEdit.text.toString(),
            binding.baseInfoLayout.isTemporaryLineTv.tag as? Int ?: 0,
            binding.baseInfoLayout.isPeakTv.tag as? Int ?: 0,
            binding.baseInfoLayout.routeTypeTv.tag as? RouteType,
            originAddress,
            destinationAddress,
            binding.baseInfoLayout.chargeCarTypeTv.tag as? String,
            binding.baseInfoLayout.distanceMaxEdit.text.toString(),
            binding.baseInfoLayout.workStartTv.text.toString(),
            binding.baseInfoLayout.workEndTv.text.toString(),
            binding.baseInfoLayout.runningRangeEdit.text.toString(),
            binding.baseInfoLayout.estimateLoadTv.text.toString(),
            binding.baseInfoLayout.otherCarDescEdit.text.toString(),
            binding.customerPriceLayout.chargePriceEdit.text.toString(),
            binding.customerPriceLayout.customerReferPriceEdit.text.toString(),
            binding.customerPriceLayout.customerPriceWithtaxEdit.text.toString(),
            binding.costLayout.mancarpowerCostEdit.text.toString(),
            binding.costLayout.gasCostEdit.text.toString(),
            binding.costLayout.emptyReturnCostEdit.text.toString(),
            binding.costLayout.waitingCostEdit.text.toString(),
            binding.costLayout.highwayCostEdit.text.toString(),
            binding.costLayout.loadCostEdit.text.toString(),
            binding.costLayout.unionCostTv.text.toString(),
            binding.costLayout.selfCostEdit.text.toString(),
            binding.costLayout.societyCostEdit.text.toString(),
            binding.costLayout.capacityPriceNotaxEdit.text.toString(),
            binding.otherCostEdit.text.toString(),
            binding.baseInfoLayout.originPointTv.tag as? AddressInfo,
            binding.baseInfoLayout.destinationPointTv.tag as? AddressInfo
        )
    }

    /**
     * 绑定用户输入监听事件
     */
    private fun bindInputListeners() {

        // Together with relateTypeTv, these two views trigger the visibility update whenever their
        // text is written.
        binding.baseInfoLayout.isTemporaryLineTv.addTextChangedListener(textWatcher)
        binding.baseInfoLayout.routeTypeTv.addTextChangedListener(textWatcher)

        // Both yes/no pickers share one dialog; each pick stores the code 1 or 0 in the tag before
        // setting the label, so the watcher on the temporary-line view already reads the new code.
        listOf(binding.baseInfoLayout.isTemporaryLineLayout, binding.baseInfoLayout.isPeakLayout).forEach { layout ->
            layout.setOnClickListener {
                val pairs = listOf(
                    PairBean(1, getString(R.string.bidding_yes)),
                    PairBean(0, getString(R.string.bidding_no)))
                showPairListDialog(this, pairs) { _, position ->
                    val textView = if (layout == binding.baseInfoLayout.isTemporaryLineLayout) {
                        binding.baseInfoLayout.isTemporaryLineTv
                    } else {
                        binding.baseInfoLayout.isPeakTv
                    }
                    val pair = pairs[position]
                    textView.tag = pair.code
                    textView.setText(pair.desc)
                }
            }
        }

        // Offers all three route types; applyRouteType stores the pick and switches the price and
        // cost sections.
        binding.baseInfoLayout.routeTypeLayout.setOnClickListener {
            val types = listOf(RouteType.FIXED, RouteType.DYNAMIC, RouteType.CRUISE)
            showPairListDialog(this, types.map { it.toPairBean() }) { _, position -> applyRouteType(types[position]) }
        }

        binding.baseInfoLayout.chargeCarTypeLayout.setOnClickListener {
            // The chosen vehicle type id is kept as a string tag and passed as maxCount; with
            // nothing chosen it is 0.
            val carCode = binding.baseInfoLayout.chargeCarTypeTv.tag as? String
            openVehicleTypeSelect(
                SELECT_VEHICLE_REQUEST_CODE,
                vehicleName = binding.baseInfoLayout.chargeCarTypeTv.text.toString(),
                maxCount = carCode?.toInt() ?: 0
            )
        }

        // 最大里程
        DecimalInputWatcher.addDecimalLimitWatcher(binding.baseInfoLayout.distanceMaxEdit, 2, null, 0.0)

        initTimeSelectView()

        // 开行时长
        DecimalInputWatcher.addDecimalLimitWatcher(binding.baseInfoLayout.runningRangeEdit, 2, null, 0.0)

        // 预计载重
        DecimalInputWatcher.addDecimalLimitWatcher(binding.baseInfoLayout.estimateLoadTv, 2, null, 0.0)
    }

    /**
     * 时间选择框
     */
    private fun initTimeSelectView() {
        binding.baseInfoLayout.workStartLayout.setOnClickListener {
            // Both time pickers write the formatted time and then recompute the running duration
            // from the two texts, so picking either end updates it.
            showSingleDatePickerDialog(this, binding.baseInfoLayout.workStartTv.hint.toString(), null,
                booleanArrayOf(false, false, false, true, true, true)) { date ->
                binding.baseInfoLayout.workStartTv.setText(DateFormats.timeSecondFormat.format(date))
                refreshRunningRange()
            }
        }

        binding.baseInfoLayout.workEndLayout.setOnClickListener {
            showSingleDatePickerDialog(this, binding.baseInfoLayout.workEndTv.hint.toString(), null,
                booleanArrayOf(false, false, false, true, true, true)) { date ->
                binding.baseInfoLayout.workEndTv.setText(DateFormats.timeSecondFormat.format(date))
                refreshRunningRange()
            }
        }
    }

    /**
     * 初始化关联选择框
     */
    private fun initRelateTypeView() {

        binding.relateLayout.relateTypeTv.addTextChangedListener(textWatcher)

        binding.relateLayout.relateTypeLayout.setOnClickListener {
            val types = listOf(RelateType.PROJECT, RelateType.CLUE)
            showPairListDialog(this, types.map { it.toPairBean() }) { _, position -> applyRelateType(types[position]) }
        }

        binding.relateLayout.relateNameLayout.setOnClickListener {
            // The relate type is read when the dialog opens and captured for its searches and
            // clicks; this cast needs a type to have been picked first.
            val relateType = binding.relateLayout.relateTypeTv.tag as RelateType
            val adapter = SimpleSelectAdapter(this) { _, position ->
                val item = suggestAdapter?.getItem(position) as? RelatedSuggestItem ?: return@SimpleSelectAdapter
                searchDialog?.dismiss()
                // Clue items wait in pendingItem until the settlement check or the settlement
                // screen confirms them; project items are filled at once.
                if (relateType == RelateType.CLUE) {
                    pendingItem = item
                    presenter.checkClueSettlement(item.id.orEmpty())
                } else {
                    fillRelatedItem(item)
                }
            }
            suggestAdapter = adapter
            // Each keyword asks the presenter for suggestions of the captured type; results arrive
            // in onRelatedSuggestions.
            searchDialog = showSearchDialog(this, binding.relateLayout.relateNameTv.hint.toString(), adapter) { keyword ->
                presenter.loadRelatedSuggestions(keyword, relateType.code)
            }
        }
    }

    /**
     * 初始化线路属性
     */
    private fun loadFromIntent() {
        val biddingId = intent.getStringExtra(EXTRA_BIDDING_ID)
        val biddingLineId = intent.getStringExtra(EXTRA_BIDDING_LINE_ID)
        // Operation type 400 sets isOperationRestricted, which updateStatusButtons uses only for
        // status 40.
        isOperationRestricted = intent.getIntExtra(EXTRA_OPERATION_TYPE, 0) == 400
        // Kept in create mode too, so a new line goes into the bidding the caller named.
        this.biddingId = biddingId

        // Edit mode needs both ids non-blank; otherwise the screen stays in create mode with only
        // biddingId kept.
        if (biddingId.isNullOrBlank() || biddingLineId.isNullOrBlank()) return
        setTitle(R.string.bidding_edit_line)
        binding.relateLayout.mainTitleTv.setText(R.string.bidding_edit_line)
        this.biddingLineId = biddingLineId
        // The result comes back through onDetailLoaded.
        presenter.loadBiddingDetail(biddingId, biddingLineId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateBiddingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Views must be wired before the intent is read, since edit mode starts loading details at
        // once.
        initViews()
        loadFromIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onDetailLoaded(data: BiddingDetail?, line: BiddingLineDetail?) {
        // A null bidding or line is handled as a load failure: a toast and finish, with no field
        // filled.
        val detail = data ?: run {
            ToastUtils.showShortText("数据加载失败，请重试！")
            finish()
            return
        }

        val lineDetail = line ?: run {
            ToastUtils.showShortText("数据加载失败，请重试！")
            finish()
            return
        }

        // Order matters: the status is stored for submit, the relate type is applied before the
        // item because a type change clears the relate fields, and the buttons step runs last
        // since it also disables the relation and route views.
        biddingLineStatus = lineDetail.biddingLineStatus
        bindRelateFromDetail(detail)
        bindLineDetail(lineDetail)
        updateStatusButtons(lineDetail)
    }

    /**
     * 绑定详情里面的关联配置
     */
    private fun bindRelateFromDetail(detail: BiddingDetail) {
        // A relateType code that matches no enum value leaves the type untouched, but the related
        // item is still filled.
        RelateType.values().firstOrNull { detail.relateType == it.code }?.let { applyRelateType(it) }
        val suggest = detail.toRelateSuggestItem()
        fillRelatedItem(suggest)
    }

    /**
     * 绑定线路详情属性
     */
    private fun bindLineDetail(detail: BiddingLineDetail) {

        LogUtils.logWarn("address: " + detail.originInfo)
        LogUtils.logWarn("address: " + detail.destinationInfo)

        binding.baseInfoLayout.lineNameEdit.setText(detail.lineName)
        // Each yes/no tag is set before its text so the visibility watcher reads the loaded value.
        binding.baseInfoLayout.isTemporaryLineTv.tag = detail.isTemporaryLine
        binding.baseInfoLayout.isTemporaryLineTv.setText(detail.isTemporaryLineDisplay)
        binding.baseInfoLayout.isPeakTv.tag = detail.isPeak
        binding.baseInfoLayout.isPeakTv.setText(detail.isPeakDisplay)

        // An unknown routingType code leaves the route type and its price sections unchanged.
        RouteType.values().firstOrNull { detail.routingType == it.code }?.let { applyRouteType(it) }

        // Both the typed addresses and the picked points are filled; updateFieldVisibility decides
        // which pair is shown and submitted.
        binding.baseInfoLayout.originAddressEdit.setText(detail.originAddress)
        binding.baseInfoLayout.destinationAddressEdit.setText(detail.destinationAddress)
        binding.baseInfoLayout.originPointTv.setText(detail.originInfo?.address)
        binding.baseInfoLayout.originPointTv.tag = detail.originInfo
        binding.baseInfoLayout.destinationPointTv.setText(detail.destinationInfo?.address)
        binding.baseInfoLayout.destinationPointTv.tag = detail.destinationInfo
        binding.baseInfoLayout.chargeCarTypeTv.tag = detail.chargeCarTypeId
        binding.baseInfoLayout.chargeCarTypeTv.setText(detail.chargeCarTypeDisplay)
        binding.baseInfoLayout.distanceMaxEdit.setText(detail.distanceMax)
        binding.baseInfoLayout.workStartTv.setText(detail.workStart)
        binding.baseInfoLayout.workEndTv.setText(detail.workEnd)
        binding.baseInfoLayout.runningRangeEdit.setText(detail.runningRangeDisplay)
        binding.baseInfoLayout.estimateLoadTv.setText(detail.estimateLoad)
        binding.baseInfoLayout.otherCarDescEdit.setText(detail.otherCarDesc)
        binding.customerPriceLayout.chargePriceEdit.setText(detail.chargePriceDisplay)
        binding.customerPriceLayout.customerReferPriceEdit.setText(detail.customerReferPriceDisplay)
        binding.customerPriceLayout.customerPriceWithtaxEdit.setText(detail.customerPriceWithtax)
        // Writing the manual costs fires their watchers, which recompute the union total and copy
        // it into self and society costs; the stored union, self and society values written
        // afterwards replace those results.
        binding.costLayout.mancarpowerCostEdit.setText(detail.mancarpowerCostDisplay)
        binding.costLayout.gasCostEdit.setText(detail.gasCostDisplay)
        binding.costLayout.emptyReturnCostEdit.setText(detail.emptyReturnCostDisplay)
        binding.costLayout.waitingCostEdit.setText(detail.waitingCostDisplay)
        binding.costLayout.highwayCostEdit.setText(detail.highwayCostDisplay)
        binding.costLayout.loadCostEdit.setText(detail.loadCostDisplay)
        binding.costLayout.unionCostTv.setText(detail.unionCostDisplay)
        binding.costLayout.selfCostEdit.setText(detail.selfCostDisplay)
        binding.costLayout.societyCostEdit.setText(detail.societyCostDisplay)
        binding.costLayout.capacityPriceNotaxEdit.setText(detail.capacityPriceNotax)

        // The self and society edits' own watchers set tag 1 when their text was written above, so
        // the tag is reset here: null when the stored cost equals the union cost so it keeps
        // following the total, 1 when it differs.
        binding.costLayout.selfCostEdit.tag = if (TextUtils.equals(detail.unionCost, detail.selfCost)) { null } else {  1 }
        binding.costLayout.societyCostEdit.tag = if (TextUtils.equals(detail.unionCost, detail.societyCost)) { null } else {  1 }

        binding.otherCostEdit.setText(detail.otherCostDisplay)
    }

    /**
     * 更新按钮状态
     */
    private fun updateStatusButtons(detail: BiddingLineDetail) {
        // Once a line is loaded, its relation and route type can no longer be changed.
        listOf(
            binding.relateLayout.relateTypeLayout,
            binding.relateLayout.relateTypeTv,
            binding.relateLayout.relateNameLayout,
            binding.relateLayout.relateNameTv,
            binding.baseInfoLayout.routeTypeLayout,
            binding.baseInfoLayout.routeTypeTv
        ).forEach { it.isEnabled = false }

        val status = detail.biddingLineStatus
        // Status 10 labels the confirm button as submit; any other status as save.
        binding.bottomLayout.confirmBtn.setText(if (status == 10) R.string.bidding_submit else R.string.bidding_save)

        // For example, status 40 shows confirm when the operation type was not 400 and discard
        // when it was; status 10 shows both; a status not listed here hides both.
        val isShowConfirmButton = status == 10 || status == 60 || (status == 40 && !isOperationRestricted)
        val isShowDiscardButton = status == 10 || status == 50 || status == 110 || (status == 40 && isOperationRestricted)

        binding.bottomLayout.confirmBtn.visibility = if (isShowConfirmButton) View.VISIBLE else View.GONE
        binding.bottomLayout.discardBtn.visibility = if (isShowDiscardButton) View.VISIBLE else View.GONE
    }

    /** 填充关联项信息 */
    private fun fillRelatedItem(item: RelatedSuggestItem) {
        // Each view gets the display name as text and the matching id or adcode as tag; the whole
        // item stays on relateNameTv for submit.
        binding.relateLayout.relateNameTv.tag = item
        binding.relateLayout.relateNameTv.text = item.name
        binding.relateLayout.locateCityTv.tag = item.locateCityAdcode
        binding.relateLayout.locateCityTv.text = item.locateCityName
        binding.relateLayout.operateCityTv.tag = item.operateCityAdcode
        binding.relateLayout.operateCityTv.text = item.operateCityName
        binding.relateLayout.operationsManagerTv.tag = item.completerId
        binding.relateLayout.operationsManagerTv.text = item.completerName
        binding.relateLayout.salesManagerTv.tag = item.chargerId
        binding.relateLayout.salesManagerTv.text = item.chargerName
        binding.relateLayout.capacityManagerTv.tag = item.capacityId
        binding.relateLayout.capacityManagerTv.text = item.capacityName
    }

    /** UI状态刷新 */
    private fun applyRelateType(type: RelateType) {
        // Fields are cleared only when the type really changes, so applying the same type again
        // keeps the chosen item.
        if (binding.relateLayout.relateTypeTv.tag != type) clearRelateFields()
        binding.relateLayout.relateTypeTv.text = type.typeName
        binding.relateLayout.relateTypeTv.tag = type

        binding.relateLayout.relateNameLayout.visibility = View.VISIBLE
        binding.relateLayout.relateCodeTv.text = when (type) {
            RelateType.PROJECT -> getString(R.string.project_code)
            RelateType.CLUE -> getString(R.string.clue_code)
        }
        binding.relateLayout.relateNameTv.hint = when (type) {
            RelateType.PROJECT -> getString(R.string.bidding_search_project_tip)
            RelateType.CLUE -> getString(R.string.bidding_search_clue_tip)
        }
    }

    /** UI状态刷新 */
    private fun applyRouteType(type: RouteType) {
        // The tag is set before the text so the route type watcher sees the new type. FIXED shows
        // the reference price and cost breakdown; DYNAMIC and CRUISE show the tax-inclusive price
        // and untaxed capacity price instead.
        binding.baseInfoLayout.routeTypeTv.tag = type
        binding.baseInfoLayout.routeTypeTv.text = type.routeName
        when (type) {
            RouteType.FIXED -> {
                binding.customerPriceLayout.customerReferPriceContainer.visibility = View.VISIBLE
                binding.customerPriceLayout.customerPriceWithtaxEdit.visibility = View.GONE
                binding.costLayout.costDetailLayout.visibility = View.VISIBLE
                binding.costLayout.capacityPriceNotaxEdit.visibility = View.GONE
            }
            RouteType.CRUISE, RouteType.DYNAMIC -> {
                binding.customerPriceLayout.customerReferPriceContainer.visibility = View.GONE
                binding.customerPriceLayout.customerPriceWithtaxEdit.visibility = View.VISIBLE
                binding.costLayout.costDetailLayout.visibility = View.GONE
                binding.costLayout.capacityPriceNotaxEdit.visibility = View.VISIBLE
            }
        }
    }

    /**
     *  更新「开行时长」字段
     *  结束时间 - 开始时间 <= 0 ，结束时间 + 24小时
     */
    private fun refreshRunningRange() {
        val startTime = binding.baseInfoLayout.workStartTv.text.toString()
        val endTime = binding.baseInfoLayout.workEndTv.text.toString()

        // With either end missing the duration is cleared rather than left stale.
        if (startTime.isBlank() || endTime.isBlank()) {
            binding.baseInfoLayout.runningRangeEdit.setText(null)
            return
        }

        // This parse overload returns null instead of throwing on unparsable text, which the null
        // check below relies on.
        val startDate = DateFormats.timeSecondFormat.parse(startTime, java.text.ParsePosition(0))
        val endDate = DateFormats.timeSecondFormat.parse(endTime, java.text.ParsePosition(0))

        if (startDate == null || endDate == null) {
            binding.baseInfoLayout.runningRangeEdit.setText(null)
            return
        }

        // Difference in milliseconds; a zero or negative value means the end falls on the next
        // day.
        val diff = endDate.time - startDate.time

        // 计算差值（单位：小时），保留两位小数，结束时间-开始时间<=0，结束时间+24h
        val diffHours = if (diff > 0) { diff.toDouble() / 3_600_000.0 } else { (diff.toDouble() + 24 * 3_600_000) / 3_600_000.0 }

        binding.baseInfoLayout.runningRangeEdit.setText("%.2f".format(diffHours))
    }

    /** 清除关联的配置 */
    private fun clearRelateFields() {
        // Used both on a relate type change and when the user declines to complete clue
        // settlement.
        listOf(
            binding.relateLayout.relateNameTv,
            binding.relateLayout.locateCityTv,
            binding.relateLayout.operateCityTv,
            binding.relateLayout.operationsManagerTv,
            binding.relateLayout.salesManagerTv,
            binding.relateLayout.capacityManagerTv
        ).forEach {
            it.text = null
            it.tag = null
        }
    }

    override fun onSaveSuccess() {
        // The screen closes only on success; a failure keeps the input for another try.
        ToastUtils.showShortText("保存成功")
        finish()
    }

    override fun onSaveFailed() {
        ToastUtils.showShortResource(R.string.bidding_save_failure)
    }

    override fun onRelatedSuggestions(suggestItems: List<RelatedSuggestItem>) {
        // Before any search dialog has been opened there is no adapter, so the first suggestion,
        // or null for an empty list, is stored directly on the relate-name tag.
        val adapter = suggestAdapter

        if (adapter == null) {
            binding.relateLayout.relateNameTv.tag = suggestItems.getOrNull(0)
            return
        }

        adapter.setItems(suggestItems)
    }

    override fun onClueChecked(clueResult: CheckClueSettlementResult) {
        // Ignored when no clue is pending; isCompleted 1 fills the item, and any other value
        // offers the settlement screen, where declining clears the relation fields.
        val item = pendingItem ?: return
        if (clueResult.isCompleted == 1) {
            fillRelatedItem(item)
        } else {
            val checkedClue = clueResult.clueSettlement
            val clue = Clue(item, checkedClue)
            MessageDialog.Builder(this)
                    .setTitle3(R.string.clue_settlement_info_empty_title)
                    .setMessage(R.string.clue_settlement_info_empty_message)
                    .setPositiveButton(R.string.clue_settlement_info_empty_confirm) { dialog,  _ ->
                        UpdateSettlementInfoActivity.start(this, clue, SELECT_CLUE_REQUEST_CODE)
                        dialog?.dismiss()
                    }
                    .setNegativeButton(R.string.null_now) { dialog,  _ ->
                        clearRelateFields()
                        dialog?.dismiss()
                    }
                    .show()
        }
    }

    override fun onAddressResult(requestCode: Int, address: AddAddressResult) {
        // mapType falls back to 1 when absent, and the address's cityId is stored as adcode.
        val info = AddressInfo(address = address.detail, longitude = address.lon, latitude = address.lat, province = address.provinceName, city = address.cityName, citycode = address.cityCode,
            adcode = address.cityId, district = address.districtName, street = address.streetName, coordSys = address.mapType ?: 1)
        // Any code other than 3 is written to the destination.
        if (requestCode == 3) {
            binding.baseInfoLayout.originPointTv.setText(info.address)
            binding.baseInfoLayout.originPointTv.tag = info
        } else {
            binding.baseInfoLayout.destinationPointTv.setText(info.address)
            binding.baseInfoLayout.destinationPointTv.tag = info
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only RESULT_OK fills the pending clue; a cancelled settlement update leaves the
            // relation fields as they were.
            SELECT_CLUE_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                val item = pendingItem
                if (item != null) {
                    fillRelatedItem(item)
                }
            }

            SELECT_VEHICLE_REQUEST_CODE -> {
                // The vehicle type id is stored as a string tag to match what submit and the
                // picker's maxCount read.
                val vType = data?.getSerializableExtra("extra_vehicle_type") as? CarType
                if (vType != null) {
                    val carTypeId = vType.carTypeId.toString()
                    binding.baseInfoLayout.chargeCarTypeTv.tag = carTypeId
                    binding.baseInfoLayout.chargeCarTypeTv.setText(vType.carTypeName)
                }
            }

            // 起点、终点地图选点
            3, 4 -> {
                val poi = data?.getSerializableExtra("data") as? PoiPoint
                if (poi != null) {
                    // Coordinates go through BigDecimal so toPlainString yields plain digits
                    // instead of exponent notation such as 1.0E-4.
                    presenter.addAddress(requestCode, poi.address, BigDecimal(poi.longitude.toString()).toPlainString(), BigDecimal(poi.latitude.toString()).toPlainString())
                }
            }
        }

        // super is called after handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun bindAmountWatchers() {
        // These six costs are summed into the union cost on every change to any of them.
        val manualInputs = listOf(
            binding.costLayout.mancarpowerCostEdit,
            binding.costLayout.gasCostEdit,
            binding.costLayout.emptyReturnCostEdit,
            binding.costLayout.waitingCostEdit,
            binding.costLayout.highwayCostEdit,
            binding.costLayout.loadCostEdit
        )
        // Self and society costs copy the union total until edited; tag null means following, tag
        // 1 means edited.
        val autoInputs   = listOf(binding.costLayout.selfCostEdit, binding.costLayout.societyCostEdit)

        manualInputs.forEach { et ->
            DecimalInputWatcher.addDecimalLimitWatcher(et, 2, null, 0.0)
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Blank or unparsable text counts as 0; for example 100 and 20.5 with the rest
                    // empty give 120.5, shown as 120.50.
                    val result = manualInputs.sumOf {
                        it.text.toString().toDoubleOrNull() ?: 0.0
                    }
                    val unionVal = DecimalFormat("0.00").format(result)
                    binding.costLayout.unionCostTv.setText(unionVal)
                    // 未手动修改过的成本跟随合计
                    autoInputs.filter { it.tag == null }.forEach {
                        it.setText(unionVal)
                        it.tag = null
                    }
                }
            })
        }

        autoInputs.forEach { et ->
            DecimalInputWatcher.addDecimalLimitWatcher(et, 2, null, 0.0)
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // 标记为已修改
                override fun afterTextChanged(s: Editable?) {
                    // Any text change, by the user or by code, marks the field; code that fills it
                    // must reset the tag afterwards, as bindLineDetail and the union watcher do.
                    et.tag = 1
                }
            })
        }
    }

    /** 价格输入限制 */
    private fun limitPriceInputs() {
        // Both customer price fields are limited to two decimals, with Double.MAX_VALUE as the
        // upper argument.
        DecimalInputWatcher.addDecimalLimitWatcher(binding.customerPriceLayout.chargePriceEdit, 2, Double.MAX_VALUE, 0.0)
        DecimalInputWatcher.addDecimalLimitWatcher(binding.customerPriceLayout.customerReferPriceEdit, 2, Double.MAX_VALUE, 0.0)
    }

    companion object {
        /**
         * BiddingId
         */
        const val EXTRA_BIDDING_ID = "ext_bidding_id"

        /**
         * BiddingLineId
         */
        const val EXTRA_BIDDING_LINE_ID = "ext_bidding_line_id"

        /**
         * operationType
         */
        const val EXTRA_OPERATION_TYPE = "ext_operation_type"

        /**
         * 车型选择
         */
        const val SELECT_VEHICLE_REQUEST_CODE = 2

        /**
         * 更新线索结算信息
         */
        const val SELECT_CLUE_REQUEST_CODE = 1

        /**
         * Leaving both ids null opens create mode; giving both opens the line for editing, and
         * operationType 400 changes which buttons status 40 shows.
         */
        fun start(activity: Activity, biddingId: String? = null, biddingLineId: String? = null, operationType: Int? = 0) {
            val intent = Intent(activity, CreateBiddingActivity::class.java)
            intent.putExtra(EXTRA_BIDDING_ID, biddingId)
            intent.putExtra(EXTRA_BIDDING_LINE_ID, biddingLineId)
            intent.putExtra(EXTRA_OPERATION_TYPE, operationType)
            activity.startActivity(intent)
        }
    }
}
