package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName as c_2

/**
 * 联想的item
 */
data class RelatedSuggestItem(
    @c_2("id")
    val id: String? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("locate_city_adcode")
    val locateCityAdcode: String? = null,
    @c_2("locate_city_name")
    val locateCityName: String? = null,
    @c_2("operate_city_adcode")
    val operateCityAdcode: String? = null,
    @c_2("operate_city_name")
    val operateCityName: String? = null,
    @c_2("charger_id")
    val chargerId: String? = null,
    @c_2("charger_name")
    val chargerName: String? = null,
    @c_2("completer_id")
    val completerId: String? = null,
    @c_2("completer_name")
    val completerName: String? = null,
    @c_2("capacity_id")
    val capacityId: String? = null,
    @c_2("capacity_name")
    val capacityName: String? = null
) : BaseBean(), ItemNameProvider {

    /**
     * Only name feeds ItemNameProvider; the id, city, charger, completer and capacity fields play
     * no part in it. Every field defaults to null, so getItemName can return null.
     */
    override fun getItemName(): String? {
        return name
    }
}
