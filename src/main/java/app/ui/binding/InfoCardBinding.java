/*
 * Binds a LinearLayout card layout showing order-related texts and a left icon. The three-argument
 * inflate inflates detached, attaches on request and then calls bind. bind checks ten required
 * children in order and throws naming the first missing one, then fills eight optional text fields
 * with unchecked lookups. The instance holds only view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding implements ViewBinding {
  /**
   * These mutable fields are assigned in bind after the constructor; findViewById returns null for
   * an ID absent from the tree, and no check follows.
   */
  @NonNull
  public android.widget.TextView amountText;
  @NonNull
  public android.widget.TextView codeText;
  @NonNull
  public android.widget.TextView dateText;
  @NonNull
  public android.widget.TextView labelText;
  @NonNull
  public android.widget.TextView remarkText;
  @NonNull
  public android.widget.TextView statusText;
  @NonNull
  public android.widget.TextView subtitleText;
  @NonNull
  public android.widget.TextView totalText;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addStock;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView orderingTime;

  @NonNull
  public final TextView paidFor;

  @NonNull
  public final TextView parity1;

  private InfoCardBinding(@NonNull LinearLayout rootView, @NonNull TextView addStock,
      @NonNull TextView address, @NonNull TextView addressTv, @NonNull ImageView ivLeft,
      @NonNull TextView orderNumber, @NonNull TextView orderTime, @NonNull TextView orderType,
      @NonNull TextView orderingTime, @NonNull TextView paidFor, @NonNull TextView parity1) {
    this.rootView = rootView;
    this.addStock = addStock;
    this.address = address;
    this.addressTv = addressTv;
    this.ivLeft = ivLeft;
    this.orderNumber = orderNumber;
    this.orderTime = orderTime;
    this.orderType = orderType;
    this.orderingTime = orderingTime;
    this.paidFor = paidFor;
    this.parity1 = parity1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given by a literal ID and inflated with attachToRoot false, so bind always
    // gets the card root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131493035, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: with add_stock, address and address_tv present but iv_left absent, the break leaves
    // id at R.id.iv_left, so the message names iv_left, and later views such as order_number are
    // never looked up.
    missingId: {
      id = R.id.add_stock;
      TextView addStock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addStock == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.iv_left;
      // The only required child cast to ImageView; a non-image view with this ID fails the cast
      // instead of being reported as missing.
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.order_type;
      TextView orderType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.ordering_time;
      TextView orderingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderingTime == null) {
        break missingId;
      }

      id = R.id.paid_for;
      TextView paidFor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paidFor == null) {
        break missingId;
      }

      id = R.id.parity_1;
      TextView parity1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parity1 == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens here, after all ten required views have
      // resolved.
      InfoCardBinding binding = new InfoCardBinding((LinearLayout) rootView, addStock, address, addressTv, ivLeft,
          orderNumber, orderTime, orderType, orderingTime, paidFor, parity1);
      // None of these eight results reaches the missing-view exception; absent IDs leave their
      // fields null.
      binding.amountText = rootView.findViewById(R.id.amount_text);
      binding.codeText = rootView.findViewById(R.id.code_text);
      binding.dateText = rootView.findViewById(R.id.date_text);
      binding.labelText = rootView.findViewById(R.id.label_text);
      binding.remarkText = rootView.findViewById(R.id.remark_text);
      binding.statusText = rootView.findViewById(R.id.status_text);
      binding.subtitleText = rootView.findViewById(R.id.subtitle_text);
      binding.totalText = rootView.findViewById(R.id.total_text);
      return binding;
    }
    // getResourceName turns the numeric ID into its package:type/name form, which gives the
    // message a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
