/*
 * Exposes the views of the activity_task_detail layout as typed, non-null fields: buttons, text
 * views, a RecyclerView, a container and one plain View. Both inflate overloads create the tree
 * and pass its root to bind. bind finds all twelve required children in a fixed order, fails on
 * the first one absent, and then builds the instance through the private constructor. The fields
 * are final, so an instance always reflects the one tree it was bound to.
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
 * View binding for layout activity_task_detail: one field per view with an id, includes as nested bindings.
 */
public final class ActivityTaskDetailBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot; the layout must have a LinearLayout at the top, as bind
   * casts to that type.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button assignButton;

  /**
   * Plain View type, so whatever class carries assign_view is accepted; only its absence makes
   * bind fail.
   */
  @NonNull
  public final android.view.View assignView;

  @NonNull
  public final android.widget.TextView cityView;

  /**
   * Must be the androidx RecyclerView or a subclass; any other class under dispatch_list causes a
   * ClassCastException in bind.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dispatchList;

  @NonNull
  public final android.widget.TextView dispatchSection;

  @NonNull
  public final android.widget.TextView lineView;

  @NonNull
  public final android.widget.TextView projectView;

  @NonNull
  public final android.widget.Button subTaskButton;

  /**
   * Typed as LinearLayout, so task_container has to be that class in the layout.
   */
  @NonNull
  public final android.widget.LinearLayout taskContainer;

  @NonNull
  public final android.widget.TextView taskCountView;

  @NonNull
  public final android.widget.TextView taskSection;

  @NonNull
  public final android.widget.TextView thirdPacketNoView;

  /**
   * Private; bind is the single caller and passes only views it has already found.
   */
  private ActivityTaskDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button assignButton, @NonNull android.view.View assignView, @NonNull android.widget.TextView cityView, @NonNull androidx.recyclerview.widget.RecyclerView dispatchList, @NonNull android.widget.TextView dispatchSection, @NonNull android.widget.TextView lineView, @NonNull android.widget.TextView projectView, @NonNull android.widget.Button subTaskButton, @NonNull android.widget.LinearLayout taskContainer, @NonNull android.widget.TextView taskCountView, @NonNull android.widget.TextView taskSection, @NonNull android.widget.TextView thirdPacketNoView) {
    this.rootView = rootView;
    this.assignButton = assignButton;
    this.assignView = assignView;
    this.cityView = cityView;
    this.dispatchList = dispatchList;
    this.dispatchSection = dispatchSection;
    this.lineView = lineView;
    this.projectView = projectView;
    this.subTaskButton = subTaskButton;
    this.taskContainer = taskContainer;
    this.taskCountView = taskCountView;
    this.taskSection = taskSection;
    this.thirdPacketNoView = thirdPacketNoView;
  }

  /**
   * Returns the root as LinearLayout instead of View, relying on the cast done in bind.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching.
   */
  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is the layout root rather than the parent,
    // while layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    // The manual attach calls addView on parent, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the view that was missing.
    int id;
    // Every break lands after this block at the error path; the return inside runs only if all
    // twelve lookups succeed.
    missingId: {
      id = R.id.assign_button;
      android.widget.Button assignButton = ViewBindings.findChildViewById(rootView, id);
      if (assignButton == null) {
        break missingId;
      }

      id = R.id.assign_view;
      android.view.View assignView = ViewBindings.findChildViewById(rootView, id);
      if (assignView == null) {
        break missingId;
      }

      id = R.id.city_view;
      android.widget.TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.dispatch_list;
      androidx.recyclerview.widget.RecyclerView dispatchList = ViewBindings.findChildViewById(rootView, id);
      if (dispatchList == null) {
        break missingId;
      }

      id = R.id.dispatch_section;
      android.widget.TextView dispatchSection = ViewBindings.findChildViewById(rootView, id);
      if (dispatchSection == null) {
        break missingId;
      }

      id = R.id.line_view;
      android.widget.TextView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.project_view;
      android.widget.TextView projectView = ViewBindings.findChildViewById(rootView, id);
      if (projectView == null) {
        break missingId;
      }

      id = R.id.sub_task_button;
      android.widget.Button subTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (subTaskButton == null) {
        break missingId;
      }

      id = R.id.task_container;
      android.widget.LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.task_count_view;
      android.widget.TextView taskCountView = ViewBindings.findChildViewById(rootView, id);
      if (taskCountView == null) {
        break missingId;
      }

      id = R.id.task_section;
      android.widget.TextView taskSection = ViewBindings.findChildViewById(rootView, id);
      if (taskSection == null) {
        break missingId;
      }

      id = R.id.third_packet_no_view;
      android.widget.TextView thirdPacketNoView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPacketNoView == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported ahead of a wrong root class.
      return new ActivityTaskDetailBinding((android.widget.LinearLayout) rootView, assignButton, assignView, cityView, dispatchList, dispatchSection, lineView, projectView, subTaskButton, taskContainer, taskCountView, taskSection, thirdPacketNoView);
    }
    // A missing third_packet_no_view, for example, is reported as package:id/third_packet_no_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
