/*
 * Declares the Retrofit endpoints for clue customers: suggesting by name, reading detail, creating
 * a clue, logging communication records, listing car types and updating settlement info. Each call
 * returns an RxJava Observable of ResponseData around the payload. GET calls send query
 * parameters, addRecord sends form-encoded fields from the map, and the other POST calls send a
 * serialized body.
 */
package clue.service

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.clue.model.bean.AddDetailRecordBean
import com.sytavio.admin.components.clue.model.bean.CarTypeListBean
import com.sytavio.admin.components.clue.model.bean.Clue
import com.sytavio.admin.components.clue.model.bean.ClueDetail
import com.sytavio.admin.components.clue.model.bean.CreateClueBean
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClueApi {

    /**
     * 根据名称联想线索
     */
    @GET("/v1/customer/clue/suggest")
    fun suggestClues(@Query("name") name:String) : Observable<ResponseData<List<Clue>>>

    /**
     * 获取线索客户详情
     */
    @GET("/v1/customer/clue/detail")
    fun getClueDetail(@Query("id") id: String) : Observable<ResponseData<ClueDetail>>

    /**
     * 创建线索
     */
    @POST("/v1/customer/clue/create")
    fun createClue(@Body createClueBean: CreateClueBean) : Observable<ResponseData<String>>

    /**
     * 记录沟通
     */
    @FormUrlEncoded
    @POST("/v1/customer/clue/addRecord")
    fun addRecord(@FieldMap fieldMap: HashMap<String, Any>) : Observable<ResponseData<BaseBean>>

    /**
     * 添加详细沟通记录
     */
    @POST(" /v1/customer/clue/addDetailRecord")
    fun addDetailRecord(@Body addDetailRecordBean: AddDetailRecordBean) : Observable<ResponseData<BaseBean>>

    /**
     * 车辆类型
     *
     */
    @GET("/v1/common/car_type/list")
    fun getCarTypeList(@Query("classify") classify: Int) : Observable<ResponseData<CarTypeListBean>>

    /**
     * 更新结算信息
     */
    @POST("/v1/customer/clue/update_settlement_info")
    fun updateSettlementInfo(@Body params: HashMap<String, Any>) : Observable<ResponseData<Any>>
}
