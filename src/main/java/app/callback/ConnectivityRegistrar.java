package app.callback;

import monitor.ConnectivityMonitor;

import android.content.Context;

public final class ConnectivityRegistrar implements StateListener {
  // Adds the listener to the monitor obtained for this context.
  public static void register(Context context, StateListener listener) {
    // The monitor is looked up from the context on every call and never cached here.
    ConnectivityMonitor.get(context).addListener(listener);
  }
}
