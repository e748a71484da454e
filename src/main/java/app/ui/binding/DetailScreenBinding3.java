/*
 * Turns one inflated screen layout into an object whose fields point at its child views, and hands
 * back the LinearLayout root. Both inflate overloads end in bind, and callers holding an already
 * inflated view can call bind directly. bind first resolves thirty-two required children, stopping
 * with an exception at the first one it cannot find. It then builds the instance through the
 * private constructor and afterwards fills nineteen mutable fields with unchecked findViewById
 * lookups. The binding keeps no state beyond these view references, and getRoot returns the same
 * view object that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding3 implements ViewBinding {
  /**
   * This group of public, non-final fields is not set by the constructor; bind assigns it after
   * construction with plain findViewById calls, so their values depend only on whether the
   * inflated tree happens to contain each ID.
   */
  @NonNull
  public android.widget.Button actionButton;
  @NonNull
  public android.widget.TextView companyText;
  @NonNull
  public android.widget.LinearLayout contentLayout;
  @NonNull
  public android.widget.TextView countText;
  @NonNull
  public android.widget.TextView discountText;
  @NonNull
  public android.widget.TextView emailText;
  @NonNull
  public android.widget.TextView emptyText;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView listView;
  @NonNull
  public android.widget.TextView payText;
  @NonNull
  public android.widget.TextView phoneText;
  @NonNull
  public android.widget.TextView remarkText;
  @NonNull
  public android.widget.TextView rowTextA;
  @NonNull
  public android.widget.TextView rowTextB;
  @NonNull
  public android.widget.TextView rowTextC;
  @NonNull
  public android.widget.TextView rowTextD;
  @NonNull
  public android.widget.TextView rowTextE;
  @NonNull
  public android.widget.TextView rowTextG;
  @NonNull
  public android.widget.LinearLayout sectionLayout;
  @NonNull
  public android.widget.TextView titleText;

  /**
   * Holds the exact view object given to bind, cast to LinearLayout; getRoot returns it unchanged,
   * so no wrapper or copy is involved.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The final fields from here down are the required views, each guaranteed to have been found by
   * bind before the constructor ran.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final Guideline centerLine;

  /**
   * Filled from the view whose ID is btn_cash_options, so the field name and the resource ID
   * differ.
   */
  @NonNull
  public final Button chooseAreaBtn;

  @NonNull
  public final TextView chooseAreaTv;

  @NonNull
  public final TextView clientMobile;

  @NonNull
  public final TextView consignee;

  @NonNull
  public final TextView customerContact;

  @NonNull
  public final TextView customerUnitName;

  @NonNull
  public final TextView deliverTv;

  @NonNull
  public final Guideline hLine;

  @NonNull
  public final LinearLayout inGoodsListLl;

  @NonNull
  public final TextView inPrice;

  @NonNull
  public final TextView inStockNum;

  @NonNull
  public final TextView inSumPrice;

  @NonNull
  public final TextView rebateTv;

  @NonNull
  public final TextView taxTv;

  @NonNull
  public final TextView total;

  /**
   * Resolved in bind from a numeric literal ID rather than an R.id constant, as the address field
   * is.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout wlInfo;

  @NonNull
  public final TextView wlTitle;

  /**
   * Filled from the view with ID rv_list, despite its field name.
   */
  @NonNull
  public final RecyclerView wlTodo;

  @NonNull
  public final NestedScrollView wlsvMessage;

  @NonNull
  public final TextView wlTvTime;

  @NonNull
  public final ConstraintLayout wlllTxt;

  @NonNull
  public final TextView wllistTv;

  @NonNull
  public final TextView rowText1;

  @NonNull
  public final TextView rowText2;

  @NonNull
  public final TextView rowText3;

  @NonNull
  public final TextView rowText4;

  @NonNull
  public final TextView rowText5;

  @NonNull
  public final TextView rowText6;

  @NonNull
  public final TextView rowText7;

  /**
   * Only bind calls this, and only after every argument has passed its null check, which is what
   * lets the final fields carry the non-null annotation.
   */
  private DetailScreenBinding3(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull Guideline centerLine, @NonNull Button chooseAreaBtn, @NonNull TextView chooseAreaTv,
      @NonNull TextView clientMobile, @NonNull TextView consignee,
      @NonNull TextView customerContact, @NonNull TextView customerUnitName,
      @NonNull TextView deliverTv, @NonNull Guideline hLine,
      @NonNull LinearLayout inGoodsListLl, @NonNull TextView inPrice,
      @NonNull TextView inStockNum, @NonNull TextView inSumPrice, @NonNull TextView rebateTv,
      @NonNull TextView taxTv, @NonNull TextView total, @NonNull TextView infoText,
      @NonNull ConstraintLayout wlInfo,
      @NonNull TextView wlTitle, @NonNull RecyclerView wlTodo,
      @NonNull NestedScrollView wlsvMessage, @NonNull TextView wlTvTime,
      @NonNull ConstraintLayout wlllTxt, @NonNull TextView wllistTv, @NonNull TextView rowText1,
      @NonNull TextView rowText2, @NonNull TextView rowText3, @NonNull TextView rowText4,
      @NonNull TextView rowText5, @NonNull TextView rowText6, @NonNull TextView rowText7) {
    this.rootView = rootView;
    this.address = address;
    this.centerLine = centerLine;
    this.chooseAreaBtn = chooseAreaBtn;
    this.chooseAreaTv = chooseAreaTv;
    this.clientMobile = clientMobile;
    this.consignee = consignee;
    this.customerContact = customerContact;
    this.customerUnitName = customerUnitName;
    this.deliverTv = deliverTv;
    this.hLine = hLine;
    this.inGoodsListLl = inGoodsListLl;
    this.inPrice = inPrice;
    this.inStockNum = inStockNum;
    this.inSumPrice = inSumPrice;
    this.rebateTv = rebateTv;
    this.taxTv = taxTv;
    this.total = total;
    this.infoText = infoText;
    this.wlInfo = wlInfo;
    this.wlTitle = wlTitle;
    this.wlTodo = wlTodo;
    this.wlsvMessage = wlsvMessage;
    this.wlTvTime = wlTvTime;
    this.wlllTxt = wlllTxt;
    this.wllistTv = wllistTv;
    this.rowText1 = rowText1;
    this.rowText2 = rowText2;
    this.rowText3 = rowText3;
    this.rowText4 = rowText4;
    this.rowText5 = rowText5;
    this.rowText6 = rowText6;
    this.rowText7 = rowText7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no parent to be
   * resolved against; use the three-argument form when the view will live inside a known
   * container.
   */
  @NonNull
  public static DetailScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is given as a literal ID. Inflating with attachToRoot false keeps the
    // parent only for building layout params, and attaching is left to the explicit addView below,
    // so bind always receives the layout's own root instead of the parent.
    View root = inflater.inflate(2131492914, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches below rootView rather than matching
   * rootView itself. The cast on each result throws ClassCastException if a view with that ID has
   * a different type.
   */
  @NonNull
  public static DetailScreenBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block leaves id holding the ID of the view that was not found,
    // which is what the message after the block reports; reaching the end of the block returns
    // without ever leaving it.
    missingId: {
      // A literal resource ID is used here instead of an R.id constant, so renaming the view in
      // the layout will not update this lookup.
      id = 2131296482;
      TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.btn_cash_options;
      Button chooseAreaBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (chooseAreaBtn == null) {
        break missingId;
      }

      id = R.id.choose_area_tv;
      TextView chooseAreaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chooseAreaTv == null) {
        break missingId;
      }

      id = R.id.client_mobile;
      TextView clientMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientMobile == null) {
        break missingId;
      }

      id = R.id.consignee;
      TextView consignee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consignee == null) {
        break missingId;
      }

      id = R.id.customer_contact;
      TextView customerContact = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customerContact == null) {
        break missingId;
      }

      id = R.id.customer_unit_name;
      TextView customerUnitName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customerUnitName == null) {
        break missingId;
      }

      id = R.id.deliver_tv;
      TextView deliverTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliverTv == null) {
        break missingId;
      }

      id = R.id.h_line;
      Guideline hLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.in_goods_list_ll;
      LinearLayout inGoodsListLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inGoodsListLl == null) {
        break missingId;
      }

      id = R.id.in_price;
      TextView inPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inPrice == null) {
        break missingId;
      }

      id = R.id.in_stock_num;
      TextView inStockNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inStockNum == null) {
        break missingId;
      }

      id = R.id.in_sum_price;
      TextView inSumPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inSumPrice == null) {
        break missingId;
      }

      id = R.id.rebate_tv;
      TextView rebateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rebateTv == null) {
        break missingId;
      }

      id = R.id.tax_tv;
      TextView taxTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxTv == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = 2131297073;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.wl_info;
      ConstraintLayout wlInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (wlInfo == null) {
        break missingId;
      }

      id = R.id.wl_title;
      TextView wlTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wlTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView wlTodo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wlTodo == null) {
        break missingId;
      }

      id = R.id.wlsv_message;
      NestedScrollView wlsvMessage = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (wlsvMessage == null) {
        break missingId;
      }

      id = R.id.wl_tv_time;
      TextView wlTvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wlTvTime == null) {
        break missingId;
      }

      id = R.id.wlll_txt;
      ConstraintLayout wlllTxt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (wlllTxt == null) {
        break missingId;
      }

      id = R.id.wllist_tv;
      TextView wllistTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wllistTv == null) {
        break missingId;
      }

      id = R.id.row_text_1;
      TextView rowText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText1 == null) {
        break missingId;
      }

      id = R.id.row_text_2;
      TextView rowText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText2 == null) {
        break missingId;
      }

      id = R.id.row_text_3;
      TextView rowText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText3 == null) {
        break missingId;
      }

      id = R.id.row_text_4;
      TextView rowText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText4 == null) {
        break missingId;
      }

      id = R.id.row_text_5;
      TextView rowText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText5 == null) {
        break missingId;
      }

      id = R.id.row_text_6;
      TextView rowText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText6 == null) {
        break missingId;
      }

      id = R.id.row_text_7;
      TextView rowText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText7 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all required lookups succeeded, so a
      // root of another type fails with ClassCastException rather than the missing-view exception.
      DetailScreenBinding3 binding = new DetailScreenBinding3((LinearLayout) rootView, address, centerLine, chooseAreaBtn,
          chooseAreaTv, clientMobile, consignee, customerContact, customerUnitName, deliverTv, hLine,
          inGoodsListLl, inPrice, inStockNum, inSumPrice, rebateTv, taxTv, total, infoText, wlInfo,
          wlTitle, wlTodo, wlsvMessage, wlTvTime, wlllTxt, wllistTv, rowText1, rowText2, rowText3,
          rowText4, rowText5, rowText6, rowText7);
      // These lookups run after construction and are never checked; an ID absent from this layout
      // leaves the field null instead of raising the missing-view error.
      binding.actionButton = rootView.findViewById(R.id.actionButton);
      binding.companyText = rootView.findViewById(R.id.companyText);
      binding.contentLayout = rootView.findViewById(R.id.content_layout);
      binding.countText = rootView.findViewById(R.id.countText);
      binding.discountText = rootView.findViewById(R.id.discount_text);
      binding.emailText = rootView.findViewById(R.id.email_text);
      binding.emptyText = rootView.findViewById(R.id.empty_text);
      binding.listView = rootView.findViewById(R.id.list_view);
      binding.payText = rootView.findViewById(R.id.payText);
      binding.phoneText = rootView.findViewById(R.id.phone_text);
      binding.remarkText = rootView.findViewById(R.id.remark_text);
      binding.rowTextA = rootView.findViewById(R.id.row_text_a);
      binding.rowTextB = rootView.findViewById(R.id.row_text_b);
      binding.rowTextC = rootView.findViewById(R.id.row_text_c);
      binding.rowTextD = rootView.findViewById(R.id.row_text_d);
      binding.rowTextE = rootView.findViewById(R.id.row_text_e);
      binding.rowTextG = rootView.findViewById(R.id.row_text_g);
      binding.sectionLayout = rootView.findViewById(R.id.section_layout);
      // Filled from the view whose ID is waybill_price_text.
      binding.titleText = rootView.findViewById(R.id.waybill_price_text);
      return binding;
    }
    // Example: if address and center_line are found but btn_cash_options is not, id still equals
    // R.id.btn_cash_options, so getResourceName yields a name ending in :id/btn_cash_options for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException carrying the resource name,
    // not as a null return, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
