/*
 * Drives the login screen behind a CaptchaView: it checks user name, phone number and password,
 * then sends them with a ticket and random string to LoginRepository. On a successful login, the
 * token and user id are saved as the session through UserService. The response's bind status then
 * decides whether to fetch user info, show a verify error, warn, block, or clear the session. Each
 * request is handed to addDisposable from BasePresenter, and every view call goes through the
 * nullable view so callbacks tolerate its absence. Push registration for a user id and captcha
 * config loading use the same callback pattern.
 */
package com.sytavio.admin.components.account.presenter

import android.app.Activity
import captcha.CaptchaView
import com.sytavio.admin.R
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.isPhoneNumber
import com.sytavio.admin.common.utils.isValidLengthText
import com.sytavio.admin.components.account.VerifyCodeActivity
import com.sytavio.admin.components.account.bean.CaptchaConfig
import com.sytavio.admin.components.account.bean.LoginBean
import com.sytavio.admin.components.personal.bean.UserInfo
import com.sytavio.admin.net.exception.ResponseException
import login.LoginRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import user.UserService

class LoginPresenter : BasePresenter<CaptchaView>() {

    /**
     * Both models are created lazily on first use, so a presenter that never sends a request
     * builds neither.
     */
    private val loginModel by lazy { LoginRepository() }
    private val userModel by lazy { UserService() }

    /**
     * Registers the given id for push; only success is handled here, and errors fall to
     * ResponseCallback's own handling.
     */
    fun bindUser(userId: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            userModel.registerPush(userId).subscribeWith(object : ResponseCallback<BaseBean>() {
                // Progress is hidden as soon as the request starts, not when the result arrives.
                override fun onStart() {
                    super.onStart()
                    view?.hideProgress()
                }

                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.showMessageRes(R.string.bind_user_success)
                }
            })
        )
    }

    /**
     * Counterpart of bindUser for unregistering push; success shows the logout message.
     */
    fun unbindUser(userId: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            userModel.unregisterPush(userId).subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onStart() {
                    super.onStart()
                    view?.hideProgress()
                }

                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    view?.showMessageRes(R.string.login_exit)
                }
            })
        )
    }

    /**
     * Runs the same checks in the same order as login, and opens VerifyCodeActivity for a result
     * with requestCode only when all of them pass. The first failing check shows its message and
     * returns, so a blank user name together with a bad phone reports only the missing user name.
     */
    fun verifyInput(
        activity: Activity, requestCode: Int,
        userName: String, phoneNumber: String, password: String
    ) {
        checkViewAttached()
        when {
            userName.isBlank() -> {
                view?.showMessageRes(R.string.login_need_user_name)
                return
            }
            phoneNumber.isBlank() -> {
                view?.showMessageRes(R.string.login_need_phone_number)
                return
            }
            !phoneNumber.isPhoneNumber() -> {
                view?.showMessageRes(R.string.login_invalid_phone_number)
                return
            }
            password.isBlank() -> {
                view?.showMessageRes(R.string.login_need_password)
                return
            }
            !password.isValidLengthText() -> {
                view?.showMessageRes(R.string.login_invalid_password)
                return
            }

        }
        VerifyCodeActivity.start(activity, requestCode)
    }

    /**
     * Reached from login when bindStatus is 0; it fetches the profile, stores it and dismisses the
     * captcha.
     */
    fun loadUserInfo() {
        view?.showProgress()
        addDisposable(
            userModel.fetchUserInfo().subscribeWith(object : ResponseCallback<UserInfo>() {
                override fun onError(e: ResponseException) {
                    super.onError(e)
                    // A failed profile fetch discards the session that login just saved.
                    userModel.clearSession()
                    view?.hideProgress()
                    view?.showMessage(e.msg)
                }

                override fun onSuccess(responseData: ResponseData<UserInfo>) {
                    view?.hideProgress()
                    // A success that carries no data hides progress but leaves the captcha open.
                    responseData.data?.let {
                        userModel.saveUserInfo(it)
                        view?.dismissCaptcha()
                    }
                }
            }
            )
        )
    }

    /**
     * The ticket and randStr are passed to the repository unchanged and are not validated here.
     */
    fun login(userName: String, phoneNumber: String, password: String, ticket: String, randStr: String) {
        checkViewAttached()
        when {
            userName.isBlank() -> {
                view?.showMessageRes(R.string.login_need_user_name)
                return
            }
            phoneNumber.isBlank() -> {
                view?.showMessageRes(R.string.login_need_phone_number)
                return
            }
            !phoneNumber.isPhoneNumber() -> {
                view?.showMessageRes(R.string.login_invalid_phone_number)
                return
            }
            password.isBlank() -> {
                view?.showMessageRes(R.string.login_need_password)
                return
            }
            !password.isValidLengthText() -> {
                view?.showMessageRes(R.string.login_invalid_password)
                return
            }
            else -> {
                view?.showProgress()
                addDisposable(
                    loginModel.login(userName, phoneNumber, password, ticket, randStr).subscribeWith(object : ResponseCallback<LoginBean>() {
                        override fun onError(e: ResponseException) {
                            // On failure the session is cleared before the server message is
                            // shown.
                            userModel.clearSession()
                            view?.hideProgress()
                            view?.showMessage(e.msg)
                        }

                        override fun onSuccess(responseData: ResponseData<LoginBean>) {
                            view?.hideProgress()
                            responseData.data?.let {
                                // The session is stored before branching, so statuses 3, null and
                                // unknown values clear it again, while 1 and 2 keep it.
                                userModel.saveSession(it.token, it.uid.toString())
                                // bindStatus is nullable, and null falls to the else branch.
                                when (it.bindStatus) {
                                    0 -> {
                                        loadUserInfo()
                                    }
                                    1 -> {
                                        view?.showVerifyError(it.uid.toString(), ResourceUtil.getString(R.string.debug_binding))
                                    }
                                    2 ->
                                        view?.showBindWarning(it.uid.toString(), ResourceUtil.getFormattedString(R.string.device_bind_warning_hint, it.bindToast ?: ""))
                                    3 -> {
                                        view?.showBindIntercept(ResourceUtil.getFormattedString(R.string.device_bind_warning_hint, it.bindToast ?: ""))
                                        userModel.clearSession()
                                    }
                                    else -> {
                                        // Null or unrecognised statuses drop the session without
                                        // telling the view anything.
                                        userModel.clearSession()
                                    }
                                }

                            }
                        }
                    })
                )
            }
        }
    }

    /**
     * Fetches the captcha settings and passes data to showCaptcha as-is, without a null check,
     * unlike the other success handlers.
     */
    fun loadCaptchaConfig() {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            loginModel.loadCaptchaConfig().subscribeWith(object : ResponseCallback<CaptchaConfig>() {
                override fun onStart() {
                    super.onStart()
                    view?.hideProgress()
                }

                override fun onSuccess(responseData: ResponseData<CaptchaConfig>) {
                    view?.showCaptcha(responseData.data)
                }
            })
        )
    }

}
