// Stand-in for the Tencent COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which is not served (a cloud storage service): a running transfer; its work runs on a background thread, and the result
// reaches the result listener once both are there, whichever comes first.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * The SDK's tasks can also be paused, resumed and cancelled and report their state; this stub only
 * runs to the end and reports the outcome once.
 */
public abstract class COSXMLTask {

    protected final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private boolean done;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean delivered;

    COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    /** The transfer itself, on a background thread. */
    abstract CosXmlResult run() throws CosXmlClientException, CosXmlServiceException;

    final void start() {
        Thread thread = new Thread(() -> {
            CosXmlResult r = null;
            CosXmlClientException ce = null;
            CosXmlServiceException se = null;
            try {
                r = run();
            } catch (CosXmlClientException e) {
                ce = e;
            } catch (CosXmlServiceException e) {
                se = e;
            } catch (RuntimeException e) {
                ce = new CosXmlClientException(String.valueOf(e.getMessage()), e);
            }
            synchronized (this) {
                result = r;
                clientException = ce;
                serviceException = se;
                done = true;
            }
            deliver();
        }, "cos-transfer");
        thread.setDaemon(true);
        thread.start();
    }

    protected void progress(long complete, long target) {
        CosXmlProgressListener l;
        synchronized (this) {
            l = progressListener;
        }
        if (l != null) l.onProgress(complete, target);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        synchronized (this) {
            progressListener = listener;
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
        }
        deliver();
    }

    private void deliver() {
        CosXmlResultListener l;
        synchronized (this) {
            if (!done || delivered || resultListener == null) return;
            delivered = true;
            l = resultListener;
        }
        if (result != null) {
            l.onSuccess(request, result);
        } else {
            l.onFail(request, clientException, serviceException);
        }
    }
}
