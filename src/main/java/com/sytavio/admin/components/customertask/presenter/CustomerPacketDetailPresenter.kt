/*
 * Drives a packet detail screen. Each method shows progress, starts a repository request,
 * registers the subscription through addDisposable, and reports the result to the attached
 * PacketDetailView. Loading ends in the detail, an empty state or a failure message. Updating the
 * packet's line ends in a success callback or in ResponseCallback's default failure handling.
 * Every callback goes through view?, so a view that is gone when the response arrives receives
 * nothing.
 */
package com.sytavio.admin.components.customertask.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.customertask.bean.CustomerPacketDetail
import com.sytavio.admin.components.customertask.bean.UpdatePacketLinePostData
import com.sytavio.admin.net.exception.ResponseException
import customertask2.CustomerTaskRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import views.PacketDetailView

class CustomerPacketDetailPresenter : BasePresenter<PacketDetailView>() {
    fun loadCustomerPacketDetail(packetId: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            CustomerTaskRepository.instance.getPacketDetail(packetId)
                .subscribeWith(object : ResponseCallback<CustomerPacketDetail>() {
                    override fun onSuccess(responseData: ResponseData<CustomerPacketDetail>) {
                        view?.run {
                            hideProgress()
                            // A response without data counts as empty rather than as a failure, so
                            // the view still gets a callback after progress is hidden.
                            responseData.data?.let {
                                showPacketDetail(it)
                            } ?: showEmptyState()
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        view?.run {
                            hideProgress()
                            onGetPacketDetailFailure(e.msg)
                        }
                    }
                })
        )
    }

    fun updatePacketLine(packetId: String, projectId: String, lineId: String) {
        checkViewAttached()
        view?.showProgress()
        // The body takes a list of packet ids, and this call always sends a one-element list:
        // packet "p1" is sent as ["p1"].
        val postData = UpdatePacketLinePostData(listOf(packetId), projectId, lineId)
        addDisposable(
            CustomerTaskRepository.instance.updatePacketLine(postData)
                .subscribeWith(object : ResponseCallback<BaseBean>() {
                    override fun onSuccess(responseData: ResponseData<BaseBean>) {
                        view?.run {
                            hideProgress()
                            onUpdatePacketLineSuccess()
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        view?.hideProgress()
                    }
                })
        )
    }
}
