/*
 * Gson request body for creating a clue: each property is written under its @SerializedName key,
 * not its Kotlin name, so renaming a property does not change the wire format. Only companyType,
 * officeAddress and officeAddressPoints are nullable. All other fields must be supplied.
 * CreateCluePresenter.createClue builds it, filling both address fields from one PoiPoint.
 */
package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.bidding.bean.PoiPoint
import com.google.gson.annotations.SerializedName

/**
 * CreateCluePresenter passes arguments by position, so reordering or inserting a constructor
 * parameter shifts every later value into the wrong JSON key without a compile error wherever
 * types coincide.
 */
data class CreateClueBean(
    /**
     * 项目名称
     */
    @SerializedName("name")
    val clueName: String,
    /**
     * 线索来源
     */
    @SerializedName("clue_from")
    val clueFrom: Int,
    /**
     * 项目所在地
     */
    @SerializedName("project_city")
    val projectCity: Int,
    @SerializedName("operate_city_adcode")
    val operateCityAdcode: Int,
    /**
     * 线索负责人
     */
    @SerializedName("header_uid")
    val headerUid: Int,
    /**
     * BD员工
     */
    @SerializedName("po_operate_id")
    val poOperateId: Int,
    /**
     * 客商经营主任
     */
    @SerializedName("operator_dir_uid")
    val operatorDirUid: Int,
    /**
     * 客商公司名称
     */
    @SerializedName("company_name")
    val companyName: String,
    /**
     * 企业类型
     */
    @SerializedName("company_type")
    val companyType: Int?,
    /**
     * 企业地址
     */
    @SerializedName("office_address")
    val officeAddress: String?,
    /**
     * 企业坐标
     */
    @SerializedName("office_address_points")
    val officeAddressPoints: PoiPoint?,
    /**
     * 企业联系人
     */
    @SerializedName("contacts")
    val contacts: String,
    /**
     * 联系人职位职位名称
     */
    @SerializedName("position")
    val position: String,
    /**
     * 联系人手机
     */
    @SerializedName("mobile")
    val mobile: String
) : BaseBean()
