package com.sytavio.admin.components.handover.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id is required; every other field is nullable and defaults to null, so a task can be built
 * from its id alone and any absent field stays null rather than empty or zero. Times, weights,
 * volumes and cargoAmount stay as unparsed strings. Being a data class, equality and copy cover
 * every field, so two snapshots of one id with different status are not equal.
 */
data class Handover(
    @c_2("id")
    val id: String, // 任务ID
    @c_2("third_party_id")
    val thirdPartyId: String? = null,  // 第三方ID
    @c_2("status")
    val status: Int? = null,  // 任务状态
    @c_2("status_display")
    val statusDisplay: String? = null,  // 状态名称
    @c_2("task_type_display")
    val taskTypeDisplay: String? = null,  // 任务类型名称
    @c_2("receive_time")
    val receiveTime: String? = null,  // 任务接收时间
    @c_2("remaining_time")
    val remainingTime: String? = null,  // 任务剩余时间
    @c_2("driver_id")
    val driverId: String? = null,  // 司机ID
    @c_2("driver_name")
    val driverName: String? = null,  // 司机
    @c_2("car_num")
    val carNum: String? = null,  // 车牌号
    @c_2("driver_mobile")
    val driverMobile: String? = null,  // 司机手机号
    @c_2("loading_time")
    val loadingTime: String? = null,  // 装货时间
    @c_2("sponsor_name")
    val sponsorName: String? = null,  // 发起人
    @c_2("sponsor_mobile")
    val sponsorMobile: String? = null,  // 发起人联系电话
    @c_2("loading_address")
    val loadingAddress: String? = null,  // 装货地址
    @c_2("unloading_address")
    val unloadingAddress: String? = null,  // 卸货地址
    @c_2("origin_loading_address")
    val originLoadingAddress: String? = null,  // 原始装货地址
    @c_2("origin_unloading_address")
    val originUnloadingAddress: String? = null,  // 原始卸货地址
    @c_2("city")
    val city: String? = null,  // 城市
    @c_2("project_city_code")
    val projectCityCode: Int? = null,  // 项目城市代码
    @c_2("order_ids")
    val orderIds: String? = null,  // 订单号
    @c_2("waybill_id")
    val waybillId: String? = null,  // 运单号
    @c_2("project_id")
    val projectId: String? = null,  // 项目ID
    @c_2("project_name")
    val projectName: String? = null,  // 项目
    @c_2("line_id")
    val lineId: String? = null,  // 线路ID
    @c_2("line_name")
    val lineName: String? = null,  // 线路
    @c_2("batch_no")
    val batchNo: String? = null,  // 批次号
    @c_2("remarks")
    val remarks: String? = null,  // 备注
    @c_2("cargo_name")
    val cargoName: String? = null,  // 货物名称
    @c_2("cargo_weight")
    val cargoWeight: String? = null,  // 货物重量
    @c_2("cargo_volume")
    val cargoVolume: String? = null,  // 货物体积
    @c_2("cargo_amount")
    val cargoAmount: String? = null,
    @c_2("source_platform")
    val sourcePlatform: Int? = null  // 来源平台
) : BaseBean()
