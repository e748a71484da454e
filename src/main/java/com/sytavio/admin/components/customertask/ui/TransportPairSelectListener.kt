/*
 * Passes the code of the picked transportPairs entry to setTransportCode; a null code throws.
 */
package com.sytavio.admin.components.customertask.ui

private class TransportPairSelectListener(
	private val activity: CustomerTaskAssignDriverActivity
) : (Int) -> Unit {
	override fun invoke(index: Int) {
		activity.setTransportCode(activity.transportPairs[index].code!!)
	}
}
