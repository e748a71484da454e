/*
 * Wraps the include_filter_view layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate overloads create the view tree and pass its root to bind. bind
 * looks up each required id under that root and hands the bottom_buttons subtree to
 * FilterViewBottomButtonsBinding.bind. It calls the private constructor only after every lookup
 * has succeeded. A missing id ends bind with a NullPointerException naming that id, so a built
 * instance holds a non-null view in every field, and getRoot returns the same root that bind
 * received.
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
 * View binding for layout include_filter_view: one field per view with an id, includes as nested bindings.
 */
public final class FilterViewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final app.ui.binding.FilterViewBottomButtonsBinding bottomButtons;

  @NonNull
  public final android.widget.TextView driverName;

  @NonNull
  public final android.widget.TextView endDateTv;

  @NonNull
  public final android.widget.TextView operatorTv;

  @NonNull
  public final android.widget.TextView orderIdEt;

  @NonNull
  public final android.widget.TextView packetIdEt;

  @NonNull
  public final android.widget.TextView projectTv;

  @NonNull
  public final android.widget.TextView regionTv;

  @NonNull
  public final android.widget.TextView secondTypeTv;

  @NonNull
  public final android.widget.TextView startDateTv;

  @NonNull
  public final android.widget.TextView statusTv;

  @NonNull
  public final android.widget.TextView submitterTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FilterViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.ui.binding.FilterViewBottomButtonsBinding bottomButtons, @NonNull android.widget.TextView driverName, @NonNull android.widget.TextView endDateTv, @NonNull android.widget.TextView operatorTv, @NonNull android.widget.TextView orderIdEt, @NonNull android.widget.TextView packetIdEt, @NonNull android.widget.TextView projectTv, @NonNull android.widget.TextView regionTv, @NonNull android.widget.TextView secondTypeTv, @NonNull android.widget.TextView startDateTv, @NonNull android.widget.TextView statusTv, @NonNull android.widget.TextView submitterTv) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.driverName = driverName;
    this.endDateTv = endDateTv;
    this.operatorTv = operatorTv;
    this.orderIdEt = orderIdEt;
    this.packetIdEt = packetIdEt;
    this.projectTv = projectTv;
    this.regionTv = regionTv;
    this.secondTypeTv = secondTypeTv;
    this.startDateTv = startDateTv;
    this.statusTv = statusTv;
    this.submitterTv = submitterTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to become LayoutParams for,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself below. parent is still
    // passed so the root's layout_ attributes become LayoutParams for that container. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.include_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterViewBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up. When a lookup fails, the labeled block is left
    // with id still set to that failing id, and the code after the block turns it into the error
    // message.
    int id;
    missingId: {
      id = R.id.bottom_buttons;
      // Looked up as a plain View because only its subtree matters here; the nested bind below
      // imposes the root type and its own required ids. Any exception from that bind propagates
      // unchanged and names the inner id rather than bottom_buttons.
      View bottomButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsView == null) {
        break missingId;
      }
      app.ui.binding.FilterViewBottomButtonsBinding bottomButtons = app.ui.binding.FilterViewBottomButtonsBinding.bind(bottomButtonsView);

      // Ids are checked in ascending name order, and the first absent one stops the search. If
      // both end_date_tv and status_tv were missing, the exception would name end_date_tv.
      // findChildViewById is generic, so the result is cast to TextView at this assignment, and a
      // view of an unrelated class with this id fails with ClassCastException instead.
      id = R.id.driver_name;
      android.widget.TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      android.widget.TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.operator_tv;
      android.widget.TextView operatorTv = ViewBindings.findChildViewById(rootView, id);
      if (operatorTv == null) {
        break missingId;
      }

      id = R.id.order_id_et;
      android.widget.TextView orderIdEt = ViewBindings.findChildViewById(rootView, id);
      if (orderIdEt == null) {
        break missingId;
      }

      id = R.id.packet_id_et;
      android.widget.TextView packetIdEt = ViewBindings.findChildViewById(rootView, id);
      if (packetIdEt == null) {
        break missingId;
      }

      id = R.id.project_tv;
      android.widget.TextView projectTv = ViewBindings.findChildViewById(rootView, id);
      if (projectTv == null) {
        break missingId;
      }

      id = R.id.region_tv;
      android.widget.TextView regionTv = ViewBindings.findChildViewById(rootView, id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.second_type_tv;
      android.widget.TextView secondTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeTv == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      android.widget.TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      android.widget.TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.submitter_tv;
      android.widget.TextView submitterTv = ViewBindings.findChildViewById(rootView, id);
      if (submitterTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups, including the nested bind, have succeeded.
      return new FilterViewBinding((android.widget.LinearLayout) rootView, bottomButtons, driverName, endDateTv, operatorTv, orderIdEt, packetIdEt, projectTv, regionTv, secondTypeTv, startDateTv, statusTv, submitterTv);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message shows which
    // layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
