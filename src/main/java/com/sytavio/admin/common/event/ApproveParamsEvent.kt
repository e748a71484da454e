/*
 * Field-less event subclass; receivers distinguish it by class only.
 */
package com.sytavio.admin.common.event

class ApproveParamsEvent : BaseEvent()
