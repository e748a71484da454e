/*
 * View callbacks for the abnormal list screen, extending MessageView with config delivery.
 */
package com.sytavio.admin.components.abnormal.contract

import app.ui.base.MessageView
import com.sytavio.admin.components.common.model.bean.ConfigBean

interface AbnormalListView : MessageView {

    fun showConfig(configBean: ConfigBean?, afterOnLoad: () -> Unit)
}
