/*
 * Gson-mapped suggestion entry with an id and a name, plus id and name pairs for locate city,
 * operate city, charger, completer and capacity. Every field is nullable and defaults to null, so
 * a partial JSON object still deserializes. Implementing ItemNameProvider lets code written
 * against that interface read the entry's name.
 */
package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName

/**
 * 联想的item
 */
data class RelatedSuggestItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("locate_city_adcode")
    val locateCityAdcode: String? = null,
    @SerializedName("locate_city_name")
    val locateCityName: String? = null,
    @SerializedName("operate_city_adcode")
    val operateCityAdcode: String? = null,
    @SerializedName("operate_city_name")
    val operateCityName: String? = null,
    @SerializedName("charger_id")
    val chargerId: String? = null,
    @SerializedName("charger_name")
    val chargerName: String? = null,
    @SerializedName("completer_id")
    val completerId: String? = null,
    @SerializedName("completer_name")
    val completerName: String? = null,
    @SerializedName("capacity_id")
    val capacityId: String? = null,
    @SerializedName("capacity_name")
    val capacityName: String? = null
) : BaseBean(), ItemNameProvider {

    /**
     * Returns name unchanged, so an entry without a name yields null rather than a placeholder
     * string.
     */
    override fun getItemName(): String? {
        return name
    }
}
