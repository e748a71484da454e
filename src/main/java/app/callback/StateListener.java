package app.callback;

/**
 * The answer of ConnectivityRegistrar.getOaid: the device's OAID, or why it could not be read.
 */
public interface StateListener {

    void onSuccess(String oaid);

    void onError(Exception e);
}
