/*
 * Drives a packet's sub-task screen. Each public method first checks that a view is attached and
 * shows progress. It then starts a call on OperationService, subscribes a ResponseCallback and
 * registers the subscription with the base presenter's disposables. Callbacks reach the view only
 * through view?.apply, so a result that arrives after the view is gone does nothing. Both outcomes
 * of both calls hide progress before anything else is reported.
 */
package com.sytavio.admin.components.handover2.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import com.sytavio.admin.components.handover2.bean.OperationPostData
import com.sytavio.admin.net.exception.ResponseException
import app.transport.view.SubTaskView
import operation.OperationService
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class Handover2PacketPresenter : BasePresenter<SubTaskView>() {

    fun loadSubTasks(packetId: String) {
        checkViewAttached()
        view?.showProgress()
        val callback = OperationService.getSubTasks(packetId)
            .subscribeWith(object : ResponseCallback<ListData<Handover2SubTask>>() {
                override fun onSuccess(responseData: ResponseData<ListData<Handover2SubTask>>) {
                    view?.apply {
                        hideProgress()
                        // A missing data object or list is reported as an empty list, so the view
                        // never gets null.
                        val subTasks = responseData.data?.list ?: emptyList()
                        onGetSubTasks(subTasks)
                    }
                }

                override fun onFailure(e: ResponseException) {
                    view?.apply {
                        hideProgress()
                        onGetSubTasksFailure(e.msg)
                    }
                }
            })
        addToDisposables(callback)
    }

    fun submitOperation(packetId: String, taskIds: List<String>) {
        checkViewAttached()
        val data = OperationPostData(packetId, taskIds)
        view?.showProgress()
        val callback = OperationService.submitOperation(data)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.apply {
                        hideProgress()
                        // Success reports the task ids that were submitted, not anything read from
                        // the response body.
                        onGetSubTaskNames(taskIds)
                    }
                }

                override fun onFailure(e: ResponseException) {
                    view?.apply {
                        hideProgress()
                    }
                    // Unlike loadSubTasks, a failed submit tells the view nothing directly: it
                    // only hides progress and leaves the error to the callback's default handling.
                    super.onFailure(e)
                }
            })
        addToDisposables(callback)
    }
}
