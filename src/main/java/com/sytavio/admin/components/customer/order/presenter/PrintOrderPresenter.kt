/*
 * Loads an order's detail and print history for a print screen, and starts printing the selected
 * orders. Print records come from the local AppDatabase through its DAO. They arrive either as one
 * list wrapped in Observable.create or through the DAO's own observable. Every record query feeds
 * a new observer from printRecordsObserver, which passes each list to showPrintRecords. Order
 * detail comes from OrderRequest, and printing is handed to PrinterService.
 */
package com.sytavio.admin.components.customer.order.presenter

import android.content.Context
import com.sytavio.admin.R
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.db.AppDatabase
import com.sytavio.admin.common.db.entities.PrintRecord
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.customer.order.bean.OrderDetail
import com.sytavio.admin.components.customer.order.bean.PrintOrderBean
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.service.PrinterService
import dispatch.view.PrintRecordView
import io.reactivex.Observable
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.net.ResultObserver
import order.api.OrderRequest
import java.util.Calendar

class PrintOrderPresenter : BasePresenter<PrintRecordView>() {
    private val customerOrderModel by lazy {
        OrderRequest()
    }

    fun loadRecentPrintRecords(context: Context) {
        // Records of the last 15 days
        val calendar = Calendar.getInstance()
        // The cutoff is fixed when this method runs: it is the moment of the call minus 15 days in
        // epoch milliseconds, and getRecordsSince receives that value.
        calendar.add(Calendar.DATE, -15)
        // The query runs only on subscription, emitting a single list and then completing.
        val d = Observable.create<List<PrintRecord>> {
            val records =
                AppDatabase.getInstance(context).appDao()
                    .getRecordsSince(calendar.timeInMillis)
            it.onNext(records)
            it.onComplete()
        }.compose(RxSchedulers.schedulerTransformer())
            .subscribeWith(printRecordsObserver())
        addDisposable(d)
    }

    fun loadPrintRecordsForOrder(context: Context, orderId: String) {
        val d = Observable.create<List<PrintRecord>> {
            val records =
                AppDatabase.getInstance(context).appDao()
                    .getRecordsByOrderId(orderId)
            it.onNext(records)
            it.onComplete()
        }.compose(RxSchedulers.schedulerTransformer())
            .subscribeWith(printRecordsObserver())
        addDisposable(d)
    }

    fun loadOrderDetail(orderId: String) {
        checkViewAttached()
        view?.showProgress()
        val d = customerOrderModel.getOrderDetail(orderId)
            .subscribeWith(object : ResponseCallback<OrderDetail>() {
                override fun onSuccess(responseData: ResponseData<OrderDetail>) {
                    // A response without data shows nothing; hiding progress is left to onFinish.
                    responseData.data?.let { view?.showOrderDetail(it) }
                }

                override fun onFinish() {
                    super.onFinish()
                    view?.hideProgress()
                }
            })
        addDisposable(d)
    }

    fun queryPrintRecords(context: Context, orderId: String) {
        checkViewAttached()
        // Unlike loadPrintRecordsForOrder, the DAO supplies the stream itself, so emissions follow
        // whatever that observable produces.
        val d = AppDatabase.getInstance(context).appDao()
            .observeRecordsByOrderId(orderId)
            .compose(RxSchedulers.schedulerTransformer())
            .subscribeWith(printRecordsObserver())
        addDisposable(d)
    }

    /** Shows the records read from the database; a failed read is only logged. */
    private fun printRecordsObserver() = object : ResultObserver<List<PrintRecord>>() {
        override fun onNext(records: List<PrintRecord>) {
            view?.showPrintRecords(records)
        }

        override fun showError(e: ResponseException) {
            LogUtils.logError(e)
        }
    }

    fun printOrders(context: Context, orders: List<PrintOrderBean>) {
        // An empty selection shows a toast and returns before progress is shown, so no spinner is
        // left on screen.
        if (orders.isEmpty()) {
            ToastUtils.showShortResource(R.string.please_select_print_order)
            return
        }
        view?.showProgress()
        // This presenter does not hide the progress after starting the service.
        PrinterService.startPrinting(context, orders)
    }
}
