/*
 * Describes a bidding-creation request serialized by Gson with snake_case keys. Only from is
 * required and every other field defaults to null. The secondary constructor fills the fields from
 * a RelatedSuggestItem, so a picked suggestion becomes a request in a single call.
 */
package com.sytavio.admin.components.bidding.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * The secondary constructor copies item.id into relateId and item.name into relateName, and maps
 * each city, charger, completer and capacity pair field to field. If item is null, every field
 * except from and relateType stays null.
 */
data class CreateBiddingRequest(

    @SerializedName("from")
    val from: Int,

    @SerializedName("relate_type")
    val relateType: Int? = null,

    @SerializedName("relate_id")
    val relateId: String? = null,

    @SerializedName("relate_name")
    val relateName: String? = null,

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

) : BaseBean() {

    // Builds a request from a suggestion item, always with the fixed "from" value 11403
    constructor(relateType: Int, item: RelatedSuggestItem?) : this(
        11403, relateType, item?.id, item?.name,
        item?.locateCityAdcode, item?.locateCityName,
        item?.operateCityAdcode, item?.operateCityName,
        item?.chargerId, item?.chargerName,
        item?.completerId, item?.completerName,
        item?.capacityId, item?.capacityName
    )

}
