/*
 * A Gson-mapped city list item, where the JSON keys region_id, city_name and city_adcode fill id,
 * name and adcode.
 */
package com.sytavio.admin.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected has no SerializedName key and defaults to false.
 */
data class City(
    @SerializedName("region_id")
    override var id: String,
    @SerializedName("city_name")
    override var name: String,
    @SerializedName("city_adcode")
    var adcode: Int,
    override var isSelected: Boolean = false
) : IListItem, Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps stored or passed instances readable after compatible
         * class changes.
         */
        private const val serialVersionUID = 1625622709660391732L
    }
}
