// Stand-in for the Tencent COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which is not served (a cloud storage service): an upload: reads the stream and stores it as the object.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask extends COSXMLTask {

    private final CosXmlSimpleService service;
    private final InputStream input;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, InputStream input) {
        super(new CosXmlRequest(bucket, cosPath));
        this.service = service;
        this.input = input;
    }

    @Override
    CosXmlResult run() throws CosXmlClientException {
        service.checkCredentials();
        if (input == null) throw new CosXmlClientException("InvalidArgument: no input stream");
        // Unlike the SDK, which sends the data to the COS bucket (in parts when it is large), this
        // stub copies the stream into the local file that service.objectFile gives for the bucket
        // and path.
        File target = service.objectFile(request.getBucket(), request.getCosPath());
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlClientException("IOError: cannot create " + parent);
        }
        long total = 0;
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
                progress(total, -1);
            }
        } catch (IOException e) {
            throw new CosXmlClientException("IOError: " + e.getMessage(), e);
        }
        progress(total, total);
        return new CosXmlResult(200, service.accessUrl(request.getBucket(), request.getCosPath()));
    }
}
