// Stand-in for the Tencent COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which is not served (a cloud storage service): a download: copies the stored object into the given folder and file.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * run() checks the provider's credentials itself and answers a missing object with NoSuchKey and a
 * copied one with code 200, where the real task gets both from the service's HTTP reply.
 */
public class COSXMLDownloadTask extends COSXMLTask {

    private final CosXmlSimpleService service;
    private final File target;

    COSXMLDownloadTask(CosXmlSimpleService service, String bucket, String cosPath, String saveDir, String fileName) {
        super(new CosXmlRequest(bucket, cosPath));
        this.service = service;
        this.target = new File(saveDir, fileName);
    }

    @Override
    CosXmlResult run() throws CosXmlClientException, CosXmlServiceException {
        service.checkCredentials();
        File source = service.objectFile(request.getBucket(), request.getCosPath());
        if (!source.isFile()) throw new CosXmlServiceException("NoSuchKey", "The specified key does not exist.");
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlClientException("IOError: cannot create " + parent);
        }
        long total = source.length();
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                progress(done, total);
            }
        } catch (IOException e) {
            throw new CosXmlClientException("IOError: " + e.getMessage(), e);
        }
        return new CosXmlResult(200, service.accessUrl(request.getBucket(), request.getCosPath()));
    }
}
