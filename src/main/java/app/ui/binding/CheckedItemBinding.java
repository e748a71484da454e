/*
 * Wraps an inflated checked_item layout rooted in a ConstraintLayout. inflate passes the inflated
 * root to bind, which looks up seven required children one after another and throws a
 * NullPointerException naming the first absent one. Six more views are then fetched with plain
 * findViewById and stored on the new binding without any check. Only the three-argument inflate
 * exists here, so callers always supply a parent argument and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class CheckedItemBinding implements ViewBinding {
  /**
   * Filled by bind after construction through findViewById; a layout without check_box leaves it
   * null, and the other five non-final view fields below follow the same rule.
   */
  @NonNull
  public android.widget.CheckBox checkBox;
  @NonNull
  public android.widget.TextView detailText;
  @NonNull
  public android.view.View dividerView;
  @NonNull
  public android.widget.TextView footerText;
  @NonNull
  public android.widget.TextView titleText;
  @NonNull
  public android.widget.TextView valueText;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven final views are required: bind builds the binding only after each one was found
   * beneath the root.
   */
  @NonNull
  public final CheckedTextView checkedItem;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemExtra;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemValue;

  private CheckedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView checkedItem, @NonNull TextView itemDate,
      @NonNull TextView itemExtra, @NonNull TextView itemStatus, @NonNull TextView itemSubtitle,
      @NonNull TextView itemTitle, @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.checkedItem = checkedItem;
    this.itemDate = itemDate;
    this.itemExtra = itemExtra;
    this.itemStatus = itemStatus;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent so the parent only provides layout params;
    // attaching is left to the explicit addView that follows.
    View root = inflater.inflate(R.layout.checked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Lookups run in this fixed order, so when several ids are absent only the first one reached,
    // starting from checked_item, appears in the error.
    missingId: {
      id = R.id.checked_item;
      // findChildViewById is generic, so a view of another class under this id shows up as a
      // ClassCastException at this assignment, not as the missing-view error.
      CheckedTextView checkedItem = ViewBindings.findChildViewById(rootView, id);
      if (checkedItem == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_extra;
      TextView itemExtra = ViewBindings.findChildViewById(rootView, id);
      if (itemExtra == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      CheckedItemBinding binding = new CheckedItemBinding((ConstraintLayout) rootView, checkedItem, itemDate, itemExtra,
          itemStatus, itemSubtitle, itemTitle, itemValue);
      // These six lookups use findViewById, which also checks the root itself and returns null for
      // an absent id instead of stopping the bind.
      binding.checkBox = rootView.findViewById(R.id.check_box);
      binding.detailText = rootView.findViewById(R.id.detail_text);
      binding.dividerView = rootView.findViewById(R.id.divider_view);
      binding.footerText = rootView.findViewById(R.id.footer_text);
      binding.titleText = rootView.findViewById(R.id.title_text);
      binding.valueText = rootView.findViewById(R.id.value_text);
      return binding;
    }
    // getResourceName returns the package:type/entry form, so a missing item_value yields a
    // message ending in id/item_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
