/*
 * Binds an already inflated LinearLayout that holds an edit button and a print button. No inflate
 * method is offered, so callers must inflate the view themselves and pass it to bind. bind
 * requires both buttons and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button orderEdit;

  @NonNull
  public final Button orderPrint;

  private TwoButtonBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonBar,
      @NonNull Button orderEdit, @NonNull Button orderPrint) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.orderEdit = orderEdit;
    this.orderPrint = orderPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting the root first means a non-LinearLayout root fails with ClassCastException before
      // either button is searched for.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.order_edit;
      Button orderEdit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (orderEdit == null) {
        break missingId;
      }

      id = R.id.order_print;
      Button orderPrint = (Button) ViewBindings.findChildViewById(rootView, id);
      if (orderPrint == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both arguments end up as the
      // same view object.
      return new TwoButtonBarBinding((LinearLayout) rootView, linearLayout, orderEdit, orderPrint);
    }
    // Reached only by a break, with id set to order_edit or order_print depending on which lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
