/*
 * Keeps the logged-in user's profile, uid, token, menu list and login version in memory. Each
 * value is loaded from SpUtil once, when the object is first touched, and every assignment writes
 * it back. Permission checks read roles and permission lists from userInfo. clear() resets the
 * in-memory values and then removes their stored keys.
 */
package com.sytavio.admin.common.utils

import com.sytavio.admin.components.personal.bean.MenuBean
import com.sytavio.admin.components.personal.bean.UserInfo

/**
 * 用户信息类
 *
 */
object UserSession {
    @JvmField
    val instance = this

    var userInfo: UserInfo? = SpUtil.getObject("userInfo") as? UserInfo
        /**
         * The JVM getter is renamed userInfo() so that it does not clash with the explicit
         * getUserInfo() declared below; token is renamed the same way for getToken().
         */
        @JvmName("userInfo") get
        set(value) {
            field = value
            // Null only clears the field; clear() removes the stored copy.
            if (value == null) return
            SpUtil.putObject(
                "userInfo",
                value
            )
        }

    var uid: String = SpUtil.getString2("uid", "")
        set(value) {
            field = value
            SpUtil.putString(
                "uid",
                value
            )
        }

    var token: String = SpUtil.getString2("token", "")
        @JvmName("token") get
        set(value) {
            field = value
            SpUtil.putString(
                "token",
                value
            )
        }

    /**
     * A stored value that is not a list yields an empty list, and any element that is not a
     * MenuBean.Menu is dropped.
     */
    var menus: List<MenuBean.Menu> =
        (SpUtil.getObject("menus") as? List<*>)?.filterIsInstance(MenuBean.Menu::class.java) ?: listOf()
        set(value) {
            field = value
            SpUtil.putObject("menus",value)
        }

    var loginVersion: Int = SpUtil.getInt2("login_version",0)
        set(value) {
            field = value
            SpUtil.putInt("login_version", value)
        }

    private val isAdmin: Boolean
        get() = userInfo?.roles?.contains("Admin") ?: false
    private val isSystemManager: Boolean
        get() = userInfo?.roles?.contains("SystemManager") ?: false

    /**
     * 登出，清除登录状态
     */
    fun clear() {
        userInfo = null
        // These setters first write empty values to storage, and the remove calls below then
        // delete those keys.
        uid = ""
        token = ""
        menus = listOf()
        SpUtil.remove("token")
        SpUtil.remove("uid")
        SpUtil.remove("userInfo")
        SpUtil.remove("menus")
        SpUtil.remove("login_version")
    }

    /**
     * A blank token or uid counts as logged out even when userInfo is set.
     */
    // Callers read userInfo and token also as getUserInfo() and getToken().
    fun getUserInfo(): UserInfo? = userInfo

    fun getToken(): String = token

    val isLoggedIn: Boolean get() = userInfo != null
            && !token.isBlank()
            && !uid.isBlank()

    fun hasPermission(permission: String): Boolean {
        // The Admin or SystemManager role grants every permission. Otherwise the permission must
        // appear in userInfo's list, and a null user or a null list denies it.
        if (isSystemManager || isAdmin) return true
        return userInfo?.permission?.contains(permission) ?: false
    }

    /**
     * 判断登录版本是否为旧版
     */
    fun isLoginVersionOld(): Boolean {
        return loginVersion < 100740000
    }

}
