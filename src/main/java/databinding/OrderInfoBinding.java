/*
 * Wraps the order_info row layout, a LinearLayout with six required TextViews. inflate only builds
 * the tree and delegates to bind. bind checks the six ids in a fixed order and throws a
 * NullPointerException naming the first one missing. The divider is not checked: findViewById
 * fills it in after the binding is built, so its absence raises nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

/**
 * View binding for layout order_info: one field per view with an id, includes as nested bindings.
 */
public final class OrderInfoBinding implements ViewBinding {
  /**
   * Assigned by bind after the constructor runs, outside the required-id checks, so it is the only
   * field that is not final.
   */
  @NonNull
  public android.view.View divider;
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvChangeAfter;

  @NonNull
  public final android.widget.TextView tvChangeBefore;

  @NonNull
  public final android.widget.TextView tvCreatedAt;

  @NonNull
  public final android.widget.TextView tvEventType;

  @NonNull
  public final android.widget.TextView tvOperatorName;

  @NonNull
  public final android.widget.TextView tvOrderId;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private OrderInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvChangeAfter, @NonNull android.widget.TextView tvChangeBefore, @NonNull android.widget.TextView tvCreatedAt, @NonNull android.widget.TextView tvEventType, @NonNull android.widget.TextView tvOperatorName, @NonNull android.widget.TextView tvOrderId) {
    this.rootView = rootView;
    this.tvChangeAfter = tvChangeAfter;
    this.tvChangeBefore = tvChangeBefore;
    this.tvCreatedAt = tvCreatedAt;
    this.tvEventType = tvEventType;
    this.tvOperatorName = tvOperatorName;
    this.tvOrderId = tvOrderId;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. The row is added to parent
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInfoBinding bind(@NonNull View rootView) {
    // Tracks the id in progress. If tv_change_after and tv_change_before are found but
    // tv_created_at is not, id stays R.id.tv_created_at when the block is left, and that name goes
    // into the exception message.
    int id;
    missingId: {
      id = R.id.tv_change_after;
      android.widget.TextView tvChangeAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAfter == null) {
        break missingId;
      }

      id = R.id.tv_change_before;
      android.widget.TextView tvChangeBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBefore == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      android.widget.TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      android.widget.TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tv_operator_name;
      android.widget.TextView tvOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorName == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      android.widget.TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException before
      // divider is looked up.
      OrderInfoBinding binding = new OrderInfoBinding((android.widget.LinearLayout) rootView, tvChangeAfter, tvChangeBefore, tvCreatedAt, tvEventType, tvOperatorName, tvOrderId);
      binding.divider = rootView.findViewById(R.id.divider);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
