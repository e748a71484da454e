/*
 * Carries one waybill's data for printing, together with a mutable printed flag.
 */
package com.sytavio.admin.components.customer.order.bean

import android.text.TextUtils
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.Contact

/**
 * printed is declared outside the constructor, so equals, hashCode and copy ignore it;
 * isPrimaryOrder is false whenever primaryWaybillNo is null, because waybillNo is non-null.
 */
data class PrintOrderBean(
        val customerOrderId: String,
        val waybillNo: String,
        val primaryWaybillNo: String? = null,
        val sender: Contact? = null, // 发货人信息
        val receiver: Contact? = null, // 收货人信息
        val cargoType: String? = null,
        val cargoAmount: String? = null,
        val loadedTime: String? = null,
) : BaseBean() {
        /** 已经打印 */
        var printed: Boolean = false

        /** 是否是主订单 */
        fun isPrimaryOrder() = TextUtils.equals(waybillNo, primaryWaybillNo)
}
