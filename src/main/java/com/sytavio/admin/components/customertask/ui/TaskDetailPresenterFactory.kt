/*
 * Returns a new CustomerPacketDetailPresenter on every invoke, as a file-private no-argument
 * function object.
 */
package com.sytavio.admin.components.customertask.ui

import com.sytavio.admin.components.customertask.presenter.CustomerPacketDetailPresenter

private object TaskDetailPresenterFactory : () -> CustomerPacketDetailPresenter {
	override fun invoke(): CustomerPacketDetailPresenter = CustomerPacketDetailPresenter()
}
