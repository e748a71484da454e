/*
 * Turns a checked position into the code of the matching assignModes entry and applies it through
 * setAssignMode.
 */
package com.sytavio.admin.components.mainline.ui

/**
 * 处理车辆分配方式选择：按所选项的编码更新分配方式
 */
class AssignModeSelectHandler internal constructor(
        private val activity: MainLineTaskAssignDriverActivity
) : Function1<Int, Unit> {

    override fun invoke(checkedItem: Int) {
        // The position must index assignModes, and a null code throws here before anything is set.
        val code = activity.assignModes[checkedItem].code!!
        activity.setAssignMode(code)
    }
}
