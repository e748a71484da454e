/*
 * Binds the cost-entry section of the bidding form, a LinearLayout root with eleven children. Nine
 * of them are EditTexts for cost figures, one is a LinearLayout container and one is a TextView.
 * Whether it arrives through inflate or directly, the view tree reaches bind, which resolves the
 * ids in alphabetical order and throws on the first one that is absent. The returned object only
 * holds references, and reading or writing the values is left to its callers.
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
 * View binding for layout include_activity_create_bidding_cost_layout: one field per view with an id, includes as nested bindings.
 */
public final class ActivityCreateBiddingCostLayoutBinding implements ViewBinding {
  /**
   * Holds the view bind received; all eleven fields are found beneath it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText capacityPriceNotaxEdit;

  /**
   * The only container among the fields, held as a LinearLayout because its lookup casts to that
   * class.
   */
  @NonNull
  public final android.widget.LinearLayout costDetailLayout;

  @NonNull
  public final android.widget.EditText emptyReturnCostEdit;

  @NonNull
  public final android.widget.EditText gasCostEdit;

  @NonNull
  public final android.widget.EditText highwayCostEdit;

  @NonNull
  public final android.widget.EditText loadCostEdit;

  @NonNull
  public final android.widget.EditText mancarpowerCostEdit;

  @NonNull
  public final android.widget.EditText selfCostEdit;

  @NonNull
  public final android.widget.EditText societyCostEdit;

  /**
   * The one non-editable value field, held as a TextView, so code that fills it sets text rather
   * than reading user input.
   */
  @NonNull
  public final android.widget.TextView unionCostTv;

  @NonNull
  public final android.widget.EditText waitingCostEdit;

  /**
   * Invoked only from bind after all eleven lookups returned non-null.
   */
  private ActivityCreateBiddingCostLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText capacityPriceNotaxEdit, @NonNull android.widget.LinearLayout costDetailLayout, @NonNull android.widget.EditText emptyReturnCostEdit, @NonNull android.widget.EditText gasCostEdit, @NonNull android.widget.EditText highwayCostEdit, @NonNull android.widget.EditText loadCostEdit, @NonNull android.widget.EditText mancarpowerCostEdit, @NonNull android.widget.EditText selfCostEdit, @NonNull android.widget.EditText societyCostEdit, @NonNull android.widget.TextView unionCostTv, @NonNull android.widget.EditText waitingCostEdit) {
    this.rootView = rootView;
    this.capacityPriceNotaxEdit = capacityPriceNotaxEdit;
    this.costDetailLayout = costDetailLayout;
    this.emptyReturnCostEdit = emptyReturnCostEdit;
    this.gasCostEdit = gasCostEdit;
    this.highwayCostEdit = highwayCostEdit;
    this.loadCostEdit = loadCostEdit;
    this.mancarpowerCostEdit = mancarpowerCostEdit;
    this.selfCostEdit = selfCostEdit;
    this.societyCostEdit = societyCostEdit;
    this.unionCostTv = unionCostTv;
    this.waitingCostEdit = waitingCostEdit;
  }

  /**
   * Returns the stored root with the narrower LinearLayout type.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateBiddingCostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBiddingCostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the section's own root is returned; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.include_activity_create_bidding_cost_layout, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBiddingCostLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it holds the id of the missing view.
    int id;
    missingId: {
      // Because the order is alphabetical by id, a layout missing both gas_cost_edit and
      // waiting_cost_edit reports gas_cost_edit.
      id = R.id.capacity_price_notax_edit;
      android.widget.EditText capacityPriceNotaxEdit = ViewBindings.findChildViewById(rootView, id);
      if (capacityPriceNotaxEdit == null) {
        break missingId;
      }

      id = R.id.cost_detail_layout;
      // A view under this id that is not a LinearLayout throws ClassCastException at this
      // assignment, not the missing-view exception.
      android.widget.LinearLayout costDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (costDetailLayout == null) {
        break missingId;
      }

      id = R.id.empty_return_cost_edit;
      android.widget.EditText emptyReturnCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (emptyReturnCostEdit == null) {
        break missingId;
      }

      id = R.id.gas_cost_edit;
      android.widget.EditText gasCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (gasCostEdit == null) {
        break missingId;
      }

      id = R.id.highway_cost_edit;
      android.widget.EditText highwayCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (highwayCostEdit == null) {
        break missingId;
      }

      id = R.id.load_cost_edit;
      android.widget.EditText loadCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (loadCostEdit == null) {
        break missingId;
      }

      id = R.id.mancarpower_cost_edit;
      android.widget.EditText mancarpowerCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (mancarpowerCostEdit == null) {
        break missingId;
      }

      id = R.id.self_cost_edit;
      android.widget.EditText selfCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (selfCostEdit == null) {
        break missingId;
      }

      id = R.id.society_cost_edit;
      android.widget.EditText societyCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (societyCostEdit == null) {
        break missingId;
      }

      id = R.id.union_cost_tv;
      // Cast to TextView; an EditText here would also pass, since EditText extends TextView.
      android.widget.TextView unionCostTv = ViewBindings.findChildViewById(rootView, id);
      if (unionCostTv == null) {
        break missingId;
      }

      id = R.id.waiting_cost_edit;
      android.widget.EditText waitingCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (waitingCostEdit == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every child lookup has succeeded.
      return new ActivityCreateBiddingCostLayoutBinding((android.widget.LinearLayout) rootView, capacityPriceNotaxEdit, costDetailLayout, emptyReturnCostEdit, gasCostEdit, highwayCostEdit, loadCostEdit, mancarpowerCostEdit, selfCostEdit, societyCostEdit, unionCostTv, waitingCostEdit);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
