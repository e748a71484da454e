package com.sytavio.admin.components.bidding.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Address of a bidding line.
 */
data class AddressInfo(
    @c_2("id") val id: String? = null,
    @c_2("bidding_line_info_id") val biddingLineInfoId: String? = null,
    @c_2("seq") val seq: String? = null,
    @c_2("address") val address: String? = null,
    @c_2("address_detail") val addressDetail: String? = null,
    @c_2("address_type") val addressType: Int? = null,
    @c_2("longitude") val longitude: String? = null,
    @c_2("latitude") val latitude: String? = null,
    @c_2("province") val province: String? = null,
    @c_2("city") val city: String? = null,
    @c_2("citycode") val citycode: String? = null,
    @c_2("district") val district: String? = null,
    @c_2("township") val township: String? = null,
    @c_2("street") val street: String? = null,
    @c_2("number") val number: String? = null,
    @c_2("adcode") val adcode: String? = null,
    @c_2("business_area") val businessArea: String? = null,
    @c_2("coord_sys") val coordSys: Int? = null,
    @c_2("is_del") val isDel: Int? = null,
    @c_2("creater_id") val createrId: String? = null,
    @c_2("created_at") val createdAt: String? = null,
    @c_2("updated_at") val updatedAt: String? = null,
    @c_2("deleted_at") val deletedAt: String? = null
) : BaseBean()
