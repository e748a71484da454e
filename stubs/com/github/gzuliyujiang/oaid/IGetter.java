// Stand-in for the Android_CN_OAID library (com.github.gzu-liyujiang:Android_CN_OAID), which is
// not served here: the callback of DeviceID.getOAID.
package com.github.gzuliyujiang.oaid;

public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
