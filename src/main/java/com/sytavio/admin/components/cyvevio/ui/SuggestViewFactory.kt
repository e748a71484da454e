/*
 * Creates a new SuggestView each time it is invoked.
 */
package com.sytavio.admin.components.cyvevio.ui

import com.sytavio.admin.components.suggest.SuggestView

internal object SuggestViewFactory : (() -> SuggestView) {
    override fun invoke(): SuggestView {
        return SuggestView()
    }
}
