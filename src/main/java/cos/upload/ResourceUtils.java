package cos.upload;

/**
 * Callback of one COS transfer; CosTransfer calls it on the main thread.
 */
public interface ResourceUtils {

    /** The object's URL (may be null or empty when the service gave none). */
    void onSuccess(String url);

    void onFailure(String message);

    void onProgress(long bytesDone, long bytesTotal);
}
