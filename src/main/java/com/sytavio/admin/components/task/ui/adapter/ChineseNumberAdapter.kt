/*
 * Shows each string item as a text row, prefixed by a Chinese numeral that matches the row's
 * position. The numeral and the item are filled into a formatted string resource.
 */
package com.sytavio.admin.components.task.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import app.ui.binding.TextViewBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class ChineseNumberAdapter(context: Context) : BaseListAdapter<String, ChineseNumberAdapter.ChineseNumberViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChineseNumberViewHolder {
        val binding = TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChineseNumberViewHolder(this, binding)
    }

    class ChineseNumberViewHolder(adapter: BaseListAdapter<String, ChineseNumberViewHolder>, private val binding: TextViewBinding) : BaseViewHolder<String>(adapter, binding.getRoot()) {
        /**
         * The numeral is picked by the holder's adapter position, so row 0 gets 一 and row 9 gets
         * 十. The numeral and the item string are passed, in that order, as the format arguments.
         */
        override fun bind(data: String) {
            (itemView as TextView).text = ResourceUtil.getFormattedString(2131689833,
                    chineseNumerals[adapterPosition], data)
        }

        companion object {
            /**
             * Holds ten numerals, one through ten, indexed from zero by row position.
             */
            private val chineseNumerals = arrayOf("一",
                    "二", "三", "四", "五", "六", "七", "八", "九", "十"
            )
        }
    }
}
