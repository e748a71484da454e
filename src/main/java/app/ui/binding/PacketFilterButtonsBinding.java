/*
 * Binds include_packet_filter_buttons, a LinearLayout holding a confirm and a reset button.
 * Besides its own inflate path, PacketFilterBinding calls bind with the included view found under
 * its buttons id. bind returns a binding only when both buttons are found.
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
 * View binding for layout include_packet_filter_buttons: one field per view with an id, includes as nested bindings.
 */
public final class PacketFilterButtonsBinding implements ViewBinding {
  /**
   * Root as LinearLayout; when used through PacketFilterBinding this is the view found under that
   * layout's buttons id.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.Button resetButton;

  private PacketFilterButtonsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button confirmButton, @NonNull android.widget.Button resetButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PacketFilterButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PacketFilterButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked, so parent must be non-null then.
    View root = inflater.inflate(R.layout.include_packet_filter_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PacketFilterButtonsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path reports the id that failed.
    int id;
    missingId: {
      // confirmButton is the same id constant HeaderBinding looks up; each binding searches only
      // under its own root.
      id = R.id.confirmButton;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      android.widget.Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      return new PacketFilterButtonsBinding((android.widget.LinearLayout) rootView, confirmButton, resetButton);
    }
    // A missing view here surfaces as the exception thrown by PacketFilterBinding.bind too, since
    // it does not catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
