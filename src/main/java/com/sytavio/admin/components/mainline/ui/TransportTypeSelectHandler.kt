/*
 * Turns a checked position into the code of the matching transportTypes entry and applies it
 * through setTransportType.
 */
package com.sytavio.admin.components.mainline.ui

/**
 * 处理车辆运输种类选择：按所选项的编码更新运输种类
 */
class TransportTypeSelectHandler internal constructor(
        private val activity: MainLineTaskAssignDriverActivity
) : Function1<Int, Unit> {

    override fun invoke(checkedItem: Int) {
        // The position must index transportTypes, and a null code throws here before anything is
        // set.
        val code = activity.transportTypes[checkedItem].code!!
        activity.setTransportType(code)
    }
}
