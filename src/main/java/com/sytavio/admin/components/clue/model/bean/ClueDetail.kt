/*
 * Holds one clue's details as parsed from JSON, with each property bound to its snake_case key by
 * @SerializedName so that renaming a Kotlin property does not change the wire format. The class
 * adds no methods and its fields are read-only after parsing. Most fields are optional, and many
 * of them hold integer codes rather than text.
 */
package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Only id and status have no default, so the class has no no-argument constructor, and Gson will
 * then create it without running the constructor. In that case the null defaults only apply when
 * the object is built from Kotlin code. Money comes in pairs. transportMoney and deposit are Long
 * amounts in fen, and the matching *_display strings carry yuan, so 12345 in deposit stands for
 * 123.45 yuan. The multi-select fields cargoType and receiverType arrive as a single String each.
 */
data class ClueDetail(
    @SerializedName("id")
    val id: Int,
    @SerializedName("clue_code")
    val clueCode: String? = null,
    /**项目名称*/
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("status")
    val status: Int,
    /**线索来源*/
    @SerializedName("clue_from")
    val clueFrom: Int? = null,
    /**所属城市*/
    @SerializedName("project_city")
    val projectCity: Int? = null,
    /**区域经理所在城市ID*/
    @SerializedName("operate_city_adcode")
    val operateCityAdcode: Int? = null,
    /**区域经理ID*/
    @SerializedName("header_uid")
    val headerUid: Int? = null,
    /**项目操作ID*/
    @SerializedName("po_operate_id")
    val poOperateId: Int? = null,
    /**运营总监*/
    @SerializedName("operator_dir_uid")
    val operatorDirUid: Int? = null,
    /**操作ID*/
    @SerializedName("operator_uid")
    val operatorUid: Int? = null,
    /**单位名称*/
    @SerializedName("company_name")
    val companyName: String? = null,
    /**单位类型*/
    @SerializedName("company_type")
    val companyType: Int? = null,
    /**公司办公地址*/
    @SerializedName("office_address")
    val officeAddress: String? = null,
    /**联系人*/
    @SerializedName("contacts")
    val contacts: String? = null,
    /**联系人职务*/
    @SerializedName("position")
    val position: String? = null,
    /**联系人电话*/
    @SerializedName("mobile")
    val mobile: String? = null,
    /**拟合作乙方公司品牌*/
    @SerializedName("partner_ship")
    val partnerShip: Int? = null,
    /**合作乙方公司经营情况*/
    @SerializedName("business_situation")
    val businessSituation: Int? = null,
    /**合作产品名称*/
    @SerializedName("product_name")
    val productName: Int? = null,
    /**合作板块*/
    @SerializedName("project_plate")
    val projectPlate: Int? = null,
    /**货物品类，多选*/
    @SerializedName("cargo_type")
    val cargoType: String? = null,
    /**客户方类型，多选*/
    @SerializedName("receiver_type")
    val receiverType: String? = null,
    /**运费合计：单位分*/
    @SerializedName("transport_money")
    val transportMoney: Long? = null,
    /**运费合计（单位元）*/
    @SerializedName("transport_money_display")
    val transportMoneyDisplay: String? = null,
    /**报价方式*/
    @SerializedName("quoted_type")
    val quotedType: Int? = null,
    /**保证金*/
    @SerializedName("is_bond")
    val isBond: String? = null,
    /**保证金金额 单位分*/
    @SerializedName("deposit")
    val deposit: Long? = null,
    /**保证金金额（单位元）*/
    @SerializedName("deposit_display")
    val depositDisplay: String? = null,
    /**回款方式*/
    @SerializedName("settlement_period")
    val settlementPeriod: String? = null,
    /**开票周期*/
    @SerializedName("billing_period")
    val billingPeriod: String? = null,
    /**对账日*/
    @SerializedName("reconciliation_date")
    val reconciliationDate: Int? = null,
    /**确认对账日*/
    @SerializedName("confirm_reconciliation_date")
    val confirmReconciliationDate: Int? = null,
) : BaseBean()
