/*
 * Receives the region suggestion list, possibly null, plus the passed-through afterOnLoad
 * callback.
 */
package com.sytavio.admin.components.approve.contract

import com.sytavio.admin.components.approve.bean.RegionSuggest
import app.ui.base.MessageView

interface RegionSuggestView : MessageView {
    fun showRegionSuggests(list: List<RegionSuggest>?, afterOnLoad: () -> Unit)
}
