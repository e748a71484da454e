/*
 * Empty event type; nothing beyond the class itself is sent.
 */
package com.sytavio.admin.common.event

class ClueParamsEvent : BaseEvent()
