/*
 * Collects a comment and attachments for the approval identified by a flow id and a relate id,
 * then sends them through ApproveAttachmentPresenter. start() puts both ids in the intent, and
 * onCreate builds the list and attaches the presenter before reading them. Tapping the title opens
 * a document picker, and onActivityResult checks the picked file before passing its descriptor to
 * uploadAttachment. The presenter's onUploadSuccess callback then adds the item to the adapter.
 * Tapping the action button checks the text and submits it with the adapter's current items, and
 * onSubmitSuccess closes the screen.
 */
package com.sytavio.admin.components.approve

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ScreenUtil as DensityUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.approve.bean.Attachment
import com.sytavio.admin.components.approve.contract.ApproveAttachmentView
import com.sytavio.admin.components.approve.presenter.ApproveAttachmentPresenter
import app.ui.binding.RecyclerListBinding
import java.io.FileNotFoundException

class ApproveCommentActivity : BaseActivity(), ApproveAttachmentView {
    companion object {
        /**
         * These are passed as EXTRA_MIME_TYPES, so the picker narrows its wildcard type to these
         * formats.
         */
        private val allowedMimeTypes = arrayOf(
            "application/msword", // DOC
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // DOCX
            "image/jpeg", // JPG
            "image/png", // PNG
            "application/pdf", // PDF
        )

        /**
         * These extra keys must match the ones read in parseIntentArgs.
         */
        fun start(context: Context, flowId: String, relateId: String) {
            Intent(context, ApproveCommentActivity::class.java)
                .putExtra("flow_id", flowId)
                .putExtra("relate_id", relateId)
                .apply(context::startActivity)
        }
    }

    private lateinit var flowId: String
    private lateinit var relateId: String

    /**
     * The adapter's list is what gets submitted, and items enter it only through onUploadSuccess.
     */
    private val adapter: AttachmentAdapter = AttachmentAdapter(this)
    private val presenter: ApproveAttachmentPresenter by lazy { ApproveAttachmentPresenter() }
    private lateinit var binding: RecyclerListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Ids are read after setup, so if finish() runs here the presenter is already attached and
        // onDestroy still detaches it.
        parseIntentArgs()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun parseIntentArgs() {
        // A missing extra becomes an empty string, so the lateinit fields are always set before
        // the blank check.
        flowId = intent.getStringExtra("flow_id").orEmpty()
        relateId = intent.getStringExtra("relate_id").orEmpty()
        if (flowId.isBlank() || relateId.isBlank()) {
            finish()
        }
    }

    private fun initViews() {
        setTitle(R.string.approve_comment_title)
        binding.titleView.setOnClickListener(::onClick)
        binding.actionButton.setOnClickListener(::onClick)
        binding.itemList.apply {
            layoutManager = GridLayoutManager(this@ApproveCommentActivity, 2)
            addItemDecoration(GridSpacingDecoration())
            adapter = this@ApproveCommentActivity.adapter
        }
        presenter.attachView(this)
    }

    private fun submitComment() {
        val content = binding.searchInput.text.toString().trim()
        // Length is counted after trimming, so " a " becomes "a" with length 1 and is rejected.
        if (content.length < 2) {
            ToastUtils.show(R.string.approve_hint_comment)
            return
        }
        // Any text containing the colon string resource is rejected.
        if (content.contains(getString(R.string.colon))) {
            ToastUtils.show(R.string.approve_hint_comment2)
            return
        }
        val attachments = adapter.getItems()
        presenter.submitApprove(flowId, relateId, content, attachments)
    }

    private fun onClick(v: View) {
        // ClickThrottle returns false for a rapid repeat click, and that click is ignored.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        when (v) {
            binding.titleView -> openFilePicker()
            binding.actionButton -> submitComment()
        }
    }

    private fun openFilePicker() {
        // 检查附件数量限制
        if (adapter.itemCount >= 5) {
            ToastUtils.show(R.string.approve_hint_file_count)
            return
        }
        // Any exception while launching, such as no app handling ACTION_OPEN_DOCUMENT, shows the
        // unsupported toast.
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, allowedMimeTypes)
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            // requestCode is not checked in onActivityResult, so any successful result that
            // carries a URI is processed.
            startActivityForResult(intent, Activity.RESULT_FIRST_USER)
        } catch (e: Exception) {
            ToastUtils.show(R.string.approve_hint_file_no_support)
        }
    }

    @SuppressLint("Range")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val uri = data?.data ?: return
        LogUtils.logWarn("uri: $uri")
        // The file is opened read-only first; a FileNotFoundException is logged and the pick is
        // dropped without a toast.
        val fd = try {
            contentResolver.openFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            LogUtils.logError(e)
            return
        }
        if (fd == null) {
            ToastUtils.show(R.string.approve_hint_file_read_error)
            return
        }
        // 使用 ContentProvider 查询文件信息
        contentResolver.query(uri, null, null, null, null).use { cursor ->
            if (cursor == null) {
                fd.close()
                return
            }
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            val fileName = cursor.getString(nameIndex)
            val fileSize = cursor.getLong(sizeIndex)
            val mimeType = contentResolver.getType(uri)
            cursor.close()
            // Every early return from here closes the descriptor, because only the upload call
            // takes it over.
            if (fileSize == -1L) {
                ToastUtils.show(R.string.approve_hint_file_no_size)
                fd.close()
                return
            }
            // This is 31,457,280 bytes, and the Int is widened for the Long comparison.
            val maxFileSize = 30 * 1024 * 1024 // 30MB
            if (fileSize > maxFileSize) {
                ToastUtils.show(R.string.approve_hint_file_size_limit)
                fd.close()
                return
            }
            LogUtils.logWarn("uri fileSize: $fileSize")
            // 文件大小单位换算
            val sizeStr = formatFileSize(fileSize)
            // The descriptor is not closed here, because it is handed to the presenter together
            // with the display name, MIME type and formatted size.
            presenter.uploadAttachment(fd, Attachment(fileName, mimeType, sizeStr))
        }
    }

    /**
     * 格式化文件大小，自动选择合适单位
     */
    @SuppressLint("DefaultLocale")
    private fun formatFileSize(bytes: Long): String {
        // While the value is at least 900 it is divided by 1024 and moves one unit up. For
        // example, 1,500,000 bytes gives 1464.8 KB and then 1.43, which prints as "1.4MB".
        val units = listOf("KB", "MB", "GB", "TB", "PB")
        var value = bytes.toFloat()
        var unit = "B"
        var divider = 1L
        var i = 0
        while (i <= units.lastIndex) {
            if (value < 900) {
                break
            }
            value /= 1024.0f
            unit = units[i]
            divider *= 1024
            i++
        }
        // 按数值大小选择保留的小数位数
        val fmt = when {
            // A divider of 1 means no division happened, so whole bytes print as in "512B". A
            // 950-byte file becomes 0.93 and takes the "%.2f" branch, giving "0.93KB".
            divider == 1L -> "%.0f"
            value >= 100 -> "%.0f"
            value < 1 -> "%.2f"
            value < 10 -> "%.1f"
            else -> "%.0f"
        }
        // String.format uses the default locale, so the decimal separator can differ between
        // devices.
        return fmt.format(value) + unit
    }

    // 实现上传和审核结果回调
    override fun onSubmitSuccess() {
        // The screen closes only after the presenter reports a successful submit.
        finish()
    }

    override fun onUploadSuccess(attachment: Attachment) {
        adapter.addItem(attachment)
    }

    class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Each cell gets 8dp on the left, top and right and none at the bottom.
            val spacing: Int = DensityUtils.dpToPx(8f)
            outRect.set(spacing, spacing, spacing, 0)
        }
    }
}
