/*
 * Returns a new SuggestView on every invoke(), acting as a no-argument factory.
 */
package com.sytavio.admin.components.mainline.ui

import com.sytavio.admin.components.suggest.SuggestView

/**
 * 工厂实例化 SuggestView。
 */
internal object SuggestViewFactory : Function0<SuggestView> {
    override fun invoke(): SuggestView {
        return SuggestView()
    }
}
