package com.sytavio.admin.common.bean

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * isSelected has no c_2 key and defaults to false.
 */
data class City(
    @c_2("region_id")
    override var id: String,
    @c_2("city_name")
    override var name: String,
    @c_2("city_adcode")
    var adcode: Int,
    override var isSelected: Boolean = false
) : IListItem, Serializable {

    companion object {
        private const val serialVersionUID = 1625622709660391732L
    }
}
