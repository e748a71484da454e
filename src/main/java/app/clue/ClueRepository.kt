/*
 * Wraps the clue endpoints of ClueApi: each public method forwards its argument to one service
 * call and returns that call's Observable composed with RxSchedulers.schedulerTransformer(). The
 * service is taken from ServiceCache once, when a ClueRepository is created, and all its methods
 * share it. Nothing else is stored, so the methods can be called in any order.
 */
package app.clue

import clue.service.ClueApi
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.clue.model.bean.AddDetailRecordBean
import com.sytavio.admin.components.clue.model.bean.Clue
import com.sytavio.admin.components.clue.model.bean.ClueDetail
import com.sytavio.admin.components.clue.model.bean.CreateClueBean
import io.reactivex.Observable
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.common.bean.ResponseData

class ClueRepository {

    private val clueService = ServiceCache.getService(ClueApi::class.java)

    fun addDetailRecord(params: AddDetailRecordBean):
        Observable<ResponseData<BaseBean>> {
            return clueService.addDetailRecord(params)
                .compose(RxSchedulers.schedulerTransformer())
    }

    /**
     * Sends the caller's map unchanged to the service's addRecord endpoint.
     */
    fun updateClue(params: HashMap<String, Any>): Observable<ResponseData<BaseBean>> {
        return clueService.addRecord(params).compose(RxSchedulers.schedulerTransformer())
    }

    fun getClueDetail(id: String):Observable<ResponseData<ClueDetail>>{

        return clueService.getClueDetail(id).compose(RxSchedulers.schedulerTransformer())

    }

    fun searchClues(name: String): Observable<ResponseData<List<Clue>>> {
        return clueService.suggestClues(name).compose(RxSchedulers.schedulerTransformer())
    }

    fun createClue(params: CreateClueBean):Observable<ResponseData<String>>{
        return clueService.createClue(params).compose(RxSchedulers.schedulerTransformer())
    }
    
    /**
     * Sends the map to updateSettlementInfo and types the payload as Any, so callers must cast the
     * result themselves.
     */
    fun queryClueRecords(params: HashMap<String, Any>): Observable<ResponseData<Any>> {
        return clueService.updateSettlementInfo(params).compose(RxSchedulers.schedulerTransformer())
    }

}
