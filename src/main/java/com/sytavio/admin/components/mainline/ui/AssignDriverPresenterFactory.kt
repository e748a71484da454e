/*
 * Supplies a new MainLineTaskAssignDriverPresenter on every invoke(), so it can serve as a
 * no-argument factory function.
 */
package com.sytavio.admin.components.mainline.ui

import com.sytavio.admin.components.mainline.presenter.MainLineTaskAssignDriverPresenter

/**
 * 工厂实例化 MainLineTaskAssignDriverPresenter。
 */
internal object AssignDriverPresenterFactory : Function0<MainLineTaskAssignDriverPresenter> {
    override fun invoke(): MainLineTaskAssignDriverPresenter {
        return MainLineTaskAssignDriverPresenter()
    }
}
