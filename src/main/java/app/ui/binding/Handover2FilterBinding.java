/*
 * Gives typed access to every id-bearing view of the include_handover2_filter layout, including
 * two included subtrees bound by Handover2FilterBottomLayoutBinding and
 * Handover2FilterButtonsBinding. inflate creates the tree and passes its root to bind. bind looks
 * up thirty ids in ascending name order and delegates each included root to its own bind as it
 * reaches it. It calls the private constructor only once every lookup has succeeded. Any absent id
 * ends bind with a NullPointerException naming it, so a built instance has no null fields and
 * holds nothing beyond these final view references.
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
 * View binding for layout include_handover2_filter: one field per view with an id, includes as nested bindings.
 */
public final class Handover2FilterBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.CheckBox allProjectCheckBox;

  @NonNull
  public final android.widget.CheckBox allProjectsCheckBox;

  @NonNull
  public final android.widget.TextView assignTimeEnd;

  @NonNull
  public final android.widget.TextView assignTimeStart;

  @NonNull
  public final app.ui.binding.Handover2FilterBottomLayoutBinding bottomLayout;

  @NonNull
  public final app.ui.binding.Handover2FilterButtonsBinding buttons;

  @NonNull
  public final android.widget.ImageView clearAssignTimeEnd;

  @NonNull
  public final android.widget.ImageView clearAssignTimeStart;

  @NonNull
  public final android.widget.ImageView clearReceiveTimeEnd;

  @NonNull
  public final android.widget.ImageView clearReceiveTimeStart;

  @NonNull
  public final android.widget.ImageView clearStartDateEnd;

  @NonNull
  public final android.widget.ImageView clearStartDateStart;

  @NonNull
  public final android.widget.ImageView clearWorkTimeEnd;

  @NonNull
  public final android.widget.ImageView clearWorkTimeStart;

  @NonNull
  public final android.widget.TextView deptCode;

  @NonNull
  public final android.widget.ImageView driverClearImg;

  @NonNull
  public final android.widget.TextView driverNameTv;

  @NonNull
  public final android.widget.TextView lineCode;

  @NonNull
  public final android.widget.TextView lineName;

  @NonNull
  public final android.widget.TextView projectName;

  @NonNull
  public final android.widget.TextView receiveTimeEnd;

  @NonNull
  public final android.widget.TextView receiveTimeStart;

  @NonNull
  public final android.widget.TextView searchProjectName;

  @NonNull
  public final android.widget.TextView startDateEnd;

  @NonNull
  public final android.widget.TextView startDateStart;

  @NonNull
  public final android.widget.TextView thirdPacketNo;

  @NonNull
  public final android.widget.TextView thirdTaskNo;

  @NonNull
  public final android.widget.TextView waybillId;

  @NonNull
  public final android.widget.TextView workTimeEnd;

  @NonNull
  public final android.widget.TextView workTimeStart;

  /**
   * Private and called only from bind, with arguments in the same order as the lookups. Adding a
   * view means changing the field, this parameter list, its assignment and the constructor call in
   * bind together.
   */
  private Handover2FilterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.CheckBox allProjectCheckBox, @NonNull android.widget.CheckBox allProjectsCheckBox, @NonNull android.widget.TextView assignTimeEnd, @NonNull android.widget.TextView assignTimeStart, @NonNull app.ui.binding.Handover2FilterBottomLayoutBinding bottomLayout, @NonNull app.ui.binding.Handover2FilterButtonsBinding buttons, @NonNull android.widget.ImageView clearAssignTimeEnd, @NonNull android.widget.ImageView clearAssignTimeStart, @NonNull android.widget.ImageView clearReceiveTimeEnd, @NonNull android.widget.ImageView clearReceiveTimeStart, @NonNull android.widget.ImageView clearStartDateEnd, @NonNull android.widget.ImageView clearStartDateStart, @NonNull android.widget.ImageView clearWorkTimeEnd, @NonNull android.widget.ImageView clearWorkTimeStart, @NonNull android.widget.TextView deptCode, @NonNull android.widget.ImageView driverClearImg, @NonNull android.widget.TextView driverNameTv, @NonNull android.widget.TextView lineCode, @NonNull android.widget.TextView lineName, @NonNull android.widget.TextView projectName, @NonNull android.widget.TextView receiveTimeEnd, @NonNull android.widget.TextView receiveTimeStart, @NonNull android.widget.TextView searchProjectName, @NonNull android.widget.TextView startDateEnd, @NonNull android.widget.TextView startDateStart, @NonNull android.widget.TextView thirdPacketNo, @NonNull android.widget.TextView thirdTaskNo, @NonNull android.widget.TextView waybillId, @NonNull android.widget.TextView workTimeEnd, @NonNull android.widget.TextView workTimeStart) {
    this.rootView = rootView;
    this.allProjectCheckBox = allProjectCheckBox;
    this.allProjectsCheckBox = allProjectsCheckBox;
    this.assignTimeEnd = assignTimeEnd;
    this.assignTimeStart = assignTimeStart;
    this.bottomLayout = bottomLayout;
    this.buttons = buttons;
    this.clearAssignTimeEnd = clearAssignTimeEnd;
    this.clearAssignTimeStart = clearAssignTimeStart;
    this.clearReceiveTimeEnd = clearReceiveTimeEnd;
    this.clearReceiveTimeStart = clearReceiveTimeStart;
    this.clearStartDateEnd = clearStartDateEnd;
    this.clearStartDateStart = clearStartDateStart;
    this.clearWorkTimeEnd = clearWorkTimeEnd;
    this.clearWorkTimeStart = clearWorkTimeStart;
    this.deptCode = deptCode;
    this.driverClearImg = driverClearImg;
    this.driverNameTv = driverNameTv;
    this.lineCode = lineCode;
    this.lineName = lineName;
    this.projectName = projectName;
    this.receiveTimeEnd = receiveTimeEnd;
    this.receiveTimeStart = receiveTimeStart;
    this.searchProjectName = searchProjectName;
    this.startDateEnd = startDateEnd;
    this.startDateStart = startDateStart;
    this.thirdPacketNo = thirdPacketNo;
    this.thirdTaskNo = thirdTaskNo;
    this.waybillId = waybillId;
    this.workTimeEnd = workTimeEnd;
    this.workTimeStart = workTimeStart;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Handover2FilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into LayoutParams and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Handover2FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attach set to false. The add happens below
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.include_handover2_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Handover2FilterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the one that failed.
    int id;
    missingId: {
      id = R.id.all_project_check_box;
      // findChildViewById is generic; the result is cast to CheckBox here, so a view of another
      // class with this id throws ClassCastException rather than the missing-view error.
      android.widget.CheckBox allProjectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allProjectCheckBox == null) {
        break missingId;
      }

      id = R.id.all_projects_check_box;
      android.widget.CheckBox allProjectsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allProjectsCheckBox == null) {
        break missingId;
      }

      id = R.id.assign_time_end;
      android.widget.TextView assignTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (assignTimeEnd == null) {
        break missingId;
      }

      id = R.id.assign_time_start;
      android.widget.TextView assignTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (assignTimeStart == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Included layouts are found as a plain View, and the nested bind then checks that root's
      // type and its own ids. Its exception propagates as is, so a missing confirm_btn inside this
      // subtree is reported under confirm_btn, not bottom_layout.
      View bottomLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutView == null) {
        break missingId;
      }
      app.ui.binding.Handover2FilterBottomLayoutBinding bottomLayout = app.ui.binding.Handover2FilterBottomLayoutBinding.bind(bottomLayoutView);

      id = R.id.buttons;
      // Resolved after bottom_layout, so if both included subtrees lack required ids, only the
      // bottom_layout subtree's error is seen.
      View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      app.ui.binding.Handover2FilterButtonsBinding buttons = app.ui.binding.Handover2FilterButtonsBinding.bind(buttonsView);

      id = R.id.clear_assign_time_end;
      android.widget.ImageView clearAssignTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (clearAssignTimeEnd == null) {
        break missingId;
      }

      id = R.id.clear_assign_time_start;
      android.widget.ImageView clearAssignTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (clearAssignTimeStart == null) {
        break missingId;
      }

      id = R.id.clear_receive_time_end;
      android.widget.ImageView clearReceiveTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (clearReceiveTimeEnd == null) {
        break missingId;
      }

      id = R.id.clear_receive_time_start;
      android.widget.ImageView clearReceiveTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (clearReceiveTimeStart == null) {
        break missingId;
      }

      id = R.id.clear_start_date_end;
      android.widget.ImageView clearStartDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (clearStartDateEnd == null) {
        break missingId;
      }

      id = R.id.clear_start_date_start;
      android.widget.ImageView clearStartDateStart = ViewBindings.findChildViewById(rootView, id);
      if (clearStartDateStart == null) {
        break missingId;
      }

      id = R.id.clear_work_time_end;
      android.widget.ImageView clearWorkTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (clearWorkTimeEnd == null) {
        break missingId;
      }

      id = R.id.clear_work_time_start;
      android.widget.ImageView clearWorkTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (clearWorkTimeStart == null) {
        break missingId;
      }

      id = R.id.dept_code;
      // The order decides which error is shown: if dept_code and waybill_id were both missing, the
      // exception would name dept_code. waybill_id would never be looked up, because bind stops at
      // the first failure.
      android.widget.TextView deptCode = ViewBindings.findChildViewById(rootView, id);
      if (deptCode == null) {
        break missingId;
      }

      id = R.id.driver_clear_img;
      // Cast to ImageView at this assignment; the declared type, not the position among the text
      // views, decides what class this id must have.
      android.widget.ImageView driverClearImg = ViewBindings.findChildViewById(rootView, id);
      if (driverClearImg == null) {
        break missingId;
      }

      id = R.id.driver_name_tv;
      android.widget.TextView driverNameTv = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTv == null) {
        break missingId;
      }

      id = R.id.line_code;
      android.widget.TextView lineCode = ViewBindings.findChildViewById(rootView, id);
      if (lineCode == null) {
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

      id = R.id.receive_time_end;
      android.widget.TextView receiveTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (receiveTimeEnd == null) {
        break missingId;
      }

      id = R.id.receive_time_start;
      android.widget.TextView receiveTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (receiveTimeStart == null) {
        break missingId;
      }

      id = R.id.search_project_name;
      android.widget.TextView searchProjectName = ViewBindings.findChildViewById(rootView, id);
      if (searchProjectName == null) {
        break missingId;
      }

      id = R.id.start_date_end;
      android.widget.TextView startDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (startDateEnd == null) {
        break missingId;
      }

      id = R.id.start_date_start;
      android.widget.TextView startDateStart = ViewBindings.findChildViewById(rootView, id);
      if (startDateStart == null) {
        break missingId;
      }

      id = R.id.third_packet_no;
      android.widget.TextView thirdPacketNo = ViewBindings.findChildViewById(rootView, id);
      if (thirdPacketNo == null) {
        break missingId;
      }

      id = R.id.third_task_no;
      android.widget.TextView thirdTaskNo = ViewBindings.findChildViewById(rootView, id);
      if (thirdTaskNo == null) {
        break missingId;
      }

      id = R.id.waybill_id;
      android.widget.TextView waybillId = ViewBindings.findChildViewById(rootView, id);
      if (waybillId == null) {
        break missingId;
      }

      id = R.id.work_time_end;
      android.widget.TextView workTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (workTimeEnd == null) {
        break missingId;
      }

      id = R.id.work_time_start;
      android.widget.TextView workTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (workTimeStart == null) {
        break missingId;
      }

      // Reached only after all thirty lookups and both nested binds have succeeded.
      return new Handover2FilterBinding((android.widget.LinearLayout) rootView, allProjectCheckBox, allProjectsCheckBox, assignTimeEnd, assignTimeStart, bottomLayout, buttons, clearAssignTimeEnd, clearAssignTimeStart, clearReceiveTimeEnd, clearReceiveTimeStart, clearStartDateEnd, clearStartDateStart, clearWorkTimeEnd, clearWorkTimeStart, deptCode, driverClearImg, driverNameTv, lineCode, lineName, projectName, receiveTimeEnd, receiveTimeStart, searchProjectName, startDateEnd, startDateStart, thirdPacketNo, thirdTaskNo, waybillId, workTimeEnd, workTimeStart);
    }
    // getResourceName yields a package:id/entry name for the failing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
