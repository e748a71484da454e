/*
 * Gives typed, non-null access to the views of the include_activity_create_bidding_relate_layout
 * layout, so callers use fields instead of searching by id. Both inflate overloads build the view
 * tree and pass its root to bind, and code that already holds an inflated tree calls bind
 * directly. bind looks up each required child in a fixed order and throws on the first one
 * missing. Only after that does it create the instance through the private constructor. Every
 * field is final and set once, so one instance stays tied to the single tree it was bound to.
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
 * View binding for layout include_activity_create_bidding_relate_layout: one field per view with an id, includes as nested bindings.
 */
public final class ActivityCreateBiddingRelateLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed through getRoot; bind casts the view it is given to
   * LinearLayout, so the layout's root must be a LinearLayout or a subclass.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView capacityManagerTv;

  @NonNull
  public final android.widget.TextView locateCityTv;

  @NonNull
  public final android.widget.TextView mainTitleTv;

  @NonNull
  public final android.widget.TextView operateCityTv;

  @NonNull
  public final android.widget.TextView operationsManagerTv;

  @NonNull
  public final android.widget.TextView relateCodeTv;

  /**
   * Typed as LinearLayout, like relateTypeLayout below, so bind throws ClassCastException if the
   * view carrying this id is of another class; the TextView fields follow the same rule for
   * TextView.
   */
  @NonNull
  public final android.widget.LinearLayout relateNameLayout;

  @NonNull
  public final android.widget.TextView relateNameTv;

  @NonNull
  public final android.widget.LinearLayout relateTypeLayout;

  @NonNull
  public final android.widget.TextView relateTypeTv;

  @NonNull
  public final android.widget.TextView salesManagerTv;

  /**
   * Private, so bind is the only path to an instance, and every argument has already been checked
   * for null there.
   */
  private ActivityCreateBiddingRelateLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView capacityManagerTv, @NonNull android.widget.TextView locateCityTv, @NonNull android.widget.TextView mainTitleTv, @NonNull android.widget.TextView operateCityTv, @NonNull android.widget.TextView operationsManagerTv, @NonNull android.widget.TextView relateCodeTv, @NonNull android.widget.LinearLayout relateNameLayout, @NonNull android.widget.TextView relateNameTv, @NonNull android.widget.LinearLayout relateTypeLayout, @NonNull android.widget.TextView relateTypeTv, @NonNull android.widget.TextView salesManagerTv) {
    this.rootView = rootView;
    this.capacityManagerTv = capacityManagerTv;
    this.locateCityTv = locateCityTv;
    this.mainTitleTv = mainTitleTv;
    this.operateCityTv = operateCityTv;
    this.operationsManagerTv = operationsManagerTv;
    this.relateCodeTv = relateCodeTv;
    this.relateNameLayout = relateNameLayout;
    this.relateNameTv = relateNameTv;
    this.relateTypeLayout = relateTypeLayout;
    this.relateTypeTv = relateTypeTv;
    this.salesManagerTv = salesManagerTv;
  }

  /**
   * Returns LinearLayout rather than the View the ViewBinding interface declares, so callers can
   * use layout methods on the root without a cast.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; with no parent the inflater
   * builds no layout params from the root's layout attributes.
   */
  @NonNull
  public static ActivityCreateBiddingRelateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBiddingRelateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root; attaching is
    // left false here and done below. This keeps the return value the layout's own root, because
    // inflating with attach true would return the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.include_activity_create_bidding_relate_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBiddingRelateLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before every lookup, so after a break it still
    // holds the id of the view that was not found.
    int id;
    // Any break skips the return and falls through to the error path; reaching the return means
    // all eleven lookups found their view.
    missingId: {
      // Lookups search the root's descendants in this fixed order, so when several views are
      // missing only the first in this order is reported.
      id = R.id.capacity_manager_tv;
      android.widget.TextView capacityManagerTv = ViewBindings.findChildViewById(rootView, id);
      if (capacityManagerTv == null) {
        break missingId;
      }

      id = R.id.locate_city_tv;
      android.widget.TextView locateCityTv = ViewBindings.findChildViewById(rootView, id);
      if (locateCityTv == null) {
        break missingId;
      }

      id = R.id.main_title_tv;
      android.widget.TextView mainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTv == null) {
        break missingId;
      }

      id = R.id.operate_city_tv;
      android.widget.TextView operateCityTv = ViewBindings.findChildViewById(rootView, id);
      if (operateCityTv == null) {
        break missingId;
      }

      id = R.id.operations_manager_tv;
      android.widget.TextView operationsManagerTv = ViewBindings.findChildViewById(rootView, id);
      if (operationsManagerTv == null) {
        break missingId;
      }

      id = R.id.relate_code_tv;
      android.widget.TextView relateCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (relateCodeTv == null) {
        break missingId;
      }

      id = R.id.relate_name_layout;
      android.widget.LinearLayout relateNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (relateNameLayout == null) {
        break missingId;
      }

      id = R.id.relate_name_tv;
      android.widget.TextView relateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (relateNameTv == null) {
        break missingId;
      }

      id = R.id.relate_type_layout;
      android.widget.LinearLayout relateTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relateTypeLayout == null) {
        break missingId;
      }

      id = R.id.relate_type_tv;
      android.widget.TextView relateTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (relateTypeTv == null) {
        break missingId;
      }

      id = R.id.sales_manager_tv;
      android.widget.TextView salesManagerTv = ViewBindings.findChildViewById(rootView, id);
      if (salesManagerTv == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type could raise a ClassCastException.
      return new ActivityCreateBiddingRelateLayoutBinding((android.widget.LinearLayout) rootView, capacityManagerTv, locateCityTv, mainTitleTv, operateCityTv, operationsManagerTv, relateCodeTv, relateNameLayout, relateNameTv, relateTypeLayout, relateTypeTv, salesManagerTv);
    }
    // getResourceName turns the numeric id into a readable name; a missing sales_manager_tv, for
    // example, is reported in the package:id/sales_manager_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException carrying that name, so the caller learns which required
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
