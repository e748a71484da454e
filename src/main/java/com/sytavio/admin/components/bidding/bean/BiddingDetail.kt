/*
 * Holds one bidding record that Gson maps from snake_case JSON keys onto camelCase properties.
 * Every property is nullable and defaults to null, so a key missing from the response leaves null
 * rather than failing. The class reports the related name as its item name for shared list code.
 * It can also turn itself into a RelatedSuggestItem that carries the related ID, name and
 * organisation fields onward.
 */
package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider
import com.google.gson.annotations.SerializedName

/**
 * deletedAt is typed Any?, so Gson fills it with whatever JSON shape arrives, such as a string,
 * number, map or null, and callers must check the type before use.
 */
data class BiddingDetail(

    @SerializedName("id")
    val id: String? = null, //ID
    @SerializedName("relate_id")
    val relateId: String? = null,//项目ID
    @SerializedName("relate_name")
    val relateName: String? = null,//项目名称
    @SerializedName("relate_type")
    val relateType: Int? = null,//项目类型
    @SerializedName("relate_type_display")
    val relateTypeDisplay: String? = null,//项目类型展示
    @SerializedName("relate_status")
    val relateStatus: Int? = null,//项目状态
    @SerializedName("is_del")
    val isDel: Int? = null,
    @SerializedName("creater_id")
    val createrId: String? = null,//创建ID
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("deleted_at")
    val deletedAt: Any? = null,
    @SerializedName("locate_city_adcode")
    val locateCityAdcode: String? = null,//正卡分公司
    @SerializedName("locate_city_name")
    val locateCityName: String? = null,
    @SerializedName("operate_city_adcode")
    val operateCityAdcode: String? = null,//运营分公司
    @SerializedName("operate_city_name")
    val operateCityName: String? = null,
    @SerializedName("charger_id")
    val chargerId: String? = null,//负责人ID
    @SerializedName("charger_name")
    val chargerName: String? = null,//负责人姓名
    @SerializedName("completer_id")
    val completerId: String? = null,//补录人ID
    @SerializedName("completer_name")
    val completerName: String? = null,//补录人姓名
    @SerializedName("capacity_id")
    val capacityId: String? = null,//专班组ID
    @SerializedName("capacity_name")
    val capacityName: String? = null
// 专班组姓名
) : BaseBean(), ItemNameProvider {
    // Uses relateName rather than any field of the record itself, and passes null through
    // unchanged when the name is absent.
    override fun getItemName(): String? = relateName
    // Copies only the relate and organisation fields, with relateId becoming the suggestion's id;
    // this record's own id, type, status, deletion flag and timestamps are not carried over.
    fun toRelateSuggestItem(): RelatedSuggestItem = RelatedSuggestItem(
        id = relateId,
        name = relateName,
        locateCityAdcode = locateCityAdcode,
        locateCityName = locateCityName,
        operateCityAdcode = operateCityAdcode,
        operateCityName = operateCityName,
        chargerId = chargerId,
        chargerName = chargerName,
        completerId = completerId,
        completerName = completerName,
        capacityId = capacityId,
        capacityName = capacityName
    )
}
