/*
 * Maps each relation kind to a numeric code and a display name.
 */
package com.sytavio.admin.components.bidding.constant

import com.sytavio.admin.components.common.model.bean.PairBean

/**
 *
 * 关联类型
 * 1 - 关联项目
 * 2 - 关联线索
 */
enum class RelateType(val code: Int, val typeName: String) {
    PROJECT(1, "项目"),
    CLUE(2, "线索");

    /**
     * Wraps code and typeName in a PairBean; for example, CLUE gives code 2.
     */
    fun toPairBean() = PairBean(code, typeName)
}
