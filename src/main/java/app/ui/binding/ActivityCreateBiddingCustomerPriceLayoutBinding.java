/*
 * Binds the customer-price section of the bidding form, a LinearLayout root with three EditTexts
 * and one LinearLayout container. inflate and bind follow the same path: the tree is inflated if
 * needed, then bind resolves each id in alphabetical order. bind returns a binding only if all
 * four are present, and otherwise throws with the first absent id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

/**
 * View binding for layout include_activity_create_bidding_customer_price_layout: one field per view with an id, includes as nested bindings.
 */
public final class ActivityCreateBiddingCustomerPriceLayoutBinding implements ViewBinding {
  /**
   * Holds the view bind received, with the four fields below as its descendants.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText chargePriceEdit;

  @NonNull
  public final android.widget.EditText customerPriceWithtaxEdit;

  /**
   * The container is held separately from the EditText it is named after, so callers can reach
   * either one.
   */
  @NonNull
  public final android.widget.LinearLayout customerReferPriceContainer;

  @NonNull
  public final android.widget.EditText customerReferPriceEdit;

  /**
   * Reached only from bind with four non-null views, so the fields are never null.
   */
  private ActivityCreateBiddingCustomerPriceLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText chargePriceEdit, @NonNull android.widget.EditText customerPriceWithtaxEdit, @NonNull android.widget.LinearLayout customerReferPriceContainer, @NonNull android.widget.EditText customerReferPriceEdit) {
    this.rootView = rootView;
    this.chargePriceEdit = chargePriceEdit;
    this.customerPriceWithtaxEdit = customerPriceWithtaxEdit;
    this.customerReferPriceContainer = customerReferPriceContainer;
    this.customerReferPriceEdit = customerReferPriceEdit;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateBiddingCustomerPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBiddingCustomerPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the section root, not the parent, is returned; the parent only
    // shapes the layout parameters.
    View root = inflater.inflate(R.layout.include_activity_create_bidding_customer_price_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBiddingCustomerPriceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves the block early, and the id variable then names that view in the
    // exception.
    missingId: {
      id = R.id.charge_price_edit;
      android.widget.EditText chargePriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (chargePriceEdit == null) {
        break missingId;
      }

      id = R.id.customer_price_withtax_edit;
      android.widget.EditText customerPriceWithtaxEdit = ViewBindings.findChildViewById(rootView, id);
      if (customerPriceWithtaxEdit == null) {
        break missingId;
      }

      id = R.id.customer_refer_price_container;
      // A view under this id of a class other than LinearLayout throws ClassCastException at this
      // assignment.
      android.widget.LinearLayout customerReferPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerReferPriceContainer == null) {
        break missingId;
      }

      id = R.id.customer_refer_price_edit;
      android.widget.EditText customerReferPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (customerReferPriceEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children were found.
      return new ActivityCreateBiddingCustomerPriceLayoutBinding((android.widget.LinearLayout) rootView, chargePriceEdit, customerPriceWithtaxEdit, customerReferPriceContainer, customerReferPriceEdit);
    }
    // The exception carries the full resource name, such as <package>:id/charge_price_edit when
    // that field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
