/*
 * Presenter for the assign-driver screen that turns view actions into API requests and routes each
 * result back to TransportView callbacks. Every method first calls checkViewAttached, subscribes a
 * ResponseCallback to a request and passes the subscription to addDisposable. loadLineInfo is the
 * one chained call: when it succeeds, it forwards its own arguments to loadRecommendTransports, so
 * the progress indicator stays up until the second request ends. The two submit methods post the
 * same OperationPostData shape and differ only in the type value and in which view callback
 * receives the task ids.
 */
package com.sytavio.admin.components.handover2.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.cyvevio.bean.TemporaryPriceData
import com.sytavio.admin.components.handover2.bean.OperationPostData
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.net.exception.ResponseException
import api.request.CarTypeApi
import api.request.ChargeRulesApi
import api.request.LineApi
import api.request.TransportApi
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import service.OperationService
import app.transport.view.TransportView

class Handover2AssignDriverPresenter : BasePresenter<TransportView>() {
    /**
     * Each API object is created lazily on first use and then reused for every later request this
     * presenter makes.
     */
    private val lineModel: LineApi by lazy { LineApi() }
    private val projectModel: ChargeRulesApi by lazy { ChargeRulesApi() }
    private val transportModel: TransportApi by lazy { TransportApi() }
    private val carTypeModel: CarTypeApi by lazy { CarTypeApi() }

    /**
     * Builds the body with named arguments and no type argument, so OperationPostData supplies
     * whatever type it uses by default.
     */
    fun submitOperation(
        packetId: String, taskIds: List<String>,
        acceptableCarTypes: String,
        workBeginTime: String,
        selectedTransports: List<TransportInfo>,
        recommendTransports: List<TransportInfo>,
        tempPriceDatas: List<TemporaryPriceData>,
    ) {
        checkViewAttached()
        val data = OperationPostData(
            packetId, taskIds,
            acceptableCarTypes = acceptableCarTypes,
            workBeginTime = workBeginTime,
            selectedTransports = selectedTransports,
            recommendTransports = recommendTransports,
            tempPrices = tempPriceDatas
        )
        // Progress is shown before subscribing, and both callbacks below hide it, so the indicator
        // is cleared on success and on error alike.
        view?.showProgress()
        val callback = OperationService.submitOperation(data)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.run {
                        hideProgress()
                        // Hands the caller's own taskIds back to the view, not anything read from
                        // the response body.
                        onGetPlateNumbers(taskIds)
                    }
                }

                override fun onError(e: ResponseException) {
                    view?.hideProgress()
                    // The base error handling runs only after the indicator is hidden.
                    super.onError(e)
                }
            })
        // The subscription is registered with the presenter so it is tracked alongside every other
        // request this presenter starts.
        addDisposable(callback)
    }

    fun loadCarTypes(category: Int) {
        checkViewAttached()
        view?.showProgress()

        // This local class reaches the presenter's view; its onError runs the base handling first
        // and then hides progress.
        class CarTypeCallback : ResponseCallback<ListData<CarType>>() {

            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.hideProgress()
            }

            override fun onSuccess(responseData: ResponseData<ListData<CarType>>) {
                view?.run {
                    hideProgress()
                    // A null data object or a null list both become an empty list, so
                    // onGetCarTypes always gets a non-null list.
                    val list = responseData.data?.list ?: emptyList()
                    onGetCarTypes(list)
                }
            }
        }

        val callback = carTypeModel
            .getCarTypesByCategory(category)
            .subscribeWith(CarTypeCallback())
        addDisposable(callback)
    }

    fun loadChargeRules(
        driverId: String, carrierId: String, lineId: String,
        packetIds: List<String>?
    ) {
        checkViewAttached()

        // Only onSuccess is overridden and no progress is shown, so errors fall through to the
        // base callback and the data reaches the view as is.
        class ChargeRulesCallback : ResponseCallback<ChargeRulesInfoNew>() {

            override fun onSuccess(responseData: ResponseData<ChargeRulesInfoNew>) {
                view?.onGetChargeRules(responseData.data)
            }
        }

        // The 30 and the three trailing nulls are fixed on every call; packetIds is the only
        // argument here that may be null.
        val callback = projectModel
            .getChargeRulesNew(
                driverId, carrierId, lineId,
                30, packetIds,
                null, null, null
            )
            .subscribeWith(ChargeRulesCallback())
        addDisposable(callback)
    }

    fun loadLineInfo(
        lineId: Int, refresh: Boolean, carTypes: List<String>,
        plateNumbers: List<String>, lineNames: List<String>
    ) {
        checkViewAttached()
        view?.showProgress()
        val callback = lineModel.getLineInfo(lineId)
            .subscribeWith(object : ResponseCallback<LineInfo>() {

                override fun onSuccess(responseData: ResponseData<LineInfo>) {
                    view?.run {
                        val lineInfo = responseData.data
                        // A success response with no data counts as a failure: progress is hidden
                        // and the failure callback gets no message, unlike onError, which passes
                        // e.msg.
                        if (lineInfo == null) {
                            hideProgress()
                            onGetLineInfoFailure()
                        } else {
                            // Progress is deliberately left visible here; loadRecommendTransports
                            // shows it again, and its callbacks are what finally hide it.
                            onGetLineInfo(lineInfo)
                            loadRecommendTransports(
                                lineId, refresh, carTypes, plateNumbers, lineNames
                            )
                        }
                    }
                }

                override fun onError(e: ResponseException) {
                    view?.run {
                        hideProgress()
                        onGetLineInfoFailure(e.msg)
                    }
                }
            })
        addDisposable(callback)
    }

    fun loadRecommendTransports(
        lineId: Int, refresh: Boolean, carTypes: List<String>,
        plateNumbers: List<String>, lineNames: List<String>
    ) {
        checkViewAttached()
        view?.showProgress()

        // onError does not call super, so the base error handling is skipped for this request; the
        // view gets onLoadStart2 instead.
        class RecommendTransportCallback : ResponseCallback<RecommendTransport>() {

            override fun onError(e: ResponseException) {
                view?.run {
                    hideProgress()
                    onLoadStart2()
                }
            }

            override fun onSuccess(responseData: ResponseData<RecommendTransport>) {
                view?.run {
                    hideProgress()
                    onGetRecommendTransport(responseData.data)
                }
            }
        }

        // The third argument depends on refresh: refresh = true sends 10, and refresh = false
        // sends 20.
        val callback = transportModel.getRecommendTransports(
            lineId,
            30,
            if (refresh) 10 else 20,
            carTypes, plateNumbers, lineNames
        ).subscribeWith(RecommendTransportCallback())
        addDisposable(callback)
    }

    /**
     * Same flow as submitOperation, but it carries an explicit type, and on success it calls
     * onGetLineNames rather than onGetPlateNumbers.
     */
    fun submitOperationWithType(
        packetId: String,
        taskIds: List<String>,
        type: Int,
        acceptableCarTypes: String,
        workBeginTime: String,
        selectedTransports: List<TransportInfo>,
        recommendTransports: List<TransportInfo>,
        tempPriceDatas: List<TemporaryPriceData>,
    ) {
        checkViewAttached()
        // These arguments are positional, so their order must match OperationPostData's
        // constructor; adding or reordering a parameter there would silently shift the values.
        val data = OperationPostData(
            packetId, taskIds, type,
            acceptableCarTypes,
            workBeginTime,
            selectedTransports,
            recommendTransports,
            tempPriceDatas
        )
        view?.showProgress()
        val callback = OperationService.submitOperationWithType(data)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.run {
                        hideProgress()
                        onGetLineNames(taskIds)
                    }
                }

                override fun onError(e: ResponseException) {
                    view?.hideProgress()
                    // As in submitOperation, the progress indicator is hidden before the base
                    // error handling runs.
                    super.onError(e)
                }
            })
        addDisposable(callback)
    }
}
