/*
 * Binds the top-level bidding screen, a LinearLayout root holding five included sections and one
 * EditText. For each included section, bind finds the include's view by id and hands it to that
 * section's own bind, which does a second round of lookups inside it. Failure at either level
 * throws, so a returned object has every section fully bound. The nested binding objects are owned
 * by this instance and are created anew on each bind.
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
 * View binding for layout activity_create_bidding: one field per view with an id, includes as nested bindings.
 */
public final class ActivityCreateBiddingBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which every section and field below lies under.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * The five section fields are whole bindings rather than views, so a caller reaches a section's
   * child views through the nested binding.
   */
  @NonNull
  public final app.ui.binding.ActivityCreateBiddingBaseInfoLayoutBinding baseInfoLayout;

  @NonNull
  public final app.ui.binding.ActivityCreateBiddingBottomLayoutBinding bottomLayout;

  @NonNull
  public final app.ui.binding.ActivityCreateBiddingCostLayoutBinding costLayout;

  @NonNull
  public final app.ui.binding.ActivityCreateBiddingCustomerPriceLayoutBinding customerPriceLayout;

  /**
   * Held as an EditText, and the only field here that is a plain view and not a nested binding.
   */
  @NonNull
  public final android.widget.EditText otherCostEdit;

  @NonNull
  public final app.ui.binding.ActivityCreateBiddingRelateLayoutBinding relateLayout;

  /**
   * Called only by bind once all sections are bound and the EditText is found.
   */
  private ActivityCreateBiddingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.ui.binding.ActivityCreateBiddingBaseInfoLayoutBinding baseInfoLayout, @NonNull app.ui.binding.ActivityCreateBiddingBottomLayoutBinding bottomLayout, @NonNull app.ui.binding.ActivityCreateBiddingCostLayoutBinding costLayout, @NonNull app.ui.binding.ActivityCreateBiddingCustomerPriceLayoutBinding customerPriceLayout, @NonNull android.widget.EditText otherCostEdit, @NonNull app.ui.binding.ActivityCreateBiddingRelateLayoutBinding relateLayout) {
    this.rootView = rootView;
    this.baseInfoLayout = baseInfoLayout;
    this.bottomLayout = bottomLayout;
    this.costLayout = costLayout;
    this.customerPriceLayout = customerPriceLayout;
    this.otherCostEdit = otherCostEdit;
    this.relateLayout = relateLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the screen's own root is returned, then attaches it by hand
    // when asked.
    View root = inflater.inflate(R.layout.activity_create_bidding, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBiddingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_info_layout;
      // The view found here is passed on as the root of the nested section, so its id is checked
      // first and only then its contents.
      View baseInfoLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLayoutView == null) {
        break missingId;
      }
      // The nested bind casts the section root to LinearLayout and throws its own
      // NullPointerException naming the inner id, so an error may come from this call rather than
      // from the message below.
      app.ui.binding.ActivityCreateBiddingBaseInfoLayoutBinding baseInfoLayout = app.ui.binding.ActivityCreateBiddingBaseInfoLayoutBinding.bind(baseInfoLayoutView);

      id = R.id.bottom_layout;
      View bottomLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutView == null) {
        break missingId;
      }
      app.ui.binding.ActivityCreateBiddingBottomLayoutBinding bottomLayout = app.ui.binding.ActivityCreateBiddingBottomLayoutBinding.bind(bottomLayoutView);

      id = R.id.cost_layout;
      View costLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (costLayoutView == null) {
        break missingId;
      }
      app.ui.binding.ActivityCreateBiddingCostLayoutBinding costLayout = app.ui.binding.ActivityCreateBiddingCostLayoutBinding.bind(costLayoutView);

      id = R.id.customer_price_layout;
      View customerPriceLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (customerPriceLayoutView == null) {
        break missingId;
      }
      app.ui.binding.ActivityCreateBiddingCustomerPriceLayoutBinding customerPriceLayout = app.ui.binding.ActivityCreateBiddingCustomerPriceLayoutBinding.bind(customerPriceLayoutView);

      id = R.id.other_cost_edit;
      android.widget.EditText otherCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (otherCostEdit == null) {
        break missingId;
      }

      // Sections are bound in the order they are listed here, so a failure in base_info_layout
      // surfaces before any later section is checked.
      id = R.id.relate_layout;
      View relateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (relateLayoutView == null) {
        break missingId;
      }
      app.ui.binding.ActivityCreateBiddingRelateLayoutBinding relateLayout = app.ui.binding.ActivityCreateBiddingRelateLayoutBinding.bind(relateLayoutView);

      return new ActivityCreateBiddingBinding((android.widget.LinearLayout) rootView, baseInfoLayout, bottomLayout, costLayout, customerPriceLayout, otherCostEdit, relateLayout);
    }
    // Reached only when an id at this top level is absent; errors inside sections leave through
    // the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
