/*
 * Validates a clue's settlement fields, then submits them as a snake_case parameter map through
 * ClueRepository. The checks run in a fixed order and stop at the first failure, showing that
 * field's hint string, so the user fixes one field at a time. Once all checks pass, progress is
 * shown and the request is subscribed and registered with addDisposable. The server's message then
 * goes to onUpdateSuccess.
 */
package com.sytavio.admin.components.clue.presenter

import app.clue.ClueRepository
import com.sytavio.admin.R
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import clueview.UpdateSettlementView

class UpdateSettlementInfoPresenter : BasePresenter<UpdateSettlementView>() {
    private val clueModelLazy = lazy{
        ClueRepository()
    }
    private val clueModel by clueModelLazy

    fun updateSettlementInfo(id: String,settlementBusiness:Int, isBond: String, settlementPeriod: String, expectedSettleDate: Int, settleDate: Int, billingPeriod: String) {
        // Zero counts as unset for the integer fields, and empty counts as unset for the strings.
        // isBond uses isBlank, so a value of only spaces also fails.
        if(settlementBusiness == 0){
            view?.showMessageRes(R.string.clue_settlement_business_hint)
            return
        }
        if(isBond.isBlank()){
            view?.showMessageRes(R.string.clue_cooperation_is_bond_hint)
            return
        }
        if(settlementPeriod.isEmpty()){
            view?.showMessageRes(R.string.clue_billing_cycle_hint)
            return
        }
        if(expectedSettleDate == 0){
            view?.showMessageRes(R.string.clue_expected_settle_date_hint)
            return
        }
        if(settleDate == 0){
            view?.showMessageRes(R.string.okr_acquisition_funds_stipulate_date_hint)
            return
        }
        if (billingPeriod.isEmpty()){
            view?.showMessageRes(R.string.detail_costs_bills_day_hint)
            return
        }

        val params = hashMapOf<String, Any>()
        params["id"] = id
        params["quoted_type"] = settlementBusiness
        // isBond must hold an integer string by now, because toInt throws NumberFormatException
        // for input such as "yes".
        params["is_bond"] = isBond.toInt()
        params["settlement_period"] = settlementPeriod
        params["reconciliation_date"] = expectedSettleDate
        params["confirm_reconciliation_date"] = settleDate
        params["billing_period"] = billingPeriod


        view?.showProgress()
        class UpdateSettlementObserver : ResponseCallback<Any>(){
            override fun onSuccess(responseData: ResponseData<Any>) {
                view?.onUpdateSuccess(responseData.message)
            }

            override fun onComplete() {
                // The superclass's completion handling runs before progress is hidden.
                super.onComplete()
                view?.hideProgress()
            }
        }

        val updateSettlementObserver = UpdateSettlementObserver()
        val disposable = clueModel.queryClueRecords(params).subscribeWith(updateSettlementObserver)
        addDisposable(disposable)

    }
}
