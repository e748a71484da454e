/*
 * Holds a Gson-mapped response that pairs a clue's settlement terms with a completion flag, each
 * field bound to its snake_case JSON key.
 */
package com.sytavio.admin.components.bidding.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean

/**
 * Both properties are non-nullable, so callers read them without null checks; isCompleted is
 * carried as an Int flag rather than a Boolean.
 */
data class CheckClueSettlementResult(

    @SerializedName("clue_settlement")
    val clueSettlement: ClueSettlement,

    @SerializedName("is_completed")
    val isCompleted: Int

) : BaseBean() {

    /**
     * Every settlement field is nullable, so any of them may be absent; the two dates are Ints and
     * the two periods are Strings.
     */
    data class ClueSettlement(

        @SerializedName("billing_period")
        val billingPeriod: String? = null,

        @SerializedName("confirm_reconciliation_date")
        val confirmReconciliationDate: Int? = null,

        @SerializedName("is_bond")
        val isBond: String? = null,

        @SerializedName("quoted_type")
        val quotedType: Int? = null,

        @SerializedName("reconciliation_date")
        val reconciliationDate: Int? = null,

        @SerializedName("settlement_period")
        val settlementPeriod: String? = null

    ) : BaseBean()

}
