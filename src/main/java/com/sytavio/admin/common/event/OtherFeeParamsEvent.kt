package com.sytavio.admin.common.event

/**
 * 其它费用
 */
class OtherFeeParamsEvent : BaseEvent()
