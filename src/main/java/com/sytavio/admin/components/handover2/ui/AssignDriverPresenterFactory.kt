/*
 * Supplies a new Handover2AssignDriverPresenter on each call, as a no-argument function object.
 */
package com.sytavio.admin.components.handover2.ui

import com.sytavio.admin.components.handover2.presenter.Handover2AssignDriverPresenter

object AssignDriverPresenterFactory : () -> Handover2AssignDriverPresenter {

    override fun invoke(): Handover2AssignDriverPresenter {
        return Handover2AssignDriverPresenter()
    }
}
