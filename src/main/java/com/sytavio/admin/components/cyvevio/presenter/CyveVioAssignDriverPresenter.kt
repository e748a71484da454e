/*
 * Drives a driver-assignment screen by making network calls through four lazily built API objects
 * and FeederPacketRepository, then reporting progress, results and errors to an attached
 * FeederTaskAssignDriverView. Each public method first calls checkViewAttached, then subscribes to
 * a request with a ResponseCallback and passes the subscription to addDisposable. Every method
 * except loadChargeRules shows a progress indicator before its request and hides it in both the
 * success and the failure callback. loadLineInfo chains into loadRecommendTransports when a line
 * comes back, so one indicator stays visible across both requests. The two submit methods build an
 * OperationPostData from the caller's selections and send it to two different repository
 * operations.
 */
package com.sytavio.admin.components.cyvevio.presenter

import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.cyvevio.bean.OperationPostData
import com.sytavio.admin.components.cyvevio.bean.TemporaryPriceData
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.net.exception.ResponseException
import contract.FeederTaskAssignDriverView
import app.feeder.FeederPacketRepository
import api.request.CarTypeApi
import api.request.ChargeRulesApi
import api.request.LineApi
import api.request.TransportApi

class CyveVioAssignDriverPresenter : BasePresenter<FeederTaskAssignDriverView>() {
    /**
     * Each API object is created on first use by whichever method needs it, and that same instance
     * serves every later call on this presenter.
     */
    private val lineModel: LineApi by lazy { LineApi() }
    private val transportModel: TransportApi by lazy { TransportApi() }
    private val carTypeModel: CarTypeApi by lazy { CarTypeApi() }
    private val projectModel: ChargeRulesApi by lazy { ChargeRulesApi() }

    /**
     * Bundles the packet, the chosen tasks, and the transport and temporary price selections into
     * one OperationPostData and sends it with confirmOperation. On success the view receives the
     * same taskIds list that was passed in.
     */
    fun submitAssignment(
        packetId: String,
        taskIds: List<String>,
        acceptableCarTypes: String,
        workBeginTime: String,
        selectedTransports: List<TransportInfo>,
        recommendTransports: List<TransportInfo>,
        tempPriceDatas: List<TemporaryPriceData>
    ) {
        checkViewAttached()
        val postData = OperationPostData(
            ctPacketId = packetId,
            ctTaskIds = taskIds,
            acceptableCarTypes = acceptableCarTypes,
            workBeginTime = workBeginTime,
            selectedTransports = selectedTransports,
            recommendTransports = recommendTransports,
            tempPrices = tempPriceDatas
        )
        view?.showProgress()
        addDisposable(
            FeederPacketRepository.confirmOperation(postData).subscribeWith(
                object : ResponseCallback<BaseBean>() {
                    // Progress is hidden first, and then the exception is left to the base
                    // ResponseCallback failure handling.
                    override fun onFailure(e: ResponseException) {
                        view?.hideProgress()
                        super.onFailure(e)
                    }

                    override fun onSuccess(data: ResponseData<BaseBean>) {
                        with(view) {
                            this?.hideProgress()
                            this?.showAssignSuccess(taskIds)
                        }
                    }
                }
            )
        )
    }

    /**
     * Requests the car types for the given specialStatus. If data or its list is null, the view
     * gets an empty list, so showCarTypes is never handed null.
     */
    fun loadCarTypes(specialStatus: Int) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            carTypeModel.getCarTypesByCategory(specialStatus).subscribeWith(
                object : ResponseCallback<ListData<CarType>>() {
                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        view?.hideProgress()
                    }

                    override fun onSuccess(data: ResponseData<ListData<CarType>>) {
                        view?.apply {
                            hideProgress()
                            showCarTypes(data.data?.list ?: emptyList())
                        }
                    }
                }
            )
        )
    }

    /**
     * Passes the constant 40 as the fourth argument, the same value loadRecommendTransports sends
     * as businessType. Unlike the other loaders, this one shows no progress and overrides no
     * onFailure, so a failure reaches only the base ResponseCallback handling.
     */
    fun loadChargeRules(
        driverId: String,
        carrierId: String,
        lineId: String,
        workBeginDates: List<String>,
        customerPaymentType: String?,
        willingCarrierType: String?,
        cargoNumberRange: String?
    ) {
        checkViewAttached()
        addDisposable(
            projectModel.getChargeRulesNew(
                driverId,
                carrierId,
                lineId,
                40,
                workBeginDates,
                customerPaymentType,
                willingCarrierType,
                cargoNumberRange
            ).subscribeWith(object : ResponseCallback<ChargeRulesInfoNew>() {
                override fun onSuccess(data: ResponseData<ChargeRulesInfoNew>) {
                    // data.data is forwarded as it is, so showChargeRules can receive null.
                    view?.showChargeRules(data.data)
                }
            })
        )
    }

    /**
     * Sends line, carrier and driver identifiers plus the optional filters to
     * FeederPacketRepository.createPacket, whose result is typed ChargeRulesInfoNew. On success
     * that result, possibly null, goes to showDriverChargeRules.
     */
    fun loadDriverChargeRules(
        lineId: String,
        carrierId: String,
        driverId: String,
        driverIds: List<String>?,
        carTypeId: String?,
        isHeavyTruck: String?,
        willingCarrierType: String?
    ) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            FeederPacketRepository.createPacket(
                lineId,
                carrierId,
                driverId,
                driverIds,
                carTypeId,
                isHeavyTruck,
                willingCarrierType
            ).subscribeWith(object : ResponseCallback<ChargeRulesInfoNew>() {
                override fun onFailure(e: ResponseException) {
                    super.onFailure(e)
                    view?.hideProgress()
                }

                override fun onSuccess(data: ResponseData<ChargeRulesInfoNew>) {
                    view?.hideProgress()
                    view?.showDriverChargeRules(data.data)
                }
            })
        )
    }

    /**
     * First step of a two-request chain: only lineId is used by the line request. isHeavyTask,
     * carTypeIds, areaIds and statusIds are carried unchanged into loadRecommendTransports once a
     * line is returned.
     */
    fun loadLineInfo(
        lineId: Int,
        isHeavyTask: Boolean,
        carTypeIds: List<String>?,
        areaIds: List<String>?,
        statusIds: List<String>?
    ) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            lineModel.getLineInfo(lineId).subscribeWith(object : ResponseCallback<LineInfo>() {
                // The failure shows e.msg and does not call super.onFailure, so the base
                // callback's failure handling does not run for this request.
                override fun onFailure(e: ResponseException) {
                    view?.apply {
                        hideProgress()
                        showLineInfoError(e.msg)
                    }
                }

                override fun onSuccess(data: ResponseData<LineInfo>) {
                    // When the line exists the progress indicator is not hidden here. It stays up
                    // until loadRecommendTransports hides it.
                    view?.apply {
                        // A null body ends the chain here, and no recommendation request is made.
                        if (data.data == null) {
                            hideProgress()
                            showEmptyLineInfo()
                        } else {
                            showLineInfo(data.data)
                            // loadRecommendTransports calls showProgress again while this
                            // request's indicator is still up. Its own callbacks are what hide it.
                            loadRecommendTransports(lineId, isHeavyTask, carTypeIds, areaIds, statusIds)
                        }
                    }
                }
            })
        )
    }

    /**
     * Sends businessType 40 and picks operationType from isHeavyTask. For example, true sends 10
     * and false sends 20.
     */
    fun loadRecommendTransports(
        lineId: Int,
        isHeavyTask: Boolean,
        carTypeIds: List<String>?,
        areaIds: List<String>?,
        statusIds: List<String>?
    ) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(transportModel.getRecommendTransports(
            lineId = lineId,
            businessType = 40,
            operationType = if (isHeavyTask) 10 else 20,
            workBeginTime = carTypeIds,
            groundCodes = areaIds,
            groundCarIds = statusIds
        ).subscribeWith(object : ResponseCallback<RecommendTransport>() {
            // The error shown carries no message from e, and super.onFailure is not called.
            override fun onFailure(e: ResponseException) {
                view?.apply {
                    hideProgress()
                    showRecommendError()
                }
            }

            override fun onSuccess(data: ResponseData<RecommendTransport>) {
                view?.apply {
                    hideProgress()
                    showRecommendTransports(data.data)
                }
            }
        }))
    }

    /**
     * Builds the same OperationPostData as submitAssignment, with isRelay also set from
     * assignType, but sends it through FeederPacketRepository.cancelOperation. Success is reported
     * with showIndexedAssignSuccess and the original taskIds.
     */
    fun submitIndexedAssignment(
        packetId: String,
        taskIds: List<String>,
        assignType: Int,
        acceptableCarTypes: String,
        workBeginTime: String,
        selectedTransports: List<TransportInfo>,
        recommendTransports: List<TransportInfo>,
        tempPriceDatas: List<TemporaryPriceData>
    ) {
        checkViewAttached()
        val postData = OperationPostData(
            ctPacketId = packetId,
            ctTaskIds = taskIds,
            isRelay = assignType,
            acceptableCarTypes = acceptableCarTypes,
            workBeginTime = workBeginTime,
            selectedTransports = selectedTransports,
            recommendTransports = recommendTransports,
            tempPrices = tempPriceDatas
        )
        view?.showProgress()
        addDisposable(
            FeederPacketRepository.cancelOperation(postData).subscribeWith(
                object : ResponseCallback<BaseBean>() {
                    override fun onFailure(e: ResponseException) {
                        view?.hideProgress()
                        super.onFailure(e)
                    }

                    override fun onSuccess(data: ResponseData<BaseBean>) {
                        with(view) {
                            this?.hideProgress()
                            this?.showIndexedAssignSuccess(taskIds)
                        }
                    }
                }
            )
        )
    }
}
