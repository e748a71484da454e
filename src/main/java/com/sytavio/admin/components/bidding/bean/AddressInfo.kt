package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Address of a bidding line.
 */
data class AddressInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("bidding_line_info_id") val biddingLineInfoId: String? = null,
    @SerializedName("seq") val seq: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("address_detail") val addressDetail: String? = null,
    @SerializedName("address_type") val addressType: Int? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("province") val province: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("citycode") val citycode: String? = null,
    @SerializedName("district") val district: String? = null,
    @SerializedName("township") val township: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("number") val number: String? = null,
    @SerializedName("adcode") val adcode: String? = null,
    @SerializedName("business_area") val businessArea: String? = null,
    @SerializedName("coord_sys") val coordSys: Int? = null,
    @SerializedName("is_del") val isDel: Int? = null,
    @SerializedName("creater_id") val createrId: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("deleted_at") val deletedAt: String? = null
) : BaseBean()
