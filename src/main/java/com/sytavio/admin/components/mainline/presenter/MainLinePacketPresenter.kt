/*
 * Drives three independent network requests for a main-line packet screen: checking whether a
 * relay waybill already exists for a sub task, loading the packet's detail, and moving the packet
 * to another line. Each method follows the same path. It calls checkViewAttached, shows progress,
 * and subscribes a ResponseCallback to a repository call. The subscription is then registered
 * through addDisposable. The callbacks hide progress and hand the outcome to MainLineView. The
 * only state the methods share is the view and the disposable registry inherited from
 * BasePresenter, and no call order between the methods is required.
 */
package com.sytavio.admin.components.mainline.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.dispatch.bean.CheckRelayWaybillResult
import com.sytavio.admin.components.mainline.bean.MainLinePacketDetail
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import com.sytavio.admin.components.mainline.bean.UpdatePacketLinePostData
import com.sytavio.admin.net.exception.ResponseException
import dispatch.DispatchRepository
import mainline.MainLineRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import view.MainLineView

class MainLinePacketPresenter : BasePresenter<MainLineView>() {

    fun checkRelayWaybill(subTask: MainLineSubTask, hasStartTime: Boolean) {
        checkViewAttached()
        // The list always holds exactly one entry, so a null waybillId is still sent, as an empty
        // string, rather than dropped.
        val ids = listOf(subTask.waybillId ?: "")
        // Only the single fixed category 30 is queried.
        val categories = listOf(30)
        view?.showProgress()
        val disposable = DispatchRepository.instance.checkRelayWaybill(ids, categories)
            .subscribeWith(object : ResponseCallback<CheckRelayWaybillResult>() {
                override fun onSuccess(responseData: ResponseData<CheckRelayWaybillResult>) {
                    view?.let {
                        it.hideProgress()
                        val info = responseData.data
                        // True only when data, waybillInfos and at least one entry all exist. For
                        // example, null data gives false, an empty list gives false, and two
                        // entries give true.
                        val isCreated = info?.waybillInfos?.isNotEmpty() ?: false
                        // subTask and hasStartTime are passed back unchanged, so the view can act
                        // on the same sub task it asked about.
                        view?.onSubTaskChanged(isCreated, subTask, hasStartTime)
                    }
                }

                override fun onFailure(e: ResponseException) {
                    // On failure onSubTaskChanged is never called, so the view only sees the
                    // progress indicator disappear and whatever the base callback does.
                    super.onFailure(e)
                    view?.hideProgress()
                }
            })
        addDisposable(disposable)
    }

    fun loadPacketDetail(packetId: String) {
        checkViewAttached()
        view?.showProgress()
        val callback = object : ResponseCallback<MainLinePacketDetail>() {
            override fun onSuccess(responseData: ResponseData<MainLinePacketDetail>) {
                view?.let {
                    it.hideProgress()
                    val detail = responseData.data
                    // A successful response without a body is reported through the message-less
                    // failure overload, so the view handles it like a failed load.
                    if (detail == null) {
                        it.onGetPacketDetailFailure()
                    } else {
                        it.onGetPacketDetail(detail)
                    }
                }
            }

            // Unlike the other failure handlers here, this one does not call super.onFailure and
            // instead passes the exception's message straight to the view.
            override fun onFailure(e: ResponseException) {
                view?.let {
                    it.hideProgress()
                    it.onGetPacketDetailFailure(e.msg)
                }
            }

        }
        val disposable = MainLineRepository.getPacketDetail(packetId)
            .subscribeWith(callback)
        addDisposable(disposable)
    }

    fun updatePacketLine(packetId: String, projectId: String, lineId: String) {
        checkViewAttached()
        view?.showProgress()
        // The request model takes a list of packets, and here that list always wraps the one
        // packetId.
        val postData = UpdatePacketLinePostData(listOf(packetId), projectId, lineId)
        val callback = object : ResponseCallback<BaseBean>() {
            override fun onSuccess(responseData: ResponseData<BaseBean>) {
                view?.let {
                    it.hideProgress()
                    // The BaseBean body is not read; success only tells the view to proceed with
                    // onPacketDetailStart.
                    it.onPacketDetailStart()
                }
            }

            override fun onFailure(e: ResponseException) {
                super.onFailure(e)
                view?.hideProgress()
            }
        }
        val disposable = MainLineRepository.batchUpdatePacketLine(postData)
            .subscribeWith(callback)
        addDisposable(disposable)
    }
}
