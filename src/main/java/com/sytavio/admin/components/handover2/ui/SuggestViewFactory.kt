/*
 * Creates a new SuggestView each time it is invoked.
 */
package com.sytavio.admin.components.handover2.ui

import com.sytavio.admin.components.suggest.SuggestView

object SuggestViewFactory : () -> SuggestView {

    override fun invoke(): SuggestView {
        return SuggestView()
    }
}
