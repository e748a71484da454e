/*
 * Declares region suggestion loading; afterOnLoad defaults to a no-op lambda.
 */
package com.sytavio.admin.components.approve.contract

interface RegionSuggestContract {
    interface Presenter {
        fun getRegionSuggest(afterOnLoad: () -> Unit = {})
    }
}
