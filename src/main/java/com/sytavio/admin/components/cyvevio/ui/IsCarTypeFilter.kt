/*
 * True only when the given value, possibly null, is a CarType; null yields false.
 */
package com.sytavio.admin.components.cyvevio.ui

import com.sytavio.admin.components.common.model.bean.CarType

internal object IsCarTypeFilter : (Any?) -> Boolean {
    override fun invoke(parameterValue: Any?): Boolean {
        return parameterValue is CarType
    }
}
