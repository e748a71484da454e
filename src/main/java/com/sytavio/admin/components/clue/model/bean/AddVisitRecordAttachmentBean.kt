/*
 * Pairs an attachment's url with its name, both required and non-null.
 */
package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean

data class AddVisitRecordAttachmentBean(
    val url: String,
    val name: String
) : BaseBean()
