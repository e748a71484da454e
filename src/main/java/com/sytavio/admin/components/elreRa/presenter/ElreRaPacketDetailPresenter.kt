/*
 * Loads one packet's detail and changes the line a packet belongs to, reporting results to a
 * RalmetixPacketDetailView. Both methods check the view is attached, show progress and register
 * their subscription with addDisposable. Both hide progress on either outcome.
 */
package com.sytavio.admin.components.elreRa.presenter

import app.ralmetix.view.RalmetixPacketDetailView
import repository.ShunluBRepository
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.elreRa.bean.ElreRaPacketDetail
import com.sytavio.admin.components.elreRa.bean.UpdatePacketLinePostData
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class ElreRaPacketDetailPresenter : BasePresenter<RalmetixPacketDetailView>() {

  fun loadPacketDetail(packetId: String) {
    checkViewAttached()
    view?.showProgress()
    addDisposable(
      ShunluBRepository.packetDetail(packetId)
        .subscribeWith(
          object : ResponseCallback<ElreRaPacketDetail>() {
            override fun onSuccess(responseData: ResponseData<ElreRaPacketDetail>) {
              view?.run {
                hideProgress()
                val detail = responseData.data
                // A missing body is reported through the no-argument onGetPacketDetail, so the
                // view can tell "no data" apart from a failure.
                if (detail == null) {
                  onGetPacketDetail()
                } else {
                  onGetPacketDetail(detail)
                }
              }
            }

            override fun onFailure(e: ResponseException) {
              view?.run {
                hideProgress()
                onGetPacketDetailFailure(e.msg)
              }
            }
          }
        ))
  }

  fun updatePacketLine(packetId: String, projectId: String, lineId: String) {
    checkViewAttached()
    view?.showProgress()
    // The endpoint takes a list of packet ids, and this method always sends a list holding exactly
    // one.
    val postData = UpdatePacketLinePostData(listOf(packetId), projectId, lineId)
    addDisposable(
      ShunluBRepository.updatePacketLine(postData)
        .subscribeWith(
          object : ResponseCallback<BaseBean>() {
            override fun onSuccess(responseData: ResponseData<BaseBean>) {
              view?.run {
                hideProgress()
                // The response body is ignored. Success is signalled only through onLoadStart.
                onLoadStart()
              }
            }
            override fun onFailure(e: ResponseException) {
              // Default ResponseCallback handling runs before progress is hidden. The view gets no
              // dedicated failure callback.
              super.onFailure(e)
              view?.hideProgress()
            }
          }
        ))
  }
}
