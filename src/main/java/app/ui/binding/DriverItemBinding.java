/*
 * Binds driver_item: two text views and an order block, all under a LinearLayout root, with the
 * order block exposed as a nested DriverItemOrderLayoutBinding. bind checks driver_info_tv, then
 * finds order_layout and binds its contents straight away, then checks unload_percent_tv. The
 * first absent id anywhere in this sequence ends it with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

/**
 * View binding for layout driver_item: one field per view with an id, includes as nested bindings.
 */
public final class DriverItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView driverInfoTv;

  /**
   * Its seven views are looked up by DriverItemOrderLayoutBinding.bind inside the order_layout
   * subtree, not from this root.
   */
  @NonNull
  public final app.ui.binding.DriverItemOrderLayoutBinding orderLayout;

  @NonNull
  public final android.widget.TextView unloadPercentTv;

  private DriverItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView driverInfoTv, @NonNull app.ui.binding.DriverItemOrderLayoutBinding orderLayout, @NonNull android.widget.TextView unloadPercentTv) {
    this.rootView = rootView;
    this.driverInfoTv = driverInfoTv;
    this.orderLayout = orderLayout;
    this.unloadPercentTv = unloadPercentTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the row's own LinearLayout root is what gets bound and
    // returned by getRoot.
    View root = inflater.inflate(R.layout.driver_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.driver_info_tv;
      android.widget.TextView driverInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTv == null) {
        break missingId;
      }

      id = R.id.order_layout;
      // Fetched as a plain View because the nested binding does its own typed lookups within it.
      View orderLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (orderLayoutView == null) {
        break missingId;
      }
      // A view missing inside the order block makes this nested bind throw with the inner id, so
      // unload_percent_tv is never checked in that case.
      app.ui.binding.DriverItemOrderLayoutBinding orderLayout = app.ui.binding.DriverItemOrderLayoutBinding.bind(orderLayoutView);

      id = R.id.unload_percent_tv;
      android.widget.TextView unloadPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (unloadPercentTv == null) {
        break missingId;
      }

      // Built only when both outer text views and the whole order block were found; the cast
      // requires a LinearLayout root.
      return new DriverItemBinding((android.widget.LinearLayout) rootView, driverInfoTv, orderLayout, unloadPercentTv);
    }
    // Only driver_info_tv, order_layout or unload_percent_tv can be named here; inner ids are
    // reported by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
