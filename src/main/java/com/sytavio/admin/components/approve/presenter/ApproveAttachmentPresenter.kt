/*
 * Uploads approval attachments to remote storage and submits the approval together with its
 * attachments. An upload needs a CosConfig: uploadAttachment reuses the cached one while it is
 * unexpired, and otherwise fetchCosConfig loads and stores it, then calls startUpload. startUpload
 * opens a stream on the file descriptor and hands both to an UploadCallback. That callback closes
 * them, writes the returned url into the attachment and tells the view. submitApprove sends the
 * attachment list to the model as a Gson-serialized string.
 */
package com.sytavio.admin.components.approve.presenter

import android.os.ParcelFileDescriptor
import android.text.TextUtils
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.approve.bean.Attachment
import com.sytavio.admin.components.approve.contract.ApproveAttachmentView
import com.sytavio.admin.components.common.model.bean.CosConfig
import com.sytavio.admin.net.exception.ResponseException
import cos.upload.CosTransfer
import cos.upload.ResourceUtils
import api.request.CosConfigApi
import com.google.gson.Gson
import model.ApproveModel
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.net.ResultObserver
import java.io.FileInputStream

class ApproveAttachmentPresenter : BasePresenter<ApproveAttachmentView>() {

    private val approveModel by lazy { ApproveModel() }
    /**
     * Shared by uploadAttachment, fetchCosConfig and startUpload. It is set only in
     * fetchCosConfig's onNext, so startUpload must not run before a config has been fetched.
     */
    private lateinit var cosConfig: CosConfig

    fun submitApprove(
        flowId: String,
        relateId: String,
        comment: String,
        attachments: List<Attachment>
    ) {
        checkViewAttached()
        view?.showProgress()
        // The attachments are sent as one JSON string. Progress is hidden in both showError and
        // onSuccess, and in onSuccess this happens before the view is told of success.
        addDisposable(
            approveModel.submit(flowId, relateId, comment, Gson().toJson(attachments))
                .subscribeWith(object : ResponseCallback<BaseBean>() {
                    override fun showError(e: ResponseException) {
                        super.showError(e)
                        view?.hideProgress()
                    }

                    override fun onSuccess(responseData: ResponseData<BaseBean>) {
                        view?.hideProgress()
                        view?.onSubmitSuccess()
                    }
                })
        )
    }

    // 上传附件，成功后将 url 写入 attachment.fileUrl；配置未加载或已过期时先重新获取配置
    fun uploadAttachment(inputPFD: ParcelFileDescriptor, attachment: Attachment) {
        // expiredTime is compared in seconds, and a null value counts as never expiring. For
        // example, with now at 1000 s and expiredTime at 1000, 1000 < 1000 is false, so the config
        // is fetched again.
        if (::cosConfig.isInitialized && System.currentTimeMillis() / 1000 < (cosConfig.expiredTime ?: Long.MAX_VALUE)) {
            startUpload(inputPFD, attachment)
            return
        }
        // Once fetched, the config is stored and the upload starts directly with it.
        fetchCosConfig(inputPFD, attachment)
    }

    private fun startUpload(inputPFD: ParcelFileDescriptor, attachment: Attachment) {
        // From here on the stream and descriptor belong to UploadCallback, which closes them.
        val stream = FileInputStream(inputPFD.fileDescriptor)
        view?.showProgress()
        val callback = UploadCallback(attachment, this, stream, inputPFD)
        val uploadTask = CosTransfer.upload2(
            cosConfig,
            stream,
            "approve_comment",
            attachment.fileName,
            callback
        )
        // For a null task, onFailure is called here so the stream and descriptor still get closed,
        // progress is hidden and the message is shown.
        if (null == uploadTask) {
            callback.onFailure("Failure: create oss task failed")
        }
    }

    private fun fetchCosConfig(descriptor: ParcelFileDescriptor, attachment: Attachment) {
        view?.showProgress()
        addDisposable(
            CosConfigApi.getCosConfig()
                .subscribeWith(object : ResultObserver<CosConfig>() {
                    override fun onNext(config: CosConfig) {
                        cosConfig = config
                        // Progress is hidden here before startUpload shows it again for the upload
                        // itself.
                        view?.hideProgress()
                        startUpload(descriptor, attachment)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.hideProgress()
                        // No upload takes over the descriptor on this error path, so it is closed
                        // here.
                        try {
                            descriptor.close()
                        } catch (ex: Exception) {
                            LogUtils.logError(ex)
                        }
                    }
                })
        )
    }

    /**
     * This is a nested class, not an inner one, so it reaches the view through the presenter
     * passed in.
     */
    class UploadCallback(
        private val attachment: Attachment,
        private val presenter: ApproveAttachmentPresenter,
        private val stream: FileInputStream,
        private val descriptor: ParcelFileDescriptor
    ) : ResourceUtils {

        override fun onSuccess(url: String) {
            closeStreams()
            // An empty url counts as a failure and is routed through onFailure.
            if (!TextUtils.isEmpty(url)) {
                attachment.fileUrl = url
                presenter.view?.onUploadSuccess(attachment)
            } else {
                this.onFailure("Failure: callback success but result url invalid. url=$url")
            }
        }

        override fun onFailure(exception: String) {
            closeStreams()
            // Failures are shown only as a toast; the view gets no failure callback.
            ToastUtils.showShortText(exception)
        }

        override fun onProgress(bytesDone: Long, bytesTotal: Long) {
            //do nothing
        }

        private fun closeStreams() {
            try {
                this.stream.close()
                this.descriptor.close()
            } catch (e: Exception) {
                LogUtils.logError(e)
            }
            // Runs even when closing threw, because it sits after the try/catch.
            presenter.view?.hideProgress()
        }
    }
}
