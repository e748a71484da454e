/*
 * Marker event with no fields; only its class tells receivers apart.
 */
package com.sytavio.admin.common.event

class AbnormalParamsEvent : BaseEvent()
