/*
 * Callback contract for registering state listeners and querying connection status.
 */
package app.callback;

/**
 * 判断连接状态的回调接口
 */
public interface Connectivity {

    void addListener(StateListener changed);

    boolean isConnected();
}
