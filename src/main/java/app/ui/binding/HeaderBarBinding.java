/*
 * Binds the include_header_bar layout to four typed Button fields. inflate creates the tree and
 * hands its root to bind. bind looks up confirm_button, filterBtn, resetBtn and reset_button in
 * turn and builds the instance only when all four are found. Otherwise it throws a
 * NullPointerException naming the first id that is absent. getRoot returns the LinearLayout that
 * bind received.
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
 * View binding for layout include_header_bar: one field per view with an id, includes as nested bindings.
 */
public final class HeaderBarBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.Button filterBtn;

  @NonNull
  public final android.widget.Button resetBtn;

  /**
   * resetBtn and resetButton come from two different ids, resetBtn and reset_button, and are two
   * separate required fields.
   */
  @NonNull
  public final android.widget.Button resetButton;

  private HeaderBarBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button confirmButton, @NonNull android.widget.Button filterBtn, @NonNull android.widget.Button resetBtn, @NonNull android.widget.Button resetButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.filterBtn = filterBtn;
    this.resetBtn = resetBtn;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.include_header_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_button;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Ids are checked in ASCII name order: confirm_button, filterBtn, resetBtn, then
      // reset_button, since uppercase B sorts before the underscore. If resetBtn and reset_button
      // were both missing, resetBtn would be reported.
      id = R.id.filterBtn;
      android.widget.Button filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      android.widget.Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.reset_button;
      android.widget.Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Reached only after all four buttons were found; each was cast to Button when bound, and
      // the root must be a LinearLayout.
      return new HeaderBarBinding((android.widget.LinearLayout) rootView, confirmButton, filterBtn, resetBtn, resetButton);
    }
    // getResourceName gives the failing id's package:id/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
