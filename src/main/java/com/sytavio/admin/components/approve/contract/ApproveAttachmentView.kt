/*
 * Receives the result of an attachment upload and of an approval submission.
 */
package com.sytavio.admin.components.approve.contract

import com.sytavio.admin.components.approve.bean.Attachment
import app.ui.base.MessageView

interface ApproveAttachmentView : MessageView {
    fun onUploadSuccess(attachment: Attachment)

    fun onSubmitSuccess()
}
