/*
 * Gives typed access to the reset and search buttons of monitor_search_buttons. inflate creates
 * the view tree and delegates to bind, which looks up reset and then search. bind returns a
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
 * Binds monitor_search_buttons: every view below is required, so bind throws when one is missing.
 */
public final class MonitorSearchButtonsBinding implements ViewBinding {
  /**
   * The root view as a LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button reset;

  @NonNull
  public final android.widget.Button search;

  private MonitorSearchButtonsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button reset, @NonNull android.widget.Button search) {
    this.rootView = rootView;
    this.reset = reset;
    this.search = search;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorSearchButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorSearchButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does when requested, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.monitor_search_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorSearchButtonsBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the failing id available for the message.
    int id;
    missingId: {
      // reset is checked first, so if both buttons are absent the error names reset.
      id = R.id.reset;
      android.widget.Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.search;
      android.widget.Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new MonitorSearchButtonsBinding((android.widget.LinearLayout) rootView, reset, search);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
