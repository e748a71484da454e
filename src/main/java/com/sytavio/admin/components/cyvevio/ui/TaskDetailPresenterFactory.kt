/*
 * Creates a new FeederPacketPresenter on every call, for use as a no-argument factory function.
 */
package com.sytavio.admin.components.cyvevio.ui

import com.sytavio.admin.components.cyvevio.presenter.FeederPacketPresenter

internal object TaskDetailPresenterFactory : (() -> FeederPacketPresenter) {
    override fun invoke(): FeederPacketPresenter {
        return FeederPacketPresenter()
    }
}
