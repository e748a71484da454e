package com.sytavio.admin.components.suggest

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.ui.base.MessageView
import com.sytavio.admin.components.common.model.bean.Carrier
import com.sytavio.admin.components.common.model.bean.Driver
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.Project

/**
 * All filters default to null. textView and callback are optional, so callers can take the
 * selection from the textView, the callback, or both.
 */
interface SuggestViewContract : MessageView {

    fun driverSuggest(
        context: Context,
        title: String,
        carrierId: String? = null,
        driverType: Int? = null,
        cityIds: Array<Int?>? = null,
        textView: TextView? = null,
        imageView: ImageView? = null,
        callback: ((Driver) -> Unit)? = null
    )

    fun carrierSuggest(
        context: Context,
        title: String,
        textView: TextView? = null,
        callback: ((Carrier) -> Unit)? = null
    )

    /**
     * textView is required here because there is no callback, and the chosen user is delivered
     * only through its tag and text.
     */
    fun userSuggest(
        context: Context,
        title: String,
        textView: TextView,
        type: List<String>? = null,
        status: List<Int>? = listOf(1, 2),
    )

    fun projectSuggest(
        context: Context,
        title: String,
        textView: TextView? = null,
        status: String? = null,
        overallProjectType: Int? = null,
        callback: ((Project) -> Unit)? = null
    )

    fun lineSuggest(
        context: Context,
        title: String,
        textView: TextView? = null,
        projectId: String? = null,
        status: String? = null,
        overallProjectType: Int? = null,
        callback: ((Line) -> Unit)? = null
    )
}
