package com.sytavio.admin.common.event

/**
 * 跳转首页tab
 */
class ChangeMainMenuEvent(
    val code: Int = 0,
    val url: String = ""
) : BaseEvent()
