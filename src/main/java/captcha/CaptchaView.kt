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

    /** Bind warning: confirming unbinds the device for userId. */
    fun showMessage(userId: String, message: String?)

    /** Plain tip, e.g. when the device binding blocks the login. */
    fun showTip(message: String?)

    /** The account is bound elsewhere: asks whether to bind this device for userId. */
    fun showVerifyError(userId: String, msgText: String?)

    fun showBindWarning(userId: String, message: String?) = showMessage(userId, message)

    fun showBindIntercept(message: String?) = showTip(message)

    fun dismissCaptcha()
}
