/*
 * Gives typed access to the three RecyclerView children of the activity_handover2_sub_task_list
 * layout and to its LinearLayout root. The inflate overloads build the tree and call bind, which
 * requires item_list, recycler_view and rv_sub_tasks to exist before the private constructor runs.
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
 * View binding for layout activity_handover2_sub_task_list: one field per view with an id, includes as nested bindings.
 */
public final class ActivityHandover2SubTaskListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSubTasks;

  private ActivityHandover2SubTaskListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView itemList, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView rvSubTasks) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.recyclerView = recyclerView;
    this.rvSubTasks = rvSubTasks;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandover2SubTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandover2SubTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater returns the root itself; the view is added to parent
    // on the next lines when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_handover2_sub_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandover2SubTaskListBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in fixed order; the first that finds nothing breaks out with id still set to
    // it, skipping the return.
    missingId: {
      id = R.id.item_list;
      androidx.recyclerview.widget.RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_sub_tasks;
      androidx.recyclerview.widget.RecyclerView rvSubTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvSubTasks == null) {
        break missingId;
      }

      // Reached only when all three RecyclerViews were found, and only then is the root cast.
      return new ActivityHandover2SubTaskListBinding((android.widget.LinearLayout) rootView, itemList, recyclerView, rvSubTasks);
    }
    // Turns the missing id into its resource name, such as package:id/rv_sub_tasks, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
