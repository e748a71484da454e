/*
 * Callbacks the bidding-line edit screen receives for a save, related suggestions, a clue check, a
 * picked address and a loaded detail. Unlike the feeder views, these six have no defaults, so the
 * screen must implement all of them.
 */
package contract

import app.ui.base.MessageView
import com.sytavio.admin.components.bidding.bean.BiddingDetail
import com.sytavio.admin.components.bidding.bean.BiddingLineDetail
import com.sytavio.admin.components.bidding.bean.CheckClueSettlementResult
import com.sytavio.admin.components.bidding.bean.RelatedSuggestItem
import com.sytavio.admin.components.common.model.bean.AddAddressResult

/**
 * 招标线路编辑界面 (CreateBiddingActivity) 与 BiddingPresenter 之间的约定
 */
interface BiddingView : MessageView {
    fun onSaveSuccess()

    fun onSaveFailed()

    fun onRelatedSuggestions(suggestItems: List<RelatedSuggestItem>)

    fun onClueChecked(clueResult: CheckClueSettlementResult)

    /**
     * requestCode tells origin (3) from destination (4).
     */
    fun onAddressResult(requestCode: Int, address: AddAddressResult)

    /**
     * Either argument may be null.
     */
    fun onDetailLoaded(data: BiddingDetail?, line: BiddingLineDetail?)
}
