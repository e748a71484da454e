package com.sytavio.admin.components.handover.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.handover.bean.AssignInfo
import com.sytavio.admin.components.handover.bean.Handover
import com.sytavio.admin.components.handover.bean.HandoverDetail
import com.sytavio.admin.components.handover.bean.RecommendDriver
import com.sytavio.admin.components.handover.bean.Waybill
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 外部任务（交接）接口。Null parameters are left out of the request.
 */
interface HandoverApi {

    /**
     * 交接任务列表；按任务 id 查询时返回与该任务同批次的任务
     */
    @GET("/v1/handover/list")
    fun getHandoverList(
        @Query("id") handoverNo: String?,
        @Query("start_time") startTime: String?,
        @Query("end_time") endTime: String?,
        @Query("start_city_id") startCityId: String?,
        @Query("end_city_id") endCityId: String?,
        @Query("project_id") projectId: String?,
        @Query("line_id") lineId: String?,
        @Query("status") status: Int?,
        @Query("carrier_id") carrierId: String?,
        @Query("driver_id") driverId: String?,
        @Query("car_num") carNum: String?,
        @Query("car_type") carType: String?,
        @Query("waybill_id") waybillId: String?,
        @Query("remark") remark: String?,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): Observable<ResponseData<ListData<Handover>>>

    /**
     * 交接任务详情
     */
    @GET("/v1/handover/detail")
    fun getHandoverDetail(@Query("id") id: String): Observable<ResponseData<HandoverDetail>>

    /**
     * 已指派任务的指派信息
     */
    @GET("/v1/handover/assign_info")
    fun getAssignInfo(@Query("task_id") taskId: String): Observable<ResponseData<AssignInfo>>

    /**
     * 运单列表
     */
    @GET("/v1/handover/waybill_list")
    fun getWaybillList(
        @Query("project_id") projectId: String?,
        @Query("line_id") lineId: String?,
        @Query("driver_id") driverId: String?,
        @Query("waybill_id") waybillId: String?,
        @Query("status[]") statusList: List<Int>?,
        @Query("start_time") startTime: String?,
        @Query("end_time") endTime: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Observable<ResponseData<ListData<Waybill>>>

    /**
     * 推荐司机（id, project_id, line_id）
     */
    @GET("/v1/handover/recommend_drivers")
    fun loadRecommendDrivers(@QueryMap params: Map<String, String?>): Observable<ResponseData<ListData<RecommendDriver>>>

    /**
     * 按姓名搜索司机（可限定项目城市）
     */
    @GET("/v1/handover/search_drivers")
    fun searchRecommendDrivers(
        @Query("id") id: String,
        @Query("project_id") projectId: String?,
        @Query("line_id") lineId: String?,
        @Query("driver_name") driverName: String,
        @Query("city_adcode") cityAdcode: Int?
    ): Observable<ResponseData<ListData<RecommendDriver>>>

    /**
     * 改派已指派任务（状态 2）的司机
     */
    @FormUrlEncoded
    @POST("/v1/handover/update_waybill")
    fun updateWaybill(
        @Field("id") id: String,
        @Field("carrier_id") carrierId: String?,
        @Field("driver_id") driverId: String?,
        @Field("project_id") projectId: String?,
        @Field("line_id") lineId: String?,
        @Field("waybill_id") waybillId: String?,
        @Field("car_num") carNum: String?,
        @Field("car_type") carType: String?,
        @Field("routing_type") routingType: Int?,
        @Field("type") type: Int?
    ): Observable<ResponseData<BaseBean>>

    /**
     * 指派司机
     */
    @FormUrlEncoded
    @POST("/v1/handover/update_handover")
    fun updateHandover(
        @Field("id") id: String,
        @Field("carrier_id") carrierId: String?,
        @Field("driver_id") driverId: String?,
        @Field("project_id") projectId: String?,
        @Field("line_id") lineId: String?,
        @Field("waybill_id") waybillId: String?,
        @Field("car_num") carNum: String?,
        @Field("car_type") carType: String?,
        @Field("routing_type") routingType: Int?,
        @Field("type") type: Int?
    ): Observable<ResponseData<BaseBean>>

    /**
     * 大件任务：为司机新建任务
     */
    @FormUrlEncoded
    @POST("/v1/handover/create_task")
    fun getTaskDetail(
        @Field("task_id") taskId: String,
        @Field("driver_id") driverId: String?,
        @Field("project_id") projectId: String?,
        @Field("line_id") lineId: String?
    ): Observable<ResponseData<BaseBean>>

    /**
     * 大件任务：并入所选运单
     */
    @FormUrlEncoded
    @POST("/v1/handover/confirm_task")
    fun confirmTask(
        @Field("task_id") taskId: String,
        @Field("driver_id") driverId: String?,
        @Field("waybill_id") waybillId: String?,
        @Field("project_id") projectId: String?,
        @Field("line_id") lineId: String?
    ): Observable<ResponseData<BaseBean>>

    /**
     * 电商任务：并入所选运单
     */
    @FormUrlEncoded
    @POST("/v1/handover/submit_task")
    fun submitTask(
        @Field("task_id") taskId: String,
        @Field("driver_id") driverId: String?,
        @Field("waybill_id") waybillId: String?,
        @Field("project_id") projectId: String?,
        @Field("line_id") lineId: String?
    ): Observable<ResponseData<BaseBean>>
}
