/*
 * Keeps direct references to the child views of an item layout whose root is a ConstraintLayout,
 * so callers skip repeated lookups. inflate builds the view tree and passes it to bind. bind
 * checks eight required children in a fixed order and throws if any is absent. Only then does it
 * build the binding and fill four more fields by plain findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckedItemBinding2 implements ViewBinding {
  /**
   * These four fields are set in bind after construction and are not final. Each one is null when
   * the layout has no view with its ID, because findViewById reports absence that way instead of
   * throwing.
   */
  @NonNull
  public android.widget.CheckBox checkBox;
  @NonNull
  public android.widget.TextView detailText;
  @NonNull
  public android.view.View dividerView;
  @NonNull
  public android.widget.TextView valueText;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final CheckedTextView checkedView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and several share the TextView type, and spacer comes last here
   * although it is declared before titleText. A swapped pair still compiles but wires the wrong
   * views.
   */
  private CheckedItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull CheckedTextView checkedView, @NonNull View divider, @NonNull TextView footerText,
      @NonNull TextView headerText, @NonNull TextView mainText, @NonNull TextView titleText,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.checkedView = checkedView;
    this.divider = divider;
    this.footerText = footerText;
    this.headerText = headerText;
    this.mainText = mainText;
    this.spacer = spacer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // from it. Attachment happens just below instead, and attachToParent true with a null parent
    // fails on addView.
    View root = inflater.inflate(2131493031, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedItemBinding2 bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the ID that failed. Only the
    // first absent view in this order gets reported.
    int id;
    missingId: {
      id = 2131296789;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131296790;
      CheckedTextView checkedView = ViewBindings.findChildViewById(rootView, id);
      if (checkedView == null) {
        break missingId;
      }

      id = 2131296791;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296792;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296793;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131296794;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = 2131296795;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297198;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the view passed in is not a ConstraintLayout, for
      // example a child rather than the layout root.
      CheckedItemBinding2 binding = new CheckedItemBinding2((ConstraintLayout) rootView, bodyText, checkedView, divider,
          footerText, headerText, mainText, titleText, spacer);
      binding.checkBox = rootView.findViewById(R.id.check_box);
      binding.detailText = rootView.findViewById(R.id.detail_text);
      binding.dividerView = rootView.findViewById(R.id.divider_view);
      binding.valueText = rootView.findViewById(R.id.value_text);
      return binding;
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
