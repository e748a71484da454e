/*
 * Runs the network calls behind a driver-assignment screen and reports each outcome to a
 * RalmetixTransportView. Every public method first calls checkViewAttached, then subscribes to an
 * API or repository stream and registers it with addDisposable. Every callback reaches the view
 * only through view?, so a null view turns that callback into a no-op. loadLineInfo feeds straight
 * into loadRecommendTransports when line data comes back. As a result, one progress indicator
 * opened for the line request stays up until the recommendation request ends.
 */
package com.sytavio.admin.components.elreRa.presenter

import app.ralmetix.view.RalmetixTransportView
import api.request.CarTypeApi
import api.request.ChargeRulesApi
import api.request.LineApi
import api.request.TransportApi
import repository.ShunluBRepository
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.cyvevio.bean.TemporaryPriceData
import com.sytavio.admin.components.elreRa.bean.OperationPostData
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class ElreRaAssignDriverPresenter: BasePresenter<RalmetixTransportView>() {

  /**
   * Each API object is built lazily on first use, so a method that is never called never
   * constructs its API.
   */
  private val lineModel by lazy { LineApi() }
  private val transportModel by lazy { TransportApi() }
  private val carTypeModel by lazy { CarTypeApi() }
  private val projectModel by lazy { ChargeRulesApi() }


  /**
   * Posts the chosen transports, temporary prices and driver count for one packet. On success it
   * hands the same taskIds back to the view through onGetPlateNumbers rather than anything from
   * the response body.
   */
  fun submitOperation(
    packetId: String,
    taskIds: List<String>,
    acceptableCarTypes: String,
    workBeginTime: String,
    selectedTransports: List<TransportInfo>,
    recommendTransports: List<TransportInfo>,
    tempPriceDatas: List<TemporaryPriceData>,
    requireDriverNum: Int?,
  ) {
    // Runs before showProgress, so the precondition on the attached view is enforced before any UI
    // or network work starts.
    checkViewAttached()
    val requestBody = OperationPostData(
      packetId,
      taskIds,
      acceptableCarTypes,
      workBeginTime,
      selectedTransports,
      tempPriceDatas,
      requireDriverNum
    )
    view?.showProgress()
    addDisposable(
      ShunluBRepository.operation(requestBody)
        .subscribeWith(
          object : ResponseCallback<BaseBean>() {

            override fun onSuccess(responseData: ResponseData<BaseBean>) {
              view?.run {
                hideProgress()
                onGetPlateNumbers(taskIds)
              }
            }

            // Hides progress first, then hands the error to ResponseCallback's default failure
            // handling. The view gets no failure-specific callback here.
            override fun onFailure(e: ResponseException) {
              view?.hideProgress()
              super.onFailure(e)
            }
          }
        ))
  }



  fun loadCarTypes(carrierId: Int) {
    checkViewAttached()
    view?.showProgress()
    addDisposable(carTypeModel.getCarTypes(carrierId)
      .subscribeWith(
        object : ResponseCallback<ListData<CarType>>() {
          override fun onSuccess(responseData: ResponseData<ListData<CarType>>) {
            view?.run {
              hideProgress()
              // A null data object or a null list both become an empty list, so onGetCarTypes
              // always receives a non-null list.
              onGetCarTypes(responseData.data?.list ?: emptyList())
            }
          }

          override fun onFailure(e: ResponseException) {
            super.onFailure(e)
            view?.hideProgress()
          }
        }))
  }

  /**
   * Shows no progress indicator. There is no onFailure override, so errors go only to
   * ResponseCallback's default handling. onGetChargeRules may receive null when the response
   * carries no data.
   */
  fun loadChargeRules(driverId: String, carrierId: String, lineId: String, carTypeIds: List<String>?) {
    checkViewAttached()
    addDisposable(projectModel.getChargeRulesNew(driverId, carrierId, lineId, 30, carTypeIds, null, null, null)
      .subscribeWith(
        object : ResponseCallback<ChargeRulesInfoNew>() {
          override fun onSuccess(responseData: ResponseData<ChargeRulesInfoNew>) {
            view?.onGetChargeRules(responseData.data)
          }
        }))
  }

  fun loadLineInfo(lineId: Int, flag: Boolean, firstList: List<String>?, secondList: List<String>?,
                   thirdList: List<String>?, ctPacketId: String, ctTaskId: String) {
    checkViewAttached()
    view?.showProgress()
    addDisposable(lineModel.getLineInfo(lineId)
      .subscribeWith(
        object : ResponseCallback<LineInfo>() {
          // Progress is hidden here only when line info is absent. Otherwise the chained
          // recommendation request hides it when it finishes.
          override fun onSuccess(responseData: ResponseData<LineInfo>) {
            view?.run {
              val lineInfo = responseData.data
              if (lineInfo == null) {
                hideProgress()
                onGetLineInfo()
              } else {
                onGetLineInfo(lineInfo)
                // showProgress is called again here while the indicator from loadLineInfo is still
                // shown. Both requests then rely on this second request's callbacks to hide it.
                loadRecommendTransports(ctPacketId, ctTaskId)
              }
            }

          }

          override fun onFailure(e: ResponseException) {
            view?.run {
              hideProgress()
              // The error's msg is passed to the view so the screen can show the server or network
              // message.
              onGetLineInfoFailure(e.msg)
            }
          }
        }))
  }


  /**
   * Can also be called on its own, outside the line-info chain. Both success and failure hide
   * progress, so the indicator never stays up after this request ends.
   */
  fun loadRecommendTransports(ctPacketId: String, ctTaskId: String) {
    checkViewAttached()
    view?.showProgress()
    addDisposable(transportModel.getRecommendTransportByPacket(ctPacketId, ctTaskId)
      .subscribeWith(
        object : ResponseCallback<RecommendTransport>() {

          override fun onSuccess(responseData: ResponseData<RecommendTransport>) {
            view?.run {
              hideProgress()
              onGetRecommendTransport(responseData.data)
            }
          }

          override fun onFailure(e: ResponseException) {
            view?.run {
              hideProgress()
              // Unlike the line-info failure, no error message is forwarded to the view here.
              onGetRecommendTransportFailure()
            }
          }
        }))
  }

}
