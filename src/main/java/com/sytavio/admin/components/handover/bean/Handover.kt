/*
 * Holds one handover task as a Gson-mapped record, where each property's SerializedName gives the
 * snake_case JSON key it is read from and written to. Codes such as status and source platform are
 * Ints, and their display text sits beside them in separate String fields. Times, remaining time
 * and cargo weight, volume and amount stay as raw Strings, so any parsing or arithmetic happens in
 * the code that reads them. Current and origin loading and unloading addresses are kept side by
 * side.
 */
package com.sytavio.admin.components.handover.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null, and the other properties default to null, so Kotlin code can build an
 * instance from an id alone. The generated equals, hashCode, copy and toString use only these
 * constructor properties, never any state inherited from BaseBean.
 */
data class Handover(
    @SerializedName("id")
    val id: String, // 任务ID
    @SerializedName("third_party_id")
    val thirdPartyId: String? = null,  // 第三方ID
    @SerializedName("status")
    val status: Int? = null,  // 任务状态
    @SerializedName("status_display")
    val statusDisplay: String? = null,  // 状态名称
    @SerializedName("task_type_display")
    val taskTypeDisplay: String? = null,  // 任务类型名称
    @SerializedName("receive_time")
    val receiveTime: String? = null,  // 任务接收时间
    @SerializedName("remaining_time")
    val remainingTime: String? = null,  // 任务剩余时间
    @SerializedName("driver_id")
    val driverId: String? = null,  // 司机ID
    @SerializedName("driver_name")
    val driverName: String? = null,  // 司机
    @SerializedName("car_num")
    val carNum: String? = null,  // 车牌号
    @SerializedName("driver_mobile")
    val driverMobile: String? = null,  // 司机手机号
    @SerializedName("loading_time")
    val loadingTime: String? = null,  // 装货时间
    @SerializedName("sponsor_name")
    val sponsorName: String? = null,  // 发起人
    @SerializedName("sponsor_mobile")
    val sponsorMobile: String? = null,  // 发起人联系电话
    @SerializedName("loading_address")
    val loadingAddress: String? = null,  // 装货地址
    @SerializedName("unloading_address")
    val unloadingAddress: String? = null,  // 卸货地址
    @SerializedName("origin_loading_address")
    val originLoadingAddress: String? = null,  // 原始装货地址
    @SerializedName("origin_unloading_address")
    val originUnloadingAddress: String? = null,  // 原始卸货地址
    @SerializedName("city")
    val city: String? = null,  // 城市
    @SerializedName("project_city_code")
    val projectCityCode: Int? = null,  // 项目城市代码
    @SerializedName("order_ids")
    val orderIds: String? = null,  // 订单号
    @SerializedName("waybill_id")
    val waybillId: String? = null,  // 运单号
    @SerializedName("project_id")
    val projectId: String? = null,  // 项目ID
    @SerializedName("project_name")
    val projectName: String? = null,  // 项目
    @SerializedName("line_id")
    val lineId: String? = null,  // 线路ID
    @SerializedName("line_name")
    val lineName: String? = null,  // 线路
    @SerializedName("batch_no")
    val batchNo: String? = null,  // 批次号
    @SerializedName("remarks")
    val remarks: String? = null,  // 备注
    @SerializedName("cargo_name")
    val cargoName: String? = null,  // 货物名称
    @SerializedName("cargo_weight")
    val cargoWeight: String? = null,  // 货物重量
    @SerializedName("cargo_volume")
    val cargoVolume: String? = null,  // 货物体积
    @SerializedName("cargo_amount")
    val cargoAmount: String? = null,
    @SerializedName("source_platform")
    val sourcePlatform: Int? = null  // 来源平台
) : BaseBean()
