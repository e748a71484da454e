/*
 * Builds a fresh CyveVioAssignDriverPresenter on each call, so it can serve as a no-argument
 * creation function.
 */
package com.sytavio.admin.components.cyvevio.ui

import com.sytavio.admin.components.cyvevio.presenter.CyveVioAssignDriverPresenter

// 分配司机页面 Presenter 的延迟创建
internal object AssignDriverPresenterFactory : (() -> CyveVioAssignDriverPresenter) {
    override fun invoke(): CyveVioAssignDriverPresenter {
        return CyveVioAssignDriverPresenter()
    }
}
