/*
 * Drives a dispatch screen that loads an order's detail, fetches recommended drivers and sends the
 * chosen driver to the server. Order calls go through a lazily created OrderRequest, and driver
 * lookup goes through a lazily created HandoverRepository. Each request is subscribed with a
 * ResponseCallback, and its Disposable is passed to addDisposable. The two write methods copy the
 * same nine RecommendDriver fields and differ only in the OrderRequest method they call. Both then
 * run through subscribeAndLoad, which toggles progress and reports success through onLoadComplete.
 */
package com.sytavio.admin.components.customer.order.presenter

import app.handover.HandoverRepository
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.customer.order.bean.OrderDetail
import com.sytavio.admin.components.handover.bean.RecommendDriver
import com.sytavio.admin.net.exception.ResponseException
import dispatch.view.OrderDispatchView
import io.reactivex.Observable
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import order.api.OrderRequest

class CustomerAssignDriverPresenter : BasePresenter<OrderDispatchView>() {
    private val customerOrderModel by lazy {
        OrderRequest()
    }
    private val handoverModel by lazy {
        HandoverRepository()
    }

    /**
     * Sends the driver's carrier, vehicle, project, line, waybill and routing fields through
     * updateOrder; the view learns only that the call completed, not any returned data.
     */
    fun assignDriver(
        id: String,
        driver: RecommendDriver
    ) {
        checkViewAttached()
        subscribeAndLoad(
            customerOrderModel.updateOrder(
                id = id,
                carrierId = driver.carrierId,
                driverId = driver.driverId,
                projectId = driver.projectId,
                lineId = driver.lineId,
                waybillId = driver.waybillId,
                carNum = driver.carNum,
                carType = driver.carType,
                routingType = driver.routingType
            )
        )
    }

    fun loadOrderDetail(orderId: String) {
        checkViewAttached()
        view?.showProgress()
        val d = customerOrderModel.getOrderDetail(orderId)
            .subscribeWith(object : ResponseCallback<OrderDetail>() {
                override fun onSuccess(responseData: ResponseData<OrderDetail>) {
                    view?.hideProgress()
                    // Progress is hidden before the null check, so a response without data ends
                    // the spinner but shows nothing.
                    responseData.data?.let { view?.showOrderDetail(it) }
                }

                override fun showError(e: ResponseException) {
                    super.showError(e)
                    // The error path hides progress here as well, since this callback does not
                    // override onFinish.
                    view?.hideProgress()
                }
            })
        addDisposable(d)
    }

    fun loadRecommendDrivers(
        id: String,
        projectId: String?,
        lineId: String?
    ) {
        checkViewAttached()
        view?.showProgress()
        val d = handoverModel.loadRecommendDrivers(
            id = id,
            projectId = projectId,
            lineId = lineId
        )
            .subscribeWith(object : ResponseCallback<ListData<RecommendDriver>>() {
                override fun onSuccess(responseData: ResponseData<ListData<RecommendDriver>>) {
                    // Missing data or a missing list becomes an empty list, so the view always
                    // receives a list it can render.
                    val dataList =
                        responseData.data?.list ?: emptyList()
                    view?.showRecommendDrivers(dataList)
                }

                override fun onFinish() {
                    super.onFinish()
                    view?.hideProgress()
                }
            })
        addDisposable(d)
    }

    /**
     * Takes the same arguments as assignDriver, but sends them through submitOrder.
     */
    fun reassignDriver(
        id: String,
        driver: RecommendDriver
    ) {
        checkViewAttached()
        subscribeAndLoad(
            customerOrderModel.submitOrder(
                id = id,
                carrierId = driver.carrierId,
                driverId = driver.driverId,
                projectId = driver.projectId,
                lineId = driver.lineId,
                waybillId = driver.waybillId,
                carNum = driver.carNum,
                carType = driver.carType,
                routingType = driver.routingType
            )
        )
    }

    /**
     * Shared by both write methods: progress is shown before subscribing and hidden in onFinish,
     * and onLoadComplete fires only from onSuccess.
     */
    private fun subscribeAndLoad(observable: Observable<ResponseData<BaseBean>>) {
        view?.showProgress()
        val d = observable.subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.onLoadComplete()
                }

                override fun onFinish() {
                    super.onFinish()
                    view?.hideProgress()
                }
            })
        addDisposable(d)
    }
}
