/*
 * Shows the fields of one AbnormalDetail as rows of a label form inflated into this LinearLayout.
 * The form is inflated once at construction, and setDetail writes text into each row and returns
 * the view itself, so a caller can add the result to a parent in one expression.
 */
package com.sytavio.admin.components.abnormal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import app.ui.binding.LabelFormBinding

/**
 * 异常详情
 */
class AbnormalDetailView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding: LabelFormBinding

    init {
        // attachToRoot is true, so the form becomes this layout's child; binding is set here
        // because setDetail reads it.
        binding = LabelFormBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setDetail(abnormalDetail: AbnormalDetail): View {
        // Each row shows the detail field set on it here, whatever the row is called.
        binding.apply {
            remarkItem.setContent(abnormalDetail.projectName)
            deptItem.setContent(abnormalDetail.lineName)
            updateTimeItem.setContent(abnormalDetail.carInfo)
            // Driver name and type are joined as name(type); for example, A and B give "A(B)".
            positionItem.setContent("${abnormalDetail.driverName}(" + "${abnormalDetail.driverTypeDisplay})")
            nameItem.setContent(abnormalDetail.workBeginTime)
            emailItem.setContent(abnormalDetail.carrierName)
            ownerItem.setContent(abnormalDetail.waybillId)
            createTimeItem.setContent(abnormalDetail.packetId)
            // 订单号为 "0" 时视为无订单
            statusItem.setContent(if (abnormalDetail.orderId == "0") null else abnormalDetail.orderId)
            levelItem.setContent(abnormalDetail.poExeName)
            phoneItem.setContent(abnormalDetail.poCapacityName)
            addressItem.setContent(abnormalDetail.customerBillDisplay)
            companyItem.setContent(abnormalDetail.driverBillDisplay)
        }
        return this
    }
}
