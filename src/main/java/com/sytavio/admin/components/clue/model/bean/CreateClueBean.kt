package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.bidding.bean.PoiPoint
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only companyType, officeAddress and officeAddressPoints may be null. CreateCluePresenter fills
 * officeAddress and officeAddressPoints from one PoiPoint, so the address text and its point
 * always come together.
 */
data class CreateClueBean(
    /**
     * 项目名称
     */
    @c_2("name")
    val clueName: String,
    /**
     * 线索来源
     */
    @c_2("clue_from")
    val clueFrom: Int,
    /**
     * 项目所在地
     */
    @c_2("project_city")
    val projectCity: Int,
    @c_2("operate_city_adcode")
    val operateCityAdcode: Int,
    /**
     * 线索负责人
     */
    @c_2("header_uid")
    val headerUid: Int,
    /**
     * BD员工
     */
    @c_2("po_operate_id")
    val poOperateId: Int,
    /**
     * 客商经营主任
     */
    @c_2("operator_dir_uid")
    val operatorDirUid: Int,
    /**
     * 客商公司名称
     */
    @c_2("company_name")
    val companyName: String,
    /**
     * 企业类型
     */
    @c_2("company_type")
    val companyType: Int?,
    /**
     * 企业地址
     */
    @c_2("office_address")
    val officeAddress: String?,
    /**
     * 企业坐标
     */
    @c_2("office_address_points")
    val officeAddressPoints: PoiPoint?,
    /**
     * 企业联系人
     */
    @c_2("contacts")
    val contacts: String,
    /**
     * 联系人职位职位名称
     */
    @c_2("position")
    val position: String,
    /**
     * 联系人手机
     */
    @c_2("mobile")
    val mobile: String
) : BaseBean()
