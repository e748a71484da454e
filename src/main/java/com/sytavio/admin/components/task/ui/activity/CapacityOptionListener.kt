/*
 * Maps a selected index to its capacity option string and stores it on the activity; an index
 * outside capacityOptions throws.
 */
package com.sytavio.admin.components.task.ui.activity

internal class CapacityOptionListener(private val activity: CreateTaskActivity,
                                      private val capacityOptions: List<String>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.capacity = capacityOptions[index]
    }
}
