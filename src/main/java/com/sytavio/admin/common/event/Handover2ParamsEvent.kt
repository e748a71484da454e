package com.sytavio.admin.common.event

/**
 * 交接记录
 */
class Handover2ParamsEvent : BaseEvent()
