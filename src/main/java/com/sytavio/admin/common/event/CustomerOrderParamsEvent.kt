/*
 * Marker event without fields, identified purely by its class.
 */
package com.sytavio.admin.common.event

class CustomerOrderParamsEvent : BaseEvent()
