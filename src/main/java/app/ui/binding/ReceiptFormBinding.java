/*
 * Gives typed access to the receipt_form layout: a LinearLayout root with two panels, a custom
 * AddReceiptPicView, a ConstraintLayout section, confirm and cancel buttons and a total TextView.
 * Callers either inflate it, with or without a parent, or bind an existing root. bind resolves the
 * seven ids in order and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;
import com.sytavio.admin.common.widget.AddReceiptPicView;

public final class ReceiptFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * A custom widget class; the view under receipt_pic_view must be an AddReceiptPicView or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AddReceiptPicView receiptPicView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView totalView;

  private ReceiptFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull AddReceiptPicView receiptPicView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button confirmButton,
      @NonNull Button cancelButton, @NonNull TextView totalView) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.receiptPicView = receiptPicView;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.totalView = totalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent, when given, only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.receipt_form, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptFormBinding bind(@NonNull View rootView) {
    // A missing child leaves the block; id then names the view that was not found.
    int id;
    // id is assigned before each lookup so that, on a break, the message below names the exact
    // view that was null; e.g. with confirm_button missing, id is R.id.confirm_button and
    // cancel_button and total_view are not searched.
    missingId: {
      id = R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.receipt_pic_view;
      AddReceiptPicView receiptPicView = ViewBindings.findChildViewById(rootView, id);
      if (receiptPicView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.total_view;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ReceiptFormBinding((LinearLayout) rootView, leftPanel, rightPanel, receiptPicView,
          contentLayout, confirmButton, cancelButton, totalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
