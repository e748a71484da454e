/*
 * Switches the activity to the assign mode at the picked index; a null code throws.
 */
package com.sytavio.admin.components.handover2.ui

class AssignModeSelected(private val activity: Handover2AssignDriverActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        val code = activity.assignModes[index].code!!
        activity.switchAssignMode(code)
    }

}
