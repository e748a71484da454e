/*
 * Function object that returns a DriverInfo's driverName as a non-null String.
 */
package com.sytavio.admin.components.task.ui.activity

import com.sytavio.admin.components.task.bean.DriverInfo

internal object DriverNameSelector : (DriverInfo) -> String {
    override fun invoke(driverInfo: DriverInfo): String = driverInfo.driverName
}
