/*
 * Maps a CarType to its carTypeId, which may be null.
 */
package com.sytavio.admin.components.mainline.ui

import com.sytavio.admin.components.common.model.bean.CarType

class CarTypeIdSelector internal constructor() : Function1<CarType, Int?> {
    override fun invoke(carType: CarType): Int? {
        return carType.carTypeId
    }
}
