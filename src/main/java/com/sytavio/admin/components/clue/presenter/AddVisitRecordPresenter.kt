/*
 * Validates a visit-record form and posts it through ClueRepository.updateClue as a string-keyed
 * map. Progress, the server's success message or the error text go back to AddVisitView. A
 * validation failure shows a tip and returns before any request is made or progress shown.
 */
package com.sytavio.admin.components.clue.presenter

import app.clue.ClueRepository
import clueview.AddVisitView
import com.sytavio.admin.R
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class AddVisitRecordPresenter : BasePresenter<AddVisitView>() {
    /**
     * Created on the first submit that reaches it, then reused for later submits.
     */
    private val addVisitModel by lazy { ClueRepository() }

    fun submitVisitRecord(clueId: Int, type: Int, content: String, attachment: String, longitude: Double, latitude: Double) {
        checkViewAttached()
        // -1 means no visit type was picked. Returning here skips showProgress, so nothing needs
        // hiding.
        if (type == -1) {
            view?.showMessageRes(R.string.clue_company_tip_visit_type)
            return
        }
        // isBlank also rejects whitespace-only text, e.g. "   ".
        if (content.isBlank()) {
            view?.showMessageRes(R.string.clue_company_tip_visit_content)
            return
        }
        val param = HashMap<String, Any>()
        param["clue_id"] = clueId
        param["type"] = type
        param["content"] = content
        // An empty attachment is left out of the map entirely rather than sent as "".
        if (attachment.isNotEmpty()) {
            param["attachment"] = attachment
        }
        // Coordinates are always sent, even when they are 0.0.
        param["longitude"] = longitude
        param["latitude"] = latitude

        view?.showProgress()
        addDisposable(
            addVisitModel.updateClue(param)
                .subscribeWith(object : ResponseCallback<BaseBean>() {
                    override fun onSuccess(data: ResponseData<BaseBean>) {
                        // The view gets the response's message text, not its data.
                        view?.onSubmitSuccess(data.message)
                    }

                    override fun onError(e: ResponseException) {
                        // Base error handling runs before the message is shown to the user.
                        super.onError(e)
                        view?.showMessage(e.msg)
                    }

                    // Runs after success or error, pairing with showProgress above.
                    override fun onFinish() {
                        view?.hideProgress()
                    }
                })
        )
    }
}
