/*
 * Wraps an existing LinearLayout view tree holding nine EditText inputs, one LinearLayout and one
 * TextView. This class has no inflate method, so the tree has to be built elsewhere and its root
 * passed to bind. bind checks each of the eleven required views in a fixed order and throws naming
 * the first missing id. Because there are no optional fields, a successful bind returns the
 * finished object directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavio.admin.R;

public final class MultiFieldFormBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText discountInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText quantityInput;

  @NonNull
  public final EditText rateInput;

  @NonNull
  public final EditText remarksInput;

  /**
   * The only container among the required views; bind looks it up second, right after amountInput.
   */
  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final EditText taxInput;

  /**
   * A TextView, unlike its EditText neighbours. bind checks it after totalInput, so if both are
   * missing the message names totalInput.
   */
  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final EditText totalInput;

  @NonNull
  public final EditText unitInput;

  /**
   * Nine EditText parameters share one type, so the compiler cannot catch two of them being
   * swapped between the call in bind and this list.
   */
  private MultiFieldFormBinding(@NonNull LinearLayout rootView, @NonNull EditText amountInput,
      @NonNull EditText discountInput, @NonNull EditText nameInput, @NonNull EditText quantityInput,
      @NonNull EditText rateInput, @NonNull EditText remarksInput, @NonNull LinearLayout row3,
      @NonNull EditText taxInput, @NonNull TextView totalLabel, @NonNull EditText totalInput,
      @NonNull EditText unitInput) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.discountInput = discountInput;
    this.nameInput = nameInput;
    this.quantityInput = quantityInput;
    this.rateInput = rateInput;
    this.remarksInput = remarksInput;
    this.row3 = row3;
    this.taxInput = taxInput;
    this.totalLabel = totalLabel;
    this.totalInput = totalInput;
    this.unitInput = unitInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiFieldFormBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw reports the exact view that failed.
    int id;
    // A null lookup breaks out of this block to the throw; the return inside is reached only when
    // all eleven views are found.
    missingId: {
      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.discountInput;
      EditText discountInput = ViewBindings.findChildViewById(rootView, id);
      if (discountInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.quantityInput;
      EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.rateInput;
      EditText rateInput = ViewBindings.findChildViewById(rootView, id);
      if (rateInput == null) {
        break missingId;
      }

      id = R.id.remarksInput;
      EditText remarksInput = ViewBindings.findChildViewById(rootView, id);
      if (remarksInput == null) {
        break missingId;
      }

      id = R.id.taxInput;
      EditText taxInput = ViewBindings.findChildViewById(rootView, id);
      if (taxInput == null) {
        break missingId;
      }

      id = R.id.totalInput;
      EditText totalInput = ViewBindings.findChildViewById(rootView, id);
      if (totalInput == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.unitInput;
      EditText unitInput = ViewBindings.findChildViewById(rootView, id);
      if (unitInput == null) {
        break missingId;
      }

      // Every argument has passed its null check. The cast is the last point of failure and throws
      // ClassCastException if the root is not a LinearLayout.
      return new MultiFieldFormBinding((LinearLayout) rootView, amountInput, discountInput,
          nameInput, quantityInput, rateInput, remarksInput, row3, taxInput, totalLabel, totalInput,
          unitInput);
    }
    // Reached only through a break. getResourceName converts the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
