/*
 * Gives typed access to the reset and OK buttons of monitor_ok_buttons. inflate creates the view
 * tree and delegates to bind, which looks up btn_reset and then btn_ok. bind returns a binding
 * only when both are found.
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
 * Binds monitor_ok_buttons: every view below is required, so bind throws when one is missing.
 */
public final class MonitorOkButtonsBinding implements ViewBinding {
  /**
   * The root view as a LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnReset;

  @NonNull
  public final android.widget.Button btnOk;

  private MonitorOkButtonsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnReset, @NonNull android.widget.Button btnOk) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorOkButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorOkButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does when requested, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.monitor_ok_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorOkButtonsBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the failing id available for the message.
    int id;
    missingId: {
      // btn_reset is checked first, so if both buttons are absent the error names btn_reset.
      id = R.id.btn_reset;
      android.widget.Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      android.widget.Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new MonitorOkButtonsBinding((android.widget.LinearLayout) rootView, btnReset, btnOk);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
