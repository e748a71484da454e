/*
 * A presenter that loads handovers and recommended drivers, assigns a driver to a handover, and
 * runs name searches for drivers, lines and projects. Every public method first calls
 * checkViewAttached, subscribes a repository request with a ResponseCallback, and registers the
 * subscription through addDisposable. Handover lists, recommended drivers and assignment success
 * go to the attached view. Driver, line and project searches instead hand their list to a lambda
 * the caller supplies. Only the handover list and the assignment show a progress indicator, and
 * each hides it again in onFinally.
 */
package com.sytavio.admin.components.handover.presenter

import api.request.ChargeRulesApi
import api.request.LineApi
import app.handover.HandoverRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.handover.bean.Handover
import com.sytavio.admin.components.handover.bean.RecommendDriver
import contract.AssignDriverContract
import contract.AssignDriverView

class AssignDriverPresenter : BasePresenter<AssignDriverView>(), AssignDriverContract.Presenter {

    /**
     * The three data sources are created lazily, so each is built the first time a method here
     * uses it.
     */
    private val handoverModel : HandoverRepository by lazy { HandoverRepository() }
    private val projectModel : ChargeRulesApi by lazy { ChargeRulesApi() }
    private val lineModel : LineApi by lazy { LineApi() }

    override fun getHandoverList(
        handoverNo: String?,
        startTime: String?,
        endTime: String?,
        startCityId: String?,
        endCityId: String?,
        projectId: String?,
        lineId: String?,
        status: Int?,
        carrierId: String?,
        driverId: String?,
        carNum: String?,
        carType: String?,
        waybillId: String?,
        remark: String?
    ) {
        // checkViewAttached runs before any request is built, the same as in every other public
        // method here.
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            handoverModel.getHandoverList(handoverNo = handoverNo, startTime = startTime, endTime = endTime,
                startCityId = startCityId, endCityId = endCityId, projectId = projectId, lineId = lineId, status = status,
                carrierId = carrierId, driverId = driverId, carNum = carNum, carType = carType, waybillId = waybillId, remark = remark)
                .subscribeWith(object: ResponseCallback<ListData<Handover>>() {
                    // This hides the progress indicator shown just before the request, so each
                    // showProgress call here has a matching hideProgress call in onFinally.
                    override fun onFinally() {
                        super.onFinally()
                        view?.hideProgress()
                    }

                    override fun onSuccess(responseData: ResponseData<ListData<Handover>>) {
                        val listData = responseData.data
                        // If the response has null data or a null list, the view gets an empty
                        // list, so showHandoverList is never passed null.
                        val list = listData?.list ?: emptyList()
                        view?.showHandoverList(list)
                    }
                })
        )
    }

    /**
     * The handovers of the task's batch (queried by the task id).
     */
    fun loadHandovers(id: String) = getHandoverList(id, null, null, null, null, null, null, null,
        null, null, null, null, null, null)

    fun assignDriver(
            handover: Handover,
            driver: RecommendDriver,
            type: Int?
    ) {
        checkViewAttached()
        // A handover whose status is 2 is sent through updateWaybill and any other status through
        // updateHandover. Both calls take the same carrier, driver, project, line, waybill, car
        // and routing fields from the chosen driver, plus the given type.
        val requester = if (handover.status == 2) {
            handoverModel.updateWaybill(handover.id, driver.carrierId, driver.driverId,
                    driver.projectId, driver.lineId, driver.waybillId,
                    driver.carNum, driver.carType, driver.routingType, type)
        } else {
            handoverModel.updateHandover(handover.id, driver.carrierId, driver.driverId,
                    driver.projectId, driver.lineId, driver.waybillId,
                    driver.carNum, driver.carType, driver.routingType, type)
        }
        // The progress indicator is shown only after the request has been chosen and just before
        // subscribeWith starts it.
        view?.showProgress()
        addDisposable(
                requester.subscribeWith(object : ResponseCallback<BaseBean>() {
                    override fun onFinally() {
                        super.onFinally()
                        view?.hideProgress()
                    }

                    override fun onSuccess(responseData: ResponseData<BaseBean>) {
                        // The view is told only that the assignment succeeded, because the
                        // BaseBean response body is not read.
                        view?.onAssignSuccess()
                    }
                })
        )
    }

    /**
     * Search results go to callBack rather than to the view, and no progress indicator is shown,
     * so the caller decides how to show the matches.
     */
    fun searchDrivers(
            id: String,
            driverName: String,
            type: Int?,
            callBack: (List<RecommendDriver>) -> Unit
    ) {
        checkViewAttached()

        addDisposable(
                handoverModel.searchRecommendDrivers(
                        id,
                        driverName = driverName,
                        type = type
                )
                        .subscribeWith(RecommendDriverListCallback(callBack))
        )
    }

    /**
     * Unlike getHandoverList, this has no onFinally override and shows no progress indicator.
     * Results go straight to showRecommendDrivers.
     */
    fun loadRecommendDrivers(
            id: String,
            projectId: String?,
            lineId: String?
    ) {
        checkViewAttached()
        addDisposable(
                handoverModel.loadRecommendDrivers(id, projectId, lineId)
                        .subscribeWith(object: ResponseCallback<ListData<RecommendDriver>>() {
                            override fun onSuccess(responseData: ResponseData<ListData<RecommendDriver>>) {
                                val listData = responseData.data
                                // A null data field or a null list becomes an empty list before it
                                // reaches showRecommendDrivers.
                                val list = listData?.list ?: emptyList()
                                view?.showRecommendDrivers(list)
                            }
                        })
        )
    }

    fun searchLines(lineName: String, callBack: (List<Line>) -> Unit) {
        checkViewAttached()

        addDisposable(
                lineModel.searchLines(lineName, status = "20,50")
                        .subscribeWith(LineListCallback(callBack))
        )
    }

    fun searchProjects(projectName: String, callBack: (List<Project>) -> Unit) {
        checkViewAttached()

        addDisposable(
                projectModel.searchProjects(projectName, "20")
                        .subscribeWith(ProjectListCallback(callBack))
        )
    }

    //region 内部包装
    private class RecommendDriverListCallback constructor(private val callBack: (List<RecommendDriver>) -> Unit): ResponseCallback<ListData<RecommendDriver>>(){
        /**
         * The list is unwrapped the same way as the other results, with null data or a null list
         * becoming an empty list, and is then passed to the lambda given to searchDrivers.
         */
        override fun onSuccess(responseData: ResponseData<ListData<RecommendDriver>>) {
            val listData = responseData.data
            val list = listData?.list ?: emptyList()
            callBack.invoke(list)
        }
    }

    /**
     * This wraps the searchLines lambda and gives it the response list, or an empty list when the
     * data or its list is null.
     */
    private class LineListCallback constructor(private val callBack: (List<Line>) -> Unit): ResponseCallback<ListData<Line>>(){
        override fun onSuccess(responseData: ResponseData<ListData<Line>>) {
            val listData = responseData.data
            val list = listData?.list ?: emptyList()
            callBack.invoke(list)
        }
    }

    /**
     * This wraps the searchProjects lambda and unwraps the response the same way, so the callback
     * never receives null.
     */
    private class ProjectListCallback constructor(private val callBack: (List<Project>) -> Unit): ResponseCallback<ListData<Project>>(){
        override fun onSuccess(responseData: ResponseData<ListData<Project>>) {
            val listData = responseData.data
            val list = listData?.list ?: emptyList()
            callBack.invoke(list)
        }
    }
    //endregion
}
