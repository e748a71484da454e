/*
 * Binds include_included, whose only required child is container2, a LinearLayout inside the root
 * LinearLayout. The inflate overloads build the tree and pass its root to bind, which looks up
 * that one child and throws with its resource name if it is missing.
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
 * View binding for layout include_included: one field per view with an id, includes as nested bindings.
 */
public final class IncludedBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given view to LinearLayout before storing it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout container2;

  private IncludedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout container2) {
    this.rootView = rootView;
    this.container2 = container2;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the addView call below rather than by the inflater; a true flag
    // with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.include_included, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view the labeled block has only one exit through break, and id is
      // always R.id.container2 when the error path runs.
      id = R.id.container2;
      android.widget.LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      return new IncludedBinding((android.widget.LinearLayout) rootView, container2);
    }
    // The message is built from the resource name of the id that failed, e.g. the container2
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
