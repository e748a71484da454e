/*
 * Presenter bound to a MessageView that adds nothing to BasePresenter.
 */
package com.sytavio.admin.components.customer.order.presenter

import app.ui.base.MessageView
import com.sytavio.admin.common.base.BasePresenter

class EmptyPresenter : BasePresenter<MessageView>()
