package com.sytavio.admin.common.event

/**
 * 审批列表Tabs
 */
class ApproveTabsEvent(
    val type: String
) : BaseEvent()
