/*
 * Predicate that is true only for CarType instances; null and any other value give false.
 */
package com.sytavio.admin.components.mainline.ui

import com.sytavio.admin.components.common.model.bean.CarType

class CarTypeFilter : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return it is CarType
    }
}
