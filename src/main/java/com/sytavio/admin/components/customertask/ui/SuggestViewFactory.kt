/*
 * Creates a new SuggestView on every invoke.
 */
package com.sytavio.admin.components.customertask.ui

import com.sytavio.admin.components.suggest.SuggestView

private object SuggestViewFactory : () -> SuggestView {
	override fun invoke() = SuggestView()
}
