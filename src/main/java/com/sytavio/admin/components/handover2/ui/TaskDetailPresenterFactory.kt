/*
 * Supplies a new Handover2TaskDetailPresenter on each call, as a no-argument function object.
 */
package com.sytavio.admin.components.handover2.ui

import com.sytavio.admin.components.handover2.presenter.Handover2TaskDetailPresenter

object TaskDetailPresenterFactory : () -> Handover2TaskDetailPresenter {

    override fun invoke(): Handover2TaskDetailPresenter {
        return Handover2TaskDetailPresenter()
    }
}
