/*
 * Lists FeederDateNoInfo rows, each showing a date, a message and an editable number whose trimmed
 * text is copied back into the bound item as the user types. A tip icon appears for items flagged
 * isLineCodeNotMatch and opens a popup with the item's tips, with color tags highlighted. When the
 * input changes focus while holding non-blank text, the adapter's FeederNoFocusListener is told.
 * New holders start with the input cursor hidden.
 */
package com.sytavio.admin.components.task.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EditRowBinding
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.PopupHelper
import com.sytavio.admin.common.utils.TextFormatter
import com.sytavio.admin.components.task.bean.FeederDateNoInfo
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class FeederNoAdapter(context: Activity, val feederNoEditFocusChangeListener: FeederNoFocusListener) : BaseListAdapter<FeederDateNoInfo, FeederNoAdapter.ViewHolder>(context) {

    private var activity = context;
    private var currentHolder: ViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EditRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val current = ViewHolder(activity, this, binding)
        currentHolder = current
        current.setEditable(false)
        return current
    }

    inner class ViewHolder(context: Activity, adapter: BaseListAdapter<FeederDateNoInfo, ViewHolder>, val binding: EditRowBinding) : BaseViewHolder<FeederDateNoInfo>(adapter, binding.root) {

        private var activity = context;
        private var watcher: TextWatcher? = null

        /**
         * A row that is not editable hides the input's cursor; the number can still be typed.
         */
        fun setEditable(editable: Boolean) {
            binding.input.isCursorVisible = editable
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun bind(data: FeederDateNoInfo) {
            // Recycled holders keep the previous row's watcher; removing it first stops edits and
            // the setText below from writing into the previous item's data.
            watcher?.let { binding.input.removeTextChangedListener(it) }
            binding.label1.text = data.date
            binding.label2.text = data.msg
            // setText runs while no watcher is attached, so loading the row does not write back
            // into data.
            binding.input.setText(data.number)
            LogUtils.logInfo("chargeCarType----------${data.date}---${data.number}")
            // Visibility is set in both branches because a recycled holder keeps the previous
            // row's state.
            if (data.isLineCodeNotMatch) {
                binding.tipsIv.visibility = View.VISIBLE
            } else {
                binding.tipsIv.visibility = View.GONE
            }
            // Each bind replaces the input's watcher. It writes the
            // trimmed text back into the bound data.number.
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // The text is read from the input and trimmed, so data.number can differ from
                    // the shown text when spaces are typed at either end.
                    val key = binding.input.text.toString().trim()
                    data.number = key
                    LogUtils.logInfo("chargeCarType---------key = $key")
                }
            }
            watcher = textWatcher
            binding.input.addTextChangedListener(textWatcher)
            binding.tipsIv.setOnClickListener {
                // A null tips value shows as empty popup text.
                PopupHelper.showPopup(activity, binding.tipsIv, TextFormatter.instance.highlightColorTags(data.tips ?: ""))
            }
            // hasFocus is not checked, so the listener fires both when the input gains focus and
            // when it loses it.
            binding.input.setOnFocusChangeListener { _, hasFocus ->
                LogUtils.logInfo("===========11111========1---" + binding.input.text)
                // Blank input, including only spaces, returns early and does not notify the
                // listener.
                if (binding.input.text.toString().isBlank()){
                    return@setOnFocusChangeListener
                }
                if(feederNoEditFocusChangeListener != null) {
                    feederNoEditFocusChangeListener.onEditFocus()
                }
            }
        }
    }
}
