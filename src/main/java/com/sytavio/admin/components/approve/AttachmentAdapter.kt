/*
 * Lists the attachments uploaded by ApproveCommentActivity. Each row shows an icon chosen by MIME
 * type, the file name, the preformatted size and a delete button. The activity submits whatever
 * getItems() returns, so removing a row here drops that attachment from the submission.
 */
package com.sytavio.admin.components.approve

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.approve.bean.Attachment
import app.ui.binding.ItemRowBinding2
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class AttachmentAdapter(context: Context) : BaseListAdapter<Attachment, AttachmentAdapter.AttachmentViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = ItemRowBinding2.inflate(LayoutInflater.from(context), parent, false)
        return AttachmentViewHolder(this, binding)
    }

    class AttachmentViewHolder(private val attachmentAdapter: AttachmentAdapter, private val binding: ItemRowBinding2) : BaseViewHolder<Attachment>(attachmentAdapter, binding.root) {
        /**
         * Excel types map to their own icon even though the picker does not offer them. Null or
         * unlisted types get the unknown icon.
         */
        @DrawableRes
        private fun getIconRes(mimeType: String?): Int = when (mimeType) {
            "application/pdf" -> R.drawable.ic_file_pdf
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                -> R.drawable.ic_file_excel

            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                -> R.drawable.ic_file_word

            "image/jpeg" -> R.drawable.ic_file_jpg
            "image/png" -> R.drawable.ic_file_png
            else -> R.drawable.ic_file_unknown
        }

        override fun bind(data: Attachment) {
            binding.iconImage.setImageResource(getIconRes(data.fileType))
            binding.titleText.text = data.fileName
            // fileSize is already a string such as "1.4MB", and it is inserted into the format
            // resource.
            binding.subtitleText.text = ResourceUtil.getFormattedString(R.string.setting_progress_value, data.fileSize)
            // The listener is set on every bind, so a recycled holder acts on its current
            // position.
            binding.deleteButton.setOnClickListener(::onRemoveClick)
        }

        private fun onRemoveClick(v: View?) {
            if (!ClickThrottle.isNotRapidClick()) {
                return
            }
            // The position is read when the click happens; if getItem returns null for it, nothing
            // is removed.
            val item = attachmentAdapter.getItem(adapterPosition) ?: return
            attachmentAdapter.removeItem(item)
        }
    }
}
