package abnormal.api

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import com.sytavio.admin.components.abnormal.bean.AbnormalUpdateResult
import io.reactivex.Observable as i_2
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

/**
 * 异常相关 API 接口
 */
interface AbnormalApi {
    
    /**
     * 获取异常详情
     * @param exceptionId 异常 ID
     */
    @f_2("/v1/delivery/waybill/exception/newdetail")
    fun getAbnormalDetail(
        @t_2("exception_id") exceptionId: String
    ): i_2<ResponseData<AbnormalDetail>>
    
    /**
     * 更新异常数据
     * @param params 请求参数
     */
    @o_2("/v1/delivery/waybill/exception/update")
    fun updateAbnormal(
        @a_2 params: Map<String, String>
    ): i_2<ResponseData<AbnormalUpdateResult>>
    
    /**
     * 异常上报者关闭异常
     * @param exceptionId 异常 ID
     */
    @o_2("/v1/delivery/waybill/exception/close_by_creator")
    fun closeByCreator(
        @t_2("exception_id") exceptionId: String
    ): i_2<ResponseData<BaseBean>>
}
