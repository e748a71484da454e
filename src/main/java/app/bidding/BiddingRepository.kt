/*
 * Wraps each call of the bidding remote service in a method that returns its RxJava Observable
 * after composing it with the shared scheduler transformer from RxSchedulers. Each method passes
 * its request object, id or search text straight to the API and hands back the result wrapped in
 * ResponseData. The only state is the api field, looked up from ServiceCache when the repository
 * is built. No call order is enforced here, so callers decide, for example, when a batch is saved
 * and when it is submitted.
 */
package app.bidding

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.components.bidding.bean.BatchBiddingLineRequest
import com.sytavio.admin.components.bidding.bean.BiddingDetail
import com.sytavio.admin.components.bidding.bean.BiddingLine
import com.sytavio.admin.components.bidding.bean.BiddingLineDetail
import com.sytavio.admin.components.bidding.bean.BiddingLineRequest
import com.sytavio.admin.components.bidding.bean.CheckClueSettlementResult
import com.sytavio.admin.components.bidding.bean.CheckLineNameRequest
import com.sytavio.admin.components.bidding.bean.CheckLineNameResult
import com.sytavio.admin.components.bidding.bean.CreateBiddingRequest
import com.sytavio.admin.components.bidding.bean.CreateBiddingResult
import com.sytavio.admin.components.bidding.bean.RelatedSuggestItem
import com.sytavio.admin.net.ServiceCache
import remote.BiddingApi
import com.sytavio.admin.common.bean.ResponseData
import io.reactivex.Observable as RxStream

class BiddingRepository {
    /**
     * Looked up once per repository instance and reused by every method below; whether different
     * repositories share one service object is decided inside ServiceCache.
     */
    private val api = ServiceCache.getService(BiddingApi::class.java)

    /**
     * 保存竞标线路
     */
    fun saveBiddingLine(biddingLineRequest: BiddingLineRequest): RxStream<ResponseData<BaseBean>> {
        // The same transformer is composed onto every stream in this class, so all requests made
        // through the repository are scheduled alike.
        return api.saveBiddingLine(biddingLineRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 批量保存竞标线路
     */
    fun batchSaveBiddingLines(batchBiddingLineRequest: BatchBiddingLineRequest): RxStream<ResponseData<BaseBean>> {
        // The repository name batchSave maps to the API's saveBatchBiddingLines; it takes the same
        // BatchBiddingLineRequest type as submitBiddingLines, so one request object fits both
        // calls.
        return api.saveBatchBiddingLines(batchBiddingLineRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 提交竞标线路
     */
    fun submitBiddingLines(batchBiddingLineRequest: BatchBiddingLineRequest): RxStream<ResponseData<BaseBean>> {
        // Forwards to submitBatchBiddingLines, not to the save call above, even though both take
        // the same request type.
        return api.submitBatchBiddingLines(batchBiddingLineRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 获取竞标详情
     */
    fun loadBiddingDetail(biddingId: String): RxStream<ResponseData<BiddingDetail>> {
        return api.loadBiddingDetail(biddingId).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 获取竞标线路详情
     */
    fun loadBiddingLineDetails(biddingLineId: String): RxStream<ResponseData<ListData<BiddingLineDetail>>> {
        // Unlike loadBiddingDetail, which yields a single BiddingDetail, this wraps its result in
        // ListData, so one line id gives back a list of details.
        return api.loadBiddingLineDetails(biddingLineId).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 搜索竞标线路
     */
    fun searchBiddingLines(lineName: String): RxStream<ResponseData<ListData<BiddingLine>>> {
        // The name is sent exactly as given, with no trimming or empty check, so an empty string
        // still reaches the API.
        return api.searchBiddingLines(lineName).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 检查线索结算
     */
    fun checkClueSettlement(clueId: String): RxStream<ResponseData<CheckClueSettlementResult>> {
        return api.checkClueSettlement(clueId).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 检查线路名称
     */
    fun checkLineName(checkLineNameRequest: CheckLineNameRequest): RxStream<ResponseData<ListData<CheckLineNameResult>>> {
        // Each name check comes back as a list of CheckLineNameResult entries for the request.
        return api.checkLineName(checkLineNameRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 删除竞标线路
     */
    fun deleteBiddingLine(biddingLineRequest: BiddingLineRequest): RxStream<ResponseData<BaseBean>> {
        // Delete, publish, confirm, cancel, close and withdraw all share this shape: one
        // BiddingLineRequest in, a ResponseData of BaseBean out.
        return api.deleteBiddingLine(biddingLineRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 创建竞标任务
     */
    fun createBidding(createBiddingRequest: CreateBiddingRequest): RxStream<ResponseData<CreateBiddingResult>> {
        // Only this call yields a typed CreateBiddingResult instead of a BaseBean.
        return api.createBidding(createBiddingRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 搜索相关建议
     */
    fun searchRelatedSuggestions(relatedName: String, relateType: Int): RxStream<ResponseData<ListData<RelatedSuggestItem>>> {
        // relateType is the RelateType code (1 项目, 2 线索).
        return api.searchRelatedSuggestions(relatedName, relateType).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 发布竞标线路
     */
    fun publishBiddingLine(biddingLineRequest: BiddingLineRequest): RxStream<ResponseData<BaseBean>> {
        return api.publishBiddingLine(biddingLineRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 确认竞标线路
     */
    fun confirmBiddingLine(biddingLineRequest: BiddingLineRequest): RxStream<ResponseData<BaseBean>> {
        return api.confirmBiddingLine(biddingLineRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 取消竞标线路
     */
    fun cancelBiddingLine(biddingLineRequest: BiddingLineRequest): RxStream<ResponseData<BaseBean>> {
        return api.cancelBiddingLine(biddingLineRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 关闭竞标线路
     */
    fun closeBiddingLine(biddingLineRequest: BiddingLineRequest): RxStream<ResponseData<BaseBean>> {
        return api.closeBiddingLine(biddingLineRequest).compose(RxUtil.schedulerTransformer())
    }

    /**
     * 撤回竞标线路
     */
    fun withdrawBiddingLine(biddingLineRequest: BiddingLineRequest): RxStream<ResponseData<BaseBean>> {
        return api.withdrawBiddingLine(biddingLineRequest).compose(RxUtil.schedulerTransformer())
    }
}
