/*
 * Empty marker event; receivers identify it by class alone.
 */
package com.sytavio.admin.common.event

class TaskListParamsEvent : BaseEvent()
