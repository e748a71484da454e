package app.callback;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class ConnectivityRegistrar {
  // Asks the device's OAID service (MSA SDK) for the OAID and answers the listener once.
  public static void getOaid(Context context, StateListener listener) {
    try {
      // The SDK answers through its listener; a device without the service answers unsupported.
      MdidSdkHelper.InitSdk(context.getApplicationContext(), true, (IdSupplier supplier) -> {
        if (supplier != null && supplier.isSupported()) {
          listener.onSuccess(supplier.getOAID());
        } else {
          listener.onError(new IllegalStateException("OAID is not supported on this device"));
        }
      });
    } catch (Exception e) {
      listener.onError(e);
    }
  }
}
