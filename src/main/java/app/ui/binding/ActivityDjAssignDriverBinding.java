/*
 * Wraps the views of the activity_dj_assign_driver layout in typed, non-null fields: text views
 * and containers, plus two buttons, a CheckBox and a RecyclerView. Either inflate overload
 * produces the tree and hands its root to bind. bind alone checks that all twenty-one required
 * children exist with the expected classes, and then calls the private constructor. A caller that
 * inflated the layout some other way uses bind directly. Fields are final, so each instance refers
 * to exactly one tree for its whole life.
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
 * View binding for layout activity_dj_assign_driver: one field per view with an id, includes as nested bindings.
 */
public final class ActivityDjAssignDriverBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it must be a LinearLayout because bind casts it
   * to that type.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout assignInfoLayout;

  @NonNull
  public final android.widget.TextView carNoLabel;

  @NonNull
  public final android.widget.TextView carNoTv;

  @NonNull
  public final android.widget.TextView cargoInfoTv;

  /**
   * Typed as Button, like newTaskBtn; Button is a TextView subclass, but a plain TextView under
   * this id would make bind fail with ClassCastException.
   */
  @NonNull
  public final android.widget.Button confirmBtn;

  @NonNull
  public final android.widget.LinearLayout currentAssignLayout;

  @NonNull
  public final android.widget.TextView currentCarNoTv;

  @NonNull
  public final android.widget.TextView currentDriverTv;

  @NonNull
  public final android.widget.TextView driverTv;

  /**
   * Declared as plain View, so any class of view under empty_view is accepted and no cast can fail
   * for this field.
   */
  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final android.widget.TextView lineTv;

  @NonNull
  public final android.widget.TextView loadAddressTv;

  @NonNull
  public final android.widget.TextView mainWaybillTv;

  @NonNull
  public final android.widget.Button newTaskBtn;

  /**
   * Typed as CheckBox, so the view with id new_task_cb must be a CheckBox or a subclass of it.
   */
  @NonNull
  public final android.widget.CheckBox newTaskCb;

  @NonNull
  public final android.widget.TextView projectTv;

  @NonNull
  public final android.widget.TextView reasonTv;

  @NonNull
  public final android.widget.TextView thirdPartyIdTv;

  @NonNull
  public final android.widget.TextView unloadAddressTv;

  @NonNull
  public final android.widget.TextView waybillNoTv;

  /**
   * The androidx RecyclerView class is required here; a view of another class under waybill_rv
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView waybillRv;

  /**
   * Private; only bind calls it, after each of the twenty-one lookups has returned a non-null
   * view.
   */
  private ActivityDjAssignDriverBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout assignInfoLayout, @NonNull android.widget.TextView carNoLabel, @NonNull android.widget.TextView carNoTv, @NonNull android.widget.TextView cargoInfoTv, @NonNull android.widget.Button confirmBtn, @NonNull android.widget.LinearLayout currentAssignLayout, @NonNull android.widget.TextView currentCarNoTv, @NonNull android.widget.TextView currentDriverTv, @NonNull android.widget.TextView driverTv, @NonNull android.view.View emptyView, @NonNull android.widget.TextView lineTv, @NonNull android.widget.TextView loadAddressTv, @NonNull android.widget.TextView mainWaybillTv, @NonNull android.widget.Button newTaskBtn, @NonNull android.widget.CheckBox newTaskCb, @NonNull android.widget.TextView projectTv, @NonNull android.widget.TextView reasonTv, @NonNull android.widget.TextView thirdPartyIdTv, @NonNull android.widget.TextView unloadAddressTv, @NonNull android.widget.TextView waybillNoTv, @NonNull androidx.recyclerview.widget.RecyclerView waybillRv) {
    this.rootView = rootView;
    this.assignInfoLayout = assignInfoLayout;
    this.carNoLabel = carNoLabel;
    this.carNoTv = carNoTv;
    this.cargoInfoTv = cargoInfoTv;
    this.confirmBtn = confirmBtn;
    this.currentAssignLayout = currentAssignLayout;
    this.currentCarNoTv = currentCarNoTv;
    this.currentDriverTv = currentDriverTv;
    this.driverTv = driverTv;
    this.emptyView = emptyView;
    this.lineTv = lineTv;
    this.loadAddressTv = loadAddressTv;
    this.mainWaybillTv = mainWaybillTv;
    this.newTaskBtn = newTaskBtn;
    this.newTaskCb = newTaskCb;
    this.projectTv = projectTv;
    this.reasonTv = reasonTv;
    this.thirdPartyIdTv = thirdPartyIdTv;
    this.unloadAddressTv = unloadAddressTv;
    this.waybillNoTv = waybillNoTv;
    this.waybillRv = waybillRv;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, which the cast in bind
   * guarantees.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout params from
   * a parent and stays detached.
   */
  @NonNull
  public static ActivityDjAssignDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDjAssignDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root. Attaching stays
    // false so the call returns the root itself, not the parent that inflating with attach true
    // would return, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_dj_assign_driver, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly and a null parent raises NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDjAssignDriverBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; since it is assigned before each search, a break
    // leaves it naming the missing view.
    int id;
    // Each failed lookup breaks out of this block past the return, so the code after the block
    // runs only when some child is missing.
    missingId: {
      // Children are searched for among the root's descendants in this order, so with several
      // views absent the report names only the first.
      id = R.id.assign_info_layout;
      android.widget.LinearLayout assignInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignInfoLayout == null) {
        break missingId;
      }

      id = R.id.car_no_label;
      android.widget.TextView carNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (carNoLabel == null) {
        break missingId;
      }

      id = R.id.car_no_tv;
      android.widget.TextView carNoTv = ViewBindings.findChildViewById(rootView, id);
      if (carNoTv == null) {
        break missingId;
      }

      id = R.id.cargo_info_tv;
      android.widget.TextView cargoInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (cargoInfoTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      android.widget.Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.current_assign_layout;
      android.widget.LinearLayout currentAssignLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentAssignLayout == null) {
        break missingId;
      }

      id = R.id.current_car_no_tv;
      android.widget.TextView currentCarNoTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCarNoTv == null) {
        break missingId;
      }

      id = R.id.current_driver_tv;
      android.widget.TextView currentDriverTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDriverTv == null) {
        break missingId;
      }

      id = R.id.driver_tv;
      android.widget.TextView driverTv = ViewBindings.findChildViewById(rootView, id);
      if (driverTv == null) {
        break missingId;
      }

      // Although emptyView accepts any view class, its id is still required: without it bind fails
      // as for any other child.
      id = R.id.empty_view;
      android.view.View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.line_tv;
      android.widget.TextView lineTv = ViewBindings.findChildViewById(rootView, id);
      if (lineTv == null) {
        break missingId;
      }

      id = R.id.load_address_tv;
      android.widget.TextView loadAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (loadAddressTv == null) {
        break missingId;
      }

      id = R.id.main_waybill_tv;
      android.widget.TextView mainWaybillTv = ViewBindings.findChildViewById(rootView, id);
      if (mainWaybillTv == null) {
        break missingId;
      }

      id = R.id.new_task_btn;
      android.widget.Button newTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (newTaskBtn == null) {
        break missingId;
      }

      id = R.id.new_task_cb;
      android.widget.CheckBox newTaskCb = ViewBindings.findChildViewById(rootView, id);
      if (newTaskCb == null) {
        break missingId;
      }

      id = R.id.project_tv;
      android.widget.TextView projectTv = ViewBindings.findChildViewById(rootView, id);
      if (projectTv == null) {
        break missingId;
      }

      id = R.id.reason_tv;
      android.widget.TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.third_party_id_tv;
      android.widget.TextView thirdPartyIdTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyIdTv == null) {
        break missingId;
      }

      id = R.id.unload_address_tv;
      android.widget.TextView unloadAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (unloadAddressTv == null) {
        break missingId;
      }

      id = R.id.waybill_no_tv;
      android.widget.TextView waybillNoTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNoTv == null) {
        break missingId;
      }

      // waybill_rv is the last lookup, so a layout lacking only this view fails after the other
      // twenty searches have run.
      id = R.id.waybill_rv;
      androidx.recyclerview.widget.RecyclerView waybillRv = ViewBindings.findChildViewById(rootView, id);
      if (waybillRv == null) {
        break missingId;
      }

      // All children were found; the root is cast only now, so a missing id is always reported
      // before a root of the wrong type.
      return new ActivityDjAssignDriverBinding((android.widget.LinearLayout) rootView, assignInfoLayout, carNoLabel, carNoTv, cargoInfoTv, confirmBtn, currentAssignLayout, currentCarNoTv, currentDriverTv, driverTv, emptyView, lineTv, loadAddressTv, mainWaybillTv, newTaskBtn, newTaskCb, projectTv, reasonTv, thirdPartyIdTv, unloadAddressTv, waybillNoTv, waybillRv);
    }
    // Resolves the numeric id stored in id into its resource name, for example
    // package:id/waybill_rv when the recycler view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that name, so the failure points straight at the view the
    // layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
