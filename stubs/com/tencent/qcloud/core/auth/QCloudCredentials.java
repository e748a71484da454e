// Stand-in for the Tencent COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which is not served (a cloud storage service): credentials for a request.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
