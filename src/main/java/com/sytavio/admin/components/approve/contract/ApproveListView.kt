/*
 * Receives the loaded config, which may be null, with the afterOnLoad callback passed through.
 */
package com.sytavio.admin.components.approve.contract

import com.sytavio.admin.components.common.model.bean.ConfigBean
import app.ui.base.MessageView

interface ApproveListView : MessageView {
    fun onConfigLoaded(configBean: ConfigBean?, afterOnLoad: () -> Unit)
}
