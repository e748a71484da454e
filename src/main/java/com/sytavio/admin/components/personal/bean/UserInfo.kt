package com.sytavio.admin.components.personal.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.City
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike MenuBean, every field here is non-null with no default, so all four must be supplied to
 * build one.
 */
data class UserInfo(
    @c_2("permission")
    val permission: List<String>,
    @c_2("roles")
    val roles: List<String>,
    @c_2("user")
    val user: User,
    @c_2("cities_display")
    val citiesDisplay: List<City>,
) : BaseBean() {
    data class User(
        @c_2("email")
        val email: String,
        @c_2("id")
        val id: Int,
        @c_2("name")
        val name: String,
        @c_2("password")
        val password: String,
        @c_2("phone")
        val phone: String
    ) : BaseBean(), ItemNameProvider {
        /**
         * The user's name, not email or phone, is what serves as the item name.
         */
        override fun getItemName(): String {
            return name
        }
    }
}
