/*
 * Field-less event; its class is the only information delivered.
 */
package com.sytavio.admin.common.event

class WaybillParamsEvent : BaseEvent()
