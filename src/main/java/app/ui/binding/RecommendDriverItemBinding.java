/*
 * Binds the recommend_driver_item layout, a LinearLayout row with eight text views and one check
 * box, to typed fields. The inflate overloads build the view tree without letting the inflater
 * attach it, add it to the parent when asked, and hand the root to bind. bind looks up each
 * required child by id in a fixed order. The first id that is not found stops the lookup and is
 * reported by resource name in a NullPointerException, so a layout edit that drops or renames one
 * of these ids fails at bind time rather than at first use.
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
 * View binding for layout recommend_driver_item: one field per view with an id, includes as nested bindings.
 */
public final class RecommendDriverItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView carInfo;

  @NonNull
  public final android.widget.CheckBox checkedView;

  @NonNull
  public final android.widget.TextView currentCargo;

  @NonNull
  public final android.widget.TextView driverName;

  @NonNull
  public final android.widget.TextView lineName;

  @NonNull
  public final android.widget.TextView taskCount;

  @NonNull
  public final android.widget.TextView totalCargo;

  @NonNull
  public final android.widget.TextView workDate;

  @NonNull
  public final android.widget.TextView workTime;

  /**
   * Private, so bind is the only way to get an instance, and it gets one only after every lookup
   * has succeeded.
   */
  private RecommendDriverItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView carInfo, @NonNull android.widget.CheckBox checkedView, @NonNull android.widget.TextView currentCargo, @NonNull android.widget.TextView driverName, @NonNull android.widget.TextView lineName, @NonNull android.widget.TextView taskCount, @NonNull android.widget.TextView totalCargo, @NonNull android.widget.TextView workDate, @NonNull android.widget.TextView workTime) {
    this.rootView = rootView;
    this.carInfo = carInfo;
    this.checkedView = checkedView;
    this.currentCargo = currentCargo;
    this.driverName = driverName;
    this.lineName = lineName;
    this.taskCount = taskCount;
    this.totalCargo = totalCargo;
    this.workDate = workDate;
    this.workTime = workTime;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDriverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and attachToParent must
    // stay false because there is nothing to add it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDriverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching, so it returns the layout's own root rather
    // than the parent. That root is what bind expects; attaching happens by hand below.
    View root = inflater.inflate(R.layout.recommend_driver_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendDriverItemBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out to the error path after this block; reaching the return means
    // all nine views were found.
    missingId: {
      id = R.id.car_info;
      android.widget.TextView carInfo = ViewBindings.findChildViewById(rootView, id);
      if (carInfo == null) {
        break missingId;
      }

      id = R.id.checked_view;
      android.widget.CheckBox checkedView = ViewBindings.findChildViewById(rootView, id);
      if (checkedView == null) {
        break missingId;
      }

      id = R.id.current_cargo;
      android.widget.TextView currentCargo = ViewBindings.findChildViewById(rootView, id);
      if (currentCargo == null) {
        break missingId;
      }

      id = R.id.driver_name;
      android.widget.TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.line_name;
      android.widget.TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.task_count;
      android.widget.TextView taskCount = ViewBindings.findChildViewById(rootView, id);
      if (taskCount == null) {
        break missingId;
      }

      id = R.id.total_cargo;
      android.widget.TextView totalCargo = ViewBindings.findChildViewById(rootView, id);
      if (totalCargo == null) {
        break missingId;
      }

      id = R.id.work_date;
      android.widget.TextView workDate = ViewBindings.findChildViewById(rootView, id);
      if (workDate == null) {
        break missingId;
      }

      id = R.id.work_time;
      android.widget.TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RecommendDriverItemBinding((android.widget.LinearLayout) rootView, carInfo, checkedView, currentCargo, driverName, lineName, taskCount, totalCargo, workDate, workTime);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
