/*
 * Passes the code of the picked carTypePairs entry to setCarTypeCode; a null code throws.
 */
package com.sytavio.admin.components.customertask.ui

private class CarTypePairSelectListener(private val activity: CustomerTaskAssignDriverActivity) :
	(Int) -> Unit {
	override fun invoke(index: Int) {
		activity.setCarTypeCode(activity.carTypePairs[index].code!!)
	}
}
