/*
 * Binds a layout whose root is a ConstraintLayout to typed references for a button bar, two
 * buttons, a checked option, a message text, a RecyclerView and an included footer. Both inflate
 * methods end in bind. bind looks up every child by id in a fixed order and stops with an
 * exception at the first absent one. The object keeps only these references, fixed for its
 * lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final CheckedTextView checkedOption;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final IncludedBinding footerInclude;

  private ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonBar,
      @NonNull Button leftButton, @NonNull CheckedTextView checkedOption,
      @NonNull Button rightButton, @NonNull TextView messageText, @NonNull RecyclerView itemList,
      @NonNull IncludedBinding footerInclude) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.checkedOption = checkedOption;
    this.itemList = itemList;
    this.leftButton = leftButton;
    this.messageText = messageText;
    this.rightButton = rightButton;
    this.footerInclude = footerInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent, while a non-null parent still supplies layout params; attaching is done by hand
    // below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(2131492940, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131296447;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        // The first absent id ends the search, so later views are never looked up and only that
        // one is named; if the button bar is found but the left button is not, id still holds the
        // left button's id when control leaves the block.
        break missingId;
      }

      id = 2131296465;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = 2131296504;
      CheckedTextView checkedOption = ViewBindings.findChildViewById(rootView, id);
      if (checkedOption == null) {
        break missingId;
      }

      id = 2131296548;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = 2131296572;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297091;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131297312;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // The footer view is handed to IncludedBinding.bind, and the binding it returns, not the
      // view, is what the field stores.
      IncludedBinding binding_footerInclude = IncludedBinding.bind(footerInclude);

      return new ButtonListBinding((ConstraintLayout) rootView, buttonBar, leftButton,
          checkedOption, rightButton, messageText, itemList, binding_footerInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
