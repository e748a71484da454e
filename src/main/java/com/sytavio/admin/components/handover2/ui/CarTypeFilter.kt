/*
 * True only for CarType instances; null and other items give false.
 */
package com.sytavio.admin.components.handover2.ui

import com.sytavio.admin.components.common.model.bean.CarType

object CarTypeFilter : (Any?) -> Boolean {

    override fun invoke(item: Any?): Boolean {
        return item is CarType
    }
}
