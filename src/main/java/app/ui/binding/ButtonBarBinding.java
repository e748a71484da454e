/*
 * Wraps an inflated button_bar layout whose root is a LinearLayout and gives typed access to its
 * child views. Both inflate overloads inflate the layout and pass the root to bind. bind resolves
 * three required children in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. The nested bar is wrapped by IncludedBinding.bind once its root view is found,
 * and two more buttons are filled in afterwards by plain findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class ButtonBarBinding implements ViewBinding {
  /**
   * Set by bind only after construction, through findViewById without the missing-view check, so
   * it stays null when the layout has no first_button; secondButton below is filled the same way.
   */
  @NonNull
  public android.widget.Button firstButton;
  @NonNull
  public android.widget.Button secondButton;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludedBinding includedBar;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull IncludedBinding includedBar,
      @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent supply layout params while the
    // view stays detached, so attaching happens only through the addView below and bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.included_bar;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      IncludedBinding binding_includedBar = IncludedBinding.bind(includedBar);

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      ButtonBarBinding binding = new ButtonBarBinding((LinearLayout) rootView, binding_includedBar, primaryButton,
          secondaryButton);
      binding.firstButton = rootView.findViewById(R.id.first_button);
      binding.secondButton = rootView.findViewById(R.id.second_button);
      return binding;
    }
    // Reached only through a break, with id still holding the failed lookup; a missing
    // secondary_button gives a message ending in id/secondary_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
