/*
 * Binds a LinearLayout form layout containing two EditText inputs, several hint and status texts
 * and two buttons. Either inflate overload reaches bind. bind resolves eleven required children in
 * a fixed order and throws for the first one missing, then constructs the instance and fills
 * eleven further mutable fields with unchecked findViewById lookups. getRoot returns the same root
 * view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormInputBinding implements ViewBinding {
  /**
   * Assigned by bind after the constructor with unchecked findViewById calls. Several are typed as
   * TextView or Button even where their names suggest other widgets, and findViewById's generic
   * return is cast to that declared type on assignment.
   */
  @NonNull
  public android.widget.Button cancelButton;
  @NonNull
  public android.widget.TextView detailText;
  @NonNull
  public android.widget.TextView errorText;
  @NonNull
  public android.widget.TextView hintText;
  @NonNull
  public android.widget.TextView inputField;
  @NonNull
  public android.widget.TextView labelView;
  @NonNull
  public android.widget.TextView noteText;
  @NonNull
  public android.widget.TextView secondInput;
  @NonNull
  public android.widget.TextView statusText;
  @NonNull
  public android.widget.Button submitButton;
  @NonNull
  public android.widget.TextView valueText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * The required fields from here on are set only through the constructor, after bind has
   * confirmed each one is present.
   */
  @NonNull
  public final EditText etCash;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final Button btnCashOptions;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvLimitCash;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvWithdrawHint;

  @NonNull
  public final TextView tvCashArrrival;

  @NonNull
  public final TextView tvEmployerHint;

  @NonNull
  public final EditText verifyCodeEt;

  private FormInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etCash,
      @NonNull Button btnNext, @NonNull TextView tvAccountNumber, @NonNull Button btnCashOptions,
      @NonNull TextView tvTips, @NonNull TextView tvLimitCash, @NonNull TextView tvFailReason,
      @NonNull TextView tvWithdrawHint, @NonNull TextView tvCashArrrival,
      @NonNull TextView tvEmployerHint, @NonNull EditText verifyCodeEt) {
    this.rootView = rootView;
    this.etCash = etCash;
    this.btnNext = btnNext;
    this.tvAccountNumber = tvAccountNumber;
    this.btnCashOptions = btnCashOptions;
    this.tvTips = tvTips;
    this.tvLimitCash = tvLimitCash;
    this.tvFailReason = tvFailReason;
    this.tvWithdrawHint = tvWithdrawHint;
    this.tvCashArrrival = tvCashArrrival;
    this.tvEmployerHint = tvEmployerHint;
    this.verifyCodeEt = verifyCodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given by a literal ID and inflated detached. Attaching happens only through
    // the explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131492941, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block ends in a return when all lookups succeed; any break falls through to the
    // exception below, with id left at the failed lookup.
    missingId: {
      id = R.id.et_cash;
      // An EditText is required here; a view with this ID of another class fails the cast with
      // ClassCastException rather than the missing-view error.
      EditText etCash = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCash == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_accountNumber;
      TextView tvAccountNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.btn_cash_options;
      Button btnCashOptions = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCashOptions == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_limitCash;
      TextView tvLimitCash = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitCash == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView tvFailReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_hint;
      TextView tvWithdrawHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawHint == null) {
        break missingId;
      }

      id = R.id.tv_CashArrrival;
      TextView tvCashArrrival = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCashArrrival == null) {
        break missingId;
      }

      id = R.id.tv_employerHint;
      TextView tvEmployerHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmployerHint == null) {
        break missingId;
      }

      id = R.id.verify_code_et;
      EditText verifyCodeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all eleven required children have been found.
      FormInputBinding binding = new FormInputBinding((LinearLayout) rootView, etCash, btnNext, tvAccountNumber,
          btnCashOptions, tvTips, tvLimitCash, tvFailReason, tvWithdrawHint, tvCashArrrival,
          tvEmployerHint, verifyCodeEt);
      // None of these results is checked, so an absent ID gives a null field and never reaches the
      // missing-view exception.
      binding.cancelButton = rootView.findViewById(R.id.cancelButton);
      binding.detailText = rootView.findViewById(R.id.detail_text);
      binding.errorText = rootView.findViewById(R.id.errorText);
      binding.hintText = rootView.findViewById(R.id.hintText);
      binding.inputField = rootView.findViewById(R.id.input_field);
      binding.labelView = rootView.findViewById(R.id.label_view);
      binding.noteText = rootView.findViewById(R.id.noteText);
      binding.secondInput = rootView.findViewById(R.id.second_input);
      binding.statusText = rootView.findViewById(R.id.status_text);
      binding.submitButton = rootView.findViewById(R.id.submitButton);
      binding.valueText = rootView.findViewById(R.id.valueText);
      return binding;
    }
    // Example: if et_cash, btn_next and tv_accountNumber resolve but btn_cash_options does not, id
    // is R.id.btn_cash_options and the thrown message ends with :id/btn_cash_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
