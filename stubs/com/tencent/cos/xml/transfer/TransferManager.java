// Stand-in for the Tencent COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which is not served (a cloud storage service): starts uploads and downloads.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlSimpleService;

import java.io.InputStream;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, InputStream input) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, input);
        task.start();
        return task;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePathDir, String savedFileName) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(service, bucket, cosPath, savePathDir, savedFileName);
        task.start();
        return task;
    }
}
