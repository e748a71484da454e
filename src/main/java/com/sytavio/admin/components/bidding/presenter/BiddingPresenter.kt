/*
 * Checks a bidding-line form, turns its values into a BiddingLineRequest and sends it through the
 * bidding repository; it also loads bidding details, related-item suggestions, new addresses and
 * clue settlement checks. A submit call runs the form through validateBidding, builds the request,
 * then hands it to saveBidding for drafts or submitBidding otherwise. Both first run a server-side
 * step for lines that have no id: they either reuse the given bidding or create one and write its
 * id into the request before the batch call. Most calls show progress before subscribing, hide it
 * in onFinish, register the subscription through addDisposable and report back through the
 * nullable view.
 */
package com.sytavio.admin.components.bidding.presenter

import api.request.AddressApi
import app.bidding.BiddingRepository
import contract.BiddingView
import app.clue.ClueRepository
import com.sytavio.admin.R
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.toMillisString
import com.sytavio.admin.components.bidding.bean.AddressInfo
import com.sytavio.admin.components.bidding.bean.BatchBiddingLineRequest
import com.sytavio.admin.components.bidding.bean.BiddingDetail
import com.sytavio.admin.components.bidding.bean.BiddingLineDetail
import com.sytavio.admin.components.bidding.bean.BiddingLineRequest
import com.sytavio.admin.components.bidding.bean.CheckClueSettlementResult
import com.sytavio.admin.components.bidding.bean.CheckLineNameRequest
import com.sytavio.admin.components.bidding.bean.CreateBiddingRequest
import com.sytavio.admin.components.bidding.bean.RelatedSuggestItem
import com.sytavio.admin.components.bidding.constant.RelateType
import com.sytavio.admin.components.bidding.constant.RouteType
import com.sytavio.admin.components.common.model.bean.AddAddressResult
import com.sytavio.admin.net.exception.ResponseException
import io.reactivex.Observable
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.net.ResultObserver
import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.abs

/**
 * Holds no form state of its own: every value arrives as an argument, so each submit call must
 * carry the whole form.
 */
class BiddingPresenter : BasePresenter<BiddingView>() {

    private val clueModel by lazy {
        ClueRepository()
    }

    /**
     * Built on first use; every server call here except addAddress goes through it.
     */
    private val biddingModel by lazy {
        BiddingRepository()
    }

    /**
     * Parses without rounding, so "12.50" becomes 12.50; a null or non-numeric string such as
     * "abc" gives null instead of throwing.
     */
    private fun parseDecimal(value: String?): BigDecimal? =
        value?.toBigDecimalOrNull(MathContext.UNLIMITED)

    /**
     * Turns an hour count into whole seconds, dropping any fraction: "1.5" gives 1.5 × 3600 = 5400
     * and returns "5400", while "0.0001" gives 0.36 and returns "0". A null or non-numeric input
     * returns null.
     */
    private fun hoursToSeconds(hours: String?): String? =
        hours?.toBigDecimalOrNull(MathContext(0))
            ?.multiply(BigDecimal.valueOf(3600))
            ?.toBigInteger()
            ?.toString()

    /**
     * A location counts only when both coordinates are present and further than 1e-6 from zero. A
     * longitude of "0.0000001", or "abc" (which parses to null and falls back to 0.0), makes it
     * fail.
     */
    private fun isValidLocation(info: AddressInfo?): Boolean =
        info != null &&
            !info.longitude.isNullOrEmpty() &&
            !info.latitude.isNullOrEmpty() &&
            !(abs(info.longitude?.toDoubleOrNull() ?: 0.0) < 1e-6) &&
            !(abs(info.latitude?.toDoubleOrNull() ?: 0.0) < 1e-6)

    /**
     * Checks the form fields in a fixed order and stops at the first failure, showing that field's
     * toast and returning false. The toast order therefore follows the order of the checks below,
     * so moving a check changes which message the user sees first.
     */
    private fun validateBidding(
        isDraft: Boolean,
        relateType: RelateType,
        relatedId: String?,
        projectFlag: Int?,
        relateStatus: Int?,
        routeType: RouteType?,
        field3: String?,
        field4: String?,
        field5: String?,
        field6: String?,
        field7: String?,
        field8: String?,
        field9: String?,
        field10: String?,
        field11: String?,
        field12: String?,
        field13: String?,
        field14: String?,
        field15: String?,
        field16: String?,
        field17: String?,
        field18: String?,
        field19: String?,
        field20: String?,
        field21: String?,
        field22: String?,
        field23: String?,
        field24: String?,
        field25: String?,
        startLocation: AddressInfo?,
        endLocation: AddressInfo?
    ): Boolean {
        // These two checks run before the draft exit, so even a draft needs a related id and a
        // route type.
        if (relatedId.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.input_related_id_tips)
            return false
        }
        if (routeType == null) {
            ToastUtils.showShortResource(R.string.select_header_route_type_tips)
            return false
        }
        // A draft skips every remaining rule, so most fields may still be blank when it is saved.
        if (isDraft) {
            return true
        }
        // Coordinates are needed only for a PROJECT relation with projectFlag 1 and a FIXED route.
        // With projectFlag 0, or any other route type, the location checks below never fail.
        val requireLocation = relateType == RelateType.PROJECT &&
            projectFlag == 1 &&
            routeType == RouteType.FIXED
        // The address and location checks alternate: start province, start location, start city,
        // then end location.
        if (field3.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.start_province_tips)
            return false
        }
        if (requireLocation && !isValidLocation(startLocation)) {
            ToastUtils.showShortResource(R.string.start_location_tips)
            return false
        }
        if (field4.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.start_city_tips)
            return false
        }
        if (requireLocation && !isValidLocation(endLocation)) {
            ToastUtils.showShortResource(R.string.end_location_tips)
            return false
        }
        if (field5 == null) {
            ToastUtils.showShortResource(R.string.select_start_date_tips)
            return false
        }
        if (field6.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.select_end_date_tips)
            return false
        }
        if (field7.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.select_goods_type_tips)
            return false
        }
        if (field8.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.select_vehicle_length_tips)
            return false
        }
        if (field9.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.select_daily_loading_capacity_tips)
            return false
        }
        // A FIXED route needs the cost fields field12 and field15 to field23. Any other route type
        // needs only field14 and field24.
        if (routeType == RouteType.FIXED) {
            if (field12.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_life_consumables_tips)
                return false
            }
            if (field15.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_tyre_consumption_tips)
                return false
            }
            if (field16.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_wear_parts_tips)
                return false
            }
            if (field17.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_glides_consumption_tips)
                return false
            }
            if (field18.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_ecological_hanging_tips)
                return false
            }
            if (field19.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_engineering_hanging_tips)
                return false
            }
            if (field20.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_hanging_cover_consumption_tips)
                return false
            }
            if (field21.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_shifting_overtime_tips)
                return false
            }
            if (field22.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_shifting_overtime_tips)
                return false
            }
            if (field23.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_idle_overtime_tips)
                return false
            }
        } else {
            if (field14.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_time_fee_charging_standard_tips)
                return false
            }
            if (field24.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.input_time_fee_rule_description_tips)
                return false
            }
        }
        // This last rule applies to every route type.
        if (field25.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.input_detention_period_charges_tips)
            return false
        }
        return true
    }

    /**
     * Entry point for both save and submit; isDraft picks the path. Only relateType and
     * suggestItem are checked here, and everything else is left to validateBidding.
     */
    fun submit(
        isDraft: Boolean,
        biddingId: String?,
        biddingLineId: String?,
        operation: Int?,
        relateType: RelateType?,
        suggestItem: RelatedSuggestItem?,
        relatedId: String?,
        projectFlag: Int?,
        relateStatus: Int?,
        routeType: RouteType?,
        field3: String?,
        field4: String?,
        field5: String?,
        field6: String?,
        field7: String?,
        field8: String?,
        field9: String?,
        field10: String?,
        field11: String?,
        field12: String?,
        field13: String?,
        field14: String?,
        field15: String?,
        field16: String?,
        field17: String?,
        field18: String?,
        field19: String?,
        field20: String?,
        field21: String?,
        field22: String?,
        field23: String?,
        field24: String?,
        field25: String?,
        startLocation: AddressInfo?,
        endLocation: AddressInfo?
    ) {
        // The base presenter's attachment check runs before any input check or toast.
        checkViewAttached()
        // Checked ahead of validateBidding and before the draft exit, so a draft still needs a
        // relation type and a selected item.
        if (relateType == null) {
            ToastUtils.showShortResource(R.string.select_associated_type_tips)
            return
        }
        if (suggestItem == null) {
            ToastUtils.showShortResource(R.string.select_bidding_project_tips)
            return
        }
        if (!validateBidding(
                isDraft = isDraft,
                relateType = relateType,
                relatedId = relatedId,
                projectFlag = projectFlag,
                relateStatus = relateStatus,
                routeType = routeType,
                field3 = field3,
                field4 = field4,
                field5 = field5,
                field6 = field6,
                field7 = field7,
                field8 = field8,
                field9 = field9,
                field10 = field10,
                field11 = field11,
                field12 = field12,
                field13 = field13,
                field14 = field14,
                field15 = field15,
                field16 = field16,
                field17 = field17,
                field18 = field18,
                field19 = field19,
                field20 = field20,
                field21 = field21,
                field22 = field22,
                field23 = field23,
                field24 = field24,
                field25 = field25,
                startLocation = startLocation,
                endLocation = endLocation
            )
        ) {
            return
        }
        // Most cost fields pass through parseDecimal and toMillisString, while field14 and field24
        // go in as raw strings. field9 is converted from hours to seconds. routeType cannot be
        // null here, because validateBidding rejects that case.
        val request = BiddingLineRequest(
            id = biddingLineId,
            biddingId = biddingId,
            lineName = relatedId,
            isTemporaryLine = projectFlag,
            isPeak = relateStatus,
            routingType = routeType?.code,
            originAddress = field3,
            destinationAddress = field4,
            chargeCarTypeId = field5,
            distanceMax = field6,
            workStart = field7,
            workEnd = field8,
            runningRange = hoursToSeconds(field9),
            estimateLoad = field10,
            otherCarDesc = field11,
            chargePrice = parseDecimal(field12).toMillisString(),
            customerReferPrice = parseDecimal(field13).toMillisString(),
            customerPriceWithtax = field14,
            mancarpowerCost = parseDecimal(field15).toMillisString(),
            gasCost = parseDecimal(field16).toMillisString(),
            emptyReturnCost = parseDecimal(field17).toMillisString(),
            waitingCost = parseDecimal(field18).toMillisString(),
            highwayCost = parseDecimal(field19).toMillisString(),
            loadCost = parseDecimal(field20).toMillisString(),
            unionCost = parseDecimal(field21).toMillisString(),
            selfCost = parseDecimal(field22).toMillisString(),
            societyCost = parseDecimal(field23).toMillisString(),
            capacityPriceNotax = field24,
            otherCost = parseDecimal(field25).toMillisString(),
            originInfo = startLocation,
            destinationInfo = endLocation
        )
        // Both paths get the same request; they differ only in the repository calls they chain.
        if (isDraft) {
            saveBidding(biddingLineId, biddingId, operation, relateType, suggestItem, request)
        } else {
            submitBidding(biddingLineId, biddingId, operation, relateType, suggestItem, request)
        }
    }

    /**
     * Builds one Rx chain for a non-draft submit. Operations 40, 50 and 110 go straight to their
     * repository call; any other value first checks the line name and then saves.
     */
    private fun submitBidding(
        biddingLineId: String?,
        biddingId: String?,
        operation: Int?,
        relateType: RelateType,
        suggestItem: RelatedSuggestItem,
        request: BiddingLineRequest
    ) {
        // A missing or empty line id marks a line the server has not stored yet.
        val isNew = biddingLineId.isNullOrEmpty()
        // The fixed operation codes skip the line-name check, and with it bidding creation, and
        // send the request as it is.
        val main = when (operation) {
            40 -> biddingModel.saveBiddingLine(request)
            50 -> biddingModel.withdrawBiddingLine(request)
            110 -> biddingModel.confirmBiddingLine(request)
            else -> biddingModel.checkLineName(
                CheckLineNameRequest(
                    lineName = listOf(request.lineName.orEmpty()),
                    relateId = suggestItem.id.orEmpty(),
                    relateType = relateType.code
                )
            ).flatMap { resp ->
                val item = resp.data?.list?.firstOrNull()
                // A non-zero code, or a response with no first list entry, becomes an error
                // carrying the server code and message, so nothing is saved.
                if (resp.code != 0 || item == null) {
                    Observable.error(ResponseException(resp.code, resp.message))
                } else if (item.isCanApprove != 1) {
                    // The server refused this line name; its per-item message is carried as the
                    // error text.
                    Observable.error(ResponseException(msg = item.message))
                } else if (isNew && !biddingId.isNullOrEmpty()) {
                    // A new line of a named bidding is saved into that bidding.
                    biddingModel.batchSaveBiddingLines(BatchBiddingLineRequest(biddingLines = listOf(request)))
                } else if (isNew) {
                    // A new line with no bidding creates the bidding first. Only on code 0 with
                    // data does it go on to the batch save.
                    biddingModel.createBidding(
                        CreateBiddingRequest(relateType.code, suggestItem)
                    ).flatMap { createResp ->
                        if (createResp.code == 0 && createResp.data != null) {
                            // The batch save needs the new bidding id, so it is written into the
                            // shared request object before the call.
                            request.biddingId = createResp.data!!.id
                            biddingModel.batchSaveBiddingLines(
                                BatchBiddingLineRequest(biddingLines = listOf(request))
                            )
                        } else {
                            Observable.error(
                                ResponseException(createResp.code, createResp.message)
                            )
                        }
                    }
                } else {
                    // An existing line is saved by id through the same batch call, even with a
                    // single line.
                    biddingModel.batchSaveBiddingLines(BatchBiddingLineRequest(biddingLines = listOf(request)))
                }
            }
        }
        // Shown only once the chain is built, and hidden again in onFinish.
        view?.showProgress()
        addDisposable(
            main.subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.onSaveSuccess()
                }

                override fun onFinish() {
                    super.onFinish()
                    view?.hideProgress()
                }
            })
        )
    }

    /**
     * Draft path. A line with no id is sent through submitBiddingLines, after creating a bidding
     * if none is named; an existing line uses the call chosen by operation.
     */
    private fun saveBidding(
        biddingLineId: String?,
        biddingId: String?,
        operation: Int?,
        relateType: RelateType,
        suggestItem: RelatedSuggestItem,
        request: BiddingLineRequest
    ) {
        val isNew = biddingLineId.isNullOrEmpty()
        // Code 40 publishes, 60 closes, and any other value, including null, cancels. This chain
        // is subscribed only for an existing line.
        val main = when (operation) {
            40 -> biddingModel.publishBiddingLine(request)
            60 -> biddingModel.closeBiddingLine(request)
            else -> biddingModel.cancelBiddingLine(request)
        }
        // A line with no id goes into the named bidding, or else first creates its bidding. The new
        // id is then written into the request before the batch submit.
        val chain = if (isNew && !biddingId.isNullOrEmpty()) {
            // The given bidding id is already in the request, because submit passed biddingId into
            // it.
            biddingModel.submitBiddingLines(BatchBiddingLineRequest(biddingLines = listOf(request)))
        } else if (isNew) {
            biddingModel.createBidding(
                CreateBiddingRequest(relateType.code, suggestItem)
            ).flatMap { resp ->
                if (resp.code == 0 && resp.data != null) {
                    request.biddingId = resp.data!!.id
                    biddingModel.submitBiddingLines(
                        BatchBiddingLineRequest(biddingLines = listOf(request))
                    )
                } else {
                    Observable.error(ResponseException(resp.code, resp.message))
                }
            }
        } else {
            // Only a line that already has an id reaches the operation-specific call.
            main
        }
        view?.showProgress()
        addDisposable(
            chain.subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.onSaveSuccess()
                }

                override fun onFinish() {
                    super.onFinish()
                    view?.hideProgress()
                }
            })
        )
    }

    /**
     * index is passed back to the view unchanged, so the caller can tell which address slot the
     * result belongs to.
     */
    fun addAddress(index: Int, address: String, lon: String, lat: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            AddressApi.instance.addAddress(address, lon, lat).subscribeWith(object : ResponseCallback<AddAddressResult>() {
                override fun onSuccess(responseData: ResponseData<AddAddressResult>) {
                    // A success with no data body leaves the view without a result, but progress
                    // is still hidden in onFinish.
                    responseData.data?.let {
                        view?.onAddressResult(index, it)
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    view?.hideProgress()
                }
            })
        )
    }

    /**
     * Asks the server about a clue's settlement state and hands the result to the view.
     */
    fun checkClueSettlement(clueId: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            biddingModel.checkClueSettlement(clueId)
                .subscribeWith(object : ResponseCallback<CheckClueSettlementResult>() {
                    override fun onSuccess(responseData: ResponseData<CheckClueSettlementResult>) {
                        // A response with no data ends quietly here, and the view gets no
                        // callback.
                        val data = responseData.data ?: return
                        view?.onClueChecked(data)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        view?.hideProgress()
                    }
                })
        )
    }

    /**
     * Loads the bidding and its line in parallel and delivers them together. zipWith waits for
     * both responses before it combines them.
     */
    fun loadBiddingDetail(biddingId: String, biddingLineId: String) {
        checkViewAttached()
        view?.showProgress()
        // Keys under which the two zipped results are stored in the map
        val bidding = "bidding"
        // Both keys are passed to the observer, so the map it receives is read with the same
        // strings that built it.
        val biddingLine = "bidding_line"
        addDisposable(
            biddingModel.loadBiddingDetail(biddingId)
                .zipWith(biddingModel.loadBiddingLineDetails(biddingLineId)) { t1, t2 ->
                    if (t1.code != 0) {
                        // Throwing inside the zip function turns the stream into an error, so a
                        // failure in either response drops both results.
                        throw ResponseException(t1.code, t1.message)
                    }
                    if (t2.code != 0) {
                        throw ResponseException(t2.code, t2.message)
                    }
                    // Only the first line of the detail list is kept; an empty or missing list
                    // stores null under its key.
                    mapOf(
                        bidding to t1.data,
                        biddingLine to t2.data?.list?.firstOrNull()
                    )
                }.subscribeWith(BiddingDetailObserver(bidding, biddingLine, this))
        )
    }

    /**
     * A named observer holding the presenter, so it can reach the view after the request finishes.
     */
    class BiddingDetailObserver(
        private val bidding: String,
        private val biddingLine: String,
        private val presenter: BiddingPresenter
    ) : ResultObserver<Map<String, Any?>>() {

        /**
         * The safe casts yield null for a missing or mistyped entry, so the view must accept nulls
         * for either part.
         */
        override fun onNext(result: Map<String, Any?>) {
            presenter.view?.onDetailLoaded(
                result[bidding] as? BiddingDetail,
                result[biddingLine] as? BiddingLineDetail
            )
        }

        /**
         * Hides the progress that loadBiddingDetail showed before subscribing.
         */
        override fun onFinish() {
            super.onFinish()
            presenter.view?.hideProgress()
        }
    }

    /**
     * Searches related items by name within a project category. No progress indicator is shown for
     * this search.
     */
    fun loadRelatedSuggestions(relateName: String, projectCategory: Int?) {
        checkViewAttached()
        // The missing-category case reuses the same toast as the missing relation type in submit.
        if (projectCategory == null) {
            ToastUtils.showShortResource(R.string.select_associated_type_tips)
            return
        }
        addDisposable(
            biddingModel.searchRelatedSuggestions(relateName, projectCategory)
                .subscribeWith(object : ResponseCallback<ListData<RelatedSuggestItem>>() {
                    // The message is shown through the view after the base error handling runs.
                    override fun showError(e: ResponseException) {
                        super.showError(e)

                        view?.showMessage(e.msg)
                    }

                    override fun onSuccess(responseData: ResponseData<ListData<RelatedSuggestItem>>) {
                        // A missing data body or list is sent as an empty list, so the view always
                        // gets a non-null list.
                        view?.onRelatedSuggestions(responseData.data?.list.orEmpty())
                    }
                })
        )
    }
}
