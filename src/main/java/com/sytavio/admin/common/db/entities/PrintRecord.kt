package com.sytavio.admin.common.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.sytavio.admin.common.bean.BaseBean

/**
 * 打印记录
 */
@Entity(tableName = "print_record")
data class PrintRecord(
    /**
     * 运单号
     */
    @PrimaryKey
    @ColumnInfo(name = "waybill_no")
    val waybillNo: String,

    /**
     * 订单号
     */
    @ColumnInfo(name = "order_id")
    val orderId: String,

    /**
     * 打印时间
     */
    val timestamp: Long
) : BaseBean()
