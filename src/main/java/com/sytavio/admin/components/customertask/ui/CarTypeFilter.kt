/*
 * Predicate that is true only for CarType instances; null and every other value give false.
 */
package com.sytavio.admin.components.customertask.ui

import com.sytavio.admin.components.common.model.bean.CarType

private object CarTypeFilter : (Any?) -> Boolean {
	override fun invoke(value: Any?): Boolean {
		return value is CarType
	}

}
