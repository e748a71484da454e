/*
 * Binds include_clue_filter, whose LinearLayout root holds six text views and a nested date-range
 * block. The date-range block is first found as a plain view and then passed to
 * ClueFilterDateRangeBinding.bind. The outer binding therefore exposes that block's buttons
 * through their own typed binding rather than as bare views. Lookups run in a fixed order, and the
 * first absent id ends the attempt with a NullPointerException that names it.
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
 * View binding for layout include_clue_filter: one field per view with an id, includes as nested bindings.
 */
public final class ClueFilterBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView clueCreator;

  @NonNull
  public final android.widget.TextView clueManager;

  @NonNull
  public final android.widget.TextView clueName;

  /**
   * Nested binding built from the view with id date_range. Its own search and clear fields follow
   * the same all-or-nothing rule.
   */
  @NonNull
  public final app.ui.binding.ClueFilterDateRangeBinding dateRange;

  @NonNull
  public final android.widget.TextView endTime;

  @NonNull
  public final android.widget.TextView startTime;

  @NonNull
  public final android.widget.TextView status;

  private ClueFilterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView clueCreator, @NonNull android.widget.TextView clueManager, @NonNull android.widget.TextView clueName, @NonNull app.ui.binding.ClueFilterDateRangeBinding dateRange, @NonNull android.widget.TextView endTime, @NonNull android.widget.TextView startTime, @NonNull android.widget.TextView status) {
    this.rootView = rootView;
    this.clueCreator = clueCreator;
    this.clueManager = clueManager;
    this.clueName = clueName;
    this.dateRange = dateRange;
    this.endTime = endTime;
    this.startTime = startTime;
    this.status = status;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClueFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClueFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens by hand so the filter root is
    // always what gets bound.
    View root = inflater.inflate(R.layout.include_clue_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClueFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clue_creator;
      android.widget.TextView clueCreator = ViewBindings.findChildViewById(rootView, id);
      if (clueCreator == null) {
        break missingId;
      }

      id = R.id.clue_manager;
      android.widget.TextView clueManager = ViewBindings.findChildViewById(rootView, id);
      if (clueManager == null) {
        break missingId;
      }

      id = R.id.clue_name;
      android.widget.TextView clueName = ViewBindings.findChildViewById(rootView, id);
      if (clueName == null) {
        break missingId;
      }

      id = R.id.date_range;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View dateRangeView = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeView == null) {
        break missingId;
      }
      // The nested block is bound here, before end_time is checked. A missing search or clear
      // button inside it is thrown from ClueFilterDateRangeBinding.bind, so the message names the
      // inner id, and end_time, start_time and status are never checked.
      app.ui.binding.ClueFilterDateRangeBinding dateRange = app.ui.binding.ClueFilterDateRangeBinding.bind(dateRangeView);

      id = R.id.end_time;
      android.widget.TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.start_time;
      android.widget.TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status;
      android.widget.TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; by this point every id, including
      // those inside the nested block, has been found.
      return new ClueFilterBinding((android.widget.LinearLayout) rootView, clueCreator, clueManager, clueName, dateRange, endTime, startTime, status);
    }
    // For example, a layout that lacks both start_time and status reports only start_time, because
    // the block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
