/*
 * Formats a Date as a string using the app-wide dateFormat from DateFormats.
 */
package com.sytavio.admin.components.task.ui.activity

import app.config.DateFormats
import com.sytavio.admin.common.utils.formatDate
import java.util.Date

private object SelectedCarBeginTimeFormatter : (Date) -> String {
    override fun invoke(date: Date): String = formatDate(date, DateFormats.instance.dateFormat)
}
