package com.sytavio.admin.components.suggest

import android.content.Context
import android.widget.TextView

/**
 * Opens the project and line suggest dialogs of the given SuggestView for a filter field: the
 * chosen id goes into the field's tag and the name into its text.
 */
object SuggestHelper {

    fun projectSuggest(suggestView: SuggestView, context: Context, title: String, textView: TextView) {
        suggestView.projectSuggest(context, title, textView)
    }

    fun lineSuggest(suggestView: SuggestView, context: Context, title: String, textView: TextView) {
        suggestView.lineSuggest(context, title, textView)
    }

    fun showProjectSuggest(suggestView: SuggestView, context: Context, title: String, textView: TextView) {
        projectSuggest(suggestView, context, title, textView)
    }

    fun showLineSuggest(suggestView: SuggestView, context: Context, title: String, textView: TextView) {
        lineSuggest(suggestView, context, title, textView)
    }
}

/** The same helper under the name the feeder monitor uses. */
typealias SuggestLauncher = SuggestHelper
