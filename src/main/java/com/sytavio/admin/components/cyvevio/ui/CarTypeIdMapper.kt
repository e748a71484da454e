/*
 * Reads a car type's ID, which may be null, for use as a mapping function.
 */
package com.sytavio.admin.components.cyvevio.ui

import com.sytavio.admin.components.common.model.bean.CarType

internal object CarTypeIdMapper : (CarType) -> Int? {
    override fun invoke(carType: CarType): Int? {
        return carType.carTypeId
    }
}
