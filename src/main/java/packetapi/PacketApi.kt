package packetapi

import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.task.bean.PacketDetail
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 任务包接口
 */
interface PacketApi {

    /**
     * 任务包详情（复制任务）
     */
    @GET("/v1/task/packet/get_packet_detail")
    fun getPacketDetail(@Query("id") packetId: String): Observable<ResponseData<PacketDetail>>

    /**
     * 按任务包/子任务推荐运力
     */
    @GET("/v1/task/packet/get_recommend_transport_by_packet")
    fun getRecommendTransportByPacket(
        @Query("ct_packet_id") ctPacketId: String,
        @Query("ct_task_id") ctTaskId: String
    ): Observable<ResponseData<RecommendTransport>>
}
