/*
 * Switches the activity to the transport type at the picked index; a null code throws.
 */
package com.sytavio.admin.components.handover2.ui

class DriverModeSelected(private val activity: Handover2AssignDriverActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        val code = activity.transportTypes[index].code!!
        activity.switchDriverMode(code)
    }
}
