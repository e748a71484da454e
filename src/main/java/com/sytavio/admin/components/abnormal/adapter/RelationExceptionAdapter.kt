/*
 * Lists exceptions related to an abnormal record, one DividedInfoRowBinding row each. Type, status
 * and origin are shown as given, and the creation time goes through a format string next to the
 * creator's name. The last update time and operator appear only when the status code is not 10.
 * The divider is hidden under the last row.
 */
package com.sytavio.admin.components.abnormal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import app.ui.binding.DividedInfoRowBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class RelationExceptionAdapter(context: Context) : BaseListAdapter<AbnormalDetail.RelationException, RelationExceptionAdapter.RelationExceptionViewHolder>(context) {

    class RelationExceptionViewHolder(adapter: RelationExceptionAdapter, val binding: DividedInfoRowBinding) : BaseViewHolder<AbnormalDetail.RelationException>(adapter,binding.root) {
        override fun bind(data: AbnormalDetail.RelationException) {
            binding.tvExceptionType.text = data.exceptionTypeDisplay
            binding.tvExceptionStatus.text = data.exceptionStatusDisplay
            binding.tvExceptionOrigin.text = data.exceptionOrigin
            // Null creation fields become empty strings, so the format call and the text views
            // never receive null.
            val createTime = data.createdAt ?: ""
            val createMan = data.createdName ?: ""
            binding.tvCreatedTime.text = ResourceUtil.getFormattedString(R.string.abnormal_find_time, createTime)
            binding.tvCreatedName.text = createMan
            // Status 10 hides the update pair, and any other code shows it, with missing values as
            // empty text. Both branches set visibility because the holder is reused across items.
            if (data.exceptionStatus != 10) {
                val editTime = data.updatedAt ?: ""
                val editMan = data.lastOperatorName ?: ""
                binding.tvUpdatedTime.text = ResourceUtil.getFormattedString(R.string.abnormal_last_modify_time, editTime)
                binding.tvLastOperator.text = editMan
                binding.tvUpdatedTime.visibility = View.VISIBLE
                binding.tvLastOperator.visibility = View.VISIBLE
            } else {
                binding.tvUpdatedTime.visibility = View.GONE
                binding.tvLastOperator.visibility = View.GONE
            }
        }

    }

    override fun onBindViewHolder(holder: RelationExceptionViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // INVISIBLE rather than GONE keeps the divider's height on the last row, so it takes the
        // same space as other rows.
        holder.binding.divider.visibility = if(position == itemCount-1) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationExceptionViewHolder {
        val binding = DividedInfoRowBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return RelationExceptionViewHolder(this,binding)
    }

}
