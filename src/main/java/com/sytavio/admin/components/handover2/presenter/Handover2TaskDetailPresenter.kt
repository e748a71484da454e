/*
 * Backs a packet detail screen with three server calls: loading the packet detail, moving the
 * packet to another line, and checking a sub-task's waybill before selection. Each method checks
 * that a view is attached, shows progress, subscribes a ResponseCallback and registers it with the
 * base presenter's disposables. Callbacks run through view?.apply, so a detached view receives
 * nothing. The waybill check goes to DispatchRepository, imported as CargoService, and the other
 * calls go to OperationService.
 */
package com.sytavio.admin.components.handover2.presenter

import dispatch.DispatchRepository as CargoService
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.dispatch.bean.CheckRelayWaybillResult
import com.sytavio.admin.components.handover2.bean.Handover2PacketDetail
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import com.sytavio.admin.components.handover2.bean.UpdatePacketLinePostData
import com.sytavio.admin.net.exception.ResponseException
import app.transport.view.PacketDetailView
import operation.OperationService
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class Handover2TaskDetailPresenter : BasePresenter<PacketDetailView>() {

    fun loadPacketDetail(packetId: String) {
        checkViewAttached()
        view?.showProgress()
        val callback = OperationService.getPacketDetail(packetId)
            .subscribeWith(object : ResponseCallback<Handover2PacketDetail>() {
                override fun onSuccess(responseData: ResponseData<Handover2PacketDetail>) {
                    view?.apply {
                        hideProgress()
                        val detail = responseData.data
                        if (detail == null) {
                            // no detail: report failure with the default message
                            onGetPacketDetailFailure()
                        } else {
                            onGetPacketDetail(detail)
                        }
                    }
                }

                override fun onFailure(e: ResponseException) {
                    view?.apply {
                        hideProgress()
                        onGetPacketDetailFailure(e.msg)
                    }
                }
            })
        addToDisposables(callback)
    }

    fun updatePacketLine(packetId: String, projectId: String, lineId: String) {
        checkViewAttached()
        view?.showProgress()
        // The request takes a list of packet ids, so the single packet is wrapped in a one-element
        // list.
        val data = UpdatePacketLinePostData(listOf(packetId), projectId, lineId)
        val callback = OperationService.updatePacketLine(data)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.apply {
                        hideProgress()
                        // Success carries no data to the view; only onLoadStart is called.
                        onLoadStart()
                    }
                }

                override fun onFailure(e: ResponseException) {
                    // In updatePacketLine and checkRelayWaybill, a failure goes to the callback's
                    // default handling first and then hides progress; the view gets no failure
                    // callback of its own.
                    super.onFailure(e)
                    view?.apply {
                        hideProgress()
                    }
                }
            })
        addToDisposables(callback)
    }


    fun checkRelayWaybill(subTask: Handover2SubTask, checked: Boolean) {
        checkViewAttached()
        // A sub-task with no waybill id is still sent as an empty string, so the request always
        // carries exactly one id.
        val waybillIds = listOf(subTask.waybillId ?: "")
        val relayTypes = listOf(30)
        view?.showProgress()
        val callback = CargoService.checkRelayWaybill(waybillIds, relayTypes)
            .subscribeWith(object : ResponseCallback<CheckRelayWaybillResult>() {
                override fun onSuccess(responseData: ResponseData<CheckRelayWaybillResult>) {
                    view?.apply {
                        hideProgress()
                        // This is true only when data exists and its waybillInfos list has
                        // entries. For example, null data gives null?.waybillInfos,
                        // isNullOrEmpty() is true, and .not() yields false.
                        val result = responseData.data
                            ?.waybillInfos
                            .isNullOrEmpty()
                            .not()
                        // The original subTask and checked flag pass through unchanged, so the
                        // view gets the selection the call was made for together with the check
                        // result.
                        onSubTaskSelected(result, subTask, checked)
                    }
                }

                override fun onFailure(e: ResponseException) {
                    super.onFailure(e)
                    view?.apply {
                        hideProgress()
                    }
                }
            })
        addToDisposables(callback)
    }
}
