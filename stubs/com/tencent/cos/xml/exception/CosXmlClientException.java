// Stand-in for the Tencent COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which is not served (a cloud storage service): a failure on the client side (bad credentials, unreadable stream).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
