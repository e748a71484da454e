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

    /**
     * pageSize, limit and applyTakeCount are other names callers use for driverType, and cities for
     * cityIds.
     */
    fun driverSuggest(
        context: Context,
        title: String,
        carrierId: String? = null,
        driverType: Int? = null,
        cityIds: Array<out Int?>? = null,
        textView: TextView? = null,
        imageView: ImageView? = null,
        pageSize: Int? = null,
        limit: Int? = null,
        applyTakeCount: Int? = null,
        cities: Array<out Int?>? = null,
        callback: ((Driver) -> Unit)? = null
    )

    /**
     * activity and placeholder are other names callers use for context and title; one of each
     * pair must be given.
     */
    fun carrierSuggest(
        context: Context? = null,
        title: String? = null,
        textView: TextView? = null,
        activity: Context? = null,
        placeholder: String? = null,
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

    /**
     * type, types and pageSize are other names callers use for the project status, and limit and
     * source for overallProjectType.
     */
    fun projectSuggest(
        context: Context,
        title: String,
        textView: TextView? = null,
        status: String? = null,
        overallProjectType: Int? = null,
        type: String? = null,
        types: String? = null,
        pageSize: String? = null,
        limit: Int? = null,
        source: Int? = null,
        callback: ((Project) -> Unit)? = null
    )

    /**
     * types is another name callers use for the line status, and limit and source for
     * overallProjectType.
     */
    fun lineSuggest(
        context: Context,
        title: String,
        textView: TextView? = null,
        projectId: String? = null,
        status: String? = null,
        overallProjectType: Int? = null,
        types: String? = null,
        limit: Int? = null,
        source: Int? = null,
        callback: ((Line) -> Unit)? = null
    )
}
