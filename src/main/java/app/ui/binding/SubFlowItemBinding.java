/*
 * Binds the sub_flow_item layout, a LinearLayout row with two text views, to typed fields. The
 * inflate overloads create the row without letting the inflater attach it, add it to the parent
 * when asked, and hand the root to bind. bind looks up the flow id text and then the operate time
 * text; the first one missing aborts with a NullPointerException naming that id.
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
 * View binding for layout sub_flow_item: one field per view with an id, includes as nested bindings.
 */
public final class SubFlowItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView flowIdText;

  @NonNull
  public final android.widget.TextView operateTimeText;

  private SubFlowItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView flowIdText, @NonNull android.widget.TextView operateTimeText) {
    this.rootView = rootView;
    this.flowIdText = flowIdText;
    this.operateTimeText = operateTimeText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubFlowItemBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path below can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.flow_id_text;
      android.widget.TextView flowIdText = ViewBindings.findChildViewById(rootView, id);
      if (flowIdText == null) {
        break missingId;
      }

      id = R.id.operate_time_text;
      android.widget.TextView operateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (operateTimeText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new SubFlowItemBinding((android.widget.LinearLayout) rootView, flowIdText, operateTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
