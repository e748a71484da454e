/*
 * Binds the include_handover2_filter_buttons layout, exposing its reset and search views as
 * TextViews. inflate creates the tree and hands its root to bind. Handover2FilterBinding.bind
 * instead passes in the root of the buttons subtree it has already found. bind checks reset before
 * search and throws a NullPointerException naming the first one missing.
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
 * View binding for layout include_handover2_filter_buttons: one field per view with an id, includes as nested bindings.
 */
public final class Handover2FilterButtonsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView reset;

  @NonNull
  public final android.widget.TextView search;

  private Handover2FilterButtonsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView reset, @NonNull android.widget.TextView search) {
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
  public static Handover2FilterButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Handover2FilterButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching happens below, and when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_handover2_filter_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Handover2FilterButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reset;
      // Checked before search, so when both are absent the exception names reset.
      android.widget.TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.search;
      android.widget.TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a LinearLayout for this cast.
      return new Handover2FilterButtonsBinding((android.widget.LinearLayout) rootView, reset, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
