/*
 * Binds include_clue_filter_date_range, a LinearLayout that holds two required buttons, search and
 * clear. It can be inflated on its own. ClueFilterBinding also uses it as a nested binding by
 * calling bind on an already inflated sub-view. In both cases bind checks search first, then
 * clear, and throws naming the first one that is absent.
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
 * View binding for layout include_clue_filter_date_range: one field per view with an id, includes as nested bindings.
 */
public final class ClueFilterDateRangeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button search;

  @NonNull
  public final android.widget.Button clear;

  private ClueFilterDateRangeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button search, @NonNull android.widget.Button clear) {
    this.rootView = rootView;
    this.search = search;
    this.clear = clear;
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
    // The parent is used only for LayoutParams, so bind always receives this block's own root.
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
      android.widget.Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.clear;
      android.widget.Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // The cast requires the block's root to be a LinearLayout. When called from
      // ClueFilterBinding, that root is the view with id date_range.
      return new ClueFilterDateRangeBinding((android.widget.LinearLayout) rootView, search, clear);
    }
    // If neither button exists, only search is reported, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
