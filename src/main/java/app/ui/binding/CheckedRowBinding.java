/*
 * Gives typed access to the children of the checked_row layout: one CheckedTextView and eight
 * TextViews under a ConstraintLayout root. inflate creates the layout and hands its root to bind,
 * which looks up every child by id in a fixed order and either builds the binding or throws naming
 * the first id it could not find. The constructor is private and only bind calls it, so every
 * field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class CheckedRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView checkedView;

  @NonNull
  public final TextView firstView;

  @NonNull
  public final TextView secondView;

  @NonNull
  public final TextView thirdView;

  @NonNull
  public final TextView fourthView;

  @NonNull
  public final TextView fifthView;

  @NonNull
  public final TextView sixthView;

  @NonNull
  public final TextView seventhView;

  @NonNull
  public final TextView eighthView;

  private CheckedRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView checkedView, @NonNull TextView firstView,
      @NonNull TextView secondView, @NonNull TextView thirdView, @NonNull TextView fourthView,
      @NonNull TextView fifthView, @NonNull TextView sixthView, @NonNull TextView seventhView,
      @NonNull TextView eighthView) {
    this.rootView = rootView;
    this.checkedView = checkedView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
    this.seventhView = seventhView;
    this.eighthView = eighthView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can use it for the root's layout
    // parameters without adding the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.checked_row, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedRowBinding bind(@NonNull View rootView) {
    // A missing child leaves the block; id then names the view that was not found.
    int id;
    // id is set before each lookup, so after a break it still names the lookup that failed; e.g.
    // if checked_view is found but first_view is not, id is R.id.first_view and the seven later
    // lookups are skipped.
    missingId: {
      id = R.id.checked_view;
      CheckedTextView checkedView = ViewBindings.findChildViewById(rootView, id);
      if (checkedView == null) {
        break missingId;
      }

      id = R.id.first_view;
      TextView firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.second_view;
      TextView secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.third_view;
      TextView thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The fourthView field is filled from the footer_view id, and sixthView below from fee_view.
      id = R.id.footer_view;
      TextView fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = R.id.fifth_view;
      TextView fifthView = ViewBindings.findChildViewById(rootView, id);
      if (fifthView == null) {
        break missingId;
      }

      id = R.id.fee_view;
      TextView sixthView = ViewBindings.findChildViewById(rootView, id);
      if (sixthView == null) {
        break missingId;
      }

      id = R.id.seventh_view;
      TextView seventhView = ViewBindings.findChildViewById(rootView, id);
      if (seventhView == null) {
        break missingId;
      }

      id = R.id.eighth_view;
      TextView eighthView = ViewBindings.findChildViewById(rootView, id);
      if (eighthView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CheckedRowBinding((ConstraintLayout) rootView, checkedView, firstView, secondView,
          thirdView, fourthView, fifthView, sixthView, seventhView, eighthView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
