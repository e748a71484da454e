/*
 * Wraps the inflated checkable_item layout. inflate builds the view tree and hands its root to
 * bind, which requires one CheckedTextView child and throws if it is absent, then fills the
 * optional check box by a plain lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavio.admin.R;

public final class CheckableItemBinding implements ViewBinding {
  /**
   * Assigned by bind after construction through findViewById on R.id.option_check; it takes no
   * part in the required-view check.
   */
  @NonNull
  public android.widget.CheckBox optionCheck;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checkedTextView;

  private CheckableItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, because inflate with attach true would
    // return the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.checkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The required id is a numeric literal. If no child has it, the break jumps to the throw,
      // which names the id through getResourceName.
      id = 2131297286;
      CheckedTextView checkedTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView == null) {
        break missingId;
      }

      CheckableItemBinding binding = new CheckableItemBinding((LinearLayout) rootView, checkedTextView);
      binding.optionCheck = rootView.findViewById(R.id.option_check);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
