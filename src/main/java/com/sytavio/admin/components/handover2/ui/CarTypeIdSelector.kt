/*
 * Maps a CarType to its carTypeId, which may be null.
 */
package com.sytavio.admin.components.handover2.ui

import com.sytavio.admin.components.common.model.bean.CarType

object CarTypeIdSelector : (CarType) -> Int? {

    override fun invoke(carType: CarType): Int? {
        return carType.carTypeId
    }
}
