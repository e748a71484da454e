/*
 * Backs a driver assignment screen for customer tasks. It loads car types, charge rules, line
 * details and recommended transports from four lazily created API objects, and submits the chosen
 * assignment through the customer task repository. Loading a line is a two-step chain: a
 * successful line lookup immediately requests recommended transports for the same line, so one
 * progress indicator spans both requests. Each request is registered with addDisposable and
 * reports to the attached LineInfoView, and view? guards drop results when no view is present. The
 * two submit methods differ in whether a start point index is sent, which repository call receives
 * it and which view method shows the result.
 */
package com.sytavio.admin.components.customertask.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.customertask.bean.OperationPostData
import com.sytavio.admin.components.task.bean.ChargeRulesInfo
import com.sytavio.admin.net.exception.ResponseException
import api.request.CarTypeApi
import api.request.ChargeRulesApi
import api.request.LineApi
import api.request.TransportApi
import customertask2.CustomerTaskRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import views.LineInfoView

class CustomerTaskAssignDriverPresenter : BasePresenter<LineInfoView>() {
    /**
     * Each API object is built on first use, so a presenter that never calls a given loader never
     * creates its client.
     */
    private val lineModel by lazy { LineApi() }
    private val transportModel by lazy { TransportApi() }
    private val carTypeModel by lazy { CarTypeApi() }
    private val projectModel by lazy { ChargeRulesApi() }

    fun submitAssignment(
        packetId: String,
        taskIds: List<String>,
        acceptableCarTypes: String,
        workBeginTime: String,
        selectedTransports: List<TransportInfo>,
        recommendTransports: List<TransportInfo>
    ) {
        checkViewAttached()
        // the third constructor argument keeps its default value
        val postData = OperationPostData(
            packetId, taskIds,
            acceptableCarTypes = acceptableCarTypes,
            workBeginTime = workBeginTime,
            selectedTransports = selectedTransports,
            recommendTransports = recommendTransports
        )
        view?.showProgress()
        addDisposable(CustomerTaskRepository.instance.submitOperation(postData).subscribeWith(object :
            ResponseCallback<BaseBean>() {
            override fun onSuccess(responseData: ResponseData<BaseBean>) {
                view?.run {
                    hideProgress()
                    // The view is shown the submitted task ids; the response body is not read.
                    showLineNames(taskIds)
                }
            }

            override fun onFailure(exception: ResponseException) {
                view?.hideProgress()
                super.onFailure(exception)
            }
        }))
    }

    fun loadCarTypes(carTypeId: Int) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(carTypeModel.getCarTypesByCategory(carTypeId).subscribeWith(object :
            ResponseCallback<ListData<CarType>>() {
            override fun onSuccess(responseData: ResponseData<ListData<CarType>>) {
                view?.run {
                    hideProgress()
                    // Missing data or a missing list becomes an empty list, so the car type view
                    // is always given a list.
                    showCarTypes(responseData.data?.list ?: emptyList())
                }
            }

            override fun onFailure(exception: ResponseException) {
                super.onFailure(exception)
                view?.hideProgress()
            }
        }))
    }

    fun loadChargeRules(driverId: String, carrierId: String, sumPrice: Int) {
        checkViewAttached()
        // Unlike the other loaders, this one shows no progress and overrides only onSuccess, so
        // failures reach ResponseCallback's default handling. A null data is passed to
        // showChargeRules as it is.
        addDisposable(projectModel.getChargeRules(driverId, carrierId, sumPrice)
            .subscribeWith(object : ResponseCallback<ChargeRulesInfo>() {
                override fun onSuccess(responseData: ResponseData<ChargeRulesInfo>) {
                    view?.run {
                        showChargeRules(responseData.data)
                    }
                }
            }))
    }

    fun loadLineInfo(lineId: Int, short: Boolean, excludeTransportIds: List<String>) {
        checkViewAttached()
        view?.run {
            showProgress()
        }
        addDisposable(lineModel.getLineInfo(lineId).subscribeWith(object : ResponseCallback<LineInfo>() {
            override fun onSuccess(responseData: ResponseData<LineInfo>) {
                view?.run {
                    // With data, progress is left showing because loadRecommendTransports starts
                    // next and hides it when it finishes. Without data the chain stops here.
                    responseData.data?.let {
                        showLineInfo(it)
                        // The same lineId, short flag and excluded transport ids are forwarded
                        // unchanged.
                        loadRecommendTransports(lineId, short, excludeTransportIds)
                    } ?: run {
                        hideProgress()
                        showEmpty()
                    }
                }
            }

            override fun onFailure(exception: ResponseException) {
                view?.run {
                    hideProgress()
                    onGetLineInfoFailure(exception.msg)
                }
            }
        }))
    }

    fun loadRecommendTransports(lineId: Int, short: Boolean, excludeTransportIds: List<String>) {
        checkViewAttached()
        // When called from loadLineInfo, this shows progress a second time while it is already
        // visible.
        view?.run {
            showProgress()
        }
        // The second argument is fixed at 20 and the third depends on short: short=true sends 10,
        // and short=false sends 20.
        addDisposable(transportModel.getRecommendTransports(
            lineId,
            20,
            if (short) 10 else 20,
            excludeTransportIds
        ).subscribeWith(object : ResponseCallback<RecommendTransport>() {
            override fun onSuccess(responseData: ResponseData<RecommendTransport>) {
                view?.run {
                    hideProgress()
                    showTransportInfo(responseData.data?.list ?: emptyList())
                }
            }

            override fun onFailure(exception: ResponseException) {
                view?.run {
                    hideProgress()
                    // The failure message is not passed on; the view only learns that the request
                    // failed.
                    onGetRecommendTransportFailure()
                }
            }
        }))
    }

    fun submitAssignmentWithIndex(
        packetId: String,
        taskIds: List<String>,
        startPointIndex: Int,
        acceptableCarTypes: String,
        workBeginTime: String,
        selectedTransports: List<TransportInfo>,
        recommendTransports: List<TransportInfo>
    ) {
        checkViewAttached()
        // startPointIndex is passed positionally as the third argument, the one submitAssignment
        // leaves at its default. The rest follow in constructor order.
        val postData = OperationPostData(
            packetId, taskIds, startPointIndex,
            acceptableCarTypes, workBeginTime, selectedTransports, recommendTransports
        )
        view?.showProgress()
        // This goes to startOperation rather than submitOperation, and on success the task ids are
        // shown through showCityNames.
        addDisposable(CustomerTaskRepository.instance.startOperation(postData).subscribeWith(object :
            ResponseCallback<BaseBean>() {
            override fun onSuccess(responseData: ResponseData<BaseBean>) {
                view?.run {
                    hideProgress()
                    showCityNames(taskIds)
                }
            }

            override fun onFailure(exception: ResponseException) {
                view?.hideProgress()
                super.onFailure(exception)
            }
        }))
    }
}
