/*
 * Binds the address_item_layout layout: a LinearLayout root holding a divider and three text
 * views. The inflate overloads inflate the item and call bind, which requires all four children
 * before building the instance.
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
 * View binding for layout address_item_layout: one field per view with an id, includes as nested bindings.
 */
public final class AddressItemLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Declared as plain View, so any view class under the divider id is accepted.
   */
  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvContact;

  @NonNull
  public final android.widget.TextView tvEndUser;

  private AddressItemLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View divider, @NonNull android.widget.TextView tvAddress, @NonNull android.widget.TextView tvContact, @NonNull android.widget.TextView tvEndUser) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
    this.tvEndUser = tvEndUser;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root is returned; when attachToParent is true it is
    // added to parent below, which then must not be null.
    View root = inflater.inflate(R.layout.address_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, tv_address, tv_contact, tv_end_user; the first not found breaks out
    // with id still naming it.
    missingId: {
      id = R.id.divider;
      android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_address;
      android.widget.TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      android.widget.TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_end_user;
      android.widget.TextView tvEndUser = ViewBindings.findChildViewById(rootView, id);
      if (tvEndUser == null) {
        break missingId;
      }

      // Only reached when all four views exist; the root cast then requires a LinearLayout.
      return new AddressItemLayoutBinding((android.widget.LinearLayout) rootView, divider, tvAddress, tvContact, tvEndUser);
    }
    // Converts the failing id to its resource name for the message, for example
    // package:id/tv_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
