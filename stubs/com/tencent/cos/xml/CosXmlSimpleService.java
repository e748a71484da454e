// Stand-in for the Tencent COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which is not served (a cloud storage service): the service. Objects are stored as files under a local folder
// (<storage dir>/<bucket>/<key>, by default <app cache dir>/cos), their URL is
// <base URL>/<key> with the base https://<bucket>.cos.<region>.myqcloud.com unless a run sets
// another base (e.g. a server that serves the folder) with setBaseUrl.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;

public class CosXmlSimpleService {

    private static File storageDir = null;
    private static String baseUrl = null;

    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** For a run or test: the folder objects are kept in. */
    public static synchronized void setStorageDir(File dir) {
        storageDir = dir;
    }

    /** For a run or test: the URL prefix objects are reported under (null for the COS form). */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** The file an object is stored in. */
    public synchronized File objectFile(String bucket, String key) {
        File dir = storageDir != null ? storageDir : new File(context.getCacheDir(), "cos");
        return new File(new File(dir, bucket == null ? "_" : bucket), key);
    }

    public synchronized String accessUrl(String bucket, String key) {
        String base = baseUrl;
        if (base == null) {
            base = (config.isHttps() ? "https://" : "http://") + bucket + ".cos." + config.getRegion() + ".myqcloud.com";
        }
        return base.endsWith("/") ? base + key : base + "/" + key;
    }

    /** Throws unless the provider gives credentials with a secret id that have not expired. */
    public void checkCredentials() throws CosXmlClientException {
        QCloudCredentials credentials = credentialProvider == null ? null : credentialProvider.getCredentials();
        if (credentials == null || credentials.getSecretId() == null || credentials.getSecretId().isEmpty()) {
            throw new CosXmlClientException("InvalidCredentials: no secret id");
        }
        if (credentials instanceof SessionQCloudCredentials && !((SessionQCloudCredentials) credentials).isValid()) {
            throw new CosXmlClientException("InvalidCredentials: credentials expired");
        }
    }
}
