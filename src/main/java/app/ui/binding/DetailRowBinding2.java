/*
 * Gives typed access to the eight children of the detail_row layout under a ConstraintLayout root,
 * among them a CheckedTextView, a plain divider View and a Space. inflate builds the layout and
 * calls bind. bind resolves the ids in field order and returns a binding only when every one is
 * found; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class DetailRowBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final CheckedTextView checkBox;

  /**
   * Typed as View, so any view class placed under row_divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  /**
   * A Space draws nothing, yet bind still requires it to be present under the spacer id.
   */
  @NonNull
  public final Space spacer;

  private DetailRowBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView amountView,
      @NonNull CheckedTextView checkBox, @NonNull View divider, @NonNull TextView labelView,
      @NonNull TextView valueView, @NonNull Space spacer) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.labelView = labelView;
    this.valueView = valueView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters while leaving the choice to
    // attach to the next lines.
    View root = inflater.inflate(R.layout.detail_row, parent, false);
    // If this is true, parent must be a real ViewGroup; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding2 bind(@NonNull View rootView) {
    // A missing child leaves the block; id then names the view that was not found.
    int id;
    // A break from any check jumps past the return to the throw below, with id holding the failed
    // lookup's id; e.g. a missing row_divider stops the search before label_view, value_view and
    // spacer are tried.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckedTextView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.row_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned views; the root cast fails with
      // ClassCastException if it is not a ConstraintLayout.
      return new DetailRowBinding2((ConstraintLayout) rootView, titleView, subtitleView, amountView,
          checkBox, divider, labelView, valueView, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
