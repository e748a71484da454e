/*
 * Lists the sub-tasks of a packet and removes a chosen set of them, reporting each outcome to a
 * CustomerTaskView. Both methods show progress before the repository request and hide it in every
 * callback that reaches a view. Subscriptions are registered through addDisposable.
 */
package com.sytavio.admin.components.customertask.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import com.sytavio.admin.components.customertask.bean.OperationPostData
import com.sytavio.admin.net.exception.ResponseException
import customertask2.CustomerTaskRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import views.CustomerTaskView

class CustomerSubTaskPresenter : BasePresenter<CustomerTaskView>() {
    fun loadSubTasks(packetId: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            CustomerTaskRepository.instance.getSubTasks(packetId)
                .subscribeWith(object : ResponseCallback<ListData<CustomerSubTask>>() {
                    override fun onSuccess(responseData: ResponseData<ListData<CustomerSubTask>>) {
                        view?.run {
                            hideProgress()
                            // Missing data or a missing list falls back to an empty list, so the
                            // view always receives a list to show.
                            showSubTasks(responseData.data?.list ?: emptyList())
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        view?.run {
                            hideProgress()
                            showError(e.msg)
                        }
                    }
                })
        )
    }

    fun removeTasks(packetId: String, taskIds: List<String>) {
        checkViewAttached()
        // The packet id and the ids of the tasks to remove travel together in one
        // OperationPostData, which is sent to finishOperation.
        val postData = OperationPostData(packetId, taskIds)
        view?.showProgress()
        addDisposable(CustomerTaskRepository.instance.finishOperation(postData)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.run {
                        hideProgress()
                        // The view is handed the task ids that were sent, not anything read from
                        // the response.
                        showTaskNames(taskIds)
                    }
                }

                override fun onFailure(e: ResponseException) {
                    // Progress is hidden before ResponseCallback's default failure handling runs.
                    view?.hideProgress()
                    super.onFailure(e)
                }
            }))
    }
}
