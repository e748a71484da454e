/*
 * Supplies a new CustomerTaskAssignDriverPresenter on each invoke, as a file-private no-argument
 * function object.
 */
package com.sytavio.admin.components.customertask.ui

import com.sytavio.admin.components.customertask.presenter.CustomerTaskAssignDriverPresenter

private object AssignDriverPresenterFactory : () -> CustomerTaskAssignDriverPresenter {
	override fun invoke(): CustomerTaskAssignDriverPresenter = CustomerTaskAssignDriverPresenter()
}
