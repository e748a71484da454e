/*
 * Declares the asynchronous driver search contract, which hands the matching Driver list to a
 * callback.
 */
package com.sytavio.admin.components.suggest

import com.sytavio.admin.components.common.model.bean.Driver

interface DriverSuggestSource {

    fun driverSuggest(
        keyword: String,
        carrierId: String? = null,
        driverType: Int? = null,
        cityAdcodes: Array<out Int?>? = null,
        callback: (List<Driver>) -> Unit
    )
}
