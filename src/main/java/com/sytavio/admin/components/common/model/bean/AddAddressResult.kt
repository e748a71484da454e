/*
 * Holds an address record parsed by Gson, with each property bound to a snake_case JSON key
 * through SerializedName. The address is split into province, city, district and street levels,
 * each with its own id and name, plus detail text, coordinates and the original address. Every
 * property is nullable and defaults to null, so a key missing from the response leaves that field
 * null.
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

data class AddAddressResult(
        @SerializedName("id") val id: String? = null,
        @SerializedName("province_id") val provinceId: String? = null,// 省ID
        @SerializedName("province_name") val provinceName: String? = null,//省份中文名字
        @SerializedName("city_id") val cityId: String? = null,
        @SerializedName("city_name") val cityName: String? = null,
        @SerializedName("city_code") val cityCode: String? = null,
        @SerializedName("district_id") val districtId: String? = null,
        @SerializedName("district_name") val districtName: String? = null,
        @SerializedName("street_id") val streetId: String? = null,
        @SerializedName("street_name") val streetName: String? = null,
        @SerializedName("detail") val detail: String? = null,
        @SerializedName("lat") val lat: String? = null,
        @SerializedName("lon") val lon: String? = null,
        @SerializedName("data_level") val dataLevel: String? = null,
        @SerializedName("map_type") val mapType: Int? = null,
        @SerializedName("updated_at") val updatedAt: String? = null,
        @SerializedName("exception_type") val exceptionType: String? = null,
        @SerializedName("original_address") val originalAddress: String? = null) : BaseBean()
