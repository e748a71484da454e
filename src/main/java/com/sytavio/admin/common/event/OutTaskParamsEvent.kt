package com.sytavio.admin.common.event

/**
 * 发件任务
 */
class OutTaskParamsEvent : BaseEvent()
