/*
 * Holds typed references to the views of the abnormal_detail_header layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout without attaching it, optionally add the
 * root to the parent, and hand the root to bind. bind looks up each of the twenty-four child views
 * by id in a fixed order and returns a binding only when all of them are found. The first missing
 * view stops the search and is reported by resource name in a NullPointerException.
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
 * Binds abnormal_detail_header: every view below is required, so bind throws when one is missing.
 */
public final class AbnormalDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView exceptionTypeText;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView originText;

  @NonNull
  public final android.widget.TextView createdAtText;

  @NonNull
  public final android.widget.TextView drawOutStatusText;

  @NonNull
  public final android.widget.TextView workEndTimeText;

  @NonNull
  public final android.widget.TextView finishTimeText;

  @NonNull
  public final android.widget.TextView lateFinishText;

  /**
   * Filled from the view with id exceptionInfoButton, so the field name and the layout id differ;
   * look for that id when editing the layout.
   */
  @NonNull
  public final android.widget.LinearLayout orderInfoContainer;

  @NonNull
  public final android.widget.TextView projectNameText;

  @NonNull
  public final android.widget.TextView lineNameText;

  @NonNull
  public final android.widget.TextView carInfoText;

  @NonNull
  public final android.widget.TextView driverText;

  @NonNull
  public final android.widget.TextView workBeginTimeText;

  /**
   * Declared as a TextView, so the view with id waybillRecordButton must be a TextView or a
   * subclass of it; the same holds for changeRecordButton below.
   */
  @NonNull
  public final android.widget.TextView waybillRecordButton;

  @NonNull
  public final android.widget.TextView changeRecordButton;

  @NonNull
  public final android.widget.LinearLayout relationExceptionContainer;

  /**
   * Only located here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView operationLogList;

  @NonNull
  public final android.widget.TextView operationLogsEmptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView createLogList;

  @NonNull
  public final android.widget.LinearLayout buttonContainer;

  @NonNull
  public final android.widget.Button closeButton;

  @NonNull
  public final android.widget.Button handleButton;

  @NonNull
  public final android.widget.Button nextExceptionButton;

  /**
   * Private, so instances come only from bind. Every argument is checked for null there, which is
   * what backs the NonNull annotations on the fields.
   */
  private AbnormalDetailHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView exceptionTypeText, @NonNull android.widget.TextView statusText, @NonNull android.widget.TextView originText, @NonNull android.widget.TextView createdAtText, @NonNull android.widget.TextView drawOutStatusText, @NonNull android.widget.TextView workEndTimeText, @NonNull android.widget.TextView finishTimeText, @NonNull android.widget.TextView lateFinishText, @NonNull android.widget.LinearLayout orderInfoContainer, @NonNull android.widget.TextView projectNameText, @NonNull android.widget.TextView lineNameText, @NonNull android.widget.TextView carInfoText, @NonNull android.widget.TextView driverText, @NonNull android.widget.TextView workBeginTimeText, @NonNull android.widget.TextView waybillRecordButton, @NonNull android.widget.TextView changeRecordButton, @NonNull android.widget.LinearLayout relationExceptionContainer, @NonNull androidx.recyclerview.widget.RecyclerView operationLogList, @NonNull android.widget.TextView operationLogsEmptyView, @NonNull androidx.recyclerview.widget.RecyclerView createLogList, @NonNull android.widget.LinearLayout buttonContainer, @NonNull android.widget.Button closeButton, @NonNull android.widget.Button handleButton, @NonNull android.widget.Button nextExceptionButton) {
    this.rootView = rootView;
    this.exceptionTypeText = exceptionTypeText;
    this.statusText = statusText;
    this.originText = originText;
    this.createdAtText = createdAtText;
    this.drawOutStatusText = drawOutStatusText;
    this.workEndTimeText = workEndTimeText;
    this.finishTimeText = finishTimeText;
    this.lateFinishText = lateFinishText;
    this.orderInfoContainer = orderInfoContainer;
    this.projectNameText = projectNameText;
    this.lineNameText = lineNameText;
    this.carInfoText = carInfoText;
    this.driverText = driverText;
    this.workBeginTimeText = workBeginTimeText;
    this.waybillRecordButton = waybillRecordButton;
    this.changeRecordButton = changeRecordButton;
    this.relationExceptionContainer = relationExceptionContainer;
    this.operationLogList = operationLogList;
    this.operationLogsEmptyView = operationLogsEmptyView;
    this.createLogList = createLogList;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.handleButton = handleButton;
    this.nextExceptionButton = nextExceptionButton;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the layout root
   * without a cast.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbnormalDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbnormalDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // instead of the layout root, and bind needs the root itself. The parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.abnormal_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbnormalDetailHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names exactly the
    // view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null. Reaching the return at its end means
    // every view was found.
    missingId: {
      id = R.id.exception_type_text;
      // findChildViewById searches rootView's descendants, so these views may sit at any depth
      // below the root.
      android.widget.TextView exceptionTypeText = ViewBindings.findChildViewById(rootView, id);
      if (exceptionTypeText == null) {
        break missingId;
      }

      // Order matters for reporting. If exception_type_text exists but status_text does not, id is
      // set to R.id.status_text and the check breaks, so the exception names status_text; later
      // views are never looked up.
      id = R.id.status_text;
      android.widget.TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.origin_text;
      android.widget.TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.created_at_text;
      android.widget.TextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.draw_out_status_text;
      android.widget.TextView drawOutStatusText = ViewBindings.findChildViewById(rootView, id);
      if (drawOutStatusText == null) {
        break missingId;
      }

      id = R.id.work_end_time_text;
      android.widget.TextView workEndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (workEndTimeText == null) {
        break missingId;
      }

      id = R.id.finish_time_text;
      android.widget.TextView finishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (finishTimeText == null) {
        break missingId;
      }

      id = R.id.late_finish_text;
      android.widget.TextView lateFinishText = ViewBindings.findChildViewById(rootView, id);
      if (lateFinishText == null) {
        break missingId;
      }

      // Found through the id exceptionInfoButton but typed as LinearLayout, so that id must belong
      // to a LinearLayout in the layout.
      id = R.id.exceptionInfoButton;
      android.widget.LinearLayout orderInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoContainer == null) {
        break missingId;
      }

      id = R.id.project_name_text;
      android.widget.TextView projectNameText = ViewBindings.findChildViewById(rootView, id);
      if (projectNameText == null) {
        break missingId;
      }

      id = R.id.line_name_text;
      android.widget.TextView lineNameText = ViewBindings.findChildViewById(rootView, id);
      if (lineNameText == null) {
        break missingId;
      }

      id = R.id.car_info_text;
      android.widget.TextView carInfoText = ViewBindings.findChildViewById(rootView, id);
      if (carInfoText == null) {
        break missingId;
      }

      id = R.id.driver_text;
      android.widget.TextView driverText = ViewBindings.findChildViewById(rootView, id);
      if (driverText == null) {
        break missingId;
      }

      id = R.id.work_begin_time_text;
      android.widget.TextView workBeginTimeText = ViewBindings.findChildViewById(rootView, id);
      if (workBeginTimeText == null) {
        break missingId;
      }

      id = R.id.waybillRecordButton;
      android.widget.TextView waybillRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (waybillRecordButton == null) {
        break missingId;
      }

      id = R.id.changeRecordButton;
      android.widget.TextView changeRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (changeRecordButton == null) {
        break missingId;
      }

      id = R.id.relationExceptionContainer;
      android.widget.LinearLayout relationExceptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (relationExceptionContainer == null) {
        break missingId;
      }

      // Both log lists and the empty view between them are required like every other view. A
      // layout that drops one of them fails here rather than leaving a null field.
      id = R.id.operation_log_list;
      androidx.recyclerview.widget.RecyclerView operationLogList = ViewBindings.findChildViewById(rootView, id);
      if (operationLogList == null) {
        break missingId;
      }

      id = R.id.operation_logs_empty_view;
      android.widget.TextView operationLogsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (operationLogsEmptyView == null) {
        break missingId;
      }

      id = R.id.create_log_list;
      androidx.recyclerview.widget.RecyclerView createLogList = ViewBindings.findChildViewById(rootView, id);
      if (createLogList == null) {
        break missingId;
      }

      // The three buttons below are looked up by id under rootView, not under this container, so
      // they bind wherever they sit in the layout.
      id = R.id.button_container;
      android.widget.LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      android.widget.Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.handle_button;
      android.widget.Button handleButton = ViewBindings.findChildViewById(rootView, id);
      if (handleButton == null) {
        break missingId;
      }

      id = R.id.next_exception_button;
      android.widget.Button nextExceptionButton = ViewBindings.findChildViewById(rootView, id);
      if (nextExceptionButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new AbnormalDetailHeaderBinding((android.widget.LinearLayout) rootView, exceptionTypeText, statusText, originText, createdAtText, drawOutStatusText, workEndTimeText, finishTimeText, lateFinishText, orderInfoContainer, projectNameText, lineNameText, carInfoText, driverText, workBeginTimeText, waybillRecordButton, changeRecordButton, relationExceptionContainer, operationLogList, operationLogsEmptyView, createLogList, buttonContainer, closeButton, handleButton, nextExceptionButton);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/status_text in
    // the example above. It throws Resources.NotFoundException instead if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here is what lets every field be NonNull, since callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
