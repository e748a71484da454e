/*
 * Function object that reads the nullable carTypeId from a given CarType.
 */
package com.sytavio.admin.components.task.ui.activity

import com.sytavio.admin.components.common.model.bean.CarType

private object CarTypeIdSelector : (CarType) -> Int? {
    override fun invoke(carType: CarType): Int? {
        return carType.carTypeId
    }
}
