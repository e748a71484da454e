/*
 * Wraps a nullable list of PacketDetail.TaskInfo.DisPoint entries in a BaseBean.
 */
package com.sytavio.admin.components.task.bean

import com.sytavio.admin.common.bean.BaseBean

data class MultiPoints(
    val points: List<PacketDetail.TaskInfo.DisPoint>?,
) : BaseBean()
