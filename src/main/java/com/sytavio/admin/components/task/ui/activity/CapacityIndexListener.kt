/*
 * Callback that records a selected index into the activity's capacityIndex field.
 */
package com.sytavio.admin.components.task.ui.activity

internal class CapacityIndexListener(private val activity: CreateTaskActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.capacityIndex = index
    }
}
