/*
 * Function object that builds a new CreateTaskPresenter each time it is called.
 */
package com.sytavio.admin.components.task.ui.activity

import com.sytavio.admin.components.task.presenter.CreateTaskPresenter

private object PresenterFactory : () -> CreateTaskPresenter {
    override fun invoke(): CreateTaskPresenter = CreateTaskPresenter()
}
