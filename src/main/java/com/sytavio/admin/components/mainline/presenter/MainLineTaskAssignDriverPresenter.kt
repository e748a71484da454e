/*
 * Backs a driver-assignment screen for main-line tasks. It submits assign or reassign requests
 * built from OperationPostData, loads car types, and loads charge rules from two different
 * sources. It also loads line info, which chains into recommended transports. The four API clients
 * are created lazily on first use and reused for the presenter's lifetime. loadLineInfo starts
 * loadRecommendTransports only after line info arrives with data, so one progress indicator covers
 * both requests. assignDrivers and assignDriversWithAmount build the same post data, except that
 * the amount slot is null in the first and filled in the second. They call different repository
 * endpoints and notify different view callbacks on success.
 */
package com.sytavio.admin.components.mainline.presenter

import api.request.CarTypeApi
import api.request.ChargeRulesApi
import api.request.LineApi
import api.request.TransportApi
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.mainline.bean.OperationPostData
import com.sytavio.admin.components.mainline.bean.TemporaryPriceData
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.net.exception.ResponseException
import mainline.MainLineRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import view.FreightQuoteView

class MainLineTaskAssignDriverPresenter : BasePresenter<FreightQuoteView>() {

    /**
     * Each client is constructed once, on first access, by Kotlin's lazy delegate, which is
     * synchronized by default.
     */
    private val lineModel by lazy { LineApi() }
    private val transportModel by lazy { TransportApi() }
    private val carTypeModel by lazy { CarTypeApi() }
    private val projectModel by lazy { ChargeRulesApi() }

    fun assignDrivers(
        packetId: String,
        taskIds: List<String>,
        acceptableCarTypes: String,
        workBeginTime: String,
        selectedTransports: List<TransportInfo>,
        recommendTransports: List<TransportInfo>,
        tempPriceDatas: List<TemporaryPriceData>
    ) {
        checkViewAttached()
        // The third positional argument is the amount slot, left null here;
        // assignDriversWithAmount fills the same position with its amount.
        val postData = OperationPostData(
            packetId,
            taskIds,
            null,
            acceptableCarTypes,
            workBeginTime,
            selectedTransports,
            recommendTransports,
            tempPriceDatas
        )
        view?.showProgress()
        val disposable = MainLineRepository.assignDriver(postData)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onFailure(e: ResponseException) {
                    view?.hideProgress()
                    super.onFailure(e)
                }

                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.let {
                        it.hideProgress()
                        // On success the view receives the submitted taskIds, not anything from
                        // the BaseBean response.
                        it.showCityList(taskIds)
                    }
                }

            })
        addDisposable(disposable)
    }

    fun loadCarTypes(transportClassId: Int) {
        checkViewAttached()
        view?.showProgress()
        val callback = object : ResponseCallback<ListData<CarType>>() {
            override fun onSuccess(responseData: ResponseData<ListData<CarType>>) {
                view?.let {
                    it.hideProgress()
                    // Null data or list falls back to an empty list, so onGetCarTypes always
                    // receives a list.
                    val carTypes = responseData.data?.list ?: emptyList()
                    it.onGetCarTypes(carTypes)
                }
            }

            override fun onFailure(e: ResponseException) {
                super.onFailure(e)
                view?.hideProgress()
            }
        }
        // The category id is forwarded unchanged to CarTypeApi.
        val disposable = carTypeModel.getCarTypesByCategory(transportClassId)
            .subscribeWith(callback)
        addDisposable(disposable)
    }

    fun loadChargeRules(
        driverId: String, carrierId: String,
        lineId: String, workBeginDates: List<String>,
        owner: String?, grossWeight: String?, remarks: String?
    ) {
        // No progress is shown for this request. Only onSuccess is overridden, so failures go to
        // ResponseCallback's own handling and the view gets no failure callback.
        checkViewAttached()
        val callback = object : ResponseCallback<ChargeRulesInfoNew>() {
            override fun onSuccess(responseData: ResponseData<ChargeRulesInfoNew>) {
                // responseData.data is passed through as is and may be null.
                view?.onGetChargeRules(responseData.data)

            }

        }
        // The fixed value 40 here is the same one passed to getRecommendTransports in
        // loadRecommendTransports.
        val disposable = projectModel.getChargeRulesNew(
            driverId, carrierId, lineId, 40,
            workBeginDates, owner, grossWeight, remarks
        ).subscribeWith(callback)
        addDisposable(disposable)
    }

    fun loadDriverChargeRules(
        lineId: String, carrierId: String, driverId: String,
        startDateList: List<String>?, owner: String?, grossWeight: String?, remarks: String?
    ) {
        checkViewAttached()
        view?.showProgress()
        val callback = object : ResponseCallback<ChargeRulesInfoNew>() {
            override fun onSuccess(responseData: ResponseData<ChargeRulesInfoNew>) {
                view?.hideProgress()
                // Progress is hidden before the view is given the possibly null charge rules. This
                // request goes through MainLineRepository, unlike loadChargeRules, which uses
                // ChargeRulesApi.
                view?.onGetNewChargeRules(responseData.data)
            }

            override fun onFailure(e: ResponseException) {
                super.onFailure(e)
                view?.hideProgress()
            }
        }
        val disposable = MainLineRepository.fetchChargeRules(
            lineId, carrierId, driverId,
            startDateList, owner, grossWeight, remarks
        ).subscribeWith(callback)
        addDisposable(disposable)
    }

    fun loadLineInfo(
        lineId: Int, isMinProfit: Boolean, bizCodeList: List<String>?,
        startDateList: List<String>?, owner: List<String>?
    ) {
        checkViewAttached()
        view?.showProgress()
        val callback = object : ResponseCallback<LineInfo>() {
            override fun onSuccess(responseData: ResponseData<LineInfo>) {
                view?.let {
                    val data = responseData.data
                    // A response without data hides progress and uses the message-less failure
                    // callback, and the recommend request is never started in that case.
                    if (data != null) {
                        it.onGetLineInfo(data)
                        // Progress stays visible; the recommend request hides it when done
                        loadRecommendTransports(
                            lineId,
                            isMinProfit,
                            bizCodeList,
                            startDateList,
                            owner
                        )
                    } else {
                        it.hideProgress()
                        it.onGetLineInfoFailure()
                    }
                }
            }

            override fun onFailure(e: ResponseException) {
                view?.let {
                    it.hideProgress()
                    // A network failure ends the chain here, with the error message passed
                    // through; no recommend request follows.
                    it.onGetLineInfoFailure(e.msg)
                }
            }
        }
        val disposable = lineModel.getLineInfo(lineId).subscribeWith(callback)
        addDisposable(disposable)
    }

    fun loadRecommendTransports(
        lineId: Int,
        isMinProfit: Boolean,
        bizCodeList: List<String>?,
        startDateList: List<String>?,
        owner: List<String>?
    ) {
        checkViewAttached()
        // When reached from loadLineInfo, progress is shown a second time while it is still
        // visible. Only this request's callbacks hide it afterwards.
        view?.showProgress()
        // The page size depends only on the flag: isMinProfit true gives 10, false gives 20.
        val pageSize = if (isMinProfit) 10 else 20
        val callback = object : ResponseCallback<RecommendTransport>() {
            override fun onSuccess(responseData: ResponseData<RecommendTransport>) {
                view?.let {
                    it.hideProgress()
                    // The recommend data goes to the view unchecked and may be null.
                    it.onGetRecommendTransport(responseData.data)
                }
            }

            override fun onFailure(e: ResponseException) {
                view?.let {
                    it.hideProgress()
                    // Failure uses a callback without a message, so the exception's details are
                    // not passed to the view.
                    it.onGetRecommendTransportFailure()
                }
            }
        }
        val disposable = transportModel.getRecommendTransports(
            lineId, 40,
            pageSize, bizCodeList, startDateList, owner
        ).subscribeWith(callback)
        addDisposable(disposable)
    }

    fun assignDriversWithAmount(
        packetId: String,
        taskIds: List<String>,
        amount: Int,
        acceptableCarTypes: String,
        workBeginTime: String,
        selectedTransports: List<TransportInfo>,
        recommendTransports: List<TransportInfo>,
        tempPriceDatas: List<TemporaryPriceData>
    ) {
        checkViewAttached()
        // The post data matches assignDrivers, except that the amount is included in the third
        // position.
        val postData = OperationPostData(
            packetId,
            taskIds,
            amount,
            acceptableCarTypes,
            workBeginTime,
            selectedTransports,
            recommendTransports,
            tempPriceDatas
        )
        view?.showProgress()
        // Uses the reassign endpoint rather than the assign endpoint called by assignDrivers.
        val disposable = MainLineRepository.reassignDriver(postData)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onFailure(e: ResponseException) {
                    view?.hideProgress()
                    super.onFailure(e)
                }

                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.let {
                        it.hideProgress()
                        // On success the view receives the submitted taskIds through
                        // showLineNames.
                        it.showLineNames(taskIds)
                    }
                }

            })
        addDisposable(disposable)
    }
}
