/*
 * Moves files to and from COS object storage using temporary session credentials carried by a
 * CosConfig. Each download2 or upload2 call builds its own service and TransferManager through
 * createCosService, then creates a transfer task and attaches listeners. Those listeners hand
 * progress, success (the access URL) and failure text to an optional ResourceUtils callback,
 * wrapped in KeyboardUtils.runOnMainThread. Uploads get a generated object key from buildObjectKey
 * rather than the caller's file name. Both entry points return null when the config has no
 * credentials.
 */
package cos.upload

import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLDownloadTask
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.Md5Utils as Md5Util
import com.sytavio.admin.components.common.model.bean.CosConfig
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CosTransfer {

    fun download2(
        cosConfig: CosConfig,
        cosPath: String,
        savePathDir: String,
        savedFileName: String,
        r: ResourceUtils?
    ): COSXMLDownloadTask? {
        // Missing credentials end the call before any service or task is created, so the caller
        // gets null and no callback fires.
        cosConfig.credentials ?: return null
        val cosService = createCosService(cosConfig) ?: return null

        // Default transfer settings are used; nothing is tuned here.
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cosService, transferConfig)
        val cosXmlDownloadTask = transferManager.download(
            MyApplication.getAppContext(),
            cosConfig.bucket,
            cosPath,
            savePathDir,
            savedFileName
        )

        // 设置下载进度回调
        cosXmlDownloadTask.setCosXmlProgressListener { complete, target ->
            KeyboardUtils.runOnMainThread {
                // complete and target are byte counts from the SDK. With a null callback the
                // update is dropped.
                r?.onProgress(complete, target)
            }
        }

        // 设置下载结果回调
        cosXmlDownloadTask.setCosXmlResultListener(DownloadResultListener(r))

        return cosXmlDownloadTask
    }

    fun upload2(
        cosConfig: CosConfig,
        inputStream: InputStream,
        folder: String,
        fileName: String,
        r: ResourceUtils?
    ): COSXMLUploadTask? {
        // Same early exit as download2: without credentials no upload task is made and the stream
        // is not read here.
        cosConfig.credentials ?: return null
        val cosService = createCosService(cosConfig) ?: return null
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cosService, transferConfig)

        // 构造云上路径
        val cosPath = buildObjectKey(folder, fileName)

        // 创建上传任务
        val cosxmlUploadTask = transferManager.upload(cosConfig.bucket, cosPath, inputStream)
        // Listeners are attached after the task is created, so progress and results go through the
        // wrappers below.
        cosxmlUploadTask.setCosXmlProgressListener { complete, target ->
            KeyboardUtils.runOnMainThread {
                r?.onProgress(complete, target)
            }
        }
        cosxmlUploadTask.setCosXmlResultListener(UploadResultListener(r))

        return cosxmlUploadTask
    }

    // 路径格式：file/目录/日期/md5(时间戳+文件名)+扩展名
    private fun buildObjectKey(aim: String, filename: String): String {
        // Builds file/<folder>/<date>/<md5><ext>. For example, folder "avatar" and "a.jpg" give
        // file/avatar/<yyyy-MM-dd>/md5(millis+"a.jpg").jpg.
        val sb = StringBuilder()
        sb.append("file/").append(aim).append("/")
        val nowUnix = System.currentTimeMillis()
        // The date uses the device's default time zone, since no zone is set on this formatter.
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(nowUnix))
        sb.append(dateStr).append("/")
        // Hashing the current millis with the name lets repeated uploads of one file name get
        // different keys.
        sb.append(Md5Util.md5(nowUnix.toString() + filename))
        // Only the last dot counts: "x.tar.gz" keeps ".gz", a name with no dot gets no extension,
        // and ".env" (dot at 0) keeps ".env".
        val dotPosition = filename.lastIndexOf(".")
        if (dotPosition >= 0) {
            sb.append(filename.substring(dotPosition))
        }
        return sb.toString()
    }

    private class SessionCredentialProvider(private val credentials: SessionQCloudCredentials?) :
        QCloudCredentialProvider {
        /**
         * Always returns the credentials given at construction. Since refresh does nothing, the
         * task only ever uses what CosConfig held.
         */
        override fun getCredentials() = credentials

        override fun refresh() {
            //无需实现
        }
    }


    private fun createCosService(cosConfig: CosConfig): CosXmlSimpleService? {
        val credentials = cosConfig.credentials ?: return null
        // Null fields become empty strings and a null expiry becomes 0, so the credentials object
        // can always be built.
        val tmpSecretId = credentials.tmpSecretId ?: ""
        val tmpSecretKey = credentials.tmpSecretKey ?: ""
        val sessionToken = credentials.sessionToken ?: ""
        val expiredTime = cosConfig.expiredTime ?: 0L

        val cosCredentialProvider = SessionCredentialProvider(
            SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, expiredTime)
        )
        val cosConfiguration = CosXmlServiceConfig.Builder().apply {
            // The bucket's region comes from the config, and requests go over HTTPS.
            setRegion(cosConfig.region)
            isHttps(true)
        }.builder()
        return CosXmlSimpleService(
            MyApplication.getAppContext(),
            cosConfiguration,
            cosCredentialProvider
        )
    }

    private class DownloadResultListener(val r: ResourceUtils?) : CosXmlResultListener {
        override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
            KeyboardUtils.runOnMainThread {
                // The access URL may be null if the SDK gives no result.
                r?.onSuccess(result?.accessUrl)
            }
        }

        override fun onFail(
            request: CosXmlRequest?,
            clientException: CosXmlClientException?,
            serviceException: CosXmlServiceException?
        ) {
            KeyboardUtils.runOnMainThread {
                // The message comes from the client exception first, then the service exception,
                // and only then the fixed download-failed text.
                r?.onFailure(
                    clientException?.message
                        ?: serviceException?.message
                        ?: "下载失败！"
                )
            }
        }
    }

    private class UploadResultListener(val r: ResourceUtils?) : CosXmlResultListener {
        override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
            KeyboardUtils.runOnMainThread {
                r?.onSuccess(result?.accessUrl)
            }
        }

        override fun onFail(
            request: CosXmlRequest?,
            clientException: CosXmlClientException?,
            serviceException: CosXmlServiceException?
        ) {
            KeyboardUtils.runOnMainThread {
                // Same order as downloads, falling back to the upload-failed text.
                r?.onFailure(
                    clientException?.message
                        ?: serviceException?.message
                        ?: "上传失败！"
                )
            }
        }
    }
}
