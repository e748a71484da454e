/*
 * Passes the code of the transport type at the picked position to the activity; a null code
 * throws.
 */
package com.sytavio.admin.components.cyvevio.ui

internal class TransportTypeSelectListener(private val activity: CyveVioAssignDriverActivity) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        val build = activity.transportTypes[position].code!!
        activity.setTransportType(build)
    }
}
