/*
 * Retrofit interface for biddings and their lines. It covers creating a bidding, saving and
 * submitting lines one at a time or in batches, and moving a line through publish, confirm,
 * cancel, close and withdraw. It also holds the lookups used while filling in forms. Every call
 * returns an Observable of ResponseData, and each POST sends its request object as the body.
 */
package remote

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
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
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 招标 (bidding) and its lines.
 */
interface BiddingApi {

    /**
     * Saves one line. Delete and the status calls below use the same BiddingLineRequest body type
     * and differ only in path.
     */
    @POST("/v1/customer/bidding_line/save")
    fun saveBiddingLine(@Body request: BiddingLineRequest): Observable<ResponseData<BaseBean>>

    /**
     * Batch save and batch submit post the same BatchBiddingLineRequest; only the path decides
     * whether the lines are saved or submitted.
     */
    @POST("/v1/customer/bidding_line/batch_save")
    fun saveBatchBiddingLines(@Body request: BatchBiddingLineRequest): Observable<ResponseData<BaseBean>>

    @POST("/v1/customer/bidding_line/batch_submit")
    fun submitBatchBiddingLines(@Body request: BatchBiddingLineRequest): Observable<ResponseData<BaseBean>>

    @GET("/v1/customer/bidding/detail")
    fun loadBiddingDetail(@Query("id") biddingId: String): Observable<ResponseData<BiddingDetail>>

    /**
     * Takes a bidding line id as "id" and returns a list of details rather than a single one.
     */
    @GET("/v1/customer/bidding_line/list")
    fun loadBiddingLineDetails(@Query("id") biddingLineId: String): Observable<ResponseData<ListData<BiddingLineDetail>>>

    /**
     * Suggestion lookup by line name, sent as the "line_name" query parameter.
     */
    @GET("/v1/customer/bidding_line/suggest")
    fun searchBiddingLines(@Query("line_name") lineName: String): Observable<ResponseData<ListData<BiddingLine>>>

    /**
     * Checks a clue's settlement info by the clue's id.
     */
    @GET("/v1/customer/clue/check_settlement_info")
    fun checkClueSettlement(@Query("clue_id") clueId: String): Observable<ResponseData<CheckClueSettlementResult>>

    /**
     * Posts a CheckLineNameRequest and answers with a list of CheckLineNameResult, not a single
     * result.
     */
    @POST("/v1/customer/bidding_line/check_line_name")
    fun checkLineName(@Body request: CheckLineNameRequest): Observable<ResponseData<ListData<CheckLineNameResult>>>

    @POST("/v1/customer/bidding_line/delete")
    fun deleteBiddingLine(@Body request: BiddingLineRequest): Observable<ResponseData<BaseBean>>

    /**
     * Answers with a CreateBiddingResult instead of the BaseBean that the line save and status
     * calls return.
     */
    @POST("/v1/customer/bidding/create")
    fun createBidding(@Body request: CreateBiddingRequest): Observable<ResponseData<CreateBiddingResult>>

    /**
     * relate_type 1 项目 / 2 线索
     */
    @GET("/v1/customer/bidding/relate_suggest")
    fun searchRelatedSuggestions(
        @Query("relate_name") relateName: String,
        @Query("relate_type") relateType: Int
    ): Observable<ResponseData<ListData<RelatedSuggestItem>>>

    /**
     * Publish, confirm, cancel, close and withdraw each post a BiddingLineRequest to their own
     * path and answer with BaseBean.
     */
    @POST("/v1/customer/bidding_line/publish")
    fun publishBiddingLine(@Body request: BiddingLineRequest): Observable<ResponseData<BaseBean>>

    @POST("/v1/customer/bidding_line/confirm")
    fun confirmBiddingLine(@Body request: BiddingLineRequest): Observable<ResponseData<BaseBean>>

    @POST("/v1/customer/bidding_line/cancel")
    fun cancelBiddingLine(@Body request: BiddingLineRequest): Observable<ResponseData<BaseBean>>

    @POST("/v1/customer/bidding_line/close")
    fun closeBiddingLine(@Body request: BiddingLineRequest): Observable<ResponseData<BaseBean>>

    @POST("/v1/customer/bidding_line/withdraw")
    fun withdrawBiddingLine(@Body request: BiddingLineRequest): Observable<ResponseData<BaseBean>>
}
