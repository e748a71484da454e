/*
 * No payload; receivers react only to this event's type.
 */
package com.sytavio.admin.common.event

class CustomerTaskParamsEvent : BaseEvent()
