/*
 * Field-less marker event; its class is the entire signal.
 */
package com.sytavio.admin.common.event

class CyveVioParamsEvent : BaseEvent()
