/*
 * Shows dispatch records as summary rows in a list: onCreateViewHolder inflates one SummaryBinding
 * per row and wraps it in a holder, and the holder's bind fills seven labels from a
 * DispatchRecord. Each label text comes from a formatted string resource, and any null or empty
 * field is shown as a dash.
 */
package app.mainline.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.SummaryBinding
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.mainline.bean.DispatchRecord
import recycler.BaseListAdapter
import recycler.BaseViewHolder

/**
 * 派车记录列表 Adapter
 */
class DispatchRecordAdapter(context: Context) :
    BaseListAdapter<DispatchRecord, DispatchRecordAdapter.DispatchRecordViewHolder>(context) {

    /**
     * Inflates without attaching to parent, since the list attaches the row itself, and hands this
     * adapter to the holder as its owner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DispatchRecordViewHolder {
        val binding = SummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DispatchRecordViewHolder(this, binding)
    }

    inner class DispatchRecordViewHolder(
        adapter: DispatchRecordAdapter,
        private val binding: SummaryBinding
    ) : BaseViewHolder<DispatchRecord>(
        adapter, binding.root
    ) {
        /**
         * These labels are hidden once, when the holder is created, not on each bind, so recycled
         * rows keep them hidden as long as nothing else shows them.
         */
        init {
            // 隐藏两个标签
            binding.labelOne.isVisible = false
            binding.labelEight.isVisible = false
        }

        /**
         * Each call overwrites every label it uses, so a reused row never keeps text from an
         * earlier record. For example, a record with driverName null, carNum set and driverMobile
         * empty fills the driver label's format with a dash, the plate and a dash.
         */
        override fun bind(data: DispatchRecord) {
            // 司机名称、车牌号、手机号
            binding.labelFour.text = ResourceUtil.getFormattedString(
                2131689806,
                if (data.driverName.isNullOrEmpty()) "-" else data.driverName,
                if (data.carNum.isNullOrEmpty()) "-" else data.carNum,
                if (data.driverMobile.isNullOrEmpty()) "-" else data.driverMobile
            )
            
            // 车型
            binding.labelTwo.text = ResourceUtil.getFormattedString(
                2131689796,
                if (data.carTypeName.isNullOrEmpty()) "-" else data.carTypeName
            )
            
            // 承运商
            binding.labelThree.text = ResourceUtil.getFormattedString(
                2131689798,
                if (data.carrierName.isNullOrEmpty()) "-" else data.carrierName
            )
            
            // 操作类型
            binding.labelSix.text = ResourceUtil.getFormattedString(
                2131689824,
                if (data.operationTypeDisplay.isNullOrEmpty()) "-" else data.operationTypeDisplay
            )
            
            // 操作人
            binding.labelSeven.text = ResourceUtil.getFormattedString(
                2131689825,
                if (data.operatorName.isNullOrEmpty()) "-" else data.operatorName
            )
            
            // 操作时间
            binding.labelFive.text = ResourceUtil.getFormattedString(
                2131689823,
                if (data.operationTime.isNullOrEmpty()) "-" else data.operationTime
            )
            
            // 三方任务编号
            binding.labelTen.text = ResourceUtil.getFormattedString(
                2131689842,
                if (data.thirdTaskNoDisplay.isNullOrEmpty()) "-" else data.thirdTaskNoDisplay
            )
        }
    }
}
