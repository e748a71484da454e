/*
 * Predicate that accepts only options that are CarType instances, so null is rejected.
 */
package com.sytavio.admin.components.task.ui.activity

import com.sytavio.admin.components.common.model.bean.CarType

private object CarTypeFilter : (Any?) -> Boolean {
    override fun invoke(option: Any?): Boolean = option is CarType
}
