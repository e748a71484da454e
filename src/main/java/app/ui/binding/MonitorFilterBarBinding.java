/*
 * Gives typed access to the reset and search buttons of monitor_filter_bar. inflate creates the
 * view tree and delegates to bind, which looks up reset_btn and then search_btn. bind returns a
 * binding only when both are found.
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
 * Binds monitor_filter_bar: every view below is required, so bind throws when one is missing.
 */
public final class MonitorFilterBarBinding implements ViewBinding {
  /**
   * The root view as a LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button resetBtn;

  @NonNull
  public final android.widget.Button searchBtn;

  private MonitorFilterBarBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button resetBtn, @NonNull android.widget.Button searchBtn) {
    this.rootView = rootView;
    this.resetBtn = resetBtn;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorFilterBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.monitor_filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorFilterBarBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the failing id in place for the message.
    int id;
    missingId: {
      // reset_btn is checked first, so if both buttons are absent the error names reset_btn.
      id = R.id.reset_btn;
      android.widget.Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.search_btn;
      android.widget.Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      return new MonitorFilterBarBinding((android.widget.LinearLayout) rootView, resetBtn, searchBtn);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
