/*
 * Turns a picked position into that assign mode's code and hands it to the activity; a null code
 * throws.
 */
package com.sytavio.admin.components.cyvevio.ui

internal class AssignModeSelectListener(private val activity: CyveVioAssignDriverActivity) :
    (Int) -> Unit {

    override fun invoke(position: Int) {
        val build = activity.assignModes[position].code!!
        activity.setAssignMode(build)
    }
}
