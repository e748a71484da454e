/*
 * Loads the task points of one sub-task for a SubTaskPointView, showing progress during the
 * request and hiding it on either outcome.
 */
package com.sytavio.admin.components.cyvevio.presenter

import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.cyvevio.bean.TaskPoint
import com.sytavio.admin.net.exception.ResponseException
import contract.SubTaskPointView
import app.feeder.FeederPacketRepository

class SubTaskPointPresenter : BasePresenter<SubTaskPointView>() {
    /**
     * A failure shows e.msg without calling super.onFailure. If data or its list is null, the view
     * gets an empty list, so showTaskPoints always receives a non-null list.
     */
    fun loadTaskPoints(subTaskId: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            FeederPacketRepository.getPacketTaskPoints(subTaskId)
                .subscribeWith(object : ResponseCallback<ListData<TaskPoint>>() {
                    override fun onFailure(e: ResponseException) {
                        view?.apply {
                            hideProgress()
                            showTaskPointsError(e.msg)
                        }
                    }

                    override fun onSuccess(data: ResponseData<ListData<TaskPoint>>) {
                        view?.apply {
                            hideProgress()
                            showTaskPoints(data.data?.list ?: emptyList())
                        }
                    }

                })
        )
    }
}
