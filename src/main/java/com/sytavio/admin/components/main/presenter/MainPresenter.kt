package com.sytavio.admin.components.main.presenter

import app.ui.view.MainView
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.components.personal.bean.MenuBean
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.net.exception.ResponseException
import user.UserService

/**
 * 主页: loads the user's menus into UserSession.menus and shows them.
 */
class MainPresenter : BasePresenter<MainView>() {

    private val userModel by lazy { UserService() }

    /**
     * On success the server's menus replace the saved ones; on failure the saved menus are shown.
     * An invalid token (code 401) logs out.
     */
    fun loadMenus() {
        addDisposable(
            userModel.fetchMenus().subscribeWith(object : ResponseCallback<MenuBean>() {
                override fun onSuccess(responseData: ResponseData<MenuBean>) {
                    UserSession.menus = responseData.data?.menus ?: emptyList()
                    view?.showMenu()
                }

                override fun onError(e: ResponseException) {
                    if (e.code == CODE_TOKEN_INVALID) {
                        view?.logout()
                        return
                    }
                    view?.showMessage(e.msg)
                    view?.showMenu()
                }
            })
        )
    }

    /**
     * The drawer's title: there is no notice list, so this reloads the menus.
     */
    fun loadNotices() {
        loadMenus()
    }

    companion object {
        private const val CODE_TOKEN_INVALID = 401
    }
}
