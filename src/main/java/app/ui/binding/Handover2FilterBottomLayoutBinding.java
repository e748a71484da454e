/*
 * Typed wrapper for the include_handover2_filter_bottom_layout layout, exposing its confirm_btn
 * and reset_btn buttons. It is reached either through inflate, which creates the tree and then
 * binds it, or through Handover2FilterBinding.bind, which passes in the root of the included
 * subtree. bind requires both ids under that root. It throws a NullPointerException naming
 * confirm_btn or reset_btn, whichever is checked first and absent.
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
 * View binding for layout include_handover2_filter_bottom_layout: one field per view with an id, includes as nested bindings.
 */
public final class Handover2FilterBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button confirmBtn;

  @NonNull
  public final android.widget.Button resetBtn;

  private Handover2FilterBottomLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button confirmBtn, @NonNull android.widget.Button resetBtn) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Handover2FilterBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Handover2FilterBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; parent only supplies layout params. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.include_handover2_filter_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Handover2FilterBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_btn;
      // Cast to Button here, so a view of another class with this id throws ClassCastException.
      android.widget.Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      android.widget.Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      // The root of this included layout must be a LinearLayout, or the cast throws.
      return new Handover2FilterBottomLayoutBinding((android.widget.LinearLayout) rootView, confirmBtn, resetBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
