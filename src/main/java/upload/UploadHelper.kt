package upload

import api.request.CosConfigApi
import com.sytavio.admin.common.utils.LogUtils
import cos.upload.CosTransfer
import cos.upload.ResourceUtils
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream

/**
 * 上传本地文件：先取 COS 临时密钥，再交给 CosTransfer 上传，结果回到 callBack（主线程）。
 */
object UploadHelper {

    /**
     * Returns the running request, or null when the file cannot be read, so no upload starts.
     * The stored name is prefix + the file's own name; CosTransfer keeps only its extension.
     */
    @JvmStatic
    fun upload(filePath: String, folder: String, prefix: String?, callBack: ResourceUtils): Disposable? {
        val file = File(filePath)
        if (!file.isFile) return null
        return CosConfigApi.getCosConfig().subscribe({ cosConfig ->
            val input = FileInputStream(file)
            val task = CosTransfer.upload2(cosConfig, input, folder, (prefix ?: "") + file.name,
                ClosingCallback(input, callBack))
            if (task == null) {
                input.close()
                callBack.onFailure("Failure: create cos task failed")
            }
        }, { e ->
            LogUtils.logError(e)
            callBack.onFailure(e.message ?: "Failure: get cos config failed")
        })
    }

    /** Closes the file stream once the transfer has ended, then reports to the caller. */
    private class ClosingCallback(private val input: FileInputStream, private val target: ResourceUtils) :
        ResourceUtils {
        override fun onSuccess(url: String?) {
            input.close()
            target.onSuccess(url)
        }

        override fun onFailure(msg: String) {
            input.close()
            target.onFailure(msg)
        }

        override fun onProgress(currentSize: Long, totalSize: Long) {
            target.onProgress(currentSize, totalSize)
        }
    }
}
