package app.view

import app.ui.base.MessageView
import com.sytavio.admin.components.common.model.bean.ConfigBean

interface ConfigView : MessageView {
    fun onConfigLoaded(config: ConfigBean?) = setConfig(config)

    /**
     * The handover list receives the config under this name.
     */
    fun setConfig(config: ConfigBean?) {}
    /**
     * msg may be null, so implementations need a fallback text.
     */
    fun showError(msg: String?)
}
