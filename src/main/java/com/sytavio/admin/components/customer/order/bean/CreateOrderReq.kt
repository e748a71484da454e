/*
 * Gson body for creating a customer order. It names the product, line and project, the end user,
 * and the unload address with its province, city and district parts, coordinates and contact. It
 * also holds the load address and contact, images and the cargo rows. Every field is nullable and
 * starts null, so Gson leaves out any field that is not set.
 */
package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName

class CreateOrderReq {
    @SerializedName("product_type")
    var productType: Int? = null

    @SerializedName("line_id")
    var lineId: String? = null

    @SerializedName("end_user_id")
    var endUserId: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("project_id")
    var projectId: String? = null

    @SerializedName("unload_address_province")
    var unloadAddressProvince: String? = null

    @SerializedName("unload_address_city")
    var unloadAddressCity: String? = null

    @SerializedName("unload_address_district")
    var unloadAddressDistrict: String? = null

    @SerializedName("unload_address")
    var unloadAddress: String? = null

    /**
     * Coordinates go out as strings, not as JSON numbers.
     */
    @SerializedName("unload_address_latitude")
    var unloadAddressLatitude: String? = null

    @SerializedName("unload_address_longitude")
    var unloadAddressLongitude: String? = null

    @SerializedName("unload_contact_phone")
    var unloadContactPhone: String? = null

    @SerializedName("unload_contact_name")
    var unloadContactName: String? = null

    @SerializedName("images")
    var images: List<String>? = null

    /**
     * These three load fields use the same JSON names as Product.LoadInfoBean.
     */
    @SerializedName("load_address")
    var loadAddress: String? = null

    @SerializedName("load_contact_name")
    var loadContactName: String? = null

    @SerializedName("load_contact_phone")
    var loadContactPhone: String? = null

    @SerializedName("cargo_list")
    var cargoList: List<CargoForCreate>? = null

    /**
     * One cargo row of the order; cargo_number is sent as a string.
     */
    class CargoForCreate {
        @SerializedName("cargo_name")
        var cargoName: String? = null

        @SerializedName("cargo_number")
        var cargoNumber: String? = null

        @SerializedName("cargo_type")
        var cargoType: Int? = null
    }
}
