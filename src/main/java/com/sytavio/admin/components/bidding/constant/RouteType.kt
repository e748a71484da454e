/*
 * Maps the three route kinds to the codes 10, 20 and 30, each with a display name.
 */
package com.sytavio.admin.components.bidding.constant

import com.sytavio.admin.components.common.model.bean.PairBean

/**
 *
 * 路由类型
 * 10 - 固定路由
 * 20 - 动态路由
 * 30 - 巡游路由
 */
enum class RouteType(val code: Int, val routeName: String) {
    FIXED(10, "固定路由"),
    DYNAMIC(20, "动态路由"),
    CRUISE(30, "巡游路由");

    /**
     * Builds a PairBean from code and routeName; for example, CRUISE gives code 30.
     */
    fun toPairBean() = PairBean(code, routeName)
}
