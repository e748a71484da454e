// Stand-in for the Tencent COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which is not served (a cloud storage service): one request (bucket and object key).
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}
