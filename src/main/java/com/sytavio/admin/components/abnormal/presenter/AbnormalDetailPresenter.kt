/*
 * Drives the exception detail screen through AbnormalDetailView. Each public method calls
 * checkViewAttached first, starts one request through ConfigApi or AbnormalRepository, and
 * registers the subscription with addDisposable so BasePresenter owns its lifetime. Results reach
 * the screen only through the nullable view reference, so a call is skipped while view is null.
 * Every method except loadConfigBean shows progress before the request and hides it in onFinally.
 */
package com.sytavio.admin.components.abnormal.presenter

import api.request.ConfigApi
import app.abnormal.api.AbnormalRepository
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import com.sytavio.admin.components.abnormal.bean.AbnormalUpdateResult
import com.sytavio.admin.components.abnormal.contract.AbnormalDetailView
import com.sytavio.admin.components.common.model.bean.ConfigBean
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class AbnormalDetailPresenter : BasePresenter<AbnormalDetailView>() {

    /**
     * Created on first use, then shared by the delete, update and detail requests.
     */
    private val abnormalModel by lazy { AbnormalRepository() }

    /**
     * No progress indicator and no error override here, unlike the other requests.
     */
    fun loadConfigBean(afterOnLoad: () -> Unit) {
        checkViewAttached()
        val job = ConfigApi.instance.getConfig()
            .subscribeWith(object : ResponseCallback<ConfigBean>() {
                override fun onSuccess(responseData: ResponseData<ConfigBean>) {
                    // afterOnLoad is handed to the view rather than invoked here, so it runs only
                    // after a successful response and only if showConfig calls it.
                    view?.showConfig(responseData.data, afterOnLoad)
                }

            })
        addDisposable(job)
    }

    /**
     * Sends exceptionId through requestAbnormalAction; a success only triggers showDeleteSuccess,
     * since the body is typed as a plain BaseBean.
     */
    fun deleteException(exceptionId: String) {
        checkViewAttached()
        view?.showProgress()
        val job = abnormalModel.requestAbnormalAction(exceptionId)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.showDeleteSuccess()

                }

                override fun onFinally() {
                    super.onFinally()
                    view?.hideProgress()
                }
            })
        addDisposable(job)
    }

    /**
     * Packs the judgement into a flat string map for updateAbnormal; Ints go through toString, so
     * judgeResult 2 is sent as "2", while the price strings pass through as given.
     */
    fun submitJudgeResult(exceptionId: String, judgeResult: Int,
        judgeExplain: String, dealResult: Int, customerPrice: String,
        driverPrice: String) {
        checkViewAttached()
        val requestFieldMap = mapOf(
            "exception_id" to exceptionId,
            "judge_result" to judgeResult.toString(),
            "judge_explain" to judgeExplain,
            "deal_result" to dealResult.toString(),
            "customer_price" to customerPrice,
            "driver_price" to driverPrice
        )
        view?.showProgress()
        val job = abnormalModel.updateAbnormal(requestFieldMap)
            .subscribeWith(object : ResponseCallback<AbnormalUpdateResult>() {
                override fun onSuccess(responseData: ResponseData<AbnormalUpdateResult>) {
                    // The data may be null; the view decides what to do with nextExceptionId.
                    view?.showJudgeResult(responseData.data)
                }

                // super.onError runs first, then the view is told so the screen can react to the
                // failed submission.
                override fun onError(e: ResponseException) {
                    super.onError(e)
                    view?.onRequestFailed()
                }

                override fun onFinally() {
                    super.onFinally()
                    view?.hideProgress()
                }
            })
        addDisposable(job)
    }

    fun loadDetail(exceptionId: String) {
        checkViewAttached()
        view?.showProgress()
        // Both hooks fire: showProgress for the shared indicator and showLoading for the detail
        // screen's own loading state.
        view?.showLoading()
        val job = abnormalModel.getAbnormalDetail(exceptionId)
            .subscribeWith(object : ResponseCallback<AbnormalDetail>() {
                override fun onSuccess(responseData: ResponseData<AbnormalDetail>) {
                    view?.showDetail(responseData.data)
                }

                override fun onFinally() {
                    super.onFinally()
                    view?.hideProgress()
                    view?.onRequestFailed()
                }
            })
        addDisposable(job)
    }
}
