/*
 * Carries nothing but its type; no fields to read.
 */
package com.sytavio.admin.common.event

class UserCenterEvent : BaseEvent()
