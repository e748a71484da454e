/*
 * Empty event subclass carrying no values, distinguished by type.
 */
package com.sytavio.admin.common.event

class ElreRaTaskParamsEvent : BaseEvent()
