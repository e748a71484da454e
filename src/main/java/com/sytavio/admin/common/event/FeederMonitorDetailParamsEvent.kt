/*
 * Marker event with no data; only its class matters.
 */
package com.sytavio.admin.common.event

class FeederMonitorDetailParamsEvent : BaseEvent()
