package api.request

import api.LineService
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.PackageLineParams
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.RecommendTransportParams
import io.reactivex.Observable as i_2
import com.sytavio.admin.net.ServiceCache
import packetapi.PacketApi as PacketService
import com.sytavio.admin.common.bean.ResponseData

class TransportApi {
    fun getRecommendTransports(businessType: Int, pageNum: Int? = null, pageSize: Int? = null, workBeginDates: List<String>? = null, originCodes: List<String>? = null, destinationCodes: List<String>? = null): i_2<ResponseData<RecommendTransport>> {
        // Only the first origin and destination codes are sent
        val packageLines = if (originCodes.isNullOrEmpty() && destinationCodes.isNullOrEmpty()) {
            // With no codes on either side, packageLines stays null rather than a list holding an
            // empty pair.
            null
        } else {
            // If only one side has codes, the other end of the single pair is null, e.g. two
            // origins and no destinations send one pair with a null destination.
            listOf(
                PackageLineParams(
                    originCode = originCodes?.firstOrNull(),
                    destinationCode = destinationCodes?.firstOrNull()
                )
            )
        }
        // The single business type is wrapped in a one-element list.
        val params = RecommendTransportParams(
            businessTypes = listOf(businessType),
            pageNum = pageNum,
            pageSize = pageSize,
            workBeginDates = workBeginDates,
            packageLines = packageLines
        )
        return ServiceCache.getService(LineService::class.java)
            .getRecommendTransportByLineIds(params)
            .d(RxSchedulers.schedulerTransformer())
    }

    fun getRecommendTransportByPacket(ctPacketId: String, ctTaskId: String): i_2<ResponseData<RecommendTransport>> {
        return ServiceCache.getService(PacketService::class.java)
            .getRecommendTransportByPacket(ctPacketId, ctTaskId)
            .d(RxSchedulers.schedulerTransformer())
    }
}
