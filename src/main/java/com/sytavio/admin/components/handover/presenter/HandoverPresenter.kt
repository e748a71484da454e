/*
 * Fetches the city list for the HandoverView on each loadCityList call and passes it to
 * showCityList; unlike the assign-driver presenter, it shows no progress and does no
 * view-attachment check.
 */
package com.sytavio.admin.components.handover.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.view.list.CityListBean
import contract.HandoverView
import app.handover.HandoverRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class HandoverPresenter : BasePresenter<HandoverView>() {
    private val handoverModel: HandoverRepository by lazy {
        HandoverRepository()
    }

    /**
     * 获取城市列表
     */
    fun loadCityList() {
        // There is no onError override, so failures get only ResponseCallback's default handling,
        // and a null body is skipped silently.
        val disposable = handoverModel.getCityList()
            .subscribeWith(object : ResponseCallback<CityListBean>() {
                override fun onSuccess(responseData: ResponseData<CityListBean>) {
                    responseData.data?.let {
                            view?.showCityList(it)
                        }
                }
            })
        addDisposable(disposable)
    }

}
