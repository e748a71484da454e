/*
 * Gives typed access to the four id-bearing views of the handover_item layout: one check box and
 * three text views. inflate creates the tree and passes its root to bind. bind looks up
 * cargo_info, checked_view, origin_loading_address and origin_unloading_address in that order. It
 * builds the instance only when all four exist, and otherwise throws a NullPointerException naming
 * the first absent id. getRoot returns the LinearLayout given to bind.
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
 * View binding for layout handover_item: one field per view with an id, includes as nested bindings.
 */
public final class HandoverItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView cargoInfo;

  /**
   * Cast to CheckBox when bound, so the view with this id must be a CheckBox or a subclass.
   */
  @NonNull
  public final android.widget.CheckBox checkedView;

  @NonNull
  public final android.widget.TextView originLoadingAddress;

  @NonNull
  public final android.widget.TextView originUnloadingAddress;

  private HandoverItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView cargoInfo, @NonNull android.widget.CheckBox checkedView, @NonNull android.widget.TextView originLoadingAddress, @NonNull android.widget.TextView originUnloadingAddress) {
    this.rootView = rootView;
    this.cargoInfo = cargoInfo;
    this.checkedView = checkedView;
    this.originLoadingAddress = originLoadingAddress;
    this.originUnloadingAddress = originUnloadingAddress;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params from that container while
    // leaving the add to attachToParent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.handover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandoverItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the missing id, so the
    // constructor below is skipped.
    missingId: {
      id = R.id.cargo_info;
      android.widget.TextView cargoInfo = ViewBindings.findChildViewById(rootView, id);
      if (cargoInfo == null) {
        break missingId;
      }

      id = R.id.checked_view;
      android.widget.CheckBox checkedView = ViewBindings.findChildViewById(rootView, id);
      if (checkedView == null) {
        break missingId;
      }

      id = R.id.origin_loading_address;
      android.widget.TextView originLoadingAddress = ViewBindings.findChildViewById(rootView, id);
      if (originLoadingAddress == null) {
        break missingId;
      }

      id = R.id.origin_unloading_address;
      android.widget.TextView originUnloadingAddress = ViewBindings.findChildViewById(rootView, id);
      if (originUnloadingAddress == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout.
      return new HandoverItemBinding((android.widget.LinearLayout) rootView, cargoInfo, checkedView, originLoadingAddress, originUnloadingAddress);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
