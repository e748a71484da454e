// Stand-in for the Tencent COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which is not served (a cloud storage service): the result of a request, with the object's URL.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;

    public CosXmlResult(int httpCode, String accessUrl) {
        this.httpCode = httpCode;
        this.accessUrl = accessUrl;
    }
}
