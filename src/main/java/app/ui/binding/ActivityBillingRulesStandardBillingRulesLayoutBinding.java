/*
 * Wraps an inflated billing-rules layout whose root is a LinearLayout and holds ten TextView
 * references found inside it, so callers can set text without doing their own id lookups. Both
 * inflate overloads end in bind. bind looks up every required id in a fixed order and then either
 * builds the object through the private constructor or throws for the first id it cannot find.
 * Instances share no state, and each inflate or bind call yields a new object over the given view
 * tree.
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
 * View binding for layout include_activity_billing_rules_standard_billing_rules_layout: one field per view with an id, includes as nested bindings.
 */
public final class ActivityBillingRulesStandardBillingRulesLayoutBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind and exposes it through getRoot; every field below was
   * found beneath it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView fifthText;

  @NonNull
  public final android.widget.TextView firstText;

  @NonNull
  public final android.widget.TextView fourthText;

  @NonNull
  public final android.widget.TextView secondText;

  @NonNull
  public final android.widget.TextView thirdText;

  @NonNull
  public final android.widget.TextView tvRenewalMileagePrice;

  @NonNull
  public final android.widget.TextView tvRenewalTimePrice;

  @NonNull
  public final android.widget.TextView tvStartPrice;

  @NonNull
  public final android.widget.TextView tvStartPriceDiscount;

  @NonNull
  public final android.widget.TextView tvSubsidy;

  /**
   * Only bind calls this, and only after all ten lookups returned non-null, so no field of a
   * constructed binding is null.
   */
  private ActivityBillingRulesStandardBillingRulesLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView fifthText, @NonNull android.widget.TextView firstText, @NonNull android.widget.TextView fourthText, @NonNull android.widget.TextView secondText, @NonNull android.widget.TextView thirdText, @NonNull android.widget.TextView tvRenewalMileagePrice, @NonNull android.widget.TextView tvRenewalTimePrice, @NonNull android.widget.TextView tvStartPrice, @NonNull android.widget.TextView tvStartPriceDiscount, @NonNull android.widget.TextView tvSubsidy) {
    this.rootView = rootView;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.tvRenewalMileagePrice = tvRenewalMileagePrice;
    this.tvRenewalTimePrice = tvRenewalTimePrice;
    this.tvStartPrice = tvStartPrice;
    this.tvStartPriceDiscount = tvStartPriceDiscount;
    this.tvSubsidy = tvSubsidy;
  }

  /**
   * Narrows the return type to LinearLayout, which is allowed because ViewBinding's getRoot
   * returns View.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityBillingRulesStandardBillingRulesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingRulesStandardBillingRulesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the layout's own root is returned rather
    // than the parent, while parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.include_activity_billing_rules_standard_billing_rules_layout, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingRulesStandardBillingRulesLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view that was not found.
    int id;
    // A failed lookup jumps past the return to the error path, so reaching the return means all
    // ten views exist.
    missingId: {
      id = R.id.fifth_text;
      // findChildViewById searches below rootView but not rootView itself, and the assignment
      // casts the result, so a non-TextView under this id throws ClassCastException.
      android.widget.TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.first_text;
      android.widget.TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      android.widget.TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.second_text;
      android.widget.TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      android.widget.TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_renewal_mileage_price;
      android.widget.TextView tvRenewalMileagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalMileagePrice == null) {
        break missingId;
      }

      id = R.id.tv_renewal_time_price;
      android.widget.TextView tvRenewalTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalTimePrice == null) {
        break missingId;
      }

      id = R.id.tv_start_price;
      android.widget.TextView tvStartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPrice == null) {
        break missingId;
      }

      id = R.id.tv_start_price_discount;
      android.widget.TextView tvStartPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_subsidy;
      android.widget.TextView tvSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsidy == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all the lookups
      // have passed.
      return new ActivityBillingRulesStandardBillingRulesLayoutBinding((android.widget.LinearLayout) rootView, fifthText, firstText, fourthText, secondText, thirdText, tvRenewalMileagePrice, tvRenewalTimePrice, tvStartPrice, tvStartPriceDiscount, tvSubsidy);
    }
    // getResourceName turns the numeric id into a full name such as <package>:id/tv_subsidy, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
