/*
 * Wraps the menu entries that the JSON holds under the key "menu", each entry carrying a numeric
 * code, a path and a title.
 */
package com.sytavio.admin.components.personal.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

data class MenuBean(
    @SerializedName("menu")
    val menus: List<Menu>? = null
) : BaseBean() {
    companion object

    /**
     * Because every parameter has a default, Kotlin emits a no-argument constructor, so keys
     * missing from the JSON keep 0 or an empty string.
     */
    data class Menu(
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("path")
        val path: String = "",
        @SerializedName("title")
        val title: String = ""
    ) : BaseBean()
}
