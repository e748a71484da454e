/*
 * Gives typed access to the seventeen children of the constraint_form2 layout, held under a
 * ConstraintLayout root. inflate creates the layout and passes the root to bind; bind finds each
 * child by id, one after another, and either returns a binding with every field set or throws a
 * NullPointerException naming the first absent id. Besides text views, the layout's
 * ConstraintLayout helpers, a Barrier and a Guideline, are bound the same way, so the layout must
 * declare them under these ids too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class ConstraintFormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * The Barrier and the Guideline further down are layout helpers rather than drawn content, but
   * bind still treats their absence as an error.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView labelView;

  /**
   * Typed as plain View, as is lineView, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView feeView;

  @NonNull
  public final TextView totalView;

  /**
   * Private: instances come only from bind, after every argument has been checked against null.
   */
  private ConstraintFormBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull Barrier barrier, @NonNull TextView labelView, @NonNull View dividerView,
      @NonNull TextView valueView, @NonNull TextView captionView, @NonNull TextView nameView,
      @NonNull TextView detailView, @NonNull TextView noteView, @NonNull TextView statusView,
      @NonNull TextView tagView, @NonNull View lineView, @NonNull TextView amountView,
      @NonNull TextView footerView, @NonNull Guideline guideline, @NonNull TextView feeView,
      @NonNull TextView totalView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.barrier = barrier;
    this.labelView = labelView;
    this.dividerView = dividerView;
    this.valueView = valueView;
    this.captionView = captionView;
    this.nameView = nameView;
    this.detailView = detailView;
    this.noteView = noteView;
    this.statusView = statusView;
    this.tagView = tagView;
    this.lineView = lineView;
    this.amountView = amountView;
    this.footerView = footerView;
    this.guideline = guideline;
    this.feeView = feeView;
    this.totalView = totalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; with false the inflater does not add the
    // root, and attaching happens below if asked.
    View root = inflater.inflate(R.layout.constraint_form2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the same root whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ConstraintFormBinding2 bind(@NonNull View rootView) {
    // A missing child leaves the block; id then names the view that was not found.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the view that was missing;
    // the block ends only by a break or by the return at its end.
    missingId: {
      id = R.id.form_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // findChildViewById returns its result typed as the variable it is assigned to, so a view of
      // another class under this id fails with ClassCastException at this assignment rather than
      // giving null.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.form_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.form_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.caption_view;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.form_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.note_view;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.form_amount;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.fee_view;
      TextView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.form_total;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups; the root is cast to ConstraintLayout, which
      // throws ClassCastException for a root of any other class.
      return new ConstraintFormBinding2((ConstraintLayout) rootView, titleView, barrier, labelView,
          dividerView, valueView, captionView, nameView, detailView, noteView, statusView, tagView,
          lineView, amountView, footerView, guideline, feeView, totalView);
    }
    // getResourceName turns the failing id into its full name in package:id/entry form, e.g. one
    // ending in id/form_label if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Order matters for the message: if both divider and form_total were absent, only divider
    // would be reported, because the lookups stop at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
