/*
 * Maps a CarType to its carTypeId, which may be null.
 */
package com.sytavio.admin.components.customertask.ui

import com.sytavio.admin.components.common.model.bean.CarType

private object CarTypeIdMapper : (CarType) -> Int? {
	override fun invoke(carType: CarType): Int? {
		return carType.carTypeId
	}
}
