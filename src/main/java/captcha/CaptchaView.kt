package captcha

import app.ui.base.MessageView
import com.sytavio.admin.components.account.bean.CaptchaConfig

/**
 * Presenter-facing view contract for showing, failing and closing the captcha flow.
 */
interface CaptchaView : MessageView {
    /**
     * The config may be null, so implementations must handle that case.
     */
    fun showCaptcha(captchaConfig: CaptchaConfig?)

    fun showMessage(title: String, msg: String)

    fun showError(msg: String)

    fun showVerifyError(title: String, msg: String)

    fun dismissCaptcha()
}
