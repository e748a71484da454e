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
 * View binding for layout include_clue_filter_date_range: one field per view with an id, includes as nested bindings.
 */
public final class ClueFilterDateRangeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button endDateButton;

  @NonNull
  public final android.widget.Button startDateButton;

  private ClueFilterDateRangeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button endDateButton, @NonNull android.widget.Button startDateButton) {
    this.rootView = rootView;
    this.endDateButton = endDateButton;
    this.startDateButton = startDateButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClueFilterDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClueFilterDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_clue_filter_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClueFilterDateRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search;
      android.widget.Button endDateButton = ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.clear;
      android.widget.Button startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      return new ClueFilterDateRangeBinding((android.widget.LinearLayout) rootView, endDateButton, startDateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
