/*
 * Binds a ConstraintLayout row layout to typed fields. inflate builds the view without attaching
 * it, optionally adds it to the parent, and then calls bind. bind requires eight children and
 * throws on the first one that is missing, then fills seven more fields by unchecked lookups. It
 * also sets divider to the same view as textView25.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DividedInfoRowBinding implements ViewBinding {
  /**
   * These mutable fields are assigned inside bind after construction; divider is copied from
   * textView25, while the tv fields come from findViewById and are left null when the ID is
   * absent.
   */
  @NonNull
  public View divider;
  @NonNull
  public android.widget.TextView tvCreatedName;
  @NonNull
  public android.widget.TextView tvCreatedTime;
  @NonNull
  public android.widget.TextView tvExceptionOrigin;
  @NonNull
  public android.widget.TextView tvExceptionStatus;
  @NonNull
  public android.widget.TextView tvExceptionType;
  @NonNull
  public android.widget.TextView tvLastOperator;
  @NonNull
  public android.widget.TextView tvUpdatedTime;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView parity;

  @NonNull
  public final TextView stockCode;

  /**
   * Typed as plain View because the divider lookup below is not cast, so any view class carrying
   * that ID is accepted.
   */
  @NonNull
  public final View textView25;

  @NonNull
  public final TextView tvInStockNum;

  @NonNull
  public final TextView tvProduceTime;

  @NonNull
  public final TextView tvStockNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserId;

  private DividedInfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView parity,
      @NonNull TextView stockCode, @NonNull View textView25, @NonNull TextView tvInStockNum,
      @NonNull TextView tvProduceTime, @NonNull TextView tvStockNum, @NonNull TextView tvTime,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.parity = parity;
    this.stockCode = stockCode;
    this.textView25 = textView25;
    this.tvInStockNum = tvInStockNum;
    this.tvProduceTime = tvProduceTime;
    this.tvStockNum = tvStockNum;
    this.tvTime = tvTime;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividedInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given by a literal ID and is never attached during inflation, so bind always
    // sees the row's own root. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(2131493002, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividedInfoRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so after a break it names the first required child
    // that was missing. For example, if parity and stock_code resolve but divider does not, the
    // message reports divider.
    missingId: {
      id = R.id.parity;
      TextView parity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parity == null) {
        break missingId;
      }

      id = R.id.stock_code;
      TextView stockCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.divider;
      // This lookup alone has no cast, so a divider of any view type passes; only a missing ID
      // stops binding here.
      View textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tv_in_stock_num;
      TextView tvInStockNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInStockNum == null) {
        break missingId;
      }

      id = R.id.tv_produce_time;
      TextView tvProduceTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProduceTime == null) {
        break missingId;
      }

      id = R.id.tv_stock_num;
      TextView tvStockNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStockNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_userId;
      TextView tvUserId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight required views are found.
      DividedInfoRowBinding binding = new DividedInfoRowBinding((ConstraintLayout) rootView, parity, stockCode, textView25,
          tvInStockNum, tvProduceTime, tvStockNum, tvTime, tvUserId);
      binding.tvCreatedName = rootView.findViewById(R.id.tv_created_name);
      binding.tvCreatedTime = rootView.findViewById(R.id.tv_created_time);
      binding.tvExceptionOrigin = rootView.findViewById(R.id.tv_exception_origin);
      binding.tvExceptionStatus = rootView.findViewById(R.id.tv_exception_status);
      binding.tvExceptionType = rootView.findViewById(R.id.tv_exception_type);
      binding.tvLastOperator = rootView.findViewById(R.id.tv_last_operator);
      binding.tvUpdatedTime = rootView.findViewById(R.id.tv_updated_time);
      // divider and textView25 then refer to the same object, so changing one changes what the
      // other shows; divider is the only optional field here that cannot be null.
      binding.divider = binding.textView25;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
