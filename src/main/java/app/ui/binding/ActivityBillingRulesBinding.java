/*
 * Holds typed references to the views of activity_billing_rules under a LinearLayout root,
 * including the binding of one included layout. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, then call bind. bind finds each required view in order
 * and throws a NullPointerException naming the first id it cannot find.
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
 * View binding for layout activity_billing_rules: one field per view with an id, includes as nested bindings.
 */
public final class ActivityBillingRulesBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView ruleText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBillingRules;

  /**
   * Not a view but the binding of the included layout, reached through the include's id; its
   * fields hold the views inside that include.
   */
  @NonNull
  public final app.ui.binding.ActivityBillingRulesStandardBillingRulesLayoutBinding standardBillingRulesLayout;

  @NonNull
  public final android.widget.TextView tvBaseBilling;

  private ActivityBillingRulesBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.TextView ruleText, @NonNull androidx.recyclerview.widget.RecyclerView rvBillingRules, @NonNull app.ui.binding.ActivityBillingRulesStandardBillingRulesLayoutBinding standardBillingRulesLayout, @NonNull android.widget.TextView tvBaseBilling) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.ruleText = ruleText;
    this.rvBillingRules = rvBillingRules;
    this.standardBillingRulesLayout = standardBillingRulesLayout;
    this.tvBaseBilling = tvBaseBilling;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. With attachToParent
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_billing_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rule_text;
      android.widget.TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.rv_billing_rules;
      androidx.recyclerview.widget.RecyclerView rvBillingRules = ViewBindings.findChildViewById(rootView, id);
      if (rvBillingRules == null) {
        break missingId;
      }

      id = R.id.standard_billing_rules_layout;
      // The include is first found as a plain View by its id, so the missing-view check covers the
      // include itself before its contents are bound.
      View standardBillingRulesLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (standardBillingRulesLayoutView == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out of this method uncaught, before
      // tv_base_billing is checked.
      app.ui.binding.ActivityBillingRulesStandardBillingRulesLayoutBinding standardBillingRulesLayout = app.ui.binding.ActivityBillingRulesStandardBillingRulesLayoutBinding.bind(standardBillingRulesLayoutView);

      id = R.id.tv_base_billing;
      android.widget.TextView tvBaseBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseBilling == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a root of any other type throws ClassCastException here.
      return new ActivityBillingRulesBinding((android.widget.LinearLayout) rootView, recyclerView, ruleText, rvBillingRules, standardBillingRulesLayout, tvBaseBilling);
    }
    // id still holds the last id assigned, so when tv_base_billing is missing, the message ends
    // with id/tv_base_billing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
