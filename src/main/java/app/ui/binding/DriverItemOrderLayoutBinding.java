/*
 * Binds include_driver_item_order_layout, a LinearLayout holding an order count plus three pairs
 * of a LinearLayout container and a TextView. The pairs cover load warnings, unload timeouts and
 * unload warnings. It can be inflated on its own, and DriverItemBinding also calls bind on the
 * order_layout view of an inflated driver_item. bind requires all seven ids and throws a
 * NullPointerException naming the first absent one, checking them in the order the fields are
 * declared.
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
 * View binding for layout include_driver_item_order_layout: one field per view with an id, includes as nested bindings.
 */
public final class DriverItemOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * The containers and their text views are stored as separate, unrelated fields; nothing in this
   * binding links a layout to its text view.
   */
  @NonNull
  public final android.widget.LinearLayout loadWarnLayout;

  @NonNull
  public final android.widget.TextView loadWarnTv;

  @NonNull
  public final android.widget.TextView orderCountTv;

  @NonNull
  public final android.widget.LinearLayout unloadTimeoutLayout;

  @NonNull
  public final android.widget.TextView unloadTimeoutTv;

  @NonNull
  public final android.widget.LinearLayout unloadWarnLayout;

  @NonNull
  public final android.widget.TextView unloadWarnTv;

  private DriverItemOrderLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout loadWarnLayout, @NonNull android.widget.TextView loadWarnTv, @NonNull android.widget.TextView orderCountTv, @NonNull android.widget.LinearLayout unloadTimeoutLayout, @NonNull android.widget.TextView unloadTimeoutTv, @NonNull android.widget.LinearLayout unloadWarnLayout, @NonNull android.widget.TextView unloadWarnTv) {
    this.rootView = rootView;
    this.loadWarnLayout = loadWarnLayout;
    this.loadWarnTv = loadWarnTv;
    this.orderCountTv = orderCountTv;
    this.unloadTimeoutLayout = unloadTimeoutLayout;
    this.unloadTimeoutTv = unloadTimeoutTv;
    this.unloadWarnLayout = unloadWarnLayout;
    this.unloadWarnTv = unloadWarnTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the block is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this block's root; attaching, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.include_driver_item_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverItemOrderLayoutBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.load_warn_layout;
      android.widget.LinearLayout loadWarnLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadWarnLayout == null) {
        break missingId;
      }

      id = R.id.load_warn_tv;
      android.widget.TextView loadWarnTv = ViewBindings.findChildViewById(rootView, id);
      if (loadWarnTv == null) {
        break missingId;
      }

      id = R.id.order_count_tv;
      android.widget.TextView orderCountTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCountTv == null) {
        break missingId;
      }

      id = R.id.unload_timeout_layout;
      android.widget.LinearLayout unloadTimeoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (unloadTimeoutLayout == null) {
        break missingId;
      }

      id = R.id.unload_timeout_tv;
      android.widget.TextView unloadTimeoutTv = ViewBindings.findChildViewById(rootView, id);
      if (unloadTimeoutTv == null) {
        break missingId;
      }

      id = R.id.unload_warn_layout;
      android.widget.LinearLayout unloadWarnLayout = ViewBindings.findChildViewById(rootView, id);
      if (unloadWarnLayout == null) {
        break missingId;
      }

      id = R.id.unload_warn_tv;
      android.widget.TextView unloadWarnTv = ViewBindings.findChildViewById(rootView, id);
      if (unloadWarnTv == null) {
        break missingId;
      }

      // The cast requires the block's root to be a LinearLayout. When called from
      // DriverItemBinding, that root is the view with id order_layout.
      return new DriverItemOrderLayoutBinding((android.widget.LinearLayout) rootView, loadWarnLayout, loadWarnTv, orderCountTv, unloadTimeoutLayout, unloadTimeoutTv, unloadWarnLayout, unloadWarnTv);
    }
    // For example, when bound from DriverItemBinding with unload_timeout_tv absent, the exception
    // is thrown here naming unload_timeout_tv after four successful lookups, and the outer bind
    // never returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
