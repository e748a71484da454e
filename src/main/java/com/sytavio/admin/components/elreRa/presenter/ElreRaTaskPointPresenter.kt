/*
 * Fetches the task points of one subtask through ShunluBRepository and passes them to a
 * RalmetixTaskPointView. Progress is shown before the request and hidden on both success and
 * failure.
 */
package com.sytavio.admin.components.elreRa.presenter

import app.ralmetix.view.RalmetixTaskPointView
import repository.ShunluBRepository
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.elreRa.bean.TaskPoint
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class ElreRaTaskPointPresenter : BasePresenter<RalmetixTaskPointView>() {

  fun loadTaskPoints(subTaskId: String) {
    checkViewAttached()
    view?.showProgress()
    addDisposable(
      ShunluBRepository.taskPointList(subTaskId)
        .subscribeWith(
          object : ResponseCallback<ListData<TaskPoint>>() {
            override fun onSuccess(responseData: ResponseData<ListData<TaskPoint>>) {
              view?.run {
                hideProgress()
                // A null data object or list becomes an empty list, so the view always receives a
                // non-null list even when there are no points.
                onGetTaskPoints(responseData.data?.list ?: emptyList())
              }
            }

            override fun onFailure(e: ResponseException) {
              view?.run {
                hideProgress()
                // The error's msg is forwarded so the view can show why loading failed.
                onGetTaskPointsFailure(e.msg)
              }
            }
          }
        ))
  }
}
