package com.sytavio.admin.components.personal.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * menus defaults to null rather than an empty list, so callers must null-check before iterating.
 */
data class MenuBean(
    @c_2("menu")
    val menus: List<Menu>? = null
) : BaseBean() {
    companion object

    data class Menu(
        @c_2("code")
        val code: Int = 0,
        @c_2("path")
        val path: String = "",
        @c_2("title")
        val title: String = ""
    ) : BaseBean()
}
