/*
 * Serves keyword searches for drivers, bidding lines, carriers, clues, lines, projects and users,
 * each handing its results to a caller-supplied callback. Every search method calls one lazily
 * created API or repository, subscribes with a matching private callback class and passes the
 * resulting disposable to addDisposable from BasePresenter. On success the callbacks unwrap the
 * response and pass an empty list when the data is null. On failure they only log the error and
 * never invoke the caller's callback, so callers get no signal that a search failed.
 */
package com.sytavio.admin.components.suggest

import api.request.CarrierApi
import api.request.ChargeRulesApi
import api.request.DriverApi
import api.request.LineApi
import app.bidding.BiddingRepository
import app.clue.ClueRepository
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.KeywordUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.components.bidding.bean.BiddingLine
import com.sytavio.admin.components.clue.model.bean.Clue
import com.sytavio.admin.components.common.model.bean.Carrier
import com.sytavio.admin.components.common.model.bean.Driver
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.personal.bean.UserInfo
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import user.UserService

class SuggestPresenter : BasePresenter<SuggestViewContract>(), DriverSuggestSource {

    private val clueModel by lazy { ClueRepository() }
    private val projectModel by lazy { ChargeRulesApi() }
    private val lineModel by lazy { LineApi() }
    private val biddingModel by lazy { BiddingRepository() }
    private val driverModel by lazy { DriverApi() }
    private val carrierModel by lazy { CarrierApi() }
    private val userModel by lazy { UserService() }

    override fun driverSuggest(
        keyword: String,
        carrierId: String?,
        driverType: Int?,
        cityAdcodes: Array<out Int?>?,
        callback: (List<Driver>) -> Unit
    ) {
        // At most one of driverCode, name and mobilephone is set, chosen from the keyword's shape.
        // An all-digit keyword goes to mobilephone when KeywordUtils.isPhone accepts it and to
        // driverCode otherwise. Any other keyword goes to name, for example "Li3". This includes
        // the empty string, because the regex needs at least one digit.
        var driverCode: String? = null
        var name: String? = null
        var mobilephone: String? = null
        if (keyword.matches(Regex("^\\d+$"))) {
            if (KeywordUtils.isPhone(keyword)) {
                mobilephone = keyword
            } else {
                driverCode = keyword
            }
        } else {
            name = keyword
        }
        val d = driverModel.searchDrivers(
            carrierId = carrierId,
            driverId = driverCode,
            driverName = name,
            mobile = mobilephone,
            driverType = driverType,
            cityIds = cityAdcodes?.let { arrayOf<Int?>(*it) }
        ).subscribeWith(DriverCallback(callback))
        // Registering the subscription with addDisposable lets the presenter's base class keep
        // track of this in-flight search.
        addDisposable(d)
    }

    /**
     * 获取报价列表
     */
    fun searchBiddingLines(lineName: String, callback: (List<BiddingLine>) -> Unit) {
        val disposable =
            biddingModel.searchBiddingLines(lineName).subscribeWith(BiddingLineCallback(callback))
        addDisposable(disposable)
    }

    /**
     * 获取承运商列表
     */
    fun searchCarriers(carrierName: String, callback: (List<Carrier>) -> Unit) {
        val disposable =
            carrierModel.searchCarriers(carrierName).subscribeWith(CarrierCallback(callback))
        addDisposable(disposable)
    }

    /**
     * 获取线索列表
     */
    fun searchClues(clueName: String, callback: (List<Clue>) -> Unit) {
        val disposable =
            clueModel.searchClues(clueName).subscribeWith(ClueCallback(callback))
        addDisposable(disposable)
    }

    /**
     * 获取线路列表
     */
    fun searchLines(
        lineName: String,
        projectId: String?,
        status: String?,
        overallProjectType: Int?,
        callback: (List<Line>) -> Unit
    ) {
        // projectId, status and overallProjectType are passed through unchanged; null values are
        // left for LineApi to handle.
        val disposable =
            lineModel.searchLines(lineName, projectId, status, overallProjectType)
                .subscribeWith(LineCallback(callback))
        addDisposable(disposable)
    }

    /**
     * 获取项目列表
     */
    fun searchProjects(projectName: String, status: String?, overallProjectType: Int?, callback: (List<Project>) -> Unit) {
        val disposable =
            projectModel.searchProjects(projectName, status, overallProjectType).subscribeWith(ProjectCallback(callback))
        addDisposable(disposable)
    }

    /**
     * operationModes and positionIds are optional filters forwarded as given to
     * UserService.searchUsers.
     */
    fun searchUsers(
        name: String,
        operationModes: List<String>?,
        positionIds: List<Int>?,
        callback: (List<UserInfo.User>) -> Unit
    ) {
        val disposable =
            userModel.searchUsers(name, operationModes, positionIds).subscribeWith(UserCallback(callback))
        addDisposable(disposable)
    }

    /**
     * Unwraps the list inside ListData; if either the data or its list is null the caller receives
     * an empty list rather than nothing.
     */
    private class BiddingLineCallback(private val callback: (List<BiddingLine>) -> Unit) :
        ResponseCallback<ListData<BiddingLine>>() {
        override fun onSuccess(responseData: ResponseData<ListData<BiddingLine>>) {
            callback.invoke(responseData.data?.list ?: listOf())
        }

        override fun onFailure(e: ResponseException) {
            LogUtils.logError(e)
        }
    }

    private class CarrierCallback(private val callback: (List<Carrier>) -> Unit) :
        ResponseCallback<ListData<Carrier>>() {
        override fun onSuccess(responseData: ResponseData<ListData<Carrier>>) {
            callback.invoke(responseData.data?.list ?: listOf())
        }

        override fun onFailure(e: ResponseException) {
            LogUtils.logError(e)
        }
    }

    /**
     * Unlike the other callbacks, the clue response carries a bare List with no ListData wrapper,
     * so only a null data falls back to an empty list.
     */
    private class ClueCallback(private val callback: (List<Clue>) -> Unit) :
        ResponseCallback<List<Clue>>() {
        override fun onSuccess(responseData: ResponseData<List<Clue>>) {
            callback.invoke(responseData.data ?: listOf())
        }

        override fun onFailure(e: ResponseException) {
            LogUtils.logError(e)
        }
    }

    /**
     * Used by driverSuggest; same unwrapping as the bidding-line callback, applied to drivers.
     */
    private class DriverCallback(private val callback: (List<Driver>) -> Unit) :
        ResponseCallback<ListData<Driver>>() {

        override fun onSuccess(responseData: ResponseData<ListData<Driver>>) {
            callback.invoke(responseData.data?.list ?: listOf())
        }

        override fun onFailure(e: ResponseException) {
            LogUtils.logError(e)
        }
    }

    private class LineCallback(private val callback: (List<Line>) -> Unit) :
        ResponseCallback<ListData<Line>>() {
        override fun onSuccess(responseData: ResponseData<ListData<Line>>) {
            callback.invoke(responseData.data?.list ?: listOf())
        }

        override fun onFailure(e: ResponseException) {
            LogUtils.logError(e)
        }
    }

    /**
     * Used by searchProjects with results from ChargeRulesApi; the same null-to-empty rule
     * applies.
     */
    private class ProjectCallback(private val callback: (List<Project>) -> Unit) :
        ResponseCallback<ListData<Project>>() {
        override fun onSuccess(responseData: ResponseData<ListData<Project>>) {
            callback.invoke(responseData.data?.list ?: listOf())
        }

        override fun onFailure(e: ResponseException) {
            LogUtils.logError(e)
        }
    }

    private class UserCallback(private val callback: (List<UserInfo.User>) -> Unit) :
        ResponseCallback<ListData<UserInfo.User>>() {
        override fun onSuccess(responseData: ResponseData<ListData<UserInfo.User>>) {
            callback.invoke(responseData.data?.list ?: listOf())
        }

        /**
         * Failures end here: the error is logged and the user search callback is not called.
         */
        override fun onFailure(e: ResponseException) {
            LogUtils.logError(e)
        }
    }
}
