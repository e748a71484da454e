/*
 * Lists the sub-tasks of a feeder packet and starts an operation on a chosen set of them,
 * reporting to a FeederSubTaskView. Both methods check that the view is attached, show progress,
 * and subscribe to a FeederPacketRepository call registered with addDisposable, hiding progress in
 * either callback.
 */
package com.sytavio.admin.components.cyvevio.presenter

import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import com.sytavio.admin.components.cyvevio.bean.OperationPostData
import com.sytavio.admin.net.exception.ResponseException
import contract.FeederSubTaskView
import app.feeder.FeederPacketRepository

class FeederSubTaskPresenter : BasePresenter<FeederSubTaskView>() {
    /**
     * A failure shows e.msg and skips super.onFailure. If data or its list is null, the view gets
     * an empty list rather than an error.
     */
    fun loadSubTasks(packetId: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(FeederPacketRepository.getPacketSubTasks(packetId)
            .subscribeWith(object : ResponseCallback<ListData<FeederSubTask>>() {
                override fun onFailure(e: ResponseException) {
                    view?.apply {
                        hideProgress()
                        showSubTasksError(e.msg)
                    }
                }

                override fun onSuccess(data: ResponseData<ListData<FeederSubTask>>) {
                    view?.apply {
                        hideProgress()
                        showSubTasks(data.data?.list ?: emptyList())
                    }
                }

            }))
    }

    /**
     * Only the packet id and task ids are set on OperationPostData, so its other fields keep their
     * defaults, and the request goes to startOperation. On success the same taskIds are passed
     * back to showOperationSuccess.
     */
    fun submitOperation(packetId: String, taskIds: List<String>) {
        checkViewAttached()
        val postData = OperationPostData(ctPacketId = packetId, ctTaskIds = taskIds)
        view?.showProgress()
        addDisposable(
            FeederPacketRepository.startOperation(postData).subscribeWith(
                object : ResponseCallback<BaseBean>() {
                    override fun onFailure(e: ResponseException) {
                        view?.hideProgress()
                        super.onFailure(e)
                    }

                    override fun onSuccess(data: ResponseData<BaseBean>) {
                        with(view) {
                            this?.hideProgress()
                            this?.showOperationSuccess(taskIds)
                        }
                    }
                }
            )
        )
    }
}
