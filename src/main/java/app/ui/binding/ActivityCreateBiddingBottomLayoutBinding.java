/*
 * Binds the bottom button bar of the bidding form: a LinearLayout root with a confirm view and a
 * discard button. inflate builds the tree and delegates to bind. bind finds both children or
 * throws, naming the first id it could not find.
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
 * View binding for layout include_activity_create_bidding_bottom_layout: one field per view with an id, includes as nested bindings.
 */
public final class ActivityCreateBiddingBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Held as a TextView, while discardBtn is a Button; the lookups cast to these same classes.
   */
  @NonNull
  public final android.widget.TextView confirmBtn;

  @NonNull
  public final android.widget.Button discardBtn;

  private ActivityCreateBiddingBottomLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView confirmBtn, @NonNull android.widget.Button discardBtn) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.discardBtn = discardBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateBiddingBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBiddingBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the bar's own root is returned; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.include_activity_create_bidding_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBiddingBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_btn;
      android.widget.TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // discardBtn is looked up under action_button_371, not under an id that matches the field's
      // name, so this id must exist in the layout for bind to succeed.
      id = R.id.action_button_371;
      android.widget.Button discardBtn = ViewBindings.findChildViewById(rootView, id);
      if (discardBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after both children were found.
      return new ActivityCreateBiddingBottomLayoutBinding((android.widget.LinearLayout) rootView, confirmBtn, discardBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
