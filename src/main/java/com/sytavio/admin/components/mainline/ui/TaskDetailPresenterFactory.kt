/*
 * Creates a fresh MainLinePacketPresenter, imported under the TaskDetailPresenter alias, on each
 * invoke() call.
 */
package com.sytavio.admin.components.mainline.ui

import com.sytavio.admin.components.mainline.presenter.MainLinePacketPresenter as TaskDetailPresenter

/**
 * 工厂实例化 TaskDetailPresenter。
 */
internal object TaskDetailPresenterFactory : Function0<TaskDetailPresenter> {
    override fun invoke(): TaskDetailPresenter {
        return TaskDetailPresenter()
    }
}
