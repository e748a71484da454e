/*
 * Loads and changes one feeder packet for a FeederPacketView: its detail, a relay-waybill check
 * for one of its sub-tasks, and an update of its project and line. Each method checks that the
 * view is attached, shows progress, subscribes to a repository call with a ResponseCallback
 * registered through addDisposable, and hides progress in both callbacks before reporting the
 * outcome. The three methods share no state other than the view.
 */
package com.sytavio.admin.components.cyvevio.presenter

import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.dispatch.bean.CheckRelayWaybillResult
import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import com.sytavio.admin.components.cyvevio.bean.UpdatePacketLinePostData
import com.sytavio.admin.net.exception.ResponseException
import contract.FeederPacketView
import dispatch.DispatchRepository as RelayWaybillRepository
import app.feeder.FeederPacketRepository

class FeederPacketPresenter : BasePresenter<FeederPacketView>() {
    /**
     * Sends the sub-task's waybill id as a one-element list, with a one-element shipper list
     * holding the constant 30. A null waybillId becomes an empty string, so the request is still
     * sent.
     */
    fun checkRelayWaybill(subTask: FeederSubTask, isOperation: Boolean) {
        checkViewAttached()
        val waybillIds = listOf(subTask.waybillId ?: "")
        val shipperIds = listOf(30)
        view?.showProgress()
        addDisposable(
            RelayWaybillRepository.checkRelayWaybill(waybillIds, shipperIds).subscribeWith(object : ResponseCallback<CheckRelayWaybillResult>() {

                override fun onFailure(e: ResponseException) {
                    super.onFailure(e)
                    view?.hideProgress()
                }

                override fun onSuccess(data: ResponseData<CheckRelayWaybillResult>) {
                    view?.apply {
                        hideProgress()
                        // The flag is true only when the result has a non-empty waybillInfos, and
                        // null data or a null list count as false. subTask and isOperation are
                        // handed back to the view unchanged.
                        this@FeederPacketPresenter.view?.showRelayCheckResult(!data.data?.waybillInfos.isNullOrEmpty(), subTask, isOperation)
                    }
                }
            }))
    }

    /**
     * A failure shows e.msg without calling super.onFailure. A successful response with a null
     * body shows the empty state instead of the detail.
     */
    fun loadPacketDetail(packetId: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            FeederPacketRepository.getPacketDetail(packetId)
                .subscribeWith(object : ResponseCallback<FeederPacketDetail>() {
                    override fun onFailure(e: ResponseException) {
                        view?.apply {
                            hideProgress()
                            showPacketDetailError(e.msg)
                        }
                    }

                    override fun onSuccess(data: ResponseData<FeederPacketDetail>) {
                        view?.apply {
                            hideProgress()
                            if (data.data == null) {
                                showEmptyPacketDetail()
                            } else {
                                showPacketDetail(data.data)
                            }
                        }
                    }

                })
        )
    }

    /**
     * Wraps the single packetId in a list, so the request carries exactly one packet id together
     * with the new projectId and lineId.
     */
    fun updatePacketLine(packetId: String, projectId: String, lineId: String) {
        checkViewAttached()
        view?.showProgress()
        val postData = UpdatePacketLinePostData(
            packetIds = listOf(packetId),
            projectId = projectId,
            lineId = lineId
        )
        addDisposable(
            FeederPacketRepository.updatePacketLine(postData).subscribeWith(
                object : ResponseCallback<BaseBean>() {
                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        view?.hideProgress()
                    }

                    override fun onSuccess(data: ResponseData<BaseBean>) {
                        view?.hideProgress()
                        view?.onPacketLineUpdated()
                    }
                }
            )
        )
    }
}
