package com.sytavio.admin.components.clue.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.CarType

/**
 * 车型列表
 */
data class CarTypeListBean(
    val list: List<CarType>
) : BaseBean()
