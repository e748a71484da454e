/*
 * Sends a clue follow-up record and loads a clue's details through a lazily created
 * ClueRepository, and reports results to the attached FollowupClueView. addDetailRecord turns its
 * list arguments into JSON strings and builds one AddDetailRecordBean. It then subscribes a
 * callback that clears the form on success. loadClueDetail sends both a missing clue and an error
 * to the exit dialog. Both methods show progress before subscribing, hide it in onComplete and
 * hand the subscription to addDisposable.
 */
package com.sytavio.admin.components.clue.presenter

import app.clue.ClueRepository
import com.google.gson.Gson
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.clue.model.bean.AddDetailRecordBean
import com.sytavio.admin.components.clue.model.bean.AddVisitRecordAttachmentBean
import com.sytavio.admin.components.clue.model.bean.ClueDetail
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import clueview.FollowupClueView
import user.UserService

class FollowupCluePresenter : BasePresenter<FollowupClueView>() {
    /**
     * The repository is created only on first access through clueModel, so a presenter that never
     * makes a request never builds one.
     */
    private val clueModelLazy = lazy {
        ClueRepository()
    }

    private val clueModel by clueModelLazy
    private val userModelLazy = lazy {
        UserService()
    }
    private val userModel by userModelLazy

    fun addDetailRecord(
        clueId: String,
        behavior: Int?,
        behaviorType: Int?,
        contactType: Int?,
        contactResult: Int?,
        labels: List<Int>?,
        contactOtherProduct: List<Int>?,
        contactTime: Long?,
        followupType: Int?,
        followupStatus: Int?,
        subsequentContactTime: Long?,
        shelfNumber: Int?,
        recentMonthShipments: Int?,
        vacantAmountPiece: Int?,
        longTimeStaffPiece: Int?,
        normalOrder: Int?,
        remark: String?,
        attachments: List<String>?
    ) {
        val gson = Gson()
        // empty lists are sent as null
        val lab = if (labels.isNullOrEmpty()) null else gson.toJson(labels)
        val pro = if (contactOtherProduct.isNullOrEmpty()) null else gson.toJson(contactOtherProduct)
        // Each attachment string becomes a bean of itself plus the text after its last slash, so
        // "files/visits/photo.jpg" gets the name "photo.jpg". A string with no slash keeps the
        // whole string as its name.
        val att = if (!attachments.isNullOrEmpty()) {
            gson.toJson(attachments.map { a ->
                AddVisitRecordAttachmentBean(a, a.substringAfterLast('/'))
            })
        } else {
            null
        }
        // Arguments go in by position, so this order must match AddDetailRecordBean's constructor;
        // lab, pro and att fill the slots of the three list arguments.
        val dto = AddDetailRecordBean(
            clueId,
            behavior,
            behaviorType,
            contactType,
            contactResult,
            lab,
            pro,
            contactTime,
            followupType,
            followupStatus,
            subsequentContactTime,
            shelfNumber,
            recentMonthShipments,
            vacantAmountPiece,
            longTimeStaffPiece,
            normalOrder,
            remark,
            att
        )
        view?.showProgress()
        // Only success and completion are overridden, so errors get ResponseCallback's default
        // handling. Clearing the form on success leaves it ready for the next record.
        class AddDetailRecordObserver : ResponseCallback<BaseBean>() {
            override fun onSuccess(responseData: ResponseData<BaseBean>) {
                view?.clearForm()
            }

            override fun onComplete() {
                view?.hideProgress()
            }
        }
        val observer = AddDetailRecordObserver()
        val disposable = clueModel.addDetailRecord(dto).subscribeWith(observer)
        addDisposable(disposable)
    }


    fun loadClueDetail(clueId: String) {
        view?.showProgress()
        class ClueDetailObserver : ResponseCallback<ClueDetail>() {
            override fun onSuccess(responseData: ResponseData<ClueDetail>) {
                // A successful response with no data is treated like a failure, so the user gets
                // the exit dialog instead of an empty clue.
                when (responseData.data) {
                    null -> {
                        view?.showExitDialog()
                    }

                    else -> {
                        // The null case is handled in the branch above, so data is non-null here.
                        view?.onClueDetailLoaded(responseData.data!!)
                    }
                }
            }

            override fun onError(e: ResponseException) {
                view?.showExitDialog()
            }

            override fun onComplete() {
                view?.hideProgress()
            }
        }

        val o = ClueDetailObserver()
        val disposable = clueModel.getClueDetail(clueId)
            .subscribeWith(o)
        addDisposable(disposable)
    }
}
