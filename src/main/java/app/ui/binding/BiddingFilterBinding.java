/*
 * Binds the include_bidding_filter layout: three text views plus a nested
 * BiddingFilterActionsBinding for the actions block. bind finds the actions view first and hands
 * it to the nested binding's bind, then looks up the text views and builds the instance. Any
 * missing child, at either level, ends in a NullPointerException naming it.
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
 * View binding for layout include_bidding_filter: one field per view with an id, includes as nested bindings.
 */
public final class BiddingFilterBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Nested binding for the actions block; its buttons are reached as actions.confirmButton and
   * actions.resetButton.
   */
  @NonNull
  public final app.ui.binding.BiddingFilterActionsBinding actions;

  @NonNull
  public final android.widget.TextView clueName;

  @NonNull
  public final android.widget.TextView lineName;

  @NonNull
  public final android.widget.TextView projectName;

  private BiddingFilterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.ui.binding.BiddingFilterActionsBinding actions, @NonNull android.widget.TextView clueName, @NonNull android.widget.TextView lineName, @NonNull android.widget.TextView projectName) {
    this.rootView = rootView;
    this.actions = actions;
    this.clueName = clueName;
    this.lineName = lineName;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiddingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiddingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_bidding_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiddingFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actions;
      // Found as a plain View because it is handed on to the nested bind rather than stored
      // directly.
      View actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }
      // A missing button inside actions throws from the nested bind with that button's name,
      // before clue_name is ever checked; the id held here plays no part in that message.
      app.ui.binding.BiddingFilterActionsBinding actions = app.ui.binding.BiddingFilterActionsBinding.bind(actionsView);

      id = R.id.clue_name;
      android.widget.TextView clueName = ViewBindings.findChildViewById(rootView, id);
      if (clueName == null) {
        break missingId;
      }

      id = R.id.line_name;
      android.widget.TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.project_name;
      android.widget.TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      // Reached only when the actions block and all three text views were found; the root must be
      // a LinearLayout for the cast.
      return new BiddingFilterBinding((android.widget.LinearLayout) rootView, actions, clueName, lineName, projectName);
    }
    // Names the missing view of this layout, for example package:id/line_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
