/*
 * Fetches a packet's detail from PacketApi by id. The service is taken from ServiceCache once per
 * repository instance, and the returned Observable is composed with
 * RxSchedulers.schedulerTransformer().
 */
package app.packet

import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.task.bean.PacketDetail
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import packetapi.PacketApi
import com.sytavio.admin.common.bean.ResponseData

class PacketDetailRepository {

    private val packetService = ServiceCache.getService(PacketApi::class.java)

    fun getPacketDetail(packetId: String): Observable<ResponseData<PacketDetail>> {
        return packetService.getPacketDetail(packetId).compose(RxSchedulers.schedulerTransformer())
    }
}
