/*
 * Models a user's account data parsed from JSON: permission and role strings, the user record and
 * the cities to display. The nested User implements ItemNameProvider.
 */
package com.sytavio.admin.components.personal.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.City
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("permission")
    val permission: List<String>,
    @SerializedName("roles")
    val roles: List<String>,
    @SerializedName("user")
    val user: User,
    @SerializedName("cities_display")
    val citiesDisplay: List<City>,
) : BaseBean() {
    data class User(
        @SerializedName("email")
        val email: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("phone")
        val phone: String
    ) : BaseBean(), ItemNameProvider {
        /**
         * Answers ItemNameProvider callers with the user's name, so the user shows by name
         * wherever an item name is asked for.
         */
        override fun getItemName(): String {
            return name
        }
    }
}
