/*
 * Loads the sub tasks of a packet that can be recalled and recalls a chosen subset. Both methods
 * show progress, subscribe a ResponseCallback to MainLineRepository, and register the subscription
 * with addDisposable. The callbacks hide progress and report to MainLineSubTaskView. After a
 * successful recall, the view is handed back the ids it submitted, not data from the response.
 */
package com.sytavio.admin.components.mainline.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import com.sytavio.admin.components.mainline.bean.OperationPostData
import com.sytavio.admin.net.exception.ResponseException
import mainline.MainLineRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import view.MainLineSubTaskView

class MainLineSubTaskPresenter : BasePresenter<MainLineSubTaskView>() {

    fun loadSubTasks(packetId: String) {
        checkViewAttached()
        view?.showProgress()
        val callback = object : ResponseCallback<ListData<MainLineSubTask>>() {
            override fun onSuccess(response: ResponseData<ListData<MainLineSubTask>>) {
                view?.let {
                    it.hideProgress()
                    // Null data or a null list becomes an empty list, so onGetSubTasks always
                    // receives a non-null list.
                    val subTasks = response.data?.list ?: emptyList()
                    it.onGetSubTasks(subTasks)
                }
            }

            override fun onFailure(e: ResponseException) {
                view?.let {
                    it.hideProgress()
                    // The view receives the exception's message directly; super.onFailure is not
                    // called in this path.
                    it.onGetSubTasksFailure(e.msg)
                }
            }
        }
        val disposable = MainLineRepository.getRecallableTasks(packetId)
            .subscribeWith(callback)
        addDisposable(disposable)
    }

    fun removeSubTasks(packetId: String, taskIds: List<String>) {
        checkViewAttached()
        // The packet id and the selected task ids are sent together in one request.
        val postData = OperationPostData(packetId, taskIds)
        view?.showProgress()
        val disposable = MainLineRepository.recallTask(postData)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onFailure(e: ResponseException) {
                    view?.hideProgress()
                    super.onFailure(e)
                }

                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.let {
                        it.hideProgress()
                        // The response body is ignored, and the view is given the same taskIds the
                        // caller passed in, on the assumption that all of them were recalled.
                        it.onGetSubTaskStatuses(taskIds)
                    }
                }

            })
        addDisposable(disposable)
    }
}
