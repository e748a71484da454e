/*
 * Builds recommended-transport requests either by line id or by packet. The line-based path packs
 * its arguments into RecommendTransportParams and sends them to the line service. The packet-based
 * path passes the packet and task ids to the packet service. Both compose the result with the
 * shared scheduler transformer.
 */
package api.request

import app.api.LineApi as LineService
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.common.model.bean.PackageLineParams
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.RecommendTransportParams
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import packetapi.PacketApi as PacketService
import com.sytavio.admin.common.bean.ResponseData

class TransportApi {
    fun getRecommendTransports(lineId: Int, businessType: Int, operationType: Int? = null, workBeginTime: List<String>? = null, groundCodes: List<String>? = null, groundCarIds: List<String>? = null): Observable<ResponseData<RecommendTransport>> {
        // Only the first ground code and ground car are sent
        val packageLines = if (groundCodes.isNullOrEmpty() && groundCarIds.isNullOrEmpty()) {
            // With neither given, packageLines stays null rather than a list holding an empty pair.
            null
        } else {
            // Example: groundCodes ["A","B"] with groundCarIds null gives one PackageLineParams
            // with groundCode "A" and groundCarId null. An empty list on one side likewise yields
            // null for that field.
            listOf(
                PackageLineParams(
                    groundCode = groundCodes?.firstOrNull(),
                    groundCarId = groundCarIds?.firstOrNull()
                )
            )
        }
        // The single line id is wrapped in a one-element list.
        val params = RecommendTransportParams(
            lineIds = listOf(lineId),
            businessType = businessType,
            operationType = operationType,
            workBeginTime = workBeginTime,
            packageLineParams = packageLines
        )
        return ServiceCache.getService(LineService::class.java)
            .getRecommendTransportByLineIds(params)
            .compose(RxSchedulers.schedulerTransformer())
    }

    /**
     * The packet id and task id go to the packet service positionally, in that order.
     */
    fun getRecommendTransportByPacket(ctPacketId: String, ctTaskId: String): Observable<ResponseData<RecommendTransport>> {
        return ServiceCache.getService(PacketService::class.java)
            .getRecommendTransportByPacket(ctPacketId, ctTaskId)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
