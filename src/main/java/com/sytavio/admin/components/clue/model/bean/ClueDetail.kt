package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id and status lack defaults, so they must be given when built in code; every other field
 * defaults to null. Money comes in pairs: transportMoney and deposit are Long amounts in fen,
 * while the matching display strings hold yuan, so 12345 fen shows as 123.45. Edit the pair
 * together, since nothing here keeps the two in step. cargoType and receiverType are multi-select,
 * yet each arrives as a single String.
 */
data class ClueDetail(
    @c_2("id")
    val id: Int,
    @c_2("clue_code")
    val clueCode: String? = null,
    /**项目名称*/
    @c_2("name")
    val name: String? = null,
    @c_2("status")
    val status: Int,
    /**线索来源*/
    @c_2("clue_from")
    val clueFrom: Int? = null,
    /**所属城市*/
    @c_2("project_city")
    val projectCity: Int? = null,
    /**区域经理所在城市ID*/
    @c_2("operate_city_adcode")
    val operateCityAdcode: Int? = null,
    /**区域经理ID*/
    @c_2("header_uid")
    val headerUid: Int? = null,
    /**项目操作ID*/
    @c_2("po_operate_id")
    val poOperateId: Int? = null,
    /**运营总监*/
    @c_2("operator_dir_uid")
    val operatorDirUid: Int? = null,
    /**操作ID*/
    @c_2("operator_uid")
    val operatorUid: Int? = null,
    /**单位名称*/
    @c_2("company_name")
    val companyName: String? = null,
    /**单位类型*/
    @c_2("company_type")
    val companyType: Int? = null,
    /**公司办公地址*/
    @c_2("office_address")
    val officeAddress: String? = null,
    /**联系人*/
    @c_2("contacts")
    val contacts: String? = null,
    /**联系人职务*/
    @c_2("position")
    val position: String? = null,
    /**联系人电话*/
    @c_2("mobile")
    val mobile: String? = null,
    /**拟合作乙方公司品牌*/
    @c_2("partner_ship")
    val partnerShip: Int? = null,
    /**合作乙方公司经营情况*/
    @c_2("business_situation")
    val businessSituation: Int? = null,
    /**合作产品名称*/
    @c_2("product_name")
    val productName: Int? = null,
    /**合作板块*/
    @c_2("project_plate")
    val projectPlate: Int? = null,
    /**货物品类，多选*/
    @c_2("cargo_type")
    val cargoType: String? = null,
    /**客户方类型，多选*/
    @c_2("receiver_type")
    val receiverType: String? = null,
    /**运费合计：单位分*/
    @c_2("transport_money")
    val transportMoney: Long? = null,
    /**运费合计（单位元）*/
    @c_2("transport_money_display")
    val transportMoneyDisplay: String? = null,
    /**报价方式*/
    @c_2("quoted_type")
    val quotedType: Int? = null,
    /**保证金*/
    @c_2("is_bond")
    val isBond: String? = null,
    /**保证金金额 单位分*/
    @c_2("deposit")
    val deposit: Long? = null,
    /**保证金金额（单位元）*/
    @c_2("deposit_display")
    val depositDisplay: String? = null,
    /**回款方式*/
    @c_2("settlement_period")
    val settlementPeriod: String? = null,
    /**开票周期*/
    @c_2("billing_period")
    val billingPeriod: String? = null,
    /**对账日*/
    @c_2("reconciliation_date")
    val reconciliationDate: Int? = null,
    /**确认对账日*/
    @c_2("confirm_reconciliation_date")
    val confirmReconciliationDate: Int? = null,
) : BaseBean()
