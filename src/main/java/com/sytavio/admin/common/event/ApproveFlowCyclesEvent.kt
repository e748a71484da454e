/*
 * Empty marker event; its type alone is the whole message.
 */
package com.sytavio.admin.common.event

class ApproveFlowCyclesEvent : BaseEvent()
