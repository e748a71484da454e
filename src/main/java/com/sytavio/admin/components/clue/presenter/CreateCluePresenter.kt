/*
 * Builds a CreateClueBean from form values, posts it through ClueRepository.createClue and hands
 * the returned string to the view. It also runs user searches through UserService, whose results
 * come back via UserListCallback. Both requests share the view's progress indicator: each call
 * shows it and the request's onFinish hides it. Unlike the visit-record presenter, createClue does
 * no input validation.
 */
package com.sytavio.admin.components.clue.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.components.bidding.bean.PoiPoint
import com.sytavio.admin.components.clue.model.bean.CreateClueBean
import com.sytavio.admin.components.personal.bean.UserInfo
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import clueview.CreateClueView
import user.UserService
import app.clue.ClueRepository

/**
 * 创建线索界面MVP--P层
 *
 */
class CreateCluePresenter : BasePresenter<CreateClueView>() {
    /**
     * Lazy repositories are built on first use and kept for this presenter's life.
     */
    private val clueModel by lazy { ClueRepository() }

    private val userModel by lazy { UserService() }

    fun createClue(
        clueName: String,
        clueFrom: Int,
        projectCity: Int,
        operateCityAdcode: Int,
        headerUid: Int,
        poOperateId: Int,
        operatorDirUid: Int,
        companyName: String,
        companyType: Int,
        officeAddress: PoiPoint,
        contacts: String,
        position: String,
        mobile: String
    ) {
        // Progress is shown at once, since no field is checked first.
        view?.showProgress()
        // One PoiPoint feeds two fields: its address string becomes office_address and the point
        // itself becomes office_address_points. Arguments are positional and must follow
        // CreateClueBean's order.
        val clueBean = CreateClueBean(
            clueName,
            clueFrom,
            projectCity,
            operateCityAdcode,
            headerUid,
            poOperateId,
            operatorDirUid,
            companyName,
            companyType,
            officeAddress.address,
            officeAddress,
            contacts, position, mobile
        )
        addDisposable(
            clueModel.createClue(clueBean)
                .subscribeWith(object : ResponseCallback<String>() {
                    override fun onSuccess(data: ResponseData<String>) {
                        // A null payload becomes "", so the view always receives a non-null
                        // string.
                        view?.onClueCreated(data.data ?: "")
                    }

                    override fun onError(e: ResponseException) {
                        // The base handling runs before the error text reaches the view.
                        super.onError(e)
                        view?.showMessage(e.msg)
                    }

                    override fun onFinish() {
                        view?.hideProgress()
                    }
                })
        )
    }

    /**
     * name is always empty. The roles go out as type[]; a null or blank query (a city adcode) sends
     * no city, otherwise it is sent as the only city_adcodes[] entry. Results reach callback through
     * UserListCallback, which also hides the progress shown here.
     */
    fun queryUsers(
        role: List<String>?,
        query: String?,
        callback: (List<UserInfo.User>) -> Unit
    ) {
        view?.showProgress()
        // The searchUsers parameter names differ from this method's: role is passed as departments
        // unchanged, so it may be null, and query is passed as salesmen. For example, "  " becomes
        // null and "110000" becomes listOf("110000").
        addDisposable(
            userModel.searchUsers(
                name = "",
                departments = role,
                salesmen = if (query.isNullOrBlank()) null else listOf(query)
            )
                .subscribeWith(UserListCallback(callback, this))
        )
    }
}
