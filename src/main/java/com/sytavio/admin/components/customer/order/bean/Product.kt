/*
 * Gson-parsed product that a customer can order. It carries the line and project ids that an order
 * or price request also carries, its cargo rows and its load address and contact. It and
 * LoadInfoBean implement Serializable so that a product can be passed in an Intent extra.
 */
package com.sytavio.admin.components.customer.order.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 可下单产品: its cargo rows (rule_info_list) and the orderer's load address.
 */
class Product : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("line_id")
    var lineId: String? = null

    @SerializedName("project_id")
    var projectId: String? = null

    @SerializedName("product_type")
    var productType: Int? = null

    @SerializedName("product_flow_display")
    var productFlowDisplay: String? = null

    @SerializedName("rule_info_list")
    var ruleInfoList: List<Cargo>? = null

    @SerializedName("load_info")
    var loadInfo: LoadInfoBean? = null

    class LoadInfoBean : Serializable {
        @SerializedName("load_address")
        var loadAddress: String? = null

        @SerializedName("load_contact_name")
        var loadContactName: String? = null

        @SerializedName("load_contact_phone")
        var loadContactPhone: String? = null
    }
}
